/*
 * Binds the camera layout to a JCameraView and a ProgressBar under a FrameLayout root. inflate
 * creates the tree from R.layout.activity_camera and passes it to bind. bind finds both views by
 * id and either returns the holder or throws a NullPointerException naming the first id it could
 * not find.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.easyphotos.cameralibrary.JCameraView;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final JCameraView jCameraView;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Private; bind supplies both views only after null checks.
   */
  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull JCameraView jCameraView,
      @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.jCameraView = jCameraView;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root; attaching is done afterwards
    // only on request.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The assignment casts the lookup result to JCameraView.
      id = R.id.jCameraView;
      JCameraView jCameraView = rootView.findViewById(id);
      if (jCameraView == null) {
        break missingId;
      }

      // The layout id is pb_progress, while the field is named pbProgress.
      id = R.id.pb_progress;
      ProgressBar pbProgress = rootView.findViewById(id);
      if (pbProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of another type throws ClassCastException.
      return new ActivityCameraBinding((FrameLayout) rootView, jCameraView, pbProgress);
    }
    // getResourceName turns the failing id into text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
