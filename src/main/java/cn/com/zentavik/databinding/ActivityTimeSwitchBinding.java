/*
 * Binds the activity_time_switch layout to eight typed child views under a ConstraintLayout root,
 * built through inflate or bind. bind checks each ID in turn and throws a NullPointerException
 * naming the first one missing, so no field is null in a constructed instance. The guideline ID
 * comes from cn.com.zentavik.R, and the others come from com.zxb.yf.Z3.R.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.SwitchView;

public final class ActivityTimeSwitchBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so getRoot returns that type and bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final SwitchView svPower;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStartDate;

  private ActivityTimeSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btConfirm,
      @NonNull Guideline guideline, @NonNull CommonActionBar mActionBar,
      @NonNull SwitchView svPower, @NonNull TextView tvEnd, @NonNull TextView tvEndDate,
      @NonNull TextView tvStart, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.guideline = guideline;
    this.mActionBar = mActionBar;
    this.svPower = svPower;
    this.tvEnd = tvEnd;
    this.tvEndDate = tvEndDate;
    this.tvStart = tvStart;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the explicit addView below is the only way the root gets
    // attached.
    View root = inflater.inflate(R.layout.activity_time_switch, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id trails the lookups. For example, a missing svPower, after btConfirm, guideline and
    // mActionBar were found, reports the svPower ID.
    missingId: {
      id = com.zxb.yf.Z3.R.id.btConfirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.svPower;
      SwitchView svPower = rootView.findViewById(id);
      if (svPower == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvEnd;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvEndDate;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvStartDate;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityTimeSwitchBinding((ConstraintLayout) rootView, btConfirm, guideline,
          mActionBar, svPower, tvEnd, tvEndDate, tvStart, tvStartDate);
    }
    // Resources.NotFoundException replaces the NullPointerException if the ID has no name in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
