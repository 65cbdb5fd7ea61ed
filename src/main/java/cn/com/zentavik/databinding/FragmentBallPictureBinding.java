/*
 * Binds the fragment_ball_picture layout, whose LinearLayout root holds one image view looked up
 * with an id from com.zxb.yf.Z3.R. Both inflate overloads end in bind, which either returns a
 * complete binding or throws.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class FragmentBallPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBall;

  private FragmentBallPictureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBall) {
    this.rootView = rootView;
    this.ivBall = ivBall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBallPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ball_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBallPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.zxb.yf.Z3.R.id.ivBall;
      ImageView ivBall = (ImageView) rootView.findViewById(id);
      if (ivBall == null) {
        break missingId;
      }

      return new FragmentBallPictureBinding((LinearLayout) rootView, ivBall);
    }
    // This is reached only when ivBall was not found, since it is the sole lookup. The message
    // then names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
