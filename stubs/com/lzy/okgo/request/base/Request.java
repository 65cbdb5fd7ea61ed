// Stand-in for OkGo's base Request: url, tag and form params, executed asynchronously through OkGo's OkHttp client.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        if (params != null) this.params.put(params);
        return (R) this;
    }

    /** The OkHttp request this one sends. */
    protected abstract okhttp3.Request generateRequest();

    /**
     * Calls only onSuccess or onError, whereas OkGo also calls onStart before sending and onFinish
     * after either.
     */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okhttp3.Request request = generateRequest().newBuilder().tag(tag).build();
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, Response.<T>error(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    if (!rawResponse.isSuccessful()) {
                        response = Response.error(rawResponse, new IOException("HTTP " + rawResponse.code() + " " + rawResponse.message()));
                    } else {
                        response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                    }
                } catch (Throwable t) {
                    response = Response.error(rawResponse, t);
                } finally {
                    rawResponse.close();
                }
                deliver(call, response);
            }

            private void deliver(final Call call, final Response<T> response) {
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled call (cancelTag) reports nothing: its owner is gone.
                        if (call.isCanceled()) return;
                        if (response.isSuccessful()) callback.onSuccess(response);
                        else callback.onError(response);
                    }
                });
            }
        });
    }
}
