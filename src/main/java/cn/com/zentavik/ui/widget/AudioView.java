package cn.com.zentavik.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * @类描述	    录音时的频谱条：每个 FFT 字节画一根竖条，高度与其绝对值成正比
 */
public class AudioView extends View {

    private byte[] waveData;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#ff9600"));
    }

    public void setWaveData(byte[] data) {
        waveData = data;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveData == null || waveData.length == 0) {
            return;
        }
        float barWidth = getWidth() / (float) waveData.length;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < waveData.length; i++) {
            float half = Math.abs(waveData[i]) / 128f * centerY;
            canvas.drawRect(i * barWidth, centerY - half, (i + 1) * barWidth - 1, centerY + half, paint);
        }
    }
}
