/*
 * Binds the activity_video_pj_list_detail layout: a root LinearLayout holding a button, an action
 * bar and a RecyclerView. The inflate overloads inflate that layout and delegate to bind. bind
 * resolves the three children by ID and either wraps them in an immutable binding or throws with
 * the name of the first one missing.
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

public final class ActivityVideoPjListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final RecyclerView mRecyclerView;

  private ActivityVideoPjListDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull CommonActionBar mActionBar, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.mActionBar = mActionBar;
    this.mRecyclerView = mRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPjListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPjListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root rather than the parent. The root is
    // attached by hand only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_pj_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPjListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btSend, mActionBar, mRecyclerView. If btSend and mRecyclerView are
    // both missing, id still holds btSend's ID after the first break, so only btSend is reported.
    missingId: {
      id = com.zxb.yf.Z3.R.id.btSend;
      // The result is cast to Button; a view of another type under this ID throws a
      // ClassCastException instead of the missing-view error.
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

      // Reached only when all three views were found, so every field is non-null.
      return new ActivityVideoPjListDetailBinding((LinearLayout) rootView, btSend, mActionBar,
          mRecyclerView);
    }
    // Resolves the remembered ID into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
