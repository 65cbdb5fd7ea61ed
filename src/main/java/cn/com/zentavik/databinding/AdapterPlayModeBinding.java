/*
 * Binds the adapter_play_mode layout to a holder that keeps its RelativeLayout root, which doubles
 * as rlContent, and the tvGroup TextView. inflate builds the tree and hands the root to bind. bind
 * makes a single lookup and either returns the holder or throws, naming the missing id.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class AdapterPlayModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvGroup;

  private AdapterPlayModeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvGroup) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the root when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_play_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlayModeBinding bind(@NonNull View rootView) {
    // rlContent is the root itself rather than a looked-up child, so rlContent and getRoot return
    // the same object. The cast throws ClassCastException for any other root type.
    RelativeLayout rlContent = (RelativeLayout) rootView;

    int id = R.id.tvGroup;
    TextView tvGroup = rootView.findViewById(id);
    if (tvGroup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterPlayModeBinding((RelativeLayout) rootView, rlContent, tvGroup);
  }
}
