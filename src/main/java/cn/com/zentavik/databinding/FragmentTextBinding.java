/*
 * Binds the fragment_text layout, a LinearLayout root with ten required children: two EditTexts,
 * two ImageViews and six TextViews, several of them paired by a 2 suffix. Each inflate overload
 * inflates the layout and ends in bind. bind searches for all ten by id in field order and builds
 * the binding only when every one is found. A missing child makes bind throw a
 * NullPointerException naming that child's resource, so callers never get a binding with a null
 * field.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class FragmentTextBinding implements ViewBinding {
  /**
   * Set from the argument given to bind after a cast to LinearLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final ImageView ivColor2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSize2;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvStyle2;

  private FragmentTextBinding(@NonNull LinearLayout rootView, @NonNull EditText et1,
      @NonNull EditText et2, @NonNull ImageView ivColor, @NonNull ImageView ivColor2,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvSize,
      @NonNull TextView tvSize2, @NonNull TextView tvStyle, @NonNull TextView tvStyle2) {
    this.rootView = rootView;
    this.et1 = et1;
    this.et2 = et2;
    this.ivColor = ivColor;
    this.ivColor2 = ivColor2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSize = tvSize;
    this.tvSize2 = tvSize2;
    this.tvStyle = tvStyle;
    this.tvStyle2 = tvStyle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root so bind can cast it. With
    // attachToParent true, parent must be non-null because addView is called on it, and the root
    // is added before bind runs.
    View root = inflater.inflate(R.layout.fragment_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order decides the message: if tvSize and tvStyle2 are both missing, the block breaks at
    // tvSize with its id in id, and tvSize2 onward are never looked up.
    missingId: {
      id = com.zxb.yf.Z3.R.id.et1;
      EditText et1 = rootView.findViewById(id);
      if (et1 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.et2;
      EditText et2 = rootView.findViewById(id);
      if (et2 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivColor;
      ImageView ivColor = rootView.findViewById(id);
      if (ivColor == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivColor2;
      ImageView ivColor2 = rootView.findViewById(id);
      if (ivColor2 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvSize2;
      TextView tvSize2 = rootView.findViewById(id);
      if (tvSize2 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvStyle2;
      TextView tvStyle2 = rootView.findViewById(id);
      if (tvStyle2 == null) {
        break missingId;
      }

      return new FragmentTextBinding((LinearLayout) rootView, et1, et2, ivColor, ivColor2, tv1, tv2,
          tvSize, tvSize2, tvStyle, tvStyle2);
    }
    // getResourceName turns the stored id into the package:type/entry text appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
