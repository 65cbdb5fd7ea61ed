/*
 * Binds the dialog_date_picker layout: a ConstraintLayout root holding a date-time picker, cancel
 * and confirm text views, and a plain view. Both inflate overloads funnel into bind, which checks
 * the four ids in order and only then builds the binding. The first id not found aborts with a
 * NullPointerException that names it.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

import com.loper7.date_time_picker.DateTimePicker;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimePicker picker;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View view;

  private DialogDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimePicker picker, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View view) {
    this.rootView = rootView;
    this.picker = picker;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The picker and both text views are looked up with ids from com.zxb.yf.Z3.R, while the last
      // view uses the imported package's ids. Each id must match a view under the inflated root.
      id = com.zxb.yf.Z3.R.id.picker;
      DateTimePicker picker = (DateTimePicker) rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvCancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. If bind is given a root of another
      // type, it throws ClassCastException here, after all lookups have succeeded.
      return new DialogDatePickerBinding((ConstraintLayout) rootView, picker, tvCancel, tvConfirm,
          view);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
