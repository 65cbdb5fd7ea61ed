/*
 * Gives typed, non-null access to the views of the create-config-file layout, whose root must be a
 * LinearLayout. Callers either use one of the two inflate methods, which both end in bind, or call
 * bind directly on a view tree they already hold. bind looks up each of the 33 child views by id
 * in a fixed order. If all are found, it passes them with the root to the private constructor; the
 * first missing id stops the search and is named in a NullPointerException. Every field is final,
 * so a binding keeps the same view references for its whole life.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

public final class ActivityCreateConfigFileBinding implements ViewBinding {
  /**
   * Held only so getRoot can return it; bind supplies it by casting the view it was given, so it
   * is the same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCreate;

  @NonNull
  public final CheckBox cbBle;

  @NonNull
  public final CheckBox cbChangeDeviceName;

  @NonNull
  public final CheckBox cbConnectSet;

  @NonNull
  public final CheckBox cbConnectSetDefault;

  @NonNull
  public final CheckBox cbUserId;

  @NonNull
  public final EditText etBlePower;

  @NonNull
  public final EditText etDevicePsw;

  @NonNull
  public final EditText etLineNumber;

  @NonNull
  public final EditText etRoutAccount;

  @NonNull
  public final EditText etRoutPsw;

  @NonNull
  public final EditText etRowNumber;

  @NonNull
  public final EditText etServerAddress;

  @NonNull
  public final EditText etUserId;

  @NonNull
  public final ImageView ivBle;

  @NonNull
  public final ImageView ivChangeDevicePsw;

  @NonNull
  public final ImageView ivConnectSet;

  @NonNull
  public final LinearLayout llBle;

  @NonNull
  public final LinearLayout llChangeDevicePsw;

  @NonNull
  public final LinearLayout llConnectSet;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final TextView tvBle;

  @NonNull
  public final TextView tvBleText;

  @NonNull
  public final TextView tvChangeDeviceNameText;

  @NonNull
  public final TextView tvChangeDevicePsw;

  @NonNull
  public final TextView tvChangeDevicePswText;

  @NonNull
  public final TextView tvConnectSetDefault;

  @NonNull
  public final TextView tvConnectSetText;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvGroupNumber;

  @NonNull
  public final TextView tvRoutAccount;

  @NonNull
  public final TextView tvRoutPsw;

  @NonNull
  public final TextView tvServerAddress;

  /**
   * Private, so bind is the only way to build a binding, and bind has already checked every
   * argument for null; the parameter order must match the argument order in bind's return
   * statement.
   */
  private ActivityCreateConfigFileBinding(@NonNull LinearLayout rootView, @NonNull Button btCreate,
      @NonNull CheckBox cbBle, @NonNull CheckBox cbChangeDeviceName, @NonNull CheckBox cbConnectSet,
      @NonNull CheckBox cbConnectSetDefault, @NonNull CheckBox cbUserId,
      @NonNull EditText etBlePower, @NonNull EditText etDevicePsw, @NonNull EditText etLineNumber,
      @NonNull EditText etRoutAccount, @NonNull EditText etRoutPsw, @NonNull EditText etRowNumber,
      @NonNull EditText etServerAddress, @NonNull EditText etUserId, @NonNull ImageView ivBle,
      @NonNull ImageView ivChangeDevicePsw, @NonNull ImageView ivConnectSet,
      @NonNull LinearLayout llBle, @NonNull LinearLayout llChangeDevicePsw,
      @NonNull LinearLayout llConnectSet, @NonNull CommonActionBar mActionBar,
      @NonNull TextView tvBle, @NonNull TextView tvBleText,
      @NonNull TextView tvChangeDeviceNameText, @NonNull TextView tvChangeDevicePsw,
      @NonNull TextView tvChangeDevicePswText, @NonNull TextView tvConnectSetDefault,
      @NonNull TextView tvConnectSetText, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvGroupNumber, @NonNull TextView tvRoutAccount,
      @NonNull TextView tvRoutPsw, @NonNull TextView tvServerAddress) {
    this.rootView = rootView;
    this.btCreate = btCreate;
    this.cbBle = cbBle;
    this.cbChangeDeviceName = cbChangeDeviceName;
    this.cbConnectSet = cbConnectSet;
    this.cbConnectSetDefault = cbConnectSetDefault;
    this.cbUserId = cbUserId;
    this.etBlePower = etBlePower;
    this.etDevicePsw = etDevicePsw;
    this.etLineNumber = etLineNumber;
    this.etRoutAccount = etRoutAccount;
    this.etRoutPsw = etRoutPsw;
    this.etRowNumber = etRowNumber;
    this.etServerAddress = etServerAddress;
    this.etUserId = etUserId;
    this.ivBle = ivBle;
    this.ivChangeDevicePsw = ivChangeDevicePsw;
    this.ivConnectSet = ivConnectSet;
    this.llBle = llBle;
    this.llChangeDevicePsw = llChangeDevicePsw;
    this.llConnectSet = llConnectSet;
    this.mActionBar = mActionBar;
    this.tvBle = tvBle;
    this.tvBleText = tvBleText;
    this.tvChangeDeviceNameText = tvChangeDeviceNameText;
    this.tvChangeDevicePsw = tvChangeDevicePsw;
    this.tvChangeDevicePswText = tvChangeDevicePswText;
    this.tvConnectSetDefault = tvConnectSetDefault;
    this.tvConnectSetText = tvConnectSetText;
    this.tvDeviceModel = tvDeviceModel;
    this.tvGroupNumber = tvGroupNumber;
    this.tvRoutAccount = tvRoutAccount;
    this.tvRoutPsw = tvRoutPsw;
    this.tvServerAddress = tvServerAddress;
  }

  /**
   * Returns the root narrowed to LinearLayout, the same type bind casts to, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityCreateConfigFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateConfigFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater uses parent only to build the
    // root's layout parameters and returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_create_config_file, parent, false);
    // Attaching is done by hand after inflation; a true flag with a null parent fails on this call
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout that lacks one of the expected ids fails here
    // rather than later at a field access.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose tree holds all the listed ids; the root itself must
   * be a LinearLayout, or the cast before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityCreateConfigFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block, which skips the return and lands on the
    // exception code below, with id still holding the id that was not found.
    missingId: {
      id = com.zxb.yf.Z3.R.id.btCreate;
      // findViewById searches the whole subtree, not just direct children; the cast assumes the
      // view with this id is a Button, and a view of another class throws ClassCastException
      // instead of the missing-view exception.
      Button btCreate = (Button) rootView.findViewById(id);
      if (btCreate == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.cbBle;
      CheckBox cbBle = (CheckBox) rootView.findViewById(id);
      if (cbBle == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.cbChangeDeviceName;
      CheckBox cbChangeDeviceName = (CheckBox) rootView.findViewById(id);
      if (cbChangeDeviceName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.cbConnectSet;
      CheckBox cbConnectSet = (CheckBox) rootView.findViewById(id);
      if (cbConnectSet == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.cbConnectSetDefault;
      CheckBox cbConnectSetDefault = (CheckBox) rootView.findViewById(id);
      if (cbConnectSetDefault == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.cbUserId;
      CheckBox cbUserId = (CheckBox) rootView.findViewById(id);
      if (cbUserId == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etBlePower;
      EditText etBlePower = (EditText) rootView.findViewById(id);
      if (etBlePower == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etDevicePsw;
      EditText etDevicePsw = (EditText) rootView.findViewById(id);
      if (etDevicePsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etLineNumber;
      EditText etLineNumber = (EditText) rootView.findViewById(id);
      if (etLineNumber == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etRoutAccount;
      EditText etRoutAccount = (EditText) rootView.findViewById(id);
      if (etRoutAccount == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etRoutPsw;
      EditText etRoutPsw = (EditText) rootView.findViewById(id);
      if (etRoutPsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etRowNumber;
      EditText etRowNumber = (EditText) rootView.findViewById(id);
      if (etRowNumber == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etServerAddress;
      EditText etServerAddress = (EditText) rootView.findViewById(id);
      if (etServerAddress == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etUserId;
      EditText etUserId = (EditText) rootView.findViewById(id);
      if (etUserId == null) {
        break missingId;
      }

      // Views are matched by id alone; if two views in the tree share an id, findViewById returns
      // whichever it meets first in its depth-first search.
      id = com.zxb.yf.Z3.R.id.ivBle;
      ImageView ivBle = (ImageView) rootView.findViewById(id);
      if (ivBle == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivChangeDevicePsw;
      ImageView ivChangeDevicePsw = (ImageView) rootView.findViewById(id);
      if (ivChangeDevicePsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivConnectSet;
      ImageView ivConnectSet = (ImageView) rootView.findViewById(id);
      if (ivConnectSet == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llBle;
      LinearLayout llBle = (LinearLayout) rootView.findViewById(id);
      if (llBle == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llChangeDevicePsw;
      LinearLayout llChangeDevicePsw = (LinearLayout) rootView.findViewById(id);
      if (llChangeDevicePsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llConnectSet;
      LinearLayout llConnectSet = (LinearLayout) rootView.findViewById(id);
      if (llConnectSet == null) {
        break missingId;
      }

      // CommonActionBar is this app's own widget class; the view with this id must be that class
      // or a subclass for the cast to succeed.
      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = (CommonActionBar) rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      // The remaining twelve lookups cast to TextView; Button, CheckBox and EditText all extend
      // TextView, so these casts would also accept those subclasses, while the earlier casts are
      // stricter.
      id = com.zxb.yf.Z3.R.id.tvBle;
      TextView tvBle = (TextView) rootView.findViewById(id);
      if (tvBle == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvBleText;
      TextView tvBleText = (TextView) rootView.findViewById(id);
      if (tvBleText == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvChangeDeviceNameText;
      TextView tvChangeDeviceNameText = (TextView) rootView.findViewById(id);
      if (tvChangeDeviceNameText == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvChangeDevicePsw;
      TextView tvChangeDevicePsw = (TextView) rootView.findViewById(id);
      if (tvChangeDevicePsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvChangeDevicePswText;
      TextView tvChangeDevicePswText = (TextView) rootView.findViewById(id);
      if (tvChangeDevicePswText == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvConnectSetDefault;
      TextView tvConnectSetDefault = (TextView) rootView.findViewById(id);
      if (tvConnectSetDefault == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvConnectSetText;
      TextView tvConnectSetText = (TextView) rootView.findViewById(id);
      if (tvConnectSetText == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvDeviceModel;
      TextView tvDeviceModel = (TextView) rootView.findViewById(id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvGroupNumber;
      TextView tvGroupNumber = (TextView) rootView.findViewById(id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvRoutAccount;
      TextView tvRoutAccount = (TextView) rootView.findViewById(id);
      if (tvRoutAccount == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvRoutPsw;
      TextView tvRoutPsw = (TextView) rootView.findViewById(id);
      if (tvRoutPsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvServerAddress;
      TextView tvServerAddress = (TextView) rootView.findViewById(id);
      if (tvServerAddress == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null views; the root cast happens here,
      // after the child checks, so a wrong root type surfaces only once every child id is present.
      return new ActivityCreateConfigFileBinding((LinearLayout) rootView, btCreate, cbBle,
          cbChangeDeviceName, cbConnectSet, cbConnectSetDefault, cbUserId, etBlePower, etDevicePsw,
          etLineNumber, etRoutAccount, etRoutPsw, etRowNumber, etServerAddress, etUserId, ivBle,
          ivChangeDevicePsw, ivConnectSet, llBle, llChangeDevicePsw, llConnectSet, mActionBar,
          tvBle, tvBleText, tvChangeDeviceNameText, tvChangeDevicePsw, tvChangeDevicePswText,
          tvConnectSetDefault, tvConnectSetText, tvDeviceModel, tvGroupNumber, tvRoutAccount,
          tvRoutPsw, tvServerAddress);
    }
    // Turns the failing id into its full resource name in package:type/entry form; for example, if
    // btCreate is found but cbBle is not, id was last set to the cbBle id and the message names
    // that entry. getResourceName itself throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
