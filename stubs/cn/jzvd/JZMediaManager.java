// Stand-in for JiaoZi player's JZMediaManager: holds the one engine and hands its events to the current Jzvd on the main thread.
package cn.jzvd;

import android.os.Handler;
import android.os.Looper;

/**
 * Each engine callback is reposted to the main looper and dropped when no Jzvd is current at that
 * moment.
 */
public class JZMediaManager {
    private static JZMediaManager instance;
    public JZMediaInterface jzMediaInterface;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static JZMediaManager instance() {
        if (instance == null) instance = new JZMediaManager();
        return instance;
    }

    /** time in milliseconds. */
    public static void seekTo(long time) {
        if (instance().jzMediaInterface != null) instance().jzMediaInterface.seekTo(time);
    }

    public void onPrepared() {
        mainHandler.post(() -> {
            if (Jzvd.CURRENT_JZVD != null) Jzvd.CURRENT_JZVD.onPrepared();
        });
    }

    public void onCompletion() {
        mainHandler.post(() -> {
            if (Jzvd.CURRENT_JZVD != null) Jzvd.CURRENT_JZVD.onAutoCompletion();
        });
    }

    public void onError(int what, int extra) {
        mainHandler.post(() -> {
            if (Jzvd.CURRENT_JZVD != null) Jzvd.CURRENT_JZVD.onError(what, extra);
        });
    }

    public void onVideoSizeChanged(int width, int height) {
        mainHandler.post(() -> {
            if (Jzvd.CURRENT_JZVD != null) Jzvd.CURRENT_JZVD.onVideoSizeChanged(width, height);
        });
    }
}
