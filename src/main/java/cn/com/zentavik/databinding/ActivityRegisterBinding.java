/*
 * Holds typed references to the views of the activity_register layout, built either by inflating
 * that layout or by binding an existing view tree. Both inflate overloads end in bind, which looks
 * up each required child by ID and throws if any is absent, so a constructed instance never holds
 * a null field. The IDs used in bind come from com.zxb.yf.Z3.R, while the layout itself comes from
 * cn.com.zentavik.R.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * This is the very view passed to bind, cast to LinearLayout, and it is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPasswordAnswer;

  @NonNull
  public final EditText etPasswordQuestion;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final EditText etPswAgain;

  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * Private, so instances only come out of bind, which has already checked every argument against
   * null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull EditText etAccount, @NonNull EditText etEmail, @NonNull EditText etPasswordAnswer,
      @NonNull EditText etPasswordQuestion, @NonNull EditText etPhone, @NonNull EditText etPsw,
      @NonNull EditText etPswAgain, @NonNull CommonActionBar mActionBar) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etAccount = etAccount;
    this.etEmail = etEmail;
    this.etPasswordAnswer = etPasswordAnswer;
    this.etPasswordQuestion = etPasswordQuestion;
    this.etPhone = etPhone;
    this.etPsw = etPsw;
    this.etPswAgain = etPswAgain;
    this.mActionBar = mActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attaching, so the parent only supplies layout params.
    // Attaching is done by hand below, so bind runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the last ID tried, so a break leaves it naming the view that was not found.
    // For example, if etEmail is missing, btConfirm and etAccount were already found and id is the
    // etEmail ID.
    missingId: {
      id = com.zxb.yf.Z3.R.id.btConfirm;
      Button btConfirm = rootView.findViewById(id);
      if (btConfirm == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etAccount;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etPasswordAnswer;
      EditText etPasswordAnswer = rootView.findViewById(id);
      if (etPasswordAnswer == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etPasswordQuestion;
      EditText etPasswordQuestion = rootView.findViewById(id);
      if (etPasswordQuestion == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etPsw;
      EditText etPsw = rootView.findViewById(id);
      if (etPsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etPswAgain;
      EditText etPswAgain = rootView.findViewById(id);
      if (etPswAgain == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, btConfirm, etAccount, etEmail,
          etPasswordAnswer, etPasswordQuestion, etPhone, etPsw, etPswAgain, mActionBar);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not known to the view's
    // resources, and that exception then surfaces instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
