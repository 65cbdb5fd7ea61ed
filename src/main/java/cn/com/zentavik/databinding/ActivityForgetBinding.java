/*
 * Keeps direct references to the six child views of the forgotten-password layout, found by ID
 * under a LinearLayout root. inflate builds the tree and bind looks up each child, throwing
 * NullPointerException naming the first one absent. The private constructor stores the results in
 * final fields, and all six IDs come from com.zxb.yf.Z3.R.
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

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPasswordAnswer;

  @NonNull
  public final EditText etPasswordQuestion;

  @NonNull
  public final EditText etPsw;

  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * Parameters match the field order and are passed by position from bind; swapping the four
   * EditText arguments would compile yet bind the wrong fields.
   */
  private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull Button btConfirm,
      @NonNull EditText etAccount, @NonNull EditText etPasswordAnswer,
      @NonNull EditText etPasswordQuestion, @NonNull EditText etPsw,
      @NonNull CommonActionBar mActionBar) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.etAccount = etAccount;
    this.etPasswordAnswer = etPasswordAnswer;
    this.etPasswordQuestion = etPasswordQuestion;
    this.etPsw = etPsw;
    this.mActionBar = mActionBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root are ignored and the caller must attach the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams for the parent type without attaching
    // it yet.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out past the return, leaving id set to the missing view's ID.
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

      id = com.zxb.yf.Z3.R.id.etPsw;
      EditText etPsw = rootView.findViewById(id);
      if (etPsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, but only after all six
      // lookups succeed.
      return new ActivityForgetBinding((LinearLayout) rootView, btConfirm, etAccount,
          etPasswordAnswer, etPasswordQuestion, etPsw, mActionBar);
    }
    // Resolves id to a name of the form package:id/entry, for example ending in etPsw if that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
