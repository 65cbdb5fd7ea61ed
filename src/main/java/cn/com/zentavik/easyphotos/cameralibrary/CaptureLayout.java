/*
 * A FrameLayout exposing the three standard view constructors, so it can be created in code or
 * inflated from XML. It adds no behaviour beyond its parent.
 */
package cn.com.zentavik.easyphotos.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * camera_view 底部放拍摄按钮的区域。
 */
public class CaptureLayout extends FrameLayout {

    public CaptureLayout(Context context) {
        super(context);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
