/*
 * Binds the fragment_get_img1 layout: a RelativeLayout root with camera, cancel and select
 * buttons, a LinearLayout container and a progress bar. bind fetches the five child views by id.
 * Without a lookup of its own, it also exposes the root through the public rootView field, so root
 * and rootView refer to the same object. inflate delegates to bind, and any missing child aborts
 * with an exception naming its id.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class FragmentGetImg1Binding implements ViewBinding {
  /**
   * Private field behind getRoot(); the public rootView field holds the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button cameraImg;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button selectImg;

  private FragmentGetImg1Binding(@NonNull RelativeLayout root, @NonNull Button cameraImg,
      @NonNull Button cancel, @NonNull LinearLayout container, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rootView, @NonNull Button selectImg) {
    this.root = root;
    this.cameraImg = cameraImg;
    this.cancel = cancel;
    this.container = container;
    this.progress = progress;
    this.rootView = rootView;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGetImg1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetImg1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_img1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetImg1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_img;
      Button cameraImg = (Button) rootView.findViewById(id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = (Button) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step never breaks out of the block. The
      // cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.select_img;
      Button selectImg = (Button) rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      // root and rootView_ receive the same object, cast twice, so the binding's two root
      // references never differ.
      return new FragmentGetImg1Binding((RelativeLayout) rootView, cameraImg, cancel, container,
          progress, rootView_, selectImg);
    }
    // Since the root needs no lookup, id here can only be one of the five child ids, never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
