/*
 * Inflates camera_view into itself on construction. Every constructor chains to the three-argument
 * one, so views created from XML and from code both get the same children.
 */
package cn.com.zentavik.easyphotos.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import cn.com.zentavik.R;

/**
 * 相机界面的容器，载入 camera_view（预览、拍摄按钮、对焦框）。
 */
public class JCameraView extends FrameLayout {

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views as children of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.camera_view, this);
    }
}
