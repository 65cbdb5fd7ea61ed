// Stand-in for QMUI's QMUIDialogAction: a dialog button's text and listener; the button is a real android.widget.Button.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Each built button's click hands the dialog and its index to a non-null listener.
 */
public class QMUIDialogAction {
    private final CharSequence mStr;
    private final ActionListener mOnClickListener;

    public QMUIDialogAction(CharSequence str, ActionListener onClickListener) {
        mStr = str;
        mOnClickListener = onClickListener;
    }

    Button buildActionView(final QMUIDialog dialog, final int index, Context context) {
        Button button = new Button(context);
        button.setText(mStr);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) mOnClickListener.onClick(dialog, index);
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
