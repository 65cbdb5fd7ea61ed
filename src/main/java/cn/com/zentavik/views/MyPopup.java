/*
 * Wraps the popu_menu layout in a focusable popup sized to its content, with a transparent
 * background and outside touches enabled so a tap elsewhere closes it.
 */
package cn.com.zentavik.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.com.zentavik.R;

/**
 * 帮助提示弹窗（popu_menu），显示在锚点控件下方，点击外部关闭。
 */
public class MyPopup extends PopupWindow {

    public MyPopup(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popu_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0x00));
        setOutsideTouchable(true);
    }

    /**
     * Acts as a toggle: a call while the popup is showing dismisses it instead of showing it a
     * second time under the anchor.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
