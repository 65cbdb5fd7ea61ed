/*
 * Binds the activity_show_third_d layout to fourteen typed fields plus its LinearLayout root, via
 * inflate or bind. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Unlike the other fields, llContent is
 * not looked up. It is the root view itself, so llContent and getRoot return the same object.
 */
package cn.com.zentavik.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

import com.angcyo.tablayout.DslTabLayout;

public final class ActivityShowThirdDBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPreview;

  @NonNull
  public final Button btSave;

  @NonNull
  public final DslTabLayout dtl;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivSetting;

  /**
   * Same object as the root view; bind sets it from the cast root rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final GLSurfaceView mGLView;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances only come from bind after every lookup has succeeded.
   */
  private ActivityShowThirdDBinding(@NonNull LinearLayout rootView, @NonNull Button btPreview,
      @NonNull Button btSave, @NonNull DslTabLayout dtl, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivSetting, @NonNull LinearLayout llContent, @NonNull LinearLayout llControl,
      @NonNull CommonActionBar mActionBar, @NonNull GLSurfaceView mGLView,
      @NonNull RelativeLayout rlControl, @NonNull RelativeLayout rlProgress,
      @NonNull SurfaceView surfaceView, @NonNull TextView tvProgress,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btPreview = btPreview;
    this.btSave = btSave;
    this.dtl = dtl;
    this.frameLayout = frameLayout;
    this.ivSetting = ivSetting;
    this.llContent = llContent;
    this.llControl = llControl;
    this.mActionBar = mActionBar;
    this.mGLView = mGLView;
    this.rlControl = rlControl;
    this.rlProgress = rlProgress;
    this.surfaceView = surfaceView;
    this.tvProgress = tvProgress;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowThirdDBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowThirdDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is explicit, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.activity_show_third_d, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowThirdDBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id keeps the last ID tried, so on a break it names the missing view. For example, a missing
    // mGLView after seven successful lookups reports the mGLView ID.
    missingId: {
      id = com.zxb.yf.Z3.R.id.btPreview;
      Button btPreview = rootView.findViewById(id);
      if (btPreview == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.btSave;
      Button btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.dtl;
      DslTabLayout dtl = rootView.findViewById(id);
      if (dtl == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivSetting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      // There is no lookup here, so id is not updated. The cast throws ClassCastException at this
      // point if the root is not a LinearLayout, before the remaining lookups run.
      LinearLayout llContent = (LinearLayout) rootView;

      id = com.zxb.yf.Z3.R.id.llControl;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mGLView;
      GLSurfaceView mGLView = rootView.findViewById(id);
      if (mGLView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlControl;
      RelativeLayout rlControl = rootView.findViewById(id);
      if (rlControl == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlProgress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.surfaceView;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as llContent.
      return new ActivityShowThirdDBinding((LinearLayout) rootView, btPreview, btSave, dtl,
          frameLayout, ivSetting, llContent, llControl, mActionBar, mGLView, rlControl, rlProgress,
          surfaceView, tvProgress, viewpager);
    }
    // Throws Resources.NotFoundException instead if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
