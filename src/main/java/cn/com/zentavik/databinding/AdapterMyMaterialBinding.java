/*
 * Holds typed references to the views of the adapter_my_material layout, so callers reach them as
 * fields instead of repeated lookups. The inflate overloads build the view tree and pass its root
 * to bind. bind looks up seven children by id and either builds the holder or throws, naming the
 * first id it could not find. The constructor is private, so bind is the only way to get an
 * instance, and every field is final.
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
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class AdapterMyMaterialBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it so the caller can place the
   * whole row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvAddCloud;

  @NonNull
  public final TextView tvAddLocal;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  private AdapterMyMaterialBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVideo,
      @NonNull RelativeLayout rlVideo, @NonNull TextView tvAddCloud, @NonNull TextView tvAddLocal,
      @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivVideo = ivVideo;
    this.rlVideo = rlVideo;
    this.tvAddCloud = tvAddCloud;
    this.tvAddLocal = tvAddLocal;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMyMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no container layout params for the root and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies matching layout
    // params. The addView below does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_my_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyMaterialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tvAddCloud;
      TextView tvAddCloud = rootView.findViewById(id);
      if (tvAddCloud == null) {
        break missingId;
      }

      id = R.id.tvAddLocal;
      TextView tvAddLocal = rootView.findViewById(id);
      if (tvAddLocal == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. If both tvName and tvTime are
      // absent, only tvName's id is reported. The id here comes from com.zxb.yf.Z3.R.
      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new AdapterMyMaterialBinding((LinearLayout) rootView, ivVideo, rlVideo, tvAddCloud,
          tvAddLocal, tvName, tvSize, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
