/*
 * Gives typed access to the views of the adapter_video_pj_list layout: three buttons, an
 * ImageView, two TextViews, a RelativeLayout, a SwipeMenuLayout and the LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind looks up eight children in constructor order
 * and either builds the holder or throws a NullPointerException. The exception carries the
 * resource name of the first id it could not find. Instances exist only through bind, and all
 * fields are final.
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

public final class AdapterVideoPjListBinding implements ViewBinding {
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

  /**
   * This is the same object as the root view, so llContent and getRoot return the same view.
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

  private AdapterVideoPjListBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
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
  public static AdapterVideoPjListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoPjListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params. The addView below attaches the row when it is
    // requested, and attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.adapter_video_pj_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoPjListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // btSend and tvName take their ids from com.zxb.yf.Z3.R, not cn.com.zentavik.R. Each lookup
      // finds a view only if that id matches the one in the layout.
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

      // llContent needs no lookup, because it is the root cast to LinearLayout. The cast throws
      // ClassCastException for any other root type, so the layout's root element must be a
      // LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      // The generic findViewById result is cast to SwipeMenuLayout at this assignment. A view of
      // another type under this id therefore throws ClassCastException instead of being reported
      // as missing.
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // If every earlier view was found but this one is not, the exception names this id, resolved
      // through the resources of rootView.
      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new AdapterVideoPjListBinding((LinearLayout) rootView, btSend, btnDelete, btnRename,
          ivFile, llContent, rlContent, swipeMenuLayout, tvCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
