/*
 * Binds the activity_config_file_share layout: an action bar and two share entries, each an image
 * inside a container. inflate builds the tree from the layout resource and passes it to bind. bind
 * resolves five child views by id in declaration order. It either returns them in a binding or
 * throws with the resource name of the first one missing.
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
import cn.com.zentavik.ui.widget.CommonActionBar;

public final class ActivityConfigFileShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNetShare;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llNetShare;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * Called only from bind once all five lookups succeeded, so no field is null.
   */
  private ActivityConfigFileShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNetShare, @NonNull ImageView ivShare,
      @NonNull LinearLayout llNetShare, @NonNull LinearLayout llShare,
      @NonNull CommonActionBar mActionBar) {
    this.rootView = rootView;
    this.ivNetShare = ivNetShare;
    this.ivShare = ivShare;
    this.llNetShare = llNetShare;
    this.llShare = llShare;
    this.mActionBar = mActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigFileShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigFileShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own LinearLayout rather than
    // parent; it is added to parent only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_config_file_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigFileShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the view that was not found, skipping the
    // remaining lookups.
    missingId: {
      // ivNetShare, llShare and mActionBar take their ids from com.zxb.yf.Z3.R, while ivShare and
      // llNetShare use cn.com.zentavik.R.
      id = com.zxb.yf.Z3.R.id.ivNetShare;
      ImageView ivNetShare = rootView.findViewById(com.zxb.yf.Z3.R.id.ivNetShare);
      if (ivNetShare == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(R.id.ivShare);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llNetShare;
      LinearLayout llNetShare = rootView.findViewById(R.id.llNetShare);
      if (llNetShare == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llShare;
      LinearLayout llShare = rootView.findViewById(com.zxb.yf.Z3.R.id.llShare);
      if (llShare == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(com.zxb.yf.Z3.R.id.mActionBar);
      if (mActionBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityConfigFileShareBinding((LinearLayout) rootView, ivNetShare, ivShare,
          llNetShare, llShare, mActionBar);
    }
    // The reported name is package-qualified, so a missing llShare gives a name ending in
    // id/llShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
