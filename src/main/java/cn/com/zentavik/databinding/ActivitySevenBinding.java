/*
 * Binds the activity_seven layout to six typed child views plus its LinearLayout root, through
 * inflate or bind. bind looks each child up in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find, so every field is non-null in a built instance. Two of the
 * IDs, llContent and wifiRecyclerview, come from cn.com.zentavik.R, and the rest come from
 * com.zxb.yf.Z3.R.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySevenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUnConnect;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView wifiRecyclerview;

  private ActivitySevenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llUnConnect, @NonNull CommonActionBar mActionBar,
      @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull RecyclerView recyclerview,
      @NonNull RecyclerView wifiRecyclerview) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llUnConnect = llUnConnect;
    this.mActionBar = mActionBar;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
    this.recyclerview = recyclerview;
    this.wifiRecyclerview = wifiRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySevenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySevenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching is done explicitly below and bind sees the same
    // root in both cases.
    View root = inflater.inflate(R.layout.activity_seven, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySevenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // names that lookup. For example, a missing mSmartRefreshLayout after three successful lookups
    // reports the mSmartRefreshLayout ID.
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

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

      id = R.id.wifiRecyclerview;
      RecyclerView wifiRecyclerview = rootView.findViewById(id);
      if (wifiRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivitySevenBinding((LinearLayout) rootView, llContent, llUnConnect, mActionBar,
          mSmartRefreshLayout, recyclerview, wifiRecyclerview);
    }
    // If the ID has no name in these resources, getResourceName throws Resources.NotFoundException
    // instead of reaching the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
