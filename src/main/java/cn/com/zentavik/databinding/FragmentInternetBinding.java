/*
 * Wraps the fragment_internet layout in one object, so callers reach its twelve required child
 * views and its root through typed final fields instead of repeated lookups. Either inflate
 * overload builds the view tree and hands the root to bind. bind finds each child by id in a fixed
 * order and then passes all of them to the private constructor. If a child is absent, bind stops
 * at that one and throws a NullPointerException naming its resource, so a returned binding has
 * every field set.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentInternetBinding implements ViewBinding {
  /**
   * The root handed to bind, which getRoot returns; bind casts its argument to LinearLayout to
   * fill this field, so binding any other root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceRecyclerview;

  @NonNull
  public final RecyclerView groupRecyclerview;

  @NonNull
  public final ImageView ivAddFile;

  @NonNull
  public final ImageView ivProblem;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvLogin1;

  @NonNull
  public final TextView tvSure;

  private FragmentInternetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceRecyclerview, @NonNull RecyclerView groupRecyclerview,
      @NonNull ImageView ivAddFile, @NonNull ImageView ivProblem, @NonNull LinearLayout llEmpty,
      @NonNull CommonActionBar mActionBar, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull RelativeLayout rlDevice, @NonNull RelativeLayout rlLogin,
      @NonNull TextView tvAllSelect, @NonNull TextView tvLogin1, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.deviceRecyclerview = deviceRecyclerview;
    this.groupRecyclerview = groupRecyclerview;
    this.ivAddFile = ivAddFile;
    this.ivProblem = ivProblem;
    this.llEmpty = llEmpty;
    this.mActionBar = mActionBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.rlDevice = rlDevice;
    this.rlLogin = rlLogin;
    this.tvAllSelect = tvAllSelect;
    this.tvLogin1 = tvLogin1;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is the layout's
    // own root rather than parent, which bind needs; parent, when given, only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.fragment_internet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; the root is added before bind runs,
      // so it stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before searching, so a null result breaks out with id naming that
    // view. For example, if rlDevice and rlLogin are both missing, the block stops at rlDevice,
    // and rlLogin, tvAllSelect, tvLogin1 and tvSure are never looked up.
    missingId: {
      id = com.zxb.yf.Z3.R.id.deviceRecyclerview;
      RecyclerView deviceRecyclerview = rootView.findViewById(id);
      if (deviceRecyclerview == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.groupRecyclerview;
      RecyclerView groupRecyclerview = rootView.findViewById(id);
      if (groupRecyclerview == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivAddFile;
      ImageView ivAddFile = rootView.findViewById(id);
      if (ivAddFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivProblem;
      ImageView ivProblem = rootView.findViewById(id);
      if (ivProblem == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mSmartRefreshLayout;
      SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlDevice;
      RelativeLayout rlDevice = rootView.findViewById(id);
      if (rlDevice == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlLogin;
      RelativeLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      // This id is read from cn.com.zentavik.R, while the other ids here come from com.zxb.yf.Z3.R.
      // findViewById returns null if no view with this id is in the inflated tree.
      id = R.id.tvLogin1;
      TextView tvLogin1 = rootView.findViewById(id);
      if (tvLogin1 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new FragmentInternetBinding((LinearLayout) rootView, deviceRecyclerview,
          groupRecyclerview, ivAddFile, ivProblem, llEmpty, mActionBar, mSmartRefreshLayout,
          rlDevice, rlLogin, tvAllSelect, tvLogin1, tvSure);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
