/*
 * Binds item_rv_photos_easy_photos to typed fields. inflate creates the view tree and passes its
 * root to bind, which finds the pressed photo image, two text views and a plain selector view by
 * id. Lookups run in a fixed order and stop at the first absent view, raising a
 * NullPointerException that names it. On success the cast root and the four children are stored in
 * final fields.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.easyphotos.easyphotos.ui.widget.PressedImageView;

/**
 * A view binding object for a view that is directly inflated. Has direct references
 * to views with ids.
 */
public final class ItemRvPhotosEasyPhotosBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final PressedImageView ivPhoto;

    @NonNull
    public final TextView tvSelector;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final View vSelector;

    private ItemRvPhotosEasyPhotosBinding(ConstraintLayout rootView, PressedImageView ivPhoto, TextView tvSelector, TextView tvType, View vSelector) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.tvSelector = tvSelector;
        this.tvType = tvType;
        this.vSelector = vSelector;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRvPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflate) {
        return inflate(inflate, null, false);
    }

    @NonNull
    public static ItemRvPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params from that
        // parent. Attaching is done afterwards, so a true attachToParent with a null parent fails
        // at addView.
        View root = inflate.inflate(R.layout.item_rv_photos_easy_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvPhotosEasyPhotosBinding bind(@NonNull View view) {
        int id;
        missingId: {
            // Each step sets id before its lookup, so after a break id names the first view not
            // found; with tv_type absent, iv_photo and tv_selector succeed, v_selector is never
            // searched, and the message carries the resource name of tv_type.
            id = R.id.iv_photo;
            PressedImageView ivPhoto = view.findViewById(R.id.iv_photo);
            if (ivPhoto == null) {
                break missingId;
            }
            id = R.id.tv_selector;
            TextView tvSelector = view.findViewById(R.id.tv_selector);
            if (tvSelector == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = view.findViewById(R.id.tv_type);
            if (tvType == null) {
                break missingId;
            }
            id = R.id.v_selector;
            View vSelector = view.findViewById(R.id.v_selector);
            if (vSelector == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout here, so a root of another type throws
            // ClassCastException even when every child is present.
            return new ItemRvPhotosEasyPhotosBinding((ConstraintLayout) view, ivPhoto,
                    tvSelector, tvType, vSelector);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
