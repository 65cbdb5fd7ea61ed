package cn.com.zentavik.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * @类描述	    配置文件提示里的切割环：与 CutRingView 同样的排布（相邻环心相距 r*√2），
 * 但画在控件中央、以宽高较小者为边长的正方形里，用于弹窗中。
 */
public class ConfigFileCutRingView extends View {

    private int line = 3;//环的列数
    private int row = 3;//环的行数
    private final Paint ovalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConfigFileCutRingView(Context context) {
        this(context, null);
    }

    public ConfigFileCutRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigFileCutRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setColor(Color.RED);
    }

    public void setLine(int line) {
        this.line = line;
        invalidate();
    }

    public void setRow(int row) {
        this.row = row;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = Math.max(line, row);
        if (max < 1) {
            return;
        }
        float width = Math.min(getWidth(), getHeight());
        float step = (float) Math.sqrt(2);
        // n 个环占满边长：(n - 1) * r * √2 + 2r = width；行的位置作 x，列的位置作 y
        float r = width / ((max - 1) * step + 2);
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < line; j++) {
                canvas.drawCircle(getWidth() / 2f + (i - (row - 1) / 2f) * r * step,
                        getHeight() / 2f + (j - (line - 1) / 2f) * r * step, r, ovalPaint);
            }
        }
    }
}
