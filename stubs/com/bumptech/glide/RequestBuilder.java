// Stand-in for Glide's RequestBuilder: shows the placeholder, then decodes the http(s) URL (fetched with OkHttp) or the
// local file on a worker thread and sets the Bitmap into the ImageView on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decodes each load afresh at full size, whereas Glide keeps memory and disk caches and
 * downsamples to the view's size.
 */
public class RequestBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "glide");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** The latest load of each view: a slower earlier one must not overwrite it. */
    private static final Map<ImageView, RequestBuilder> PENDING = new WeakHashMap<>();

    private final String model;
    private int placeholderId;

    RequestBuilder(String model) {
        this.model = model;
    }

    public RequestBuilder placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /**
     * There is no main-thread check here, whereas Glide's into throws when called off the main
     * thread.
     */
    public void into(final ImageView view) {
        if (placeholderId != 0) view.setImageResource(placeholderId);
        synchronized (PENDING) {
            PENDING.put(view, this);
        }
        if (model == null || model.isEmpty()) return;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (PENDING) {
                            if (PENDING.get(view) != RequestBuilder.this) return;
                        }
                        if (bitmap != null) view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private Bitmap decode() {
        if (!model.startsWith("http://") && !model.startsWith("https://")) {
            return BitmapFactory.decodeFile(model.startsWith("file://") ? model.substring(7) : model);
        }
        try (Response response = CLIENT.newCall(new Request.Builder().url(model).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) return null;
            byte[] bytes = body.bytes();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
