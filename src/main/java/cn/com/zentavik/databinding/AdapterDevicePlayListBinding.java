/*
 * Binds a row layout rooted in a LinearLayout with a delete Button, an ImageView, a
 * SwipeMenuLayout, two TextViews and a LinearLayout field named llContent. inflate creates the
 * view without attaching it, attaches it itself if asked, and then calls bind, which finds each
 * view in a fixed order and throws at the first one missing. Unlike the other row bindings,
 * llContent here comes from an id lookup, not from the root.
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
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class AdapterDevicePlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  /**
   * Reached only from bind after every lookup succeeded, so every field is non-null.
   */
  private AdapterDevicePlayListBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull ImageView ivType, @NonNull LinearLayout llContent,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvName,
      @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivType = ivType;
    this.llContent = llContent;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDevicePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDevicePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false makes the inflater return the layout root that bind expects, while a
    // given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.adapter_device_play_list, parent, false);
    // A null parent with attachToParent set to true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDevicePlayListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      // Looked up by id, so llContent is the root only if the root itself carries this id, because
      // findViewById checks the view it is called on before its children.
      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      // This id comes from com.zxb.yf.Z3.R rather than cn.com.zentavik.R, and must match the id on the
      // layout's tvName view.
      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      // This is the only cast to LinearLayout, so a root of another type passes every lookup and
      // then throws ClassCastException here.
      return new AdapterDevicePlayListBinding((LinearLayout) rootView, btnDelete, ivType, llContent,
          swipeMenuLayout, tvName, tvPlay);
    }
    // For example, a missing tvPlay leaves id at R.id.tvPlay, whose package:type/entry name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
