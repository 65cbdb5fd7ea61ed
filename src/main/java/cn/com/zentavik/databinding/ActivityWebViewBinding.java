/*
 * Binds the activity_web_view layout: a root LinearLayout holding an action bar, a MyWebViews
 * view, a ProgressBar and a SwipeRefreshLayout. inflate builds the view tree and always ends in
 * bind. bind checks the four children one by one and either returns a binding with all of them or
 * throws with the name of the first ID it could not find.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.MyWebViews;

public final class ActivityWebViewBinding implements ViewBinding {
  /**
   * The view handed to bind, kept so getRoot can return it; it must be a LinearLayout for the cast
   * in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final MyWebViews mWeview;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final SwipeRefreshLayout refreshableView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar mActionBar, @NonNull MyWebViews mWeview,
      @NonNull ProgressBar pbProgress, @NonNull SwipeRefreshLayout refreshableView) {
    this.rootView = rootView;
    this.mActionBar = mActionBar;
    this.mWeview = mWeview;
    this.pbProgress = pbProgress;
    this.refreshableView = refreshableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // Requires a non-null parent when true; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is mActionBar, mWeview, pbProgress, refreshableView. The first null lookup
    // breaks out with id still set to that view's ID.
    missingId: {
      // IDs are read from com.zxb.yf.Z3.R and must equal those in the inflated layout, or lookups
      // return null and bind throws.
      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mWeview;
      MyWebViews mWeview = rootView.findViewById(id);
      if (mWeview == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.pbProgress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.refreshableView;
      // The cast to SwipeRefreshLayout happens here, so a different view class under this ID
      // throws a ClassCastException instead of the missing-view error.
      SwipeRefreshLayout refreshableView = rootView.findViewById(id);
      if (refreshableView == null) {
        break missingId;
      }

      return new ActivityWebViewBinding((LinearLayout) rootView, mActionBar, mWeview, pbProgress,
          refreshableView);
    }
    // For example, if only refreshableView is absent, the first three checks pass and the message
    // names the refreshableView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
