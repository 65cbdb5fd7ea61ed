/*
 * Gives typed access to the seven child views of the activity_local_update_file layout, under a
 * LinearLayout root. The inflate overloads create the view tree from that layout and hand it to
 * bind. bind resolves every child by ID before anything is stored. It either returns a binding
 * whose public fields are all non-null, or throws naming the first ID it could not find. The
 * fields are final, so a binding always refers to the one tree it was built from.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityLocalUpdateFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RelativeLayout rlDevice;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvOperation;

  private ActivityLocalUpdateFileBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull CommonActionBar mActionBar, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull RelativeLayout rlDevice,
      @NonNull TextView tvAllSelect, @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.mActionBar = mActionBar;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.rlDevice = rlDevice;
    this.tvAllSelect = tvAllSelect;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalUpdateFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, then binds the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalUpdateFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater is always false. When attaching is wanted, it is done
    // afterwards with addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_local_update_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalUpdateFileBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this order: btSend, mActionBar, mRecyclerView, mSmartRefreshLayout,
      // rlDevice, tvAllSelect, tvOperation. They stop at the first miss, so a tree missing both
      // rlDevice and tvOperation reports only rlDevice.
      id = com.zxb.yf.Z3.R.id.btSend;
      Button btSend = rootView.findViewById(id);
      if (btSend == null) {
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

      id = com.zxb.yf.Z3.R.id.tvAllSelect;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvOperation;
      TextView tvOperation = rootView.findViewById(id);
      if (tvOperation == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root must itself be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ActivityLocalUpdateFileBinding((LinearLayout) rootView, btSend, mActionBar,
          mRecyclerView, mSmartRefreshLayout, rlDevice, tvAllSelect, tvOperation);
    }
    // id still holds the ID of the failed lookup, because each break leaves the block right after
    // id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
