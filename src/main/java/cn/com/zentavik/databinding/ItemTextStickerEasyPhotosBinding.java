/*
 * Binds item_text_sticker_easy_photos, whose FrameLayout root holds one TextView with id puzzle;
 * inflate creates the tree and bind checks for that single view before building the object.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

/**
 * A view binding object for a view that is directly inflated. Has direct references
 * to views with ids.
 */
public final class ItemTextStickerEasyPhotosBinding implements ViewBinding {

    private final FrameLayout rootView;

    @NonNull
    public final TextView puzzle;

    private ItemTextStickerEasyPhotosBinding(FrameLayout rootView, TextView puzzle) {
        this.rootView = rootView;
        this.puzzle = puzzle;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflate) {
        // Without a parent the inflated root is left detached, with no parent-derived layout
        // params.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static ItemTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater size the root's layout params for it. Adding to the
        // parent happens afterwards only when asked, and then the parent must be non-null.
        View root = inflate.inflate(R.layout.item_text_sticker_easy_photos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTextStickerEasyPhotosBinding bind(@NonNull View view) {
        // With one view there is no labeled block. A missing puzzle view throws a
        // NullPointerException naming its resource, and a root that is not a FrameLayout throws
        // ClassCastException at the cast below.
        TextView puzzle = view.findViewById(R.id.puzzle);
        if (puzzle == null) {
            String missingId = view.getResources().getResourceName(R.id.puzzle);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ItemTextStickerEasyPhotosBinding((FrameLayout) view, puzzle);
    }
}
