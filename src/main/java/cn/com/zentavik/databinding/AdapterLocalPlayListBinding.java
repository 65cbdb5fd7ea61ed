/*
 * Binds the adapter_local_play_list layout: a LinearLayout root with a swipe menu, rename and
 * delete buttons, a check box, two image views and three text views. inflate creates the tree and
 * passes it to bind, which resolves every child by id except llContent, which it takes from the
 * root itself. Any absent child stops bind with a NullPointerException carrying that view's
 * resource name, so a returned holder always has every field set.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class AdapterLocalPlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRename;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final AppCompatImageView siv;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  private AdapterLocalPlayListBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnRename, @NonNull CheckBox cb, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llContent, @NonNull AppCompatImageView siv,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvName, @NonNull TextView tvSize,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.cb = cb;
    this.ivPlay = ivPlay;
    this.llContent = llContent;
    this.siv = siv;
    this.swipeMenuLayout = swipeMenuLayout;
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
  public static AdapterLocalPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root then has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLocalPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the manual addView below, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_local_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLocalPlayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The buttons are looked up first, so a missing delete button is reported even when later
      // views are also absent.
      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRename;
      Button btnRename = rootView.findViewById(id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      // llContent is the root layout itself
      LinearLayout llContent = (LinearLayout) rootView;

      // Between the ivPlay lookup and this step id still holds R.id.ivPlay, which is harmless
      // because the llContent step has no failure path.
      id = R.id.siv;
      AppCompatImageView siv = rootView.findViewById(id);
      if (siv == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      // SwipeMenuLayout comes from the cn.ljp.swipemenu library; the view with this id must be
      // that class, or the inferred cast fails.
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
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

      // rootView is passed both as the root and as llContent, so getRoot() and llContent return
      // the same object.
      return new AdapterLocalPlayListBinding((LinearLayout) rootView, btnDelete, btnRename, cb,
          ivPlay, llContent, siv, swipeMenuLayout, tvName, tvSize, tvTime);
    }
    // Builds the message from whichever id was last stored before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
