/*
 * Binds the dialog_progress layout: a LinearLayout root with failure, spinner and success images
 * and a message text. inflate creates the tree and delegates to bind, which resolves the four
 * views in order and wraps them with the root. The binding holds only view references and keeps no
 * other state. Each bind call builds a new object, so one tree can be bound more than once.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageviewFailure;

  @NonNull
  public final ImageView imageviewProgressSpinner;

  @NonNull
  public final ImageView imageviewSuccess;

  @NonNull
  public final TextView textviewMessage;

  private DialogProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageviewFailure, @NonNull ImageView imageviewProgressSpinner,
      @NonNull ImageView imageviewSuccess, @NonNull TextView textviewMessage) {
    this.rootView = rootView;
    this.imageviewFailure = imageviewFailure;
    this.imageviewProgressSpinner = imageviewProgressSpinner;
    this.imageviewSuccess = imageviewSuccess;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. The caller adds getRoot() wherever it is needed.
   */
  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups are all-or-nothing. A null from any of them skips the remaining lookups
      // and the constructor, and jumps to the throw below.
      id = R.id.imageview_failure;
      ImageView imageviewFailure = (ImageView) rootView.findViewById(id);
      if (imageviewFailure == null) {
        break missingId;
      }

      id = R.id.imageview_progress_spinner;
      ImageView imageviewProgressSpinner = (ImageView) rootView.findViewById(id);
      if (imageviewProgressSpinner == null) {
        break missingId;
      }

      id = R.id.imageview_success;
      ImageView imageviewSuccess = (ImageView) rootView.findViewById(id);
      if (imageviewSuccess == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = (TextView) rootView.findViewById(id);
      if (textviewMessage == null) {
        break missingId;
      }

      return new DialogProgressBinding((LinearLayout) rootView, imageviewFailure,
          imageviewProgressSpinner, imageviewSuccess, textviewMessage);
    }
    // For example, if imageview_success is absent, id equals that resource id when the block is
    // left. The exception text then ends with its full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
