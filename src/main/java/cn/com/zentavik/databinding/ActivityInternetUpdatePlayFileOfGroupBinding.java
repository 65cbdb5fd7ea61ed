/*
 * Wraps the views of the activity_internet_update_play_file_of_group layout in typed final fields,
 * so callers reach them without their own lookups. Instances come only from inflate, which builds
 * the view tree and hands it to bind, or from bind called directly on a tree inflated elsewhere.
 * bind looks up seven child views in a fixed order and throws on the first one that is absent, so
 * a returned object always has every field non-null. getRoot returns the top LinearLayout for the
 * caller to place on screen.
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

public final class ActivityInternetUpdatePlayFileOfGroupBinding implements ViewBinding {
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

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityInternetUpdatePlayFileOfGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSend, @NonNull CommonActionBar mActionBar,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
      @NonNull RelativeLayout rlDevice, @NonNull TextView tvAllSelect,
      @NonNull TextView tvOperation) {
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
  public static ActivityInternetUpdatePlayFileOfGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetUpdatePlayFileOfGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a constant false lets the inflater build layout parameters from the
    // parent while still returning the layout's own root; attaching, when asked, is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_internet_update_play_file_of_group, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView on null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetUpdatePlayFileOfGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break out of missingId it still names the
      // view that was not found; ids come from com.zxb.yf.Z3.R while the layout comes from
      // cn.com.zentavik.R, so they must match the ids that layout assigns.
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

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityInternetUpdatePlayFileOfGroupBinding((LinearLayout) rootView, btSend,
          mActionBar, mRecyclerView, mSmartRefreshLayout, rlDevice, tvAllSelect, tvOperation);
    }
    // Example: if btSend and mActionBar are found but mRecyclerView is not, id still holds the
    // mRecyclerView constant, the message carries its full resource name, and the remaining views
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
