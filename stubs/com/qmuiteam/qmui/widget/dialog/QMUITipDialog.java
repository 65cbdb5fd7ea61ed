// Stand-in for QMUI's QMUITipDialog: an android.app.Dialog showing a spinner (ICON_TYPE_LOADING) and a tip word.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends android.app.Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mTipContext;
        private int mIconType = ICON_TYPE_NOTHING;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mTipContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            // The tip dialog uses the context's default dialog theme here, not QMUI's dark tip
            // style.
            QMUITipDialog dialog = new QMUITipDialog(mTipContext);
            LinearLayout root = new LinearLayout(mTipContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            int padding = (int) (20 * mTipContext.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding, padding, padding);
            // Only ICON_TYPE_LOADING shows an icon here, while QMUI also shows success, fail and
            // info icons for its other icon types.
            if (mIconType == ICON_TYPE_LOADING) {
                ProgressBar progressBar = new ProgressBar(mTipContext);
                progressBar.setIndeterminate(true);
                root.addView(progressBar);
            }
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tip = new TextView(mTipContext);
                tip.setText(mTipWord);
                root.addView(tip);
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
