/*
 * Binds the activity_video_teach layout: a root LinearLayout with a FrameLayout, an action bar, a
 * ProgressBar and a MyWebViews view. Callers inflate through either overload or pass an existing
 * root to bind. bind finds the four children in a fixed order, then returns a binding of final
 * references or throws with the name of the first ID it could not find.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.MyWebViews;

public final class ActivityVideoTeachBinding implements ViewBinding {
  /**
   * The cast in bind guarantees this is a LinearLayout; any other root type throws a
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final MyWebViews webView;

  private ActivityVideoTeachBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull CommonActionBar mActionBar, @NonNull ProgressBar pb, @NonNull MyWebViews webView) {
    this.rootView = rootView;
    this.fl = fl;
    this.mActionBar = mActionBar;
    this.pb = pb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTeachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTeachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root that bind expects.
    // Attaching happens afterwards, and only on request.
    View root = inflater.inflate(R.layout.activity_video_teach, parent, false);
    // When this is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTeachBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id at the failed lookup. For example, if fl and mActionBar are found but pb
    // is not, the exception names the pb ID and webView is never looked up.
    missingId: {
      // All four IDs come from com.zxb.yf.Z3.R and must match the IDs in the layout inflated from
      // the imported R.
      id = com.zxb.yf.Z3.R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.webView;
      MyWebViews webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Only reached when fl, mActionBar, pb and webView all exist under rootView.
      return new ActivityVideoTeachBinding((LinearLayout) rootView, fl, mActionBar, pb, webView);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
