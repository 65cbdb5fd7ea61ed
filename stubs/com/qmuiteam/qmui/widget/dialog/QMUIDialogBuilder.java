// Stand-in for QMUI's QMUIDialogBuilder: title, content and action buttons laid out in a QMUIDialog.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Members are private or protected so that a builder used inside `apply { }` takes none of the caller's names.
@SuppressWarnings("unchecked")
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {
    private final Context mBuilderContext;
    private CharSequence mTitle;
    private final List<QMUIDialogAction> mActions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mBuilderContext = context;
    }

    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    public T setTitle(int resId) {
        mTitle = mBuilderContext.getString(resId);
        return (T) this;
    }

    public T addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(str, listener));
        return (T) this;
    }

    /** The part between the title and the actions. */
    protected abstract View onCreateContent(QMUIDialog dialog, Context context);

    public QMUIDialog create() {
        // A style of 0 makes android.app.Dialog fall back to the context's default dialog theme,
        // unlike QMUI, whose create() applies its own dialog style.
        return create(0);
    }

    public QMUIDialog create(int style) {
        Context context = mBuilderContext;
        QMUIDialog dialog = new QMUIDialog(context, style);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (mTitle != null && mTitle.length() > 0) {
            TextView title = new TextView(context);
            title.setText(mTitle);
            title.setTextSize(17);
            root.addView(title);
        }
        View content = onCreateContent(dialog, context);
        if (content != null) {
            if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
            root.addView(content);
        }
        if (!mActions.isEmpty()) {
            LinearLayout actions = new LinearLayout(context);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < mActions.size(); i++) {
                actions.addView(mActions.get(i).buildActionView(dialog, i, context));
            }
            root.addView(actions);
        }
        dialog.setContentView(root);
        return dialog;
    }
}
