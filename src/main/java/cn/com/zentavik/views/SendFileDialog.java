/*
 * Shows send progress in a dialog whose only content is one CirclePgBar on a transparent window
 * background; setProgress passes the value straight to that bar.
 */
package cn.com.zentavik.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import cn.com.zentavik.ui.widget.CirclePgBar;

/**
 * 发送文件时的进度弹窗：一个圆环进度条（CirclePgBar），点击外部不关闭。
 */
public class SendFileDialog extends Dialog {

    /**
     * Protected so a subclass can drive the same bar; SendMultipleFileDialog sets its text through
     * it.
     */
    protected final CirclePgBar mCirclePgBar;

    public SendFileDialog(Context context) {
        super(context);
        mCirclePgBar = new CirclePgBar(context);
        setContentView(mCirclePgBar);
        // Outside taps are ignored, so a stray touch cannot close the dialog in the middle of a
        // send.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setProgress(int progress) {
        mCirclePgBar.setProgress(progress);
    }
}
