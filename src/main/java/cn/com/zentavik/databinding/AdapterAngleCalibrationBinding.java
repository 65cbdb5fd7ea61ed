/*
 * Binds a small layout whose root RelativeLayout holds two ImageViews found by id. The inflate
 * overloads inflate without attaching, optionally add the root to the parent, and pass it to bind,
 * which looks up both images and exposes the root twice: as getRoot() and as rlContent.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class AdapterAngleCalibrationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIn;

  @NonNull
  public final ImageView ivOut;

  @NonNull
  public final RelativeLayout rlContent;

  private AdapterAngleCalibrationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIn,
      @NonNull ImageView ivOut, @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.ivIn = ivIn;
    this.ivOut = ivOut;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAngleCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAngleCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters. Attaching happens below, so bind always
    // receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.adapter_angle_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAngleCalibrationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      id = R.id.ivIn;
      ImageView ivIn = rootView.findViewById(id);
      if (ivIn == null) {
        break missingId;
      }

      id = R.id.ivOut;
      ImageView ivOut = rootView.findViewById(id);
      if (ivOut == null) {
        break missingId;
      }

      // rlContent is the root itself; a root of any other type fails here with ClassCastException
      // rather than with the missing-view message.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      return new AdapterAngleCalibrationBinding((RelativeLayout) rootView, ivIn, ivOut, rlContent);
    }
    // Reached only when ivIn or ivOut is absent, and id names whichever of the two lookups failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
