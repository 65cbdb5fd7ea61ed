/*
 * Binds a layout whose FrameLayout root holds one FrameLayout child with id mContentView. inflate
 * builds the tree from R.layout.activity_base and hands it to bind. bind has a single lookup, so
 * it checks it directly and needs no labeled block.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view the holder exposes; it is typed as FrameLayout.
   */
  @NonNull
  public final FrameLayout mContentView;

  private ActivityBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mContentView) {
    this.rootView = rootView;
    this.mContentView = mContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; attaching, if requested, follows with the same view.
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // The assignment casts the lookup result to FrameLayout.
    FrameLayout mContentView = rootView.findViewById(com.zxb.yf.Z3.R.id.mContentView);
    if (mContentView == null) {
      // The same id is passed to getResourceName so the message names the view that is missing.
      String missingId = rootView.getResources().getResourceName(com.zxb.yf.Z3.R.id.mContentView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to FrameLayout as well, so both the root and this child must be
    // FrameLayouts.
    return new ActivityBaseBinding((FrameLayout) rootView, mContentView);
  }
}
