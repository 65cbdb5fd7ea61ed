/*
 * Adds text to the single-file progress dialog, written onto the same CirclePgBar through
 * setProgressBarText.
 */
package cn.com.zentavik.views;

import android.content.Context;

/**
 * 批量发送文件时的进度弹窗，圆环下方的文字可显示当前是第几个文件。
 */
public class SendMultipleFileDialog extends SendFileDialog {

    public SendMultipleFileDialog(Context context) {
        super(context);
    }

    public void setProgressBarText(String text) {
        mCirclePgBar.setText(text);
    }
}
