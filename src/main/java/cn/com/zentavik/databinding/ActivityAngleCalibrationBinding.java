/*
 * Binds the angle-calibration layout, exposing eleven typed child views and the LinearLayout root.
 * inflate builds the tree from R.layout.activity_angle_calibration, attaches it only on request,
 * and passes the root to bind. bind works through the ids in declaration order and assigns each
 * result to a local of the field's type, which casts it. A missing view ends the search at once
 * and is reported by resource name; a view of the wrong type fails with ClassCastException.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

public final class ActivityAngleCalibrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFormat;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSend;

  /**
   * Private constructor; bind supplies all twelve arguments only after each has been found
   * non-null.
   */
  private ActivityAngleCalibrationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbFormat, @NonNull ImageView ivIncrease, @NonNull ImageView ivReduce,
      @NonNull CommonActionBar mActionBar, @NonNull RecyclerView mRecyclerView,
      @NonNull SeekBar seekBar, @NonNull TextView tvInfo, @NonNull TextView tvMaxValue,
      @NonNull TextView tvMinValue, @NonNull TextView tvReset, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.cbFormat = cbFormat;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.mActionBar = mActionBar;
    this.mRecyclerView = mRecyclerView;
    this.seekBar = seekBar;
    this.tvInfo = tvInfo;
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
    this.tvReset = tvReset;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAngleCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAngleCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root LayoutParams from the parent's type without
    // adding it yet.
    View root = inflater.inflate(R.layout.activity_angle_calibration, parent, false);
    if (attachToParent) {
      // This step relies on parent being non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAngleCalibrationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eleven lookups share one id variable. Suppose the layout lacks ivReduce: cbFormat and
    // ivIncrease succeed, id is set to R.id.ivReduce, the lookup returns null, and the break sends
    // control to the error code with that id.
    missingId: {
      id = com.zxb.yf.Z3.R.id.cbFormat;
      // The generic findViewById result is cast to CheckBox by this assignment.
      CheckBox cbFormat = rootView.findViewById(id);
      if (cbFormat == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivIncrease;
      ImageView ivIncrease = rootView.findViewById(id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivReduce;
      ImageView ivReduce = rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.seekBar;
      // A view under this id that is not a SeekBar fails here with ClassCastException, not with
      // the missing-view message.
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvMaxValue;
      TextView tvMaxValue = rootView.findViewById(id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvMinValue;
      TextView tvMinValue = rootView.findViewById(id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      // tvSend is searched last, so its absence is reported only when the ten lookups above it
      // have succeeded.
      id = com.zxb.yf.Z3.R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when every lookup returns a view, so no public field of the holder is null.
      return new ActivityAngleCalibrationBinding((LinearLayout) rootView, cbFormat, ivIncrease,
          ivReduce, mActionBar, mRecyclerView, seekBar, tvInfo, tvMaxValue, tvMinValue, tvReset,
          tvSend);
    }
    // Builds the error text from the id that failed, as a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
