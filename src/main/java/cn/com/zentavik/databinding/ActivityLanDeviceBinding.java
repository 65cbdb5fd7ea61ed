/*
 * Gives typed access to the 28 child views of the activity_lan_device layout plus its LinearLayout
 * root, so screen code can read and wire them without repeated lookups. inflate creates the tree
 * from that layout and delegates to bind, which can also be called directly on a tree inflated
 * elsewhere. bind resolves the views one by one and throws as soon as one is absent, so an
 * instance exists only when all of them were found. The object holds no other state; each field is
 * final and set once in the private constructor.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.DrawableTextView;
import cn.com.zentavik.views.SwitchView;

public final class ActivityLanDeviceBinding implements ViewBinding {
  /**
   * Not found by id: it is the view handed to bind, cast to LinearLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found through the id button_up, not a buttonUp id, so searching the layout for the field name
   * will not find it.
   */
  @NonNull
  public final ImageButton buttonUp;

  @NonNull
  public final DrawableTextView dtvNikeName;

  @NonNull
  public final ImageView ivAngleCalibration;

  @NonNull
  public final ImageView ivClearStorage;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivSetWifiName;

  @NonNull
  public final ImageView ivSetWifiPsw;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUpdateDevice;

  @NonNull
  public final ImageView ivUpdateFile;

  @NonNull
  public final ImageView ivVideoPj;

  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * Found through the id parent_dashed_viewa and typed only as View, so callers need a cast for
   * any widget-specific method.
   */
  @NonNull
  public final View parentDashedViewa;

  @NonNull
  public final RelativeLayout rlAngleCalibration;

  @NonNull
  public final RelativeLayout rlClearStorage;

  @NonNull
  public final RelativeLayout rlConnect;

  @NonNull
  public final RelativeLayout rlSetWifiName;

  @NonNull
  public final RelativeLayout rlSetWifiPsw;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlUpdateDevcie;

  @NonNull
  public final RelativeLayout rlUpdateFile;

  @NonNull
  public final RelativeLayout rlVideoPj;

  @NonNull
  public final SwitchView svDevice;

  @NonNull
  public final TextView tvCheckItemCount;

  /**
   * view1, view2, viewAngleCalibration and viewVideoPj are plain View references, yet bind
   * requires each to exist in the layout just like the typed widgets.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View viewAngleCalibration;

  @NonNull
  public final View viewVideoPj;

  /**
   * Takes the 29 views in the order bind finds them; the nine ImageView and nine RelativeLayout
   * arguments share types, so swapping two of them would still compile.
   */
  private ActivityLanDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonUp, @NonNull DrawableTextView dtvNikeName,
      @NonNull ImageView ivAngleCalibration, @NonNull ImageView ivClearStorage,
      @NonNull ImageView ivConnect, @NonNull ImageView ivSetWifiName,
      @NonNull ImageView ivSetWifiPsw, @NonNull ImageView ivSetting,
      @NonNull ImageView ivUpdateDevice, @NonNull ImageView ivUpdateFile,
      @NonNull ImageView ivVideoPj, @NonNull CommonActionBar mActionBar,
      @NonNull View parentDashedViewa, @NonNull RelativeLayout rlAngleCalibration,
      @NonNull RelativeLayout rlClearStorage, @NonNull RelativeLayout rlConnect,
      @NonNull RelativeLayout rlSetWifiName, @NonNull RelativeLayout rlSetWifiPsw,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlUpdateDevcie,
      @NonNull RelativeLayout rlUpdateFile, @NonNull RelativeLayout rlVideoPj,
      @NonNull SwitchView svDevice, @NonNull TextView tvCheckItemCount, @NonNull View view1,
      @NonNull View view2, @NonNull View viewAngleCalibration, @NonNull View viewVideoPj) {
    this.rootView = rootView;
    this.buttonUp = buttonUp;
    this.dtvNikeName = dtvNikeName;
    this.ivAngleCalibration = ivAngleCalibration;
    this.ivClearStorage = ivClearStorage;
    this.ivConnect = ivConnect;
    this.ivSetWifiName = ivSetWifiName;
    this.ivSetWifiPsw = ivSetWifiPsw;
    this.ivSetting = ivSetting;
    this.ivUpdateDevice = ivUpdateDevice;
    this.ivUpdateFile = ivUpdateFile;
    this.ivVideoPj = ivVideoPj;
    this.mActionBar = mActionBar;
    this.parentDashedViewa = parentDashedViewa;
    this.rlAngleCalibration = rlAngleCalibration;
    this.rlClearStorage = rlClearStorage;
    this.rlConnect = rlConnect;
    this.rlSetWifiName = rlSetWifiName;
    this.rlSetWifiPsw = rlSetWifiPsw;
    this.rlSetting = rlSetting;
    this.rlUpdateDevcie = rlUpdateDevcie;
    this.rlUpdateFile = rlUpdateFile;
    this.rlVideoPj = rlVideoPj;
    this.svDevice = svDevice;
    this.tvCheckItemCount = tvCheckItemCount;
    this.view1 = view1;
    this.view2 = view2;
    this.viewAngleCalibration = viewAngleCalibration;
    this.viewVideoPj = viewVideoPj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root's XML layout parameters unresolved until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the call returns the layout root itself; attaching, when asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_lan_device, parent, false);
    if (attachToParent) {
      // parent must be non-null here, otherwise addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanDeviceBinding bind(@NonNull View rootView) {
    // id always holds the constant of the lookup in progress, which is what the error path after
    // the block reports.
    int id;
    missingId: {
      // button_up, ivAngleCalibration, ivClearStorage, ivConnect, ivSetWifiName, ivSetWifiPsw,
      // ivUpdateDevice, ivUpdateFile, ivVideoPj, viewAngleCalibration and viewVideoPj are read
      // from cn.com.zentavik.R, and the rest from another R class. Each must hold the id that the
      // inflated layout assigns, or findViewById returns null and bind throws.
      id = R.id.button_up;
      // findViewById searches rootView and all its descendants and returns null when nothing
      // matches, which is the only case that breaks out early.
      ImageButton buttonUp = rootView.findViewById(id);
      if (buttonUp == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names, so when several views are absent
      // the one reported is the first in that order, such as buttonUp before dtvNikeName.
      id = com.zxb.yf.Z3.R.id.dtvNikeName;
      // The generic findViewById casts to DrawableTextView; a view with this id of another type
      // throws ClassCastException instead of breaking out.
      DrawableTextView dtvNikeName = rootView.findViewById(id);
      if (dtvNikeName == null) {
        break missingId;
      }

      id = R.id.ivAngleCalibration;
      ImageView ivAngleCalibration = rootView.findViewById(id);
      if (ivAngleCalibration == null) {
        break missingId;
      }

      id = R.id.ivClearStorage;
      ImageView ivClearStorage = rootView.findViewById(id);
      if (ivClearStorage == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      ImageView ivConnect = rootView.findViewById(id);
      if (ivConnect == null) {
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

      id = com.zxb.yf.Z3.R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivUpdateDevice;
      ImageView ivUpdateDevice = rootView.findViewById(id);
      if (ivUpdateDevice == null) {
        break missingId;
      }

      id = R.id.ivUpdateFile;
      ImageView ivUpdateFile = rootView.findViewById(id);
      if (ivUpdateFile == null) {
        break missingId;
      }

      id = R.id.ivVideoPj;
      ImageView ivVideoPj = rootView.findViewById(id);
      if (ivVideoPj == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.parent_dashed_viewa;
      // Declared as plain View, so a widget of any type with this id satisfies the lookup.
      View parentDashedViewa = rootView.findViewById(id);
      if (parentDashedViewa == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlAngleCalibration;
      RelativeLayout rlAngleCalibration = rootView.findViewById(id);
      if (rlAngleCalibration == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlClearStorage;
      RelativeLayout rlClearStorage = rootView.findViewById(id);
      if (rlClearStorage == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlConnect;
      RelativeLayout rlConnect = rootView.findViewById(id);
      if (rlConnect == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlSetWifiName;
      RelativeLayout rlSetWifiName = rootView.findViewById(id);
      if (rlSetWifiName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlSetWifiPsw;
      RelativeLayout rlSetWifiPsw = rootView.findViewById(id);
      if (rlSetWifiPsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlSetting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlUpdateDevcie;
      RelativeLayout rlUpdateDevcie = rootView.findViewById(id);
      if (rlUpdateDevcie == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlUpdateFile;
      RelativeLayout rlUpdateFile = rootView.findViewById(id);
      if (rlUpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlVideoPj;
      RelativeLayout rlVideoPj = rootView.findViewById(id);
      if (rlVideoPj == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.svDevice;
      SwitchView svDevice = rootView.findViewById(id);
      if (svDevice == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvCheckItemCount;
      TextView tvCheckItemCount = rootView.findViewById(id);
      if (tvCheckItemCount == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewAngleCalibration;
      View viewAngleCalibration = rootView.findViewById(id);
      if (viewAngleCalibration == null) {
        break missingId;
      }

      id = R.id.viewVideoPj;
      View viewVideoPj = rootView.findViewById(id);
      if (viewVideoPj == null) {
        break missingId;
      }

      // Reached only after all 28 lookups return non-null; the cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityLanDeviceBinding((LinearLayout) rootView, buttonUp, dtvNikeName,
          ivAngleCalibration, ivClearStorage, ivConnect, ivSetWifiName, ivSetWifiPsw, ivSetting,
          ivUpdateDevice, ivUpdateFile, ivVideoPj, mActionBar, parentDashedViewa,
          rlAngleCalibration, rlClearStorage, rlConnect, rlSetWifiName, rlSetWifiPsw, rlSetting,
          rlUpdateDevcie, rlUpdateFile, rlVideoPj, svDevice, tvCheckItemCount, view1, view2,
          viewAngleCalibration, viewVideoPj);
    }
    // Example: with svDevice absent, every lookup before it succeeds, id holds the svDevice
    // constant and the message carries its full resource name; the views after it are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
