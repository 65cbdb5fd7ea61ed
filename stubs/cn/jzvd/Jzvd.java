// Stand-in for JiaoZi player's Jzvd: a video view (texture, start button, progress bar, times) driven by the engine in JZMediaManager.
package cn.jzvd;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        TextureView.SurfaceTextureListener {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    /** The orientation a full-screen player takes (this stand-in plays in place only). */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    public static Jzvd CURRENT_JZVD;

    public int currentState = STATE_NORMAL;
    public int screen;
    public JZDataSource jzDataSource;
    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public LinearLayout bottomContainer;
    public FrameLayout textureViewContainer;
    public TextureView textureView;
    private int videoWidth;
    private int videoHeight;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            JZMediaInterface engine = JZMediaManager.instance().jzMediaInterface;
            if (currentState != STATE_PLAYING || engine == null) return;
            onProgress(engine.getCurrentPosition(), engine.getDuration());
            postDelayed(this, 300);
        }
    };

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        textureViewContainer = new FrameLayout(context);
        addView(textureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bottomContainer = new LinearLayout(context);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        currentTimeTextView = timeText(context, cn.com.zentavik.R.id.current);
        bottomContainer.addView(currentTimeTextView);
        progressBar = new SeekBar(context);
        progressBar.setId(cn.com.zentavik.R.id.bottom_seek_progress);
        progressBar.setMax(100);
        progressBar.setOnSeekBarChangeListener(this);
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        totalTimeTextView = timeText(context, cn.com.zentavik.R.id.total);
        bottomContainer.addView(totalTimeTextView);
        fullscreenButton = new ImageView(context);
        // The full-screen button is created but stays hidden and has no click handler, so this
        // view only plays in place, where Jzvd's button switches to a full-screen player.
        fullscreenButton.setVisibility(GONE);
        bottomContainer.addView(fullscreenButton);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView timeText(Context context, int id) {
        TextView text = new TextView(context);
        text.setId(id);
        text.setTextColor(Color.WHITE);
        text.setText("00:00");
        return text;
    }

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        JZMediaManager.instance().jzMediaInterface = mediaInterface;
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.onStateNormal();
            CURRENT_JZVD = null;
        }
        if (JZMediaManager.instance().jzMediaInterface != null) JZMediaManager.instance().jzMediaInterface.release();
    }

    public void setUp(String url, String title, int screen) {
        jzDataSource = new JZDataSource(url, title);
        this.screen = screen;
        onStateNormal();
    }

    /** True while the engine holds this view's source. */
    public boolean isCurrentPlay() {
        JZMediaInterface engine = JZMediaManager.instance().jzMediaInterface;
        return CURRENT_JZVD == this && engine != null && engine.jzDataSource != null && jzDataSource != null
                && engine.jzDataSource.url.equals(jzDataSource.url);
    }

    public void startVideo() {
        JZMediaInterface engine = JZMediaManager.instance().jzMediaInterface;
        if (engine == null || jzDataSource == null) return;
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) CURRENT_JZVD.onStateNormal();
        CURRENT_JZVD = this;
        textureViewContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        engine.jzDataSource = jzDataSource;
        engine.prepare();
        onStatePreparing();
    }

    public void onStateNormal() {
        currentState = STATE_NORMAL;
        removeCallbacks(progressTask);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStatePreparing() {
        currentState = STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = STATE_PLAYING;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void onStatePause() {
        currentState = STATE_PAUSE;
        removeCallbacks(progressTask);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStateError() {
        currentState = STATE_ERROR;
        removeCallbacks(progressTask);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onStateAutoComplete() {
        currentState = STATE_AUTO_COMPLETE;
        removeCallbacks(progressTask);
        progressBar.setProgress(100);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    public void onPrepared() {
        onStatePlaying();
    }

    public void onAutoCompletion() {
        onStateAutoComplete();
    }

    public void onError(int what, int extra) {
        onStateError();
    }

    /** Fits the picture into this view, keeping its shape and centring it. */
    public void onVideoSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        fitTexture();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitTexture();
    }

    private void fitTexture() {
        if (textureView == null || videoWidth <= 0 || videoHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) return;
        float scale = Math.min(getWidth() / (float) videoWidth, getHeight() / (float) videoHeight);
        textureView.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }

    public void onProgress(long position, long duration) {
        if (duration > 0) progressBar.setProgress((int) (position * 100 / duration));
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    static String stringForTime(long timeMs) {
        long seconds = Math.max(0, timeMs) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View v) {
        JZMediaInterface engine = JZMediaManager.instance().jzMediaInterface;
        if (v != startButton || engine == null) return;
        if (currentState == STATE_PLAYING) {
            engine.pause();
            onStatePause();
        } else if (currentState == STATE_PAUSE) {
            engine.start();
            onStatePlaying();
        } else if (currentState != STATE_PREPARING) {
            startVideo();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        JZMediaInterface engine = JZMediaManager.instance().jzMediaInterface;
        if (engine != null && isCurrentPlay()) engine.seekTo(seekBar.getProgress() * engine.getDuration() / 100);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (JZMediaManager.instance().jzMediaInterface != null) JZMediaManager.instance().jzMediaInterface.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (JZMediaManager.instance().jzMediaInterface != null) JZMediaManager.instance().jzMediaInterface.setSurface(null);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
