/*
 * Binds the device-control layout to final typed fields: a LinearLayout root holding a SeekBar, a
 * MarqueeTextView, increase and reduce images, value, reset and unit labels, and an action bar.
 * inflate inflates the layout without attaching it, optionally adds it to a parent, and hands the
 * tree to bind. bind finds all ten child views by id and builds the binding through the private
 * constructor. A missing id aborts bind with a NullPointerException naming that id.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.MarqueeTextView;

public final class ActivityDeviceControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final MarqueeTextView mtv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMinValue;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvUnit;

  /**
   * Only bind calls this, after every argument has passed its null check; the argument order in
   * bind's return must follow this parameter list.
   */
  private ActivityDeviceControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIncrease, @NonNull ImageView ivReduce,
      @NonNull CommonActionBar mActionBar, @NonNull MarqueeTextView mtv, @NonNull SeekBar seekBar,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvMaxValue, @NonNull TextView tvMinValue,
      @NonNull TextView tvReset, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.mActionBar = mActionBar;
    this.mtv = mtv;
    this.seekBar = seekBar;
    this.tvCurrentValue = tvCurrentValue;
    this.tvMaxValue = tvMaxValue;
    this.tvMinValue = tvMinValue;
    this.tvReset = tvReset;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is left to the check below, so the
    // returned root is the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_device_control, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceControlBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // The ten lookups run in field order; the first null one ends the block with id pointing at
    // it, and the ids after it are never looked up.
    missingId: {
      id = com.zxb.yf.Z3.R.id.ivIncrease;
      ImageView ivIncrease = (ImageView) rootView.findViewById(id);
      if (ivIncrease == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivReduce;
      ImageView ivReduce = (ImageView) rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = (CommonActionBar) rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mtv;
      // MarqueeTextView is this app's own view class; the view with the mtv id must be that class
      // or a subclass, or the cast throws ClassCastException.
      MarqueeTextView mtv = (MarqueeTextView) rootView.findViewById(id);
      if (mtv == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.seekBar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvCurrentValue;
      TextView tvCurrentValue = (TextView) rootView.findViewById(id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvMaxValue;
      TextView tvMaxValue = (TextView) rootView.findViewById(id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvMinValue;
      TextView tvMinValue = (TextView) rootView.findViewById(id);
      if (tvMinValue == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvReset;
      TextView tvReset = (TextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvUnit;
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten children have been found.
      return new ActivityDeviceControlBinding((LinearLayout) rootView, ivIncrease, ivReduce,
          mActionBar, mtv, seekBar, tvCurrentValue, tvMaxValue, tvMinValue, tvReset, tvUnit);
    }
    // Maps the failing id to its resource name; for example, if mtv is found but seekBar is
    // absent, the message ends with the seekBar entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
