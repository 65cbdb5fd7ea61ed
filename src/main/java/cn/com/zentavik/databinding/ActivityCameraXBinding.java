/*
 * Gives typed access to the views of the activity_camera_x layout: a CameraX PreviewView, a record
 * view, and a seek bar with increase and reduce images inside a control container. It also exposes
 * the root RelativeLayout as mParent. inflate builds the tree and hands it to bind. bind finds six
 * child views by id, reuses the root for mParent, and throws with the resource name of the first
 * missing view.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.RecordView;

public final class ActivityCameraXBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIncrease;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final LinearLayout llControl;

  /**
   * Same object as rootView; bind assigns it from the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout mParent;

  @NonNull
  public final AppCompatSeekBar mSeekBar;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final PreviewView viewFinder;

  private ActivityCameraXBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIncrease,
      @NonNull ImageView ivReduce, @NonNull LinearLayout llControl,
      @NonNull RelativeLayout mParent, @NonNull AppCompatSeekBar mSeekBar,
      @NonNull RecordView recordView, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.ivIncrease = ivIncrease;
    this.ivReduce = ivReduce;
    this.llControl = llControl;
    this.mParent = mParent;
    this.mSeekBar = mSeekBar;
    this.recordView = recordView;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; the layout's own root is returned and
   * attached afterwards when asked, which requires a non-null parent.
   */
  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first null, so once one view is missing the ones after it are not checked.
   */
  @NonNull
  public static ActivityCameraXBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The three lookups below use ids from com.zxb.yf.Z3.R, while the later ones use
      // cn.com.zentavik.R.
      id = com.zxb.yf.Z3.R.id.ivIncrease;
      ImageView ivIncrease = rootView.findViewById(com.zxb.yf.Z3.R.id.ivIncrease);
      if (ivIncrease == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivReduce;
      ImageView ivReduce = rootView.findViewById(com.zxb.yf.Z3.R.id.ivReduce);
      if (ivReduce == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llControl;
      LinearLayout llControl = rootView.findViewById(com.zxb.yf.Z3.R.id.llControl);
      if (llControl == null) {
        break missingId;
      }

      // No id is recorded because the root is cast, not searched; a root that is not a
      // RelativeLayout throws ClassCastException here, before the later lookups run.
      RelativeLayout mParent = (RelativeLayout) rootView;

      id = R.id.mSeekBar;
      AppCompatSeekBar mSeekBar = rootView.findViewById(R.id.mSeekBar);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = rootView.findViewById(R.id.record_view);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.view_finder;
      PreviewView viewFinder = rootView.findViewById(R.id.view_finder);
      if (viewFinder == null) {
        break missingId;
      }

      return new ActivityCameraXBinding((RelativeLayout) rootView, ivIncrease, ivReduce, llControl,
          mParent, mSeekBar, recordView, viewFinder);
    }
    // The name includes package, type and entry, so a missing viewFinder is reported with a name
    // ending in id/view_finder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
