/*
 * Keeps direct references to the views of the device settings layout so callers need no repeated
 * lookups. An instance is made by inflate, then bind, then the private constructor. inflate builds
 * the view tree from R.layout.activity_device_setting. bind finds 28 child views by ID and throws
 * a NullPointerException naming the first one absent. The constructor only stores what bind found.
 * Every field is final, so a binding always refers to the same views; getRoot returns the
 * LinearLayout the tree hangs from.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.SwitchView;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * all of bind's lookups.
 */
public final class ActivityDeviceSettingBinding implements ViewBinding {
  /**
   * The top of the layout tree, cast to LinearLayout in bind; it is reached only through getRoot
   * and is not a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ImageView fields ivBlue through ivTimeSwitch are non-null once bind returns, because bind
   * throws rather than construct with a missing view.
   */
  @NonNull
  public final ImageView ivBlue;

  /**
   * The only field in the iv group typed ImageButton rather than ImageView, so it has button
   * behaviour without a cast.
   */
  @NonNull
  public final ImageButton ivBlueMore;

  @NonNull
  public final ImageView ivControlAngle;

  @NonNull
  public final ImageView ivControlLight;

  @NonNull
  public final ImageView ivPlayMode;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivSetWifiName;

  @NonNull
  public final ImageView ivSetWifiPsw;

  @NonNull
  public final ImageView ivTestModel;

  @NonNull
  public final ImageView ivTimeSwitch;

  /**
   * Typed as the app's own CommonActionBar; its ID, like those of all later fields, is read from
   * com.zxb.yf.Z3.R rather than the imported R.
   */
  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * The nine RelativeLayout rows rlBlue through rlWifiPsw, each looked up separately from its
   * icon.
   */
  @NonNull
  public final RelativeLayout rlBlue;

  @NonNull
  public final RelativeLayout rlControlAngle;

  @NonNull
  public final RelativeLayout rlControlLight;

  @NonNull
  public final RelativeLayout rlPlayMode;

  @NonNull
  public final RelativeLayout rlPower;

  @NonNull
  public final RelativeLayout rlTestModel;

  @NonNull
  public final RelativeLayout rlTimeSwitch;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final RelativeLayout rlWifiPsw;

  /**
   * The three SwitchView fields svBlue, svPower and svTestModel; only these rows carry a switch in
   * this binding.
   */
  @NonNull
  public final SwitchView svBlue;

  @NonNull
  public final SwitchView svPower;

  @NonNull
  public final SwitchView svTestModel;

  /**
   * The view* fields are typed plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View viewBlue;

  @NonNull
  public final View viewPlayMode;

  @NonNull
  public final View viewPower;

  @NonNull
  public final View viewTestModel;

  @NonNull
  public final View viewTimeSwitch;

  /**
   * Parameters follow the field order and bind passes them by position, so swapping two arguments
   * of the same type would still compile but bind the wrong views.
   */
  private ActivityDeviceSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBlue,
      @NonNull ImageButton ivBlueMore, @NonNull ImageView ivControlAngle,
      @NonNull ImageView ivControlLight, @NonNull ImageView ivPlayMode, @NonNull ImageView ivPower,
      @NonNull ImageView ivSetWifiName, @NonNull ImageView ivSetWifiPsw,
      @NonNull ImageView ivTestModel, @NonNull ImageView ivTimeSwitch,
      @NonNull CommonActionBar mActionBar, @NonNull RelativeLayout rlBlue,
      @NonNull RelativeLayout rlControlAngle, @NonNull RelativeLayout rlControlLight,
      @NonNull RelativeLayout rlPlayMode, @NonNull RelativeLayout rlPower,
      @NonNull RelativeLayout rlTestModel, @NonNull RelativeLayout rlTimeSwitch,
      @NonNull RelativeLayout rlWifiName, @NonNull RelativeLayout rlWifiPsw,
      @NonNull SwitchView svBlue, @NonNull SwitchView svPower, @NonNull SwitchView svTestModel,
      @NonNull View viewBlue, @NonNull View viewPlayMode, @NonNull View viewPower,
      @NonNull View viewTestModel, @NonNull View viewTimeSwitch) {
    this.rootView = rootView;
    this.ivBlue = ivBlue;
    this.ivBlueMore = ivBlueMore;
    this.ivControlAngle = ivControlAngle;
    this.ivControlLight = ivControlLight;
    this.ivPlayMode = ivPlayMode;
    this.ivPower = ivPower;
    this.ivSetWifiName = ivSetWifiName;
    this.ivSetWifiPsw = ivSetWifiPsw;
    this.ivTestModel = ivTestModel;
    this.ivTimeSwitch = ivTimeSwitch;
    this.mActionBar = mActionBar;
    this.rlBlue = rlBlue;
    this.rlControlAngle = rlControlAngle;
    this.rlControlLight = rlControlLight;
    this.rlPlayMode = rlPlayMode;
    this.rlPower = rlPower;
    this.rlTestModel = rlTestModel;
    this.rlTimeSwitch = rlTimeSwitch;
    this.rlWifiName = rlWifiName;
    this.rlWifiPsw = rlWifiPsw;
    this.svBlue = svBlue;
    this.svPower = svPower;
    this.svTestModel = svTestModel;
    this.viewBlue = viewBlue;
    this.viewPlayMode = viewPlayMode;
    this.viewPower = viewPower;
    this.viewTestModel = viewTestModel;
    this.viewTimeSwitch = viewTimeSwitch;
  }

  /**
   * Returns the view handed to bind, narrowed to LinearLayout, which the ViewBinding contract
   * allows as a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes and the root stays
   * detached, so the caller must add it, for example through setContentView.
   */
  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to the parent type
    // while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.activity_device_setting, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // must be given whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out past the return, so reaching the code after this block means a
    // view was missing and id holds that view's ID.
    missingId: {
      // findViewById also tests rootView itself, and if an ID repeats in the tree it returns the
      // first match found depth-first.
      id = R.id.ivBlue;
      ImageView ivBlue = rootView.findViewById(id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.ivBlueMore;
      ImageButton ivBlueMore = rootView.findViewById(id);
      if (ivBlueMore == null) {
        break missingId;
      }

      id = R.id.ivControlAngle;
      ImageView ivControlAngle = rootView.findViewById(id);
      if (ivControlAngle == null) {
        break missingId;
      }

      id = R.id.ivControlLight;
      ImageView ivControlLight = rootView.findViewById(id);
      if (ivControlLight == null) {
        break missingId;
      }

      id = R.id.ivPlayMode;
      ImageView ivPlayMode = rootView.findViewById(id);
      if (ivPlayMode == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivSetWifiName;
      ImageView ivSetWifiName = rootView.findViewById(id);
      if (ivSetWifiName == null) {
        break missingId;
      }

      id = R.id.ivSetWifiPsw;
      ImageView ivSetWifiPsw = rootView.findViewById(id);
      if (ivSetWifiPsw == null) {
        break missingId;
      }

      id = R.id.ivTestModel;
      ImageView ivTestModel = rootView.findViewById(id);
      if (ivTestModel == null) {
        break missingId;
      }

      id = R.id.ivTimeSwitch;
      ImageView ivTimeSwitch = rootView.findViewById(id);
      if (ivTimeSwitch == null) {
        break missingId;
      }

      // From here on IDs come from com.zxb.yf.Z3.R; the error message below names whatever
      // resource the failing ID resolves to.
      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlBlue;
      RelativeLayout rlBlue = rootView.findViewById(id);
      if (rlBlue == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlControlAngle;
      RelativeLayout rlControlAngle = rootView.findViewById(id);
      if (rlControlAngle == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlControlLight;
      RelativeLayout rlControlLight = rootView.findViewById(id);
      if (rlControlLight == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlPlayMode;
      RelativeLayout rlPlayMode = rootView.findViewById(id);
      if (rlPlayMode == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlPower;
      RelativeLayout rlPower = rootView.findViewById(id);
      if (rlPower == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlTestModel;
      RelativeLayout rlTestModel = rootView.findViewById(id);
      if (rlTestModel == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlTimeSwitch;
      RelativeLayout rlTimeSwitch = rootView.findViewById(id);
      if (rlTimeSwitch == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlWifiName;
      RelativeLayout rlWifiName = rootView.findViewById(id);
      if (rlWifiName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlWifiPsw;
      RelativeLayout rlWifiPsw = rootView.findViewById(id);
      if (rlWifiPsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.svBlue;
      SwitchView svBlue = rootView.findViewById(id);
      if (svBlue == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.svPower;
      SwitchView svPower = rootView.findViewById(id);
      if (svPower == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.svTestModel;
      SwitchView svTestModel = rootView.findViewById(id);
      if (svTestModel == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.viewBlue;
      View viewBlue = rootView.findViewById(id);
      if (viewBlue == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.viewPlayMode;
      View viewPlayMode = rootView.findViewById(id);
      if (viewPlayMode == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.viewPower;
      View viewPower = rootView.findViewById(id);
      if (viewPower == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.viewTestModel;
      View viewTestModel = rootView.findViewById(id);
      if (viewTestModel == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.viewTimeSwitch;
      View viewTimeSwitch = rootView.findViewById(id);
      if (viewTimeSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout, and
      // this happens only after all 28 lookups succeed.
      return new ActivityDeviceSettingBinding((LinearLayout) rootView, ivBlue, ivBlueMore,
          ivControlAngle, ivControlLight, ivPlayMode, ivPower, ivSetWifiName, ivSetWifiPsw,
          ivTestModel, ivTimeSwitch, mActionBar, rlBlue, rlControlAngle, rlControlLight, rlPlayMode,
          rlPower, rlTestModel, rlTimeSwitch, rlWifiName, rlWifiPsw, svBlue, svPower, svTestModel,
          viewBlue, viewPlayMode, viewPower, viewTestModel, viewTimeSwitch);
    }
    // Worked case: if rlPower is absent, id still holds its value when the break fires, and
    // getResourceName yields a name of the form package:id/rlPower. An ID unknown to the resources
    // makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not catch it; a mismatch between layout and binding
    // shows up on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
