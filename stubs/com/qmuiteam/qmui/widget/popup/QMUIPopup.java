// Stand-in for QMUI's QMUIPopup: a list in an android.widget.PopupWindow shown under its anchor.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIPopup {
    public static final int ANIM_GROW_FROM_CENTER = 3;

    private final PopupWindow mWindow;
    private final ListView mListView;
    private final int mWidth;
    private final int mMaxHeight;

    QMUIPopup(Context context, int width, int maxHeight, BaseAdapter adapter, AdapterView.OnItemClickListener onItemClickListener) {
        mWidth = width;
        mMaxHeight = maxHeight;
        mListView = new ListView(context);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(onItemClickListener);
        mWindow = new PopupWindow(mListView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setOutsideTouchable(true);
    }

    /**
     * The animation style is ignored here, so the window opens with PopupWindow's default
     * animation, unlike QMUI, which applies the chosen one.
     */
    public QMUIPopup animStyle(int animStyle) {
        return this;
    }

    /**
     * Ignored here, unlike QMUI, which uses the preferred direction to place the popup above or
     * below its anchor.
     */
    public QMUIPopup preferredDirection(int direction) {
        return this;
    }

    public QMUIPopup shadow(boolean shadow) {
        mWindow.setElevation(shadow ? 8 : 0);
        return this;
    }

    // The list always opens below its anchor, so the offset for opening above it is not used.
    public QMUIPopup offsetYIfTop(int offsetYIfTop) {
        return this;
    }

    public QMUIPopup skinManager(QMUISkinManager skinManager) {
        return this;
    }

    public QMUIPopup show(View anchor) {
        mListView.measure(View.MeasureSpec.makeMeasureSpec(mWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST));
        int height = mListView.getMeasuredHeight();
        if (height > 0) mWindow.setHeight(height);
        mWindow.showAsDropDown(anchor);
        return this;
    }

    public void dismiss() {
        mWindow.dismiss();
    }
}
