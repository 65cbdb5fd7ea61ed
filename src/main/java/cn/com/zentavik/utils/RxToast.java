/*
 * Builds toasts from the toast_layout view using the context held by RxTool, so callers need no
 * context of their own. RxTool.init must therefore have run first. Every variant funnels into the
 * two-argument normal.
 */
package cn.com.zentavik.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zentavik.R;

/**
 * Short toasts in the toast_layout view, with an optional icon.
 */
public class RxToast {

    public static void normal(String message) {
        normal(message, null);
    }

    public static void normal(String message, Drawable icon) {
        Context context = RxTool.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        ((TextView) view.findViewById(R.id.toast_text)).setText(message);
        ImageView iconView = view.findViewById(R.id.toast_icon);
        // With no icon, the icon view is set to GONE so it takes no space in the layout.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon);
        }
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * Takes a string resource id and resolves it through the held application context.
     */
    public static void error(int messageId) {
        normal(RxTool.getContext().getString(messageId));
    }

    /**
     * Warnings show exactly like normal toasts, with no icon.
     */
    public static void warning(String message) {
        normal(message);
    }
}
