/*
 * Binds the add-mission layout to typed references for its nine child views. The two inflate
 * overloads create the tree from R.layout.activity_add_mission, optionally attach it to a parent,
 * and then call bind. bind finds each view by id in declaration order and builds the holder only
 * when every lookup returns a view. Otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.SwitchView;

public final class ActivityAddMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final SwitchView sv;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been found.
   */
  private ActivityAddMissionBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull EditText etName, @NonNull CommonActionBar mActionBar, @NonNull SwitchView sv,
      @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull TextView tvStartDate,
      @NonNull TextView tvStartTime, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etName = etName;
    this.mActionBar = mActionBar;
    this.sv = sv;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStartDate = tvStartDate;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into a null parent without attaching; the root then has no
    // container-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so root is the layout's own top view and
    // can be passed straight to bind.
    View root = inflater.inflate(R.layout.activity_add_mission, parent, false);
    if (attachToParent) {
      // The caller's parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMissionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. If both tvEndDate and tvState are
    // missing, only tvEndDate's name appears in the exception, because tvState is never searched
    // for.
    missingId: {
      id = com.zxb.yf.Z3.R.id.btConfirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.sv;
      // findViewById is generic, so the assignment casts the result to SwitchView; a view of
      // another type under this id throws ClassCastException here and not later.
      SwitchView sv = rootView.findViewById(id);
      if (sv == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvEndDate;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvStartDate;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // Only reached with all nine views non-null, so every public field of the holder is set.
      return new ActivityAddMissionBinding((LinearLayout) rootView, btConfirm, etName, mActionBar,
          sv, tvEndDate, tvEndTime, tvStartDate, tvStartTime, tvState);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
