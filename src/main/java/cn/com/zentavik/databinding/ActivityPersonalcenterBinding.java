/*
 * Gives typed access to nineteen child views of the activity_personalcenter layout under a
 * LinearLayout root. They are a Button, an ImageView, a LinearLayout, nine LSettingItem rows, a
 * CommonActionBar, a ProgressBar and five TextViews. An instance is created by inflate, which
 * inflates the layout and delegates to bind, or by calling bind on an existing tree. bind checks
 * the ids one after another and builds the instance only when all are present, so every field is
 * non-null. The first missing id stops the remaining lookups and goes into the exception message.
 * Beyond these final references, an instance holds no state.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.LSettingItem;

public final class ActivityPersonalcenterBinding implements ViewBinding {
  /**
   * The root returned by getRoot. It is the view bind was given, cast to LinearLayout, not a child
   * found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llStorage;

  /**
   * The fields are declared in alphabetical order, and bind looks them up in that same order. So
   * the reported missing view is always the first absent one in that order.
   */
  @NonNull
  public final LSettingItem lsClean;

  @NonNull
  public final LSettingItem lsDowning;

  @NonNull
  public final LSettingItem lsEdition;

  @NonNull
  public final LSettingItem lsEffectFile;

  @NonNull
  public final LSettingItem lsMyDevice;

  @NonNull
  public final LSettingItem lsSetLanguage;

  @NonNull
  public final LSettingItem lsShiYong;

  @NonNull
  public final LSettingItem lsShop;

  @NonNull
  public final LSettingItem lsVideoTeach;

  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * Filled from the id progress_file, the only id in this class whose name differs from its field
   * name.
   */
  @NonNull
  public final ProgressBar progressFile;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserStorageSpaceSize;

  @NonNull
  public final TextView tvUserStorageSpaceSizeMAX;

  /**
   * Private, so instances come only from bind, which runs this only after every argument has been
   * found.
   */
  private ActivityPersonalcenterBinding(@NonNull LinearLayout rootView, @NonNull Button btLogout,
      @NonNull ImageView ivHead, @NonNull LinearLayout llStorage, @NonNull LSettingItem lsClean,
      @NonNull LSettingItem lsDowning, @NonNull LSettingItem lsEdition,
      @NonNull LSettingItem lsEffectFile, @NonNull LSettingItem lsMyDevice,
      @NonNull LSettingItem lsSetLanguage, @NonNull LSettingItem lsShiYong,
      @NonNull LSettingItem lsShop, @NonNull LSettingItem lsVideoTeach,
      @NonNull CommonActionBar mActionBar, @NonNull ProgressBar progressFile,
      @NonNull TextView tvAccount, @NonNull TextView tvData, @NonNull TextView tvUserId,
      @NonNull TextView tvUserStorageSpaceSize, @NonNull TextView tvUserStorageSpaceSizeMAX) {
    this.rootView = rootView;
    this.btLogout = btLogout;
    this.ivHead = ivHead;
    this.llStorage = llStorage;
    this.lsClean = lsClean;
    this.lsDowning = lsDowning;
    this.lsEdition = lsEdition;
    this.lsEffectFile = lsEffectFile;
    this.lsMyDevice = lsMyDevice;
    this.lsSetLanguage = lsSetLanguage;
    this.lsShiYong = lsShiYong;
    this.lsShop = lsShop;
    this.lsVideoTeach = lsVideoTeach;
    this.mActionBar = mActionBar;
    this.progressFile = progressFile;
    this.tvAccount = tvAccount;
    this.tvData = tvData;
    this.tvUserId = tvUserId;
    this.tvUserStorageSpaceSize = tvUserStorageSpaceSize;
    this.tvUserStorageSpaceSizeMAX = tvUserStorageSpaceSizeMAX;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalcenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller must add getRoot to a container itself,
    // and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalcenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root while
    // this method controls the attach itself. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_personalcenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalcenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // Each failed check breaks out of the labeled block at once, so views after the missing one
      // are never looked up.
      id = com.zxb.yf.Z3.R.id.btLogout;
      Button btLogout = rootView.findViewById(com.zxb.yf.Z3.R.id.btLogout);
      if (btLogout == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivHead;
      ImageView ivHead = rootView.findViewById(com.zxb.yf.Z3.R.id.ivHead);
      if (ivHead == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llStorage;
      LinearLayout llStorage = rootView.findViewById(com.zxb.yf.Z3.R.id.llStorage);
      if (llStorage == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsClean;
      LSettingItem lsClean = rootView.findViewById(com.zxb.yf.Z3.R.id.lsClean);
      if (lsClean == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsDowning;
      LSettingItem lsDowning = rootView.findViewById(com.zxb.yf.Z3.R.id.lsDowning);
      if (lsDowning == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsEdition;
      LSettingItem lsEdition = rootView.findViewById(com.zxb.yf.Z3.R.id.lsEdition);
      if (lsEdition == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsEffectFile;
      LSettingItem lsEffectFile = rootView.findViewById(com.zxb.yf.Z3.R.id.lsEffectFile);
      if (lsEffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsMyDevice;
      LSettingItem lsMyDevice = rootView.findViewById(com.zxb.yf.Z3.R.id.lsMyDevice);
      if (lsMyDevice == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsSetLanguage;
      LSettingItem lsSetLanguage = rootView.findViewById(com.zxb.yf.Z3.R.id.lsSetLanguage);
      if (lsSetLanguage == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsShiYong;
      LSettingItem lsShiYong = rootView.findViewById(com.zxb.yf.Z3.R.id.lsShiYong);
      if (lsShiYong == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsShop;
      LSettingItem lsShop = rootView.findViewById(com.zxb.yf.Z3.R.id.lsShop);
      if (lsShop == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.lsVideoTeach;
      LSettingItem lsVideoTeach = rootView.findViewById(com.zxb.yf.Z3.R.id.lsVideoTeach);
      if (lsVideoTeach == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(com.zxb.yf.Z3.R.id.mActionBar);
      if (mActionBar == null) {
        break missingId;
      }

      // The field name and the id name differ here, so a rename on either side must keep this pair
      // matched.
      id = com.zxb.yf.Z3.R.id.progress_file;
      ProgressBar progressFile = rootView.findViewById(com.zxb.yf.Z3.R.id.progress_file);
      if (progressFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(com.zxb.yf.Z3.R.id.tvAccount);
      if (tvAccount == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvData;
      TextView tvData = rootView.findViewById(com.zxb.yf.Z3.R.id.tvData);
      if (tvData == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(com.zxb.yf.Z3.R.id.tvUserId);
      if (tvUserId == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvUserStorageSpaceSize;
      TextView tvUserStorageSpaceSize = rootView.findViewById(com.zxb.yf.Z3.R.id.tvUserStorageSpaceSize);
      if (tvUserStorageSpaceSize == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvUserStorageSpaceSizeMAX;
      TextView tvUserStorageSpaceSizeMAX = rootView.findViewById(com.zxb.yf.Z3.R.id.tvUserStorageSpaceSizeMAX);
      if (tvUserStorageSpaceSizeMAX == null) {
        break missingId;
      }

      // This point is reached only when all nineteen lookups returned views.
      return new ActivityPersonalcenterBinding((LinearLayout) rootView, btLogout, ivHead,
          llStorage, lsClean, lsDowning, lsEdition, lsEffectFile, lsMyDevice, lsSetLanguage,
          lsShiYong, lsShop, lsVideoTeach, mActionBar, progressFile, tvAccount, tvData, tvUserId,
          tvUserStorageSpaceSize, tvUserStorageSpaceSizeMAX);
    }
    // id still holds the last id assigned before the break. For example, if btLogout through
    // lsVideoTeach resolve but mActionBar does not, getResourceName turns mActionBar's id into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
