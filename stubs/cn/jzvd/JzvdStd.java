// Stand-in for JiaoZi player's JzvdStd: Jzvd plus its title bar (back button, title, clock), retry panel and thin bottom progress bar.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class JzvdStd extends Jzvd {
    public ImageView backButton;
    public TextView titleTextView;
    public LinearLayout batteryTimeLayout;
    public ImageView batteryLevel;
    public TextView videoCurrentTime;
    public LinearLayout mRetryLayout;
    public ProgressBar bottomProgressBar;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        top.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        batteryTimeLayout = new LinearLayout(context);
        batteryLevel = new ImageView(context);
        batteryTimeLayout.addView(batteryLevel);
        videoCurrentTime = new TextView(context);
        videoCurrentTime.setTextColor(Color.WHITE);
        batteryTimeLayout.addView(videoCurrentTime);
        top.addView(batteryTimeLayout);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mRetryLayout = new LinearLayout(context);
        mRetryLayout.setVisibility(GONE);
        TextView retry = new TextView(context);
        retry.setTextColor(Color.WHITE);
        retry.setText("\u21bb");
        mRetryLayout.addView(retry);
        mRetryLayout.setOnClickListener(v -> startVideo());
        addView(mRetryLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgressBar.setMax(100);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 4, Gravity.BOTTOM));
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
        titleTextView.setText(title);
        // The clock is set only once, here, and batteryLevel never gets an image. JzvdStd itself
        // refreshes both with the device's time and battery state.
        videoCurrentTime.setText(new SimpleDateFormat("HH:mm", Locale.US).format(new Date()));
    }

    /**
     * The title bar and bottom controls stay shown while playing, whereas JzvdStd hides them after
     * a short delay and toggles them on a tap.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        mRetryLayout.setVisibility(GONE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        mRetryLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onProgress(long position, long duration) {
        super.onProgress(position, duration);
        bottomProgressBar.setProgress(progressBar.getProgress());
    }
}
