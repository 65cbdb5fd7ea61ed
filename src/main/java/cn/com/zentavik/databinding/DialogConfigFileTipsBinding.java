/*
 * Binds the views of the dialog_config_file_tips layout. inflate builds the view tree, and bind
 * looks up the ring view and the tips text by id. The private constructor stores those two views
 * with the root, so callers reach them as final fields. If any lookup misses, bind throws rather
 * than returning a partly filled object.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.ConfigFileCutRingView;

public final class DialogConfigFileTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConfigFileCutRingView cfcrv;

  @NonNull
  public final TextView tvTips;

  private DialogConfigFileTipsBinding(@NonNull LinearLayout rootView,
      @NonNull ConfigFileCutRingView cfcrv, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cfcrv = cfcrv;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigFileTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigFileTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // the root from it. Attaching is then done by hand with addView.
    View root = inflater.inflate(R.layout.dialog_config_file_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigFileTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cfcrv;
      ConfigFileCutRingView cfcrv = (ConfigFileCutRingView) rootView.findViewById(id);
      if (cfcrv == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogConfigFileTipsBinding((LinearLayout) rootView, cfcrv, tvTips);
    }
    // This is reached only through a break, so id holds the first lookup that failed. For example,
    // if cfcrv is found but tvTips is not, the message names the tvTips resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
