/*
 * Wraps one inflated adapter_file_list row, whose root is a SwipeMenuLayout, and exposes its child
 * views as final fields so callers need no further lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind finds each required child by ID in a fixed order and calls
 * the private constructor only after every lookup succeeds. A missing child ends in an exception
 * naming its ID rather than in a partly filled binding. The root also fills the swipeMenuLayout
 * field, so both refer to one view.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class AdapterFileListBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRename;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final EditText etPlayCount;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlayCount;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlay;

  private AdapterFileListBinding(@NonNull SwipeMenuLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnRename, @NonNull ConstraintLayout content, @NonNull EditText etPlayCount,
      @NonNull Group group, @NonNull ImageView ivIcon, @NonNull ImageView ivPlayCount,
      @NonNull SwipeMenuLayout swipeMenuLayout, @NonNull TextView tvName, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
    this.content = content;
    this.etPlayCount = etPlayCount;
    this.group = group;
    this.ivIcon = ivIcon;
    this.ivPlayCount = ivPlayCount;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvName = tvName;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to be resolved against,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; addView below attaches it only when asked. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFileListBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so after a break it names exactly the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so checking stops
    // at the first gap; for example, if btnRename is absent, content and every later view are
    // never searched.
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

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etPlayCount;
      EditText etPlayCount = rootView.findViewById(id);
      if (etPlayCount == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPlayCount;
      ImageView ivPlayCount = rootView.findViewById(id);
      if (ivPlayCount == null) {
        break missingId;
      }

      // Taken by cast rather than lookup; a root that is not a SwipeMenuLayout fails here with
      // ClassCastException, not with the missing-ID message.
      SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) rootView;

      // This ID is taken from com.zxb.yf.Z3.R, not cn.com.zentavik.R. The lookup succeeds only if its
      // value matches the id in the inflated layout.
      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPlay;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      return new AdapterFileListBinding((SwipeMenuLayout) rootView, btnDelete, btnRename, content,
          etPlayCount, group, ivIcon, ivPlayCount, swipeMenuLayout, tvName, tvPlay);
    }
    // Reached only after a break; getResourceName turns the int ID into a package:type/entry name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
