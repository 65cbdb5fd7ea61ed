/*
 * Binds the circle_view layout, a LinearLayout root containing a Circleview, a BrightImageView and
 * a Toolbar. inflate delegates to bind, which looks up the three ids in order and throws with the
 * first missing id's name; otherwise it returns a binding whose final fields never change.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.views.BrightImageView;
import cn.com.zentavik.views.Circleview;

public final class CircleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Circleview circleview1;

  @NonNull
  public final BrightImageView returnBack;

  /**
   * This is the AppCompat Toolbar, so the layout must declare that class rather than
   * android.widget.Toolbar, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Toolbar tbToolbar;

  private CircleViewBinding(@NonNull LinearLayout rootView, @NonNull Circleview circleview1,
      @NonNull BrightImageView returnBack, @NonNull Toolbar tbToolbar) {
    this.rootView = rootView;
    this.circleview1 = circleview1;
    this.returnBack = returnBack;
    this.tbToolbar = tbToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the inflater never attaches the root
    // itself.
    View root = inflater.inflate(R.layout.circle_view, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Of the three lookups, this one runs first, so its id is reported whenever it is missing,
      // even if the others are missing too.
      id = R.id.circleview1;
      Circleview circleview1 = rootView.findViewById(id);
      if (circleview1 == null) {
        break missingId;
      }

      id = R.id.return_back;
      BrightImageView returnBack = rootView.findViewById(id);
      if (returnBack == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = rootView.findViewById(id);
      if (tbToolbar == null) {
        break missingId;
      }

      // The cast requires the root element of circle_view to be a LinearLayout.
      return new CircleViewBinding((LinearLayout) rootView, circleview1, returnBack, tbToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
