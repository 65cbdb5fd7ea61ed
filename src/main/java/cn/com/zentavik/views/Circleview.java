/*
 * Draws one anti-aliased stroked circle centred in the view. The paint is set up once in the
 * three-argument constructor, which the other two constructors chain into.
 */
package cn.com.zentavik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 在控件中央画一个描边圆，半径取宽高较小者的一半。
 */
public class Circleview extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Circleview(Context context) {
        this(context, null);
    }

    public Circleview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Circleview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.parseColor("#ff9600"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracting the stroke width keeps the ring inside the view. For example, a 100x80 view
        // gets a radius of 40 - 4 = 36. The stroke is 4 pixels, not dp.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
