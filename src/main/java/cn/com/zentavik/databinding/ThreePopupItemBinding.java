/*
 * Binds three_popup_item: a RelativeLayout root holding three TextViews with ids tvBall, tvCube
 * and tvCylinder. inflate creates the tree and passes it to bind, which resolves the children in
 * that order. It either builds the binding or throws a NullPointerException naming the first one
 * not found.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

/**
 * A view binding object for a view that is directly inflated. Has direct references
 * to views with ids.
 */
public final class ThreePopupItemBinding implements ViewBinding {

    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvBall;

    @NonNull
    public final TextView tvCube;

    @NonNull
    public final TextView tvCylinder;

    private ThreePopupItemBinding(RelativeLayout rootView, TextView tvBall, TextView tvCube, TextView tvCylinder) {
        this.rootView = rootView;
        this.tvBall = tvBall;
        this.tvCube = tvCube;
        this.tvCylinder = tvCylinder;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ThreePopupItemBinding inflate(@NonNull LayoutInflater inflate) {
        // With no parent, the inflated root is returned detached and without parent-derived layout
        // params.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static ThreePopupItemBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the root layout params that match it.
        // Attaching is a separate step and needs a non-null parent when requested.
        View root = inflate.inflate(R.layout.three_popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreePopupItemBinding bind(@NonNull View view) {
        int id;
        // Setting id before each lookup lets the code after the block name the failing view; if
        // tvCube is absent, the break happens with id equal to R.id.tvCube and tvCylinder is never
        // looked up.
        missingId: {
            id = R.id.tvBall;
            TextView tvBall = view.findViewById(R.id.tvBall);
            if (tvBall == null) {
                break missingId;
            }
            id = R.id.tvCube;
            TextView tvCube = view.findViewById(R.id.tvCube);
            if (tvCube == null) {
                break missingId;
            }
            id = R.id.tvCylinder;
            TextView tvCylinder = view.findViewById(R.id.tvCylinder);
            if (tvCylinder == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ThreePopupItemBinding((RelativeLayout) view, tvBall, tvCube, tvCylinder);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
