/*
 * TextView subclass with no behavior of its own. Each constructor passes its arguments straight to
 * TextView, so it lays out and draws exactly like one.
 */
package cn.com.zentavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带图标的文字（昵称一栏），图标由布局的 drawable 属性给出。
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
