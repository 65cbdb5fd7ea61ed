// Stand-in for JiaoZi player's JZMediaInterface: the engine behind every Jzvd (set with Jzvd.setMediaInterface).
package cn.jzvd;

import android.view.Surface;

/** An engine reports back through JZMediaManager.instance().onPrepared/onCompletion/onError/onVideoSizeChanged. */
public abstract class JZMediaInterface {
    public JZDataSource jzDataSource;

    /** Opens jzDataSource and starts playing once ready. */
    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);
}
