/*
 * Builds a settings row entirely in code. The constructor reads the styled attributes, creates a
 * left text view that carries the icon as its start drawable and a right text view, and pins them
 * to the two edges, centred vertically. The row's own click listener forwards to whatever callback
 * setmOnLSettingItemClick stored. setRightText changes only the right text after construction.
 */
package cn.com.zentavik.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zentavik.R;

/**
 * 设置页的一行：左边图标与文字（leftIcon、leftText），右边文字（rightText），整行可点击。
 */
public class LSettingItem extends RelativeLayout {

    private final TextView mTvRightText;
    private OnLSettingItemClick mOnLSettingItemClick;

    public LSettingItem(Context context) {
        this(context, null);
    }

    public LSettingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 15dp to pixels for the current density, for example 45 px at density 3. The
        // same value is used as the side padding and as the gap between icon and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);
        // An attribute missing from the layout yields null, which leaves that text empty or shows
        // no icon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LSettingItem);
        TextView tvLeftText = new TextView(context);
        tvLeftText.setText(a.getString(R.styleable.LSettingItem_leftText));
        tvLeftText.setCompoundDrawablesWithIntrinsicBounds(a.getDrawable(R.styleable.LSettingItem_leftIcon), null, null, null);
        tvLeftText.setCompoundDrawablePadding(padding);
        tvLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mTvRightText = new TextView(context);
        mTvRightText.setText(a.getString(R.styleable.LSettingItem_rightText));
        // Recycled only after the last attribute has been read, since a TypedArray must not be
        // used after recycle.
        a.recycle();

        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        left.addRule(CENTER_VERTICAL);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(tvLeftText, left);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(CENTER_VERTICAL);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(mTvRightText, right);

        // A click before any callback is set is ignored. The listener sits on the whole row, so
        // taps on either text view also land here.
        setOnClickListener(v -> {
            if (mOnLSettingItemClick != null) {
                mOnLSettingItemClick.click();
            }
        });
    }

    public void setRightText(String text) {
        mTvRightText.setText(text);
    }

    public void setmOnLSettingItemClick(OnLSettingItemClick onLSettingItemClick) {
        mOnLSettingItemClick = onLSettingItemClick;
    }

    public interface OnLSettingItemClick {
        void click();
    }
}
