// Stand-in for angcyo's DslTabLayout: a horizontal row of tab views; tapping one selects it (isSelected) and tells the listener.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Only marks the chosen child as selected, whereas angcyo's DslTabLayout also draws an indicator
 * under it.
 */
public class DslTabLayout extends LinearLayout {
    private int mCurrentItemIndex = -1;
    private OnTabSelectListener mOnTabSelectListener;

    public DslTabLayout(Context context) {
        super(context);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DslTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(indexOfChild(v), true);
            }
        });
        if (mCurrentItemIndex < 0) setCurrentItem(0, false);
    }

    public int getCurrentItemIndex() {
        return mCurrentItemIndex;
    }

    /** fromUser: the tap came from the tab row itself, so the listener follows it. */
    public void setCurrentItem(int index, boolean fromUser) {
        if (index < 0 || index >= getChildCount() || index == mCurrentItemIndex) return;
        mCurrentItemIndex = index;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == index);
        if (fromUser && mOnTabSelectListener != null) mOnTabSelectListener.onTabSelected(index);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
    }

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }
}
