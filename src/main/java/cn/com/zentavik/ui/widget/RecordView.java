package cn.com.zentavik.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * @类描述	    拍摄按钮：轻点拍照（onTackPicture），长按开始录像（onRecordVideo），松开结束录像（onFinish）
 */
public class RecordView extends View {

    private OnRecordListener onRecordListener;
    private boolean isRecording = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable startRecord = new Runnable() {
        @Override
        public void run() {
            isRecording = true;
            invalidate();
            if (onRecordListener != null) {
                onRecordListener.onRecordVideo();
            }
        }
    };

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                postDelayed(startRecord, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(startRecord);
                if (isRecording) {
                    isRecording = false;
                    invalidate();
                    if (onRecordListener != null) {
                        onRecordListener.onFinish();
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startRecord);
                if (isRecording) {
                    isRecording = false;
                    invalidate();
                    if (onRecordListener != null) {
                        onRecordListener.onFinish();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (onRecordListener != null) {
            onRecordListener.onTackPicture();
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(isRecording ? Color.RED : Color.LTGRAY);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.7f, paint);
    }

    public interface OnRecordListener {
        void onFinish();

        void onTackPicture();

        void onRecordVideo();
    }
}
