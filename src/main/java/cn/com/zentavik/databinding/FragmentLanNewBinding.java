/*
 * Binds the fragment_lan_new layout: it inflates or accepts a root view, looks up eight required
 * child views by id, and returns them in one object with typed final fields. Both inflate
 * overloads end in bind, so every path through this class runs the same lookups. bind throws a
 * NullPointerException naming the first missing view rather than returning a partly filled
 * binding.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentLanNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout to fill it, so binding any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llUnConnect;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvSure;

  private FragmentLanNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUnConnect,
      @NonNull CommonActionBar mActionBar, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlDevice,
      @NonNull TextView tvAllSelect, @NonNull TextView tvDevice, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.llUnConnect = llUnConnect;
    this.mActionBar = mActionBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerview = recyclerview;
    this.rlDevice = rlDevice;
    this.tvAllSelect = tvAllSelect;
    this.tvDevice = tvDevice;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout's own root, not parent, which bind needs; parent
    // must not be null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_lan_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order from llUnConnect to tvSure. For example, if recyclerview is
    // absent, the block breaks with its id still in id, and rlDevice, tvAllSelect, tvDevice and
    // tvSure are never searched.
    missingId: {
      id = com.zxb.yf.Z3.R.id.llUnConnect;
      LinearLayout llUnConnect = rootView.findViewById(id);
      if (llUnConnect == null) {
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

      id = com.zxb.yf.Z3.R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlDevice;
      RelativeLayout rlDevice = rootView.findViewById(id);
      if (rlDevice == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvDevice;
      TextView tvDevice = rootView.findViewById(id);
      if (tvDevice == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      return new FragmentLanNewBinding((LinearLayout) rootView, llUnConnect, mActionBar,
          mSmartRefreshLayout, recyclerview, rlDevice, tvAllSelect, tvDevice, tvSure);
    }
    // id still holds the view that stopped the block, and getResourceName expands it to a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
