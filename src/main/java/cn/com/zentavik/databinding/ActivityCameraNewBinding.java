/*
 * Gives typed access to the views of the activity_camera_new layout: a GL camera surface, a record
 * view, and paired exposure-time and ISO controls. Each control has increase and reduce images, a
 * seek bar, a label and a container. The inflate methods build the view tree from the layout
 * resource, optionally attach it, and pass it to bind. bind finds all twelve child views by id and
 * either returns a binding holding them or throws, naming the first view it could not find. A
 * binding only keeps final references set once in its private constructor, so every instance comes
 * from bind.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.Camera2GLSurfaceView;
import cn.com.zentavik.ui.widget.RecordView;
import cn.com.zentavik.ui.widget.VerticalSeekBar;

public final class ActivityCameraNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to this
   * type, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivExpTimeIncrease;

  @NonNull
  public final ImageView ivExpTimeReduce;

  @NonNull
  public final ImageView ivIsoIncrease;

  @NonNull
  public final ImageView ivIsoReduce;

  @NonNull
  public final LinearLayout llExpTime;

  @NonNull
  public final LinearLayout llIso;

  @NonNull
  public final AppCompatSeekBar mExpTimeSeekBar;

  @NonNull
  public final VerticalSeekBar mIsoSeekBar;

  @NonNull
  public final RecordView mRecordView;

  @NonNull
  public final Camera2GLSurfaceView surfaceView;

  @NonNull
  public final TextView tvExpTime;

  @NonNull
  public final TextView tvIso;

  /**
   * Only bind calls this private constructor, and only after every lookup returned non-null, so
   * none of these fields is ever null.
   */
  private ActivityCameraNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivExpTimeIncrease, @NonNull ImageView ivExpTimeReduce,
      @NonNull ImageView ivIsoIncrease, @NonNull ImageView ivIsoReduce,
      @NonNull LinearLayout llExpTime, @NonNull LinearLayout llIso,
      @NonNull AppCompatSeekBar mExpTimeSeekBar, @NonNull VerticalSeekBar mIsoSeekBar,
      @NonNull RecordView mRecordView, @NonNull Camera2GLSurfaceView surfaceView,
      @NonNull TextView tvExpTime, @NonNull TextView tvIso) {
    this.rootView = rootView;
    this.ivExpTimeIncrease = ivExpTimeIncrease;
    this.ivExpTimeReduce = ivExpTimeReduce;
    this.ivIsoIncrease = ivIsoIncrease;
    this.ivIsoReduce = ivIsoReduce;
    this.llExpTime = llExpTime;
    this.llIso = llIso;
    this.mExpTimeSeekBar = mExpTimeSeekBar;
    this.mIsoSeekBar = mIsoSeekBar;
    this.mRecordView = mRecordView;
    this.surfaceView = surfaceView;
    this.tvExpTime = tvExpTime;
    this.tvIso = tvIso;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its own layout attributes are not
   * turned into layout params by a container.
   */
  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params for parent
    // while still returning the layout's own root rather than parent, which bind needs as its
    // starting point.
    View root = inflater.inflate(R.layout.activity_camera_new, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so only the first missing view is
   * reported and views after it are never checked.
   */
  @NonNull
  public static ActivityCameraNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the lookup that failed.
    missingId: {
      id = R.id.ivExpTimeIncrease;
      ImageView ivExpTimeIncrease = rootView.findViewById(R.id.ivExpTimeIncrease);
      if (ivExpTimeIncrease == null) {
        break missingId;
      }

      id = R.id.ivExpTimeReduce;
      ImageView ivExpTimeReduce = rootView.findViewById(R.id.ivExpTimeReduce);
      if (ivExpTimeReduce == null) {
        break missingId;
      }

      id = R.id.ivIsoIncrease;
      ImageView ivIsoIncrease = rootView.findViewById(R.id.ivIsoIncrease);
      if (ivIsoIncrease == null) {
        break missingId;
      }

      id = R.id.ivIsoReduce;
      ImageView ivIsoReduce = rootView.findViewById(R.id.ivIsoReduce);
      if (ivIsoReduce == null) {
        break missingId;
      }

      id = R.id.llExpTime;
      LinearLayout llExpTime = rootView.findViewById(R.id.llExpTime);
      if (llExpTime == null) {
        break missingId;
      }

      id = R.id.llIso;
      LinearLayout llIso = rootView.findViewById(R.id.llIso);
      if (llIso == null) {
        break missingId;
      }

      // This id, like those of the record and surface views below, comes from com.zxb.yf.Z3.R
      // instead of cn.com.zentavik.R. The layout's view must carry the id that class defines.
      id = com.zxb.yf.Z3.R.id.mExpTimeSeekBar;
      AppCompatSeekBar mExpTimeSeekBar = rootView.findViewById(com.zxb.yf.Z3.R.id.mExpTimeSeekBar);
      if (mExpTimeSeekBar == null) {
        break missingId;
      }

      id = R.id.mIsoSeekBar;
      VerticalSeekBar mIsoSeekBar = rootView.findViewById(R.id.mIsoSeekBar);
      if (mIsoSeekBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mRecordView;
      RecordView mRecordView = rootView.findViewById(com.zxb.yf.Z3.R.id.mRecordView);
      if (mRecordView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.surfaceView;
      Camera2GLSurfaceView surfaceView = rootView.findViewById(com.zxb.yf.Z3.R.id.surfaceView);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tvExpTime;
      TextView tvExpTime = rootView.findViewById(R.id.tvExpTime);
      if (tvExpTime == null) {
        break missingId;
      }

      id = R.id.tvIso;
      TextView tvIso = rootView.findViewById(R.id.tvIso);
      if (tvIso == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout,
      // even when every child view was found.
      return new ActivityCameraNewBinding((RelativeLayout) rootView, ivExpTimeIncrease,
          ivExpTimeReduce, ivIsoIncrease, ivIsoReduce, llExpTime, llIso, mExpTimeSeekBar,
          mIsoSeekBar, mRecordView, surfaceView, tvExpTime, tvIso);
    }
    // getResourceName gives the package-qualified name, so a missing tvIso is reported with a name
    // ending in id/tvIso.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a partly filled binding, makes a layout mismatch surface
    // at bind time instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
