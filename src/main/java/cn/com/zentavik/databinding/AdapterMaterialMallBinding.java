/*
 * Binds the adapter_material_mall layout: a LinearLayout root with two image views, a
 * RelativeLayout and four text views. Inflation and binding are split, so a view inflated
 * elsewhere can still be wrapped by bind. bind checks the seven children in field order and throws
 * on the first one absent; only after all are found does the private constructor store them.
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

public final class AdapterMaterialMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  private AdapterMaterialMallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull ImageView ivVideo, @NonNull RelativeLayout rlVideo, @NonNull TextView tvMoney,
      @NonNull TextView tvName, @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.ivVideo = ivVideo;
    this.rlVideo = rlVideo;
    this.tvMoney = tvMoney;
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
  public static AdapterMaterialMallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach mean the root is built without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMaterialMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent; the attach happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_material_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMaterialMallBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the failure path can name the exact view; for
    // example, if only tvMoney is absent, the break leaves id equal to R.id.tvMoney.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // rlVideo is resolved like the others, so the view with this id must itself be a
      // RelativeLayout.
      id = R.id.rlVideo;
      RelativeLayout rlVideo = rootView.findViewById(id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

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

      // The root cast requires a LinearLayout at the top of the layout; another type ends in
      // ClassCastException.
      return new AdapterMaterialMallBinding((LinearLayout) rootView, ivSelect, ivVideo, rlVideo,
          tvMoney, tvName, tvSize, tvTime);
    }
    // Turns the failing numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
