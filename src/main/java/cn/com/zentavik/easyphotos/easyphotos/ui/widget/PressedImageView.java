/*
 * An ImageView that shrinks slightly while pressed. drawableStateChanged runs on each state
 * change, so the scale goes back to 1 once the press ends.
 */
package cn.com.zentavik.easyphotos.easyphotos.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时略微缩小的图片（相册条目）。
 */
public class PressedImageView extends ImageView {

    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // 0.97 is a 3% shrink about the pivot, which defaults to the view's centre.
        float scale = isPressed() ? 0.97f : 1f;
        setScaleX(scale);
        setScaleY(scale);
    }
}
