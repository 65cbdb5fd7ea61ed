/*
 * Binds toast_text_layout, a LinearLayout root with one TextView tv_message; inflate creates the
 * tree and bind checks for that view before building the binding.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public final class ToastTextLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final TextView tvMessage;

    private ToastTextLayoutBinding(LinearLayout rootView, TextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToastTextLayoutBinding inflate(@NonNull LayoutInflater inflate) {
        // No parent is given, so the root is returned detached and without parent-derived layout
        // params.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static ToastTextLayoutBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build matching layout params without attaching.
        // attachToParent true then calls addView and needs a non-null parent.
        View root = inflate.inflate(R.layout.toast_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastTextLayoutBinding bind(@NonNull View view) {
        // With a single child no labeled block is used. An absent tv_message throws a
        // NullPointerException with its resource name, and a root that is not a LinearLayout
        // throws ClassCastException at the cast below.
        TextView tvMessage = view.findViewById(R.id.tv_message);
        if (tvMessage == null) {
            String missingId = view.getResources().getResourceName(R.id.tv_message);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ToastTextLayoutBinding((LinearLayout) view, tvMessage);
    }
}
