/*
 * Draws an on/off switch: a rounded track and a white knob at one end, sized by default to 50 by
 * 30 dp. A click does not change the state by itself. It calls the state listener, and the state
 * changes and redraws only if that listener calls setOpened. A listener that never calls it leaves
 * the switch as it was.
 */
package cn.com.zentavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件。点击时先把切换交给 OnStateChangedListener（默认直接翻转状态），再执行点击监听，
 * 所以点击监听里读到的 isOpened() 已是翻转后的状态。
 */
public class SwitchView extends View {

    /**
     * One shared instance with no state of its own; it only flips the switch passed to it, so
     * every SwitchView can share it.
     */
    private static final OnStateChangedListener DEFAULT_LISTENER = new OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView view) {
            view.setOpened(true);
        }

        @Override
        public void toggleToOff(SwitchView view) {
            view.setOpened(false);
        }
    };

    private boolean opened = false;
    /**
     * Never null: both this initializer and setOnStateChangedListener fall back to
     * DEFAULT_LISTENER, so performClick can call it without a check.
     */
    private OnStateChangedListener listener = DEFAULT_LISTENER;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * invalidate makes onDraw run again, so the color and knob position follow the new value.
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener == null ? DEFAULT_LISTENER : listener;
    }

    @Override
    public boolean performClick() {
        if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default only where the spec allows it. At density 2 the default
        // width is 100px. Under an AT_MOST spec of 40px the width shrinks to 40, under EXACTLY the
        // given size wins, and under UNSPECIFIED it stays 100.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the height, so the track's ends are full semicircles and the knob, with radius
        // 0.85·r, fits inside them.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(opened ? Color.parseColor("#ff9600") : Color.parseColor("#cccccc"));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob's centre is r from the left edge when off and r from the right edge when on, so
        // it sits in the matching rounded end.
        canvas.drawCircle(opened ? w - r : r, r, r * 0.85f, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
