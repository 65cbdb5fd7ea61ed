/*
 * Binds the activity_choose layout, whose LinearLayout root holds two buttons, btAll and btWifi.
 * inflate creates the view tree, and bind looks up both buttons by id, throwing with the resource
 * name of whichever is missing first.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class ActivityChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAll;

  @NonNull
  public final Button btWifi;

  private ActivityChooseBinding(@NonNull LinearLayout rootView, @NonNull Button btAll,
      @NonNull Button btWifi) {
    this.rootView = rootView;
    this.btAll = btAll;
    this.btWifi = btWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation; if attachToParent is true it must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.zxb.yf.Z3.R.id.btAll;
      Button btAll = rootView.findViewById(com.zxb.yf.Z3.R.id.btAll);
      if (btAll == null) {
        break missingId;
      }

      // Reached only when btAll was found, so a layout lacking both buttons reports btAll.
      id = com.zxb.yf.Z3.R.id.btWifi;
      Button btWifi = rootView.findViewById(com.zxb.yf.Z3.R.id.btWifi);
      if (btWifi == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityChooseBinding((LinearLayout) rootView, btAll, btWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
