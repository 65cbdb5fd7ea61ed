/*
 * Replaces TextView drawing with a scrolling line once startScroll has been called. Each onDraw
 * paints the text at an x that moves 2 pixels further left per frame, then schedules another draw,
 * so the scroll keeps running. init must run first to set the travel width from the display width;
 * until it does, that width is 0.
 */
package cn.com.zentavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 跑马灯文字：init 取屏幕宽度，startScroll 后文字从右边进入、向左移出，循环滚动。
 */
public class MarqueeTextView extends TextView {

    private float viewWidth = 0;
    private float step = 0;
    private boolean isStarting = false;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        viewWidth = metrics.widthPixels;
        // Resetting step puts the text back at the right edge when init is called again.
        step = 0;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before startScroll, the view draws as an ordinary TextView.
        if (!isStarting) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        // The shared paint is given the current text color because this drawText call bypasses
        // TextView's own drawing.
        paint.setColor(getCurrentTextColor());
        String text = getText().toString();
        float textLength = paint.measureText(text);
        // x starts at the display width, just past the right edge, and shrinks as step grows.
        canvas.drawText(text, viewWidth - step, getBaseline(), paint);
        step += 2;
        // 文字整体移出左边后从右边重新进入
        if (step > viewWidth + textLength) {
            // The text's right end sits at viewWidth - step + textLength. With a width of 1080 and
            // text 300 pixels wide, step resets once it exceeds 1380.
            step = 0;
        }
        // Redraws on every frame with no stop condition, so once started the scroll runs for as
        // long as the view is drawn.
        invalidate();
    }
}
