/*
 * Image view that brightens its drawable while it is pressed. It sets a lighting color filter
 * whenever the drawable state changes and clears the filter when the view is not pressed.
 */
package cn.com.zentavik.views;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按下时变亮的图片按钮（返回键等）。
 */
public class BrightImageView extends ImageView {

    public BrightImageView(Context context) {
        super(context);
    }

    public BrightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The 0xFFFFFF multiplier leaves colors unchanged, and 0x404040 adds 64 to each of red,
        // green and blue, clamped at 255.
        setColorFilter(isPressed() ? new LightingColorFilter(0xFFFFFF, 0x404040) : null);
    }
}
