/*
 * Binds toast_image_layout: a LinearLayout root with two buttons (no and yes), an image view and a
 * message text. inflate creates the tree and bind looks the four children up by id, stopping at
 * the first one absent with a NullPointerException that names it. Otherwise the root and children
 * are kept in final fields for callers.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
public final class ToastImageLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final Button no;

    @NonNull
    public final ImageView toastImageview;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final Button yes;

    private ToastImageLayoutBinding(LinearLayout rootView, Button no, ImageView toastImageview, TextView tvMessage, Button yes) {
        this.rootView = rootView;
        this.no = no;
        this.toastImageview = toastImageview;
        this.tvMessage = tvMessage;
        this.yes = yes;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ToastImageLayoutBinding inflate(@NonNull LayoutInflater inflate) {
        // A null parent means the root is neither attached nor given layout params from a
        // container.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static ToastImageLayoutBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params; attaching is done below and
        // needs a non-null parent when attachToParent is true.
        View root = inflate.inflate(R.layout.toast_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastImageLayoutBinding bind(@NonNull View view) {
        int id;
        // id is updated before each lookup so the throw after this block reports the view that
        // broke out; with no found but toast_imageview missing, the message names toast_imageview
        // and the last two views are not searched.
        missingId: {
            id = R.id.no;
            Button no = view.findViewById(R.id.no);
            if (no == null) {
                break missingId;
            }
            id = R.id.toast_imageview;
            ImageView toastImageview = view.findViewById(R.id.toast_imageview);
            if (toastImageview == null) {
                break missingId;
            }
            id = R.id.tv_message;
            TextView tvMessage = view.findViewById(R.id.tv_message);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.yes;
            Button yes = view.findViewById(R.id.yes);
            if (yes == null) {
                break missingId;
            }
            // Casting to LinearLayout means a root of any other type throws ClassCastException
            // after the children were found.
            return new ToastImageLayoutBinding((LinearLayout) view, no, toastImageview,
                    tvMessage, yes);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
