/*
 * Binds the fragment_cube_picture layout: a LinearLayout root and six image views named back,
 * below, front, left, right and top, all looked up with ids from com.zxb.yf.Z3.R. inflate builds
 * the tree and passes it to bind. bind checks the six ids in alphabetical field order and hands
 * them to the private constructor only if every one is present. The binding does not change after
 * construction, and callers reach the views through its public final fields.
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

public final class FragmentCubePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBelow;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  private FragmentCubePictureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBelow, @NonNull ImageView ivFront, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull ImageView ivTop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBelow = ivBelow;
    this.ivFront = ivFront;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCubePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCubePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cube_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCubePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error. For example, with ivFront and ivTop both absent, the
      // lookup stops at ivFront and the exception names it, never reaching ivTop.
      id = com.zxb.yf.Z3.R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivBelow;
      ImageView ivBelow = (ImageView) rootView.findViewById(id);
      if (ivBelow == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivFront;
      ImageView ivFront = (ImageView) rootView.findViewById(id);
      if (ivFront == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivLeft;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivRight;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivTop;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the layout's. Swapping two
      // ImageView arguments would still compile but would store views in the wrong fields.
      return new FragmentCubePictureBinding((LinearLayout) rootView, ivBack, ivBelow, ivFront,
          ivLeft, ivRight, ivTop);
    }
    // getResourceName turns the int id back into its full name, so the message reports an id name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
