/*
 * Binds the activity_main layout, whose root is a ConstraintLayout. It holds two ImageViews, a
 * FrameLayout, a RadioGroup with two RadioButtons, a TextView and a plain View. inflate creates
 * the tree and bind looks up the eight children in field order. bind returns a binding only when
 * all eight are found, and otherwise throws with the name of the first missing ID. Every public
 * field is final and non-null once construction completes.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FrameLayout mainFramelayout;

  @NonNull
  public final RadioButton rbInternet;

  @NonNull
  public final RadioButton rbLan;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tv;

  /**
   * Declared only as View, so code using it sees just the base View methods unless it casts.
   */
  @NonNull
  public final View view;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivBg, @NonNull FrameLayout mainFramelayout,
      @NonNull RadioButton rbInternet, @NonNull RadioButton rbLan, @NonNull RadioGroup rg,
      @NonNull TextView tv, @NonNull View view) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivBg = ivBg;
    this.mainFramelayout = mainFramelayout;
    this.rbInternet = rbInternet;
    this.rbLan = rbLan;
    this.rg = rg;
    this.tv = tv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not left to the inflater. It is done explicitly below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // iv, main_framelayout, tv and view are read from cn.com.zentavik.R, and the others from
      // com.zxb.yf.Z3.R. Each id must match a view inside this layout, or the lookup returns null
      // and bind throws.
      id = R.id.iv;
      // findViewById also matches the view it is called on, so an ID found on the root itself
      // would also count.
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.main_framelayout;
      FrameLayout mainFramelayout = rootView.findViewById(id);
      if (mainFramelayout == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rbInternet;
      RadioButton rbInternet = rootView.findViewById(id);
      if (rbInternet == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rbLan;
      RadioButton rbLan = rootView.findViewById(id);
      if (rbLan == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only if all eight lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, iv, ivBg, mainFramelayout,
          rbInternet, rbLan, rg, tv, view);
    }
    // Only a break leads here, so id is the ID of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
