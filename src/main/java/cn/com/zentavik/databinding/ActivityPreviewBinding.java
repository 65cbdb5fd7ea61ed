/*
 * Binds the activity_preview layout to typed final fields: a RelativeLayout root holding an
 * ImageView, a PhotoView, a VideoView and two RelativeLayouts. inflate creates the tree and hands
 * it to bind. bind resolves five ids in order and either builds the instance or throws naming the
 * first missing id.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final PhotoView mPhotoView;

  @NonNull
  public final VideoView mVideoView;

  @NonNull
  public final RelativeLayout rlReturn;

  @NonNull
  public final RelativeLayout rlSave;

  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivReturn,
      @NonNull PhotoView mPhotoView, @NonNull VideoView mVideoView,
      @NonNull RelativeLayout rlReturn, @NonNull RelativeLayout rlSave) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    this.mPhotoView = mPhotoView;
    this.mVideoView = mVideoView;
    this.rlReturn = rlReturn;
    this.rlSave = rlSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params. The
    // manual addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivReturn;
      ImageView ivReturn = rootView.findViewById(R.id.ivReturn);
      if (ivReturn == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mPhotoView;
      PhotoView mPhotoView = rootView.findViewById(com.zxb.yf.Z3.R.id.mPhotoView);
      if (mPhotoView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mVideoView;
      VideoView mVideoView = rootView.findViewById(com.zxb.yf.Z3.R.id.mVideoView);
      if (mVideoView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlReturn;
      RelativeLayout rlReturn = rootView.findViewById(com.zxb.yf.Z3.R.id.rlReturn);
      if (rlReturn == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlSave;
      RelativeLayout rlSave = rootView.findViewById(com.zxb.yf.Z3.R.id.rlSave);
      if (rlSave == null) {
        break missingId;
      }

      // All five views were found; the root is cast rather than looked up.
      return new ActivityPreviewBinding((RelativeLayout) rootView, ivReturn, mPhotoView, mVideoView,
          rlReturn, rlSave);
    }
    // Reached only by a break, so id is the failed lookup. For example, if ivReturn and mPhotoView
    // resolve but mVideoView does not, the message names mVideoView's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
