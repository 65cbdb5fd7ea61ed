/*
 * Binds the adapter_internet_update_play_file row layout, a LinearLayout root holding a CheckBox,
 * a play ImageView, a SquareImageView, a SwipeMenuLayout found by ID, delete and rename buttons,
 * and name, size and time labels. inflate creates the view tree and hands it to bind, which looks
 * up each child in turn and throws a NullPointerException naming the first absent ID. llContent is
 * the root itself, so it and getRoot return one object.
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
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.views.SquareImageView;
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class AdapterInternetUpdatePlayFileBinding implements ViewBinding {
  /**
   * Same view as llContent; both are set from the single root passed to bind.
   */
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
  public final SquareImageView siv;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only caller is bind, which supplies views it has already checked to be
   * non-null.
   */
  private AdapterInternetUpdatePlayFileBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnRename, @NonNull CheckBox cb,
      @NonNull ImageView ivPlay, @NonNull LinearLayout llContent, @NonNull SquareImageView siv,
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
  public static AdapterInternetUpdatePlayFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInternetUpdatePlayFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only contributes layout params; the view is added by addView
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_internet_update_play_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInternetUpdatePlayFileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that view's ID; checks stop at the first
    // gap, so a missing cb means ivPlay and every later view are never searched.
    missingId: {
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

      // Cast rather than looked up, so llContent is never reported missing; a root of another
      // class throws ClassCastException instead.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.siv;
      SquareImageView siv = rootView.findViewById(id);
      if (siv == null) {
        break missingId;
      }

      // Unlike the file-list row, whose root is the SwipeMenuLayout, here it is a child located by
      // ID under a LinearLayout root.
      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      // tvName and tvSize take their IDs from com.zxb.yf.Z3.R, not cn.com.zentavik.R. Each lookup
      // works only when that value matches the id used in the layout.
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

      // Runs only after every null check has passed, so no field of the result is null.
      return new AdapterInternetUpdatePlayFileBinding((LinearLayout) rootView, btnDelete, btnRename,
          cb, ivPlay, llContent, siv, swipeMenuLayout, tvName, tvSize, tvTime);
    }
    // getResourceName turns the failing int ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
