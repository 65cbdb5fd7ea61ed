/*
 * Binds the R.layout.activity_bt layout to typed references for two buttons, an image view and a
 * text view under a RelativeLayout root. inflate creates the tree and calls bind, which looks up
 * the four ids in order. bind returns the holder when all four exist and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class ActivityBtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btGoLogin;

  @NonNull
  public final Button btSendEmail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityBtBinding(@NonNull RelativeLayout rootView, @NonNull Button btGoLogin,
      @NonNull Button btSendEmail, @NonNull ImageView ivClose, @NonNull TextView text) {
    this.rootView = rootView;
    this.btGoLogin = btGoLogin;
    this.btSendEmail = btSendEmail;
    this.ivClose = ivClose;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not added to parent by the inflater, so bind receives the layout's own top view.
    View root = inflater.inflate(R.layout.activity_bt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBtBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order of lookup decides which id is reported. If ivClose and text are both missing, the
    // message names ivClose, because the search stops there.
    missingId: {
      id = R.id.btGoLogin;
      Button btGoLogin = rootView.findViewById(id);
      if (btGoLogin == null) {
        break missingId;
      }

      id = R.id.btSendEmail;
      Button btSendEmail = rootView.findViewById(id);
      if (btSendEmail == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The field is called text and is looked up under the id R.id.text.
      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivityBtBinding((RelativeLayout) rootView, btGoLogin, btSendEmail, ivClose,
          text);
    }
    // id here is the lookup that returned null, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
