/*
 * Binds toast_layout: an icon image, a text view and a LinearLayout that rootView and toastRoot
 * both reference. bind finds the icon and the text by id, throwing a NullPointerException naming
 * the first one absent. It then builds the binding from the cast root and both children.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

/**
 * A view binding object for a view that is directly inflated. Has direct references
 * to views with ids.
 */
public final class ToastLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final ImageView toastIcon;

    @NonNull
    public final LinearLayout toastRoot;

    @NonNull
    public final TextView toastText;

    private ToastLayoutBinding(LinearLayout rootView, ImageView toastIcon, LinearLayout toastRoot, TextView toastText) {
        this.rootView = rootView;
        this.toastIcon = toastIcon;
        this.toastRoot = toastRoot;
        this.toastText = toastText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflate) {
        // Without a parent the root stays detached and has no parent-derived layout params.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params during inflation; the addView step that
        // follows requires a non-null parent when attaching.
        View root = inflate.inflate(R.layout.toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastLayoutBinding bind(@NonNull View view) {
        int id;
        // Only toast_icon and toast_text are looked up and checked; if toast_text is absent, id
        // equals R.id.toast_text when the break reaches the throw.
        missingId: {
            id = R.id.toast_icon;
            ImageView toastIcon = view.findViewById(R.id.toast_icon);
            if (toastIcon == null) {
                break missingId;
            }
            // The root view itself is the toast_root view
            LinearLayout toastRoot = (LinearLayout) view;
            id = R.id.toast_text;
            TextView toastText = view.findViewById(R.id.toast_text);
            if (toastText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout twice, once for toastRoot and again here; a root of
            // another type fails with ClassCastException at the earlier cast, before toast_text is
            // sought.
            return new ToastLayoutBinding((LinearLayout) view, toastIcon, toastRoot, toastText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
