// Stand-in for skydoves ColorPickerView's ColorPickerView: a hue (left to right) by saturation (top to bottom) palette at full brightness; a touch picks the colour under the finger.
package cn.com.zentavik.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cn.com.zentavik.colorpickerview.flag.FlagView;

/**
 * Hue and saturation are the only selection state, with brightness fixed at 1. The selector
 * circle, the flag position and getColor are all derived from these two fields, so a touch only
 * has to update them.
 */
public class ColorPickerView extends FrameLayout {
    private final Paint huePaint = new Paint();
    private final Paint saturationPaint = new Paint();
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue = 0;
    /**
     * Saturation runs from 0 to 1 and is shown from the top edge (1) down to the bottom (0). With
     * hue 0, the starting selection is pure red at the top-left corner.
     */
    private float saturation = 1;
    private FlagView flagView;

    public ColorPickerView(Context context) {
        super(context);
        // FrameLayout is a ViewGroup, so it skips onDraw by default. Without this call the palette
        // and the selector would never be painted.
        setWillNotDraw(false);
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(4);
        selectorPaint.setColor(Color.BLACK);
    }

    public void setFlagView(FlagView flagView) {
        // Removing the previous flag first keeps at most one flag child in the picker.
        if (this.flagView != null) removeView(this.flagView);
        this.flagView = flagView;
        addView(flagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Before the first layout the flag's measured size is still 0, so onSizeChanged calls
        // refreshFlag again to place it correctly.
        refreshFlag();
    }

    // 当前选中的颜色
    public int getColor() {
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }

    public ColorEnvelope getColorEnvelope() {
        return new ColorEnvelope(getColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shader bakes in pixel coordinates, so it is rebuilt on every size change. Red sits
        // at both ends, matching hue = 360 * x / width in onTouchEvent.
        huePaint.setShader(new LinearGradient(0, 0, w, 0, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null, Shader.TileMode.CLAMP));
        // 白色由上到下渐浓，等于饱和度由1降到0
        saturationPaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
        refreshFlag();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), saturationPaint);
        canvas.drawCircle(selectX(), selectY(), 12, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning before the division avoids dividing by a zero width or height when a touch
        // arrives before layout.
        if (getWidth() == 0 || getHeight() == 0) return true;
        // x = width would give 360. The clamp turns it into 359.9, which keeps the selector just
        // inside the right edge.
        hue = Math.max(0, Math.min(359.9f, 360f * event.getX() / getWidth()));
        // y = 0 gives saturation 1 and y = height gives 0, matching the white overlay growing
        // denser downward.
        saturation = Math.max(0, Math.min(1, 1 - event.getY() / getHeight()));
        refreshFlag();
        invalidate();
        // Consuming every event, ACTION_DOWN included, keeps the MOVE events arriving, so dragging
        // keeps updating the colour.
        return true;
    }

    private float selectX() {
        return hue / 360f * getWidth();
    }

    private float selectY() {
        return (1 - saturation) * getHeight();
    }

    // 旗子放在选择点正上方
    private void refreshFlag() {
        if (flagView == null) return;
        flagView.setTranslationX(selectX() - flagView.getMeasuredWidth() / 2f);
        // The flag is centred horizontally on the point with its bottom edge resting on it. For
        // example, a 40-pixel-high flag is shifted up by 40.
        flagView.setTranslationY(selectY() - flagView.getMeasuredHeight());
        flagView.onRefresh(getColorEnvelope());
    }
}
