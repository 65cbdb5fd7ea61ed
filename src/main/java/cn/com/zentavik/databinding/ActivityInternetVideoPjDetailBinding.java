/*
 * Binds the activity_internet_video_pj_detail layout to four typed fields: a send button, an
 * action bar, a RecyclerView and a SmartRefreshLayout, under a LinearLayout root. inflate builds
 * the tree from that layout and passes the root to bind, which also accepts a tree inflated
 * elsewhere. Lookups run in field order, and the first missing view ends bind with an exception,
 * so no partly filled instance is ever created.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInternetVideoPjDetailBinding implements ViewBinding {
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

  /**
   * Only bind calls this, after each view has been found.
   */
  private ActivityInternetVideoPjDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSend, @NonNull CommonActionBar mActionBar,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSmartRefreshLayout) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.mActionBar = mActionBar;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetVideoPjDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetVideoPjDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so the returned View is the layout root; the optional attach
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_internet_video_pj_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternetVideoPjDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches rootView and all its descendants; a null result breaks out of the
      // labeled block with id still set to that view's constant.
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

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ActivityInternetVideoPjDetailBinding((LinearLayout) rootView, btSend, mActionBar,
          mRecyclerView, mSmartRefreshLayout);
    }
    // getResourceName turns the failing id into its full package-qualified name, so a missing
    // mSmartRefreshLayout is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
