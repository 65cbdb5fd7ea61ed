/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties the field when a touch ends on that icon. The view registers itself
 * as its own focus listener and text watcher, so both focus changes and edits call
 * setClearIconVisible. Clearing the text in onTouchEvent flows back through onTextChanged and
 * hides the icon. Focus changes are passed on to an optional OtherFocusChangeListener.
 */
package cn.com.zentavik.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.com.zentavik.R;

/**
 * @类描述	　　　　带清空文字功能的EditView
 */
public class ClearEditText extends EditText
        implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private boolean hasFoucs = false;

    // 构造函数
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // 这里构造方法也很重要，不加这个很多属性不能在XML里面定义
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // 控件初始化工作
    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片,获得drawableLeft/Top/Right/Bottom的对应顺序是０123
        mClearDrawable = getCompoundDrawables()[2];
        // With no right drawable set, R.drawable.no_login is used; bounds are set by hand because
        // setCompoundDrawables draws with each drawable's own bounds.
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.no_login);
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
                mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // The right slot holds null while the icon is hidden, so a tap there clears nothing
            // when the field is empty or unfocused.
            if (getCompoundDrawables()[2] != null) {

                int x = (int) event.getX();
                int y = (int) event.getY();

                int drawableHeight = getCompoundDrawables()[2].getBounds().height();
                int drawableTop = (getHeight() - drawableHeight) / 2;
                // The horizontal band runs from where the total right padding, icon included,
                // begins to the inner edge of the plain right padding; vertically the icon is
                // taken as centered, spanning drawableTop to drawableTop + height.
                boolean xx = x > getWidth() - getTotalPaddingRight()
                        && x < (getWidth() - getPaddingRight());
                boolean yy = y > drawableTop && y < (drawableTop + drawableHeight);
                boolean isInnerWidth = xx && yy;

                // 点击落在右侧清除图标区域内时清空文字
                if (isInnerWidth && yy) {
                    this.setText("");
                }
            }

        }
        // The event still reaches EditText, so cursor placement and focus behave as usual.
        return super.onTouchEvent(event);
    }


    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        // A view holds a single OnFocusChangeListener and this view already fills that slot, so
        // outside code hears focus changes through setOtherFocusChangeListener instead.
        if (null != mOtherFocusChangeListener)
            mOtherFocusChangeListener.onOtherFocusChangeListener(v, hasFocus);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // Text set while unfocused does not show the icon; onFocusChange checks the length once
        // focus arrives.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private OtherFocusChangeListener mOtherFocusChangeListener;

    public interface OtherFocusChangeListener {
        public abstract void onOtherFocusChangeListener(View v, boolean hasFocus);
    }

    public void setOtherFocusChangeListener(OtherFocusChangeListener listener) {
        this.mOtherFocusChangeListener = listener;
    }
}
