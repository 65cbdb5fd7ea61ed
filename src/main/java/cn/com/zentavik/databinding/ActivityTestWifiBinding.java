/*
 * Binds the activity_test_wifi layout to nine typed child views and its LinearLayout root, through
 * inflate or bind. bind looks up the children in declaration order and throws a
 * NullPointerException naming the first ID that is absent, so every field is non-null once an
 * instance exists.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

public final class ActivityTestWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btStart;

  @NonNull
  public final LinearLayout llDeviceInfo;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final ProgressBar pbWifi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivityTestWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btStart,
      @NonNull LinearLayout llDeviceInfo, @NonNull CommonActionBar mActionBar,
      @NonNull ProgressBar pbWifi, @NonNull TextView tvName, @NonNull TextView tvPing,
      @NonNull TextView tvResult, @NonNull TextView tvState, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btStart = btStart;
    this.llDeviceInfo = llDeviceInfo;
    this.mActionBar = mActionBar;
    this.pbWifi = pbWifi;
    this.tvName = tvName;
    this.tvPing = tvPing;
    this.tvResult = tvResult;
    this.tvState = tvState;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attachment is done separately, so bind runs on the root
    // either way.
    View root = inflater.inflate(R.layout.activity_test_wifi, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestWifiBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup reassigns id before calling findViewById, so a break leaves id on the missing
    // view. For example, if only tvResult is absent, the six lookups before it pass and the
    // tvResult ID is reported.
    missingId: {
      id = com.zxb.yf.Z3.R.id.btStart;
      Button btStart = rootView.findViewById(id);
      if (btStart == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llDeviceInfo;
      LinearLayout llDeviceInfo = rootView.findViewById(id);
      if (llDeviceInfo == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.pbWifi;
      ProgressBar pbWifi = rootView.findViewById(id);
      if (pbWifi == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvPing;
      TextView tvPing = rootView.findViewById(id);
      if (tvPing == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityTestWifiBinding((LinearLayout) rootView, btStart, llDeviceInfo, mActionBar,
          pbWifi, tvName, tvPing, tvResult, tvState, tvVersion);
    }
    // getResourceName throws Resources.NotFoundException instead when the ID has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
