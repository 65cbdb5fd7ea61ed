/*
 * Binds the activity_login layout, which has a LinearLayout root and eleven child views: account
 * and password fields, their helper buttons, two checkboxes, a privacy row, an action bar and two
 * text links. inflate builds the tree from the layout resource, and bind resolves each child by ID
 * into a final public field. If any child is absent, no binding is returned and a
 * NullPointerException names the missing ID. Callers can use either entry point; both end in bind,
 * so the same checks apply.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final CheckBox checkBoxPassword;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageButton ibClearAccount;

  @NonNull
  public final ImageButton ibSeePsw;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull CheckBox cbPrivacy, @NonNull CheckBox checkBoxPassword, @NonNull EditText etAccount,
      @NonNull EditText etPassword, @NonNull ImageButton ibClearAccount,
      @NonNull ImageButton ibSeePsw, @NonNull LinearLayout llPrivacy,
      @NonNull CommonActionBar mActionBar, @NonNull TextView tvForgetPsw,
      @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbPrivacy = cbPrivacy;
    this.checkBoxPassword = checkBoxPassword;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ibClearAccount = ibClearAccount;
    this.ibSeePsw = ibSeePsw;
    this.llPrivacy = llPrivacy;
    this.mActionBar = mActionBar;
    this.tvForgetPsw = tvForgetPsw;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Passing the parent still lets it size the root with
    // the parent's layout params, and attachment happens below through addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // id is declared outside the block so it survives a break. The code after the block uses it to
    // report which of the eleven lookups came back null.
    missingId: {
      id = com.zxb.yf.Z3.R.id.btLogin;
      Button btLogin = rootView.findViewById(id);
      if (btLogin == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.cbPrivacy;
      CheckBox cbPrivacy = rootView.findViewById(id);
      if (cbPrivacy == null) {
        break missingId;
      }

      // The resource name in an error would show checkBox_password, not the Java field name.
      id = com.zxb.yf.Z3.R.id.checkBox_password;
      CheckBox checkBoxPassword = rootView.findViewById(id);
      if (checkBoxPassword == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etAccount;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // For example, if the two EditText fields are found but ibClearAccount is not, the break
      // leaves id set to ibClearAccount's ID. The later lookups, from ibSeePsw to tvRegister, are
      // never tried.
      id = com.zxb.yf.Z3.R.id.ibClearAccount;
      ImageButton ibClearAccount = rootView.findViewById(id);
      if (ibClearAccount == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ibSeePsw;
      ImageButton ibSeePsw = rootView.findViewById(id);
      if (ibSeePsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llPrivacy;
      LinearLayout llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvForgetPsw;
      TextView tvForgetPsw = rootView.findViewById(id);
      if (tvForgetPsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvRegister;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups above. The cast requires the
      // root to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btLogin, cbPrivacy,
          checkBoxPassword, etAccount, etPassword, ibClearAccount, ibSeePsw, llPrivacy, mActionBar,
          tvForgetPsw, tvRegister);
    }
    // getResourceName turns the integer ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
