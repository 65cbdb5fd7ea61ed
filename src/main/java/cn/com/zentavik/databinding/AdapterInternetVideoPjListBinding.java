/*
 * Binds the adapter_internet_video_pj_list row layout, a LinearLayout root containing a send
 * button, delete and rename buttons, a file ImageView, a RelativeLayout, a SwipeMenuLayout and
 * count and name labels. inflate builds the tree and passes it to bind, which finds each child by
 * ID in turn and throws a NullPointerException naming the first one missing. llContent is the root
 * itself, so it matches getRoot.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class AdapterInternetVideoPjListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRename;

  @NonNull
  public final ImageView ivFile;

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

  private AdapterInternetVideoPjListBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
      @NonNull Button btnDelete, @NonNull Button btnRename, @NonNull ImageView ivFile,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlContent,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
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
  public static AdapterInternetVideoPjListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInternetVideoPjListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached by addView when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_internet_video_pj_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInternetVideoPjListBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception below names the exact view that came back
    // null.
    int id;
    missingId: {
      // btSend's ID comes from com.zxb.yf.Z3.R rather than cn.com.zentavik.R; the lookup succeeds
      // only when that value equals the id in the inflated layout.
      id = com.zxb.yf.Z3.R.id.btSend;
      Button btSend = rootView.findViewById(id);
      if (btSend == null) {
        break missingId;
      }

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

      id = R.id.ivFile;
      ImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      // Taken by casting the root, so it is never null and never reported missing; a root of
      // another class throws ClassCastException.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      // Located by ID as a child, since the root here is a LinearLayout rather than the
      // SwipeMenuLayout.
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

      // Like btSend, this ID is read from com.zxb.yf.Z3.R and matches only if its value equals the
      // layout's id.
      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is passed both as rootView and as
      // llContent.
      return new AdapterInternetVideoPjListBinding((LinearLayout) rootView, btSend, btnDelete,
          btnRename, ivFile, llContent, rlContent, swipeMenuLayout, tvCount, tvName);
    }
    // Reached only through a break; getResourceName converts the int ID into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
