/*
 * Binds the item_puzzle_selector_preview_easy_photos layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which looks up the delete image, the photo image and the
 * type text by id and stores them with the root. The root must be a ConstraintLayout and all three
 * children must be found, or bind throws before any object exists, so a returned binding never
 * holds a null view.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

/**
 * A view binding object for a view that is directly inflated. Has direct references
 * to views with ids.
 */
public final class ItemPuzzleSelectorPreviewEasyPhotosBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView tvType;

    private ItemPuzzleSelectorPreviewEasyPhotosBinding(ConstraintLayout rootView, ImageView ivDelete, ImageView ivPhoto, TextView tvType) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
        this.tvType = tvType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPuzzleSelectorPreviewEasyPhotosBinding inflate(@NonNull LayoutInflater inflate) {
        // With no parent, the root gets no layout params derived from a parent and stays detached.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static ItemPuzzleSelectorPreviewEasyPhotosBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params suited to it.
        // Attaching happens separately below and needs a non-null parent when attachToParent is
        // true.
        View root = inflate.inflate(R.layout.item_puzzle_selector_preview_easy_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPuzzleSelectorPreviewEasyPhotosBinding bind(@NonNull View view) {
        int id;
        // id is set to the id being sought before each lookup, so a break leaves the missing
        // view's id behind; if iv_photo is absent, id equals R.id.iv_photo when control reaches
        // the throw.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = view.findViewById(R.id.iv_delete);
            if (ivDelete == null) {
                break missingId;
            }
            id = R.id.iv_photo;
            ImageView ivPhoto = view.findViewById(R.id.iv_photo);
            if (ivPhoto == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = view.findViewById(R.id.tv_type);
            if (tvType == null) {
                break missingId;
            }
            return new ItemPuzzleSelectorPreviewEasyPhotosBinding((ConstraintLayout) view,
                    ivDelete, ivPhoto, tvType);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
