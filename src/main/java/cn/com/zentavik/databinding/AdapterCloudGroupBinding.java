/*
 * Binds a row layout whose root LinearLayout contains two Buttons, a CheckBox, two ImageViews, a
 * RelativeLayout, a SwipeMenuLayout and two TextViews, each found by id. inflate creates the view
 * without attaching it and attaches it itself if asked, then passes it to bind. bind checks the
 * views in a fixed order and throws at the first one that is missing. The root is stored both as
 * the private rootView returned by getRoot and as the public llContent field.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class AdapterCloudGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRename;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivFile;

  /**
   * Same object as getRoot(): bind assigns the root itself here rather than looking it up.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, and only after each lookup returned a view, so no field is ever null.
   */
  private AdapterCloudGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnRename, @NonNull CheckBox cb, @NonNull ImageView imageView,
      @NonNull ImageView ivFile, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlContent, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.cb = cb;
    this.imageView = imageView;
    this.ivFile = ivFile;
    this.llContent = llContent;
    this.rlContent = rlContent;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCloudGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout parameters generated for a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCloudGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Telling the inflater not to attach makes it return the layout's own root, which bind needs;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.adapter_cloud_group, parent, false);
    // A true attachToParent with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCloudGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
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

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivFile;
      ImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a LinearLayout throws ClassCastException here,
      // after btnDelete through ivFile have already been found.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // This id is read from com.zxb.yf.Z3.R rather than cn.com.zentavik.R. The lookup succeeds only
      // if that value matches the id on the layout's tvName view.
      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterCloudGroupBinding((LinearLayout) rootView, btnDelete, btnRename, cb,
          imageView, ivFile, llContent, rlContent, swipeMenuLayout, tvCount, tvName);
    }
    // For example, if tvCount is absent, id still holds R.id.tvCount, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
