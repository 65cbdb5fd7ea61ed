/*
 * Binds the flag_bubble layout, a FrameLayout root with one image view, giving callers typed
 * access to both through getRoot and the bubble field.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class FlagBubbleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView bubble;

  private FlagBubbleBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView bubble) {
    this.rootView = rootView;
    this.bubble = bubble;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured with addView rather than by the inflater. This way the binding is
    // built from the layout's own root in both cases, instead of from the parent.
    View root = inflater.inflate(R.layout.flag_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubble;
      AppCompatImageView bubble = (AppCompatImageView) rootView.findViewById(id);
      if (bubble == null) {
        break missingId;
      }

      // The bubble must be an AppCompatImageView and the root a FrameLayout. Either cast fails
      // with ClassCastException if the layout uses other types.
      return new FlagBubbleBinding((FrameLayout) rootView, bubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
