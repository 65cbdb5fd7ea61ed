/*
 * Binds the fragment_cylinder_picture layout: a LinearLayout root with below, side and top image
 * views whose ids come from com.zxb.yf.Z3.R. Both inflate overloads delegate to bind, which
 * resolves the three views in turn. It either wraps them with the root or throws, naming the first
 * id it could not find.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class FragmentCylinderPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBelow;

  @NonNull
  public final ImageView ivSide;

  @NonNull
  public final ImageView ivTop;

  private FragmentCylinderPictureBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBelow, @NonNull ImageView ivSide, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.ivBelow = ivBelow;
    this.ivSide = ivSide;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCylinderPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCylinderPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes from the layout itself because attachToRoot is false here. When
    // attachToParent is true, the root is then added to parent as its last child.
    View root = inflater.inflate(R.layout.fragment_cylinder_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCylinderPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.zxb.yf.Z3.R.id.ivBelow;
      ImageView ivBelow = (ImageView) rootView.findViewById(id);
      if (ivBelow == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivSide;
      ImageView ivSide = (ImageView) rootView.findViewById(id);
      if (ivSide == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivTop;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout. If bind is called on a different view type, it fails
      // here with ClassCastException even after all three lookups succeed.
      return new FragmentCylinderPictureBinding((LinearLayout) rootView, ivBelow, ivSide, ivTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
