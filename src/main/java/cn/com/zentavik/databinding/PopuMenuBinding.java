/*
 * Binds the popu_menu layout, whose root is a TransformersTipLinearLayout, to three image views
 * and two text views. inflate creates the tree and bind resolves each child by id in a fixed
 * order: img, img1, img2, tv1, tv2. The first child that cannot be found stops the lookups and
 * produces a NullPointerException naming that id; otherwise the root and all five children go into
 * final fields.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.transformerstip.view.TransformersTipLinearLayout;
import cn.com.zentavik.R;

/**
 * A view binding object for a view that is directly inflated. Has direct references
 * to views with ids.
 */
public final class PopuMenuBinding implements ViewBinding {

    private final TransformersTipLinearLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    private PopuMenuBinding(TransformersTipLinearLayout rootView, ImageView img, ImageView img1, ImageView img2, TextView tv1, TextView tv2) {
        this.rootView = rootView;
        this.img = img;
        this.img1 = img1;
        this.img2 = img2;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    public TransformersTipLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopuMenuBinding inflate(@NonNull LayoutInflater inflate) {
        // A null parent leaves the root detached and without layout params from any container.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static PopuMenuBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params during inflation; addView
        // below attaches it and then needs a non-null parent.
        View root = inflate.inflate(R.layout.popu_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuMenuBinding bind(@NonNull View view) {
        int id;
        // id tracks the view currently sought, so the throw after the block reports the first one
        // absent; if img and img1 are found but img2 is not, the message names img2 and tv1 and
        // tv2 are never looked up.
        missingId: {
            id = R.id.img;
            ImageView img = view.findViewById(R.id.img);
            if (img == null) {
                break missingId;
            }
            id = R.id.img1;
            ImageView img1 = view.findViewById(R.id.img1);
            if (img1 == null) {
                break missingId;
            }
            id = R.id.img2;
            ImageView img2 = view.findViewById(R.id.img2);
            if (img2 == null) {
                break missingId;
            }
            // tv1 and tv2 come from the library module's resources
            id = com.zxb.yf.Z3.R.id.tv1;
            TextView tv1 = view.findViewById(com.zxb.yf.Z3.R.id.tv1);
            if (tv1 == null) {
                break missingId;
            }
            id = com.zxb.yf.Z3.R.id.tv2;
            TextView tv2 = view.findViewById(com.zxb.yf.Z3.R.id.tv2);
            if (tv2 == null) {
                break missingId;
            }
            // The cast assumes the root is a TransformersTipLinearLayout; any other root type
            // fails with ClassCastException after all five children were found.
            return new PopuMenuBinding((TransformersTipLinearLayout) view, img, img1, img2, tv1, tv2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
