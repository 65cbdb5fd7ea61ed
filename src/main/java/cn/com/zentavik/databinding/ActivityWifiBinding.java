/*
 * Binds the activity_wifi layout: a root LinearLayout with a connect button, a password field, an
 * action bar, a RelativeLayout, a SwitchView and a TextView. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up the six children in declaration order and either
 * returns a binding of final references or throws with the name of the first ID it could not find.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.SwitchView;

public final class ActivityWifiBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConnect;

  @NonNull
  public final EditText etWifiPsw;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final RelativeLayout savaPw;

  @NonNull
  public final SwitchView svSaveWifi;

  @NonNull
  public final TextView tvWifiName;

  private ActivityWifiBinding(@NonNull LinearLayout rootView, @NonNull Button btConnect,
      @NonNull EditText etWifiPsw, @NonNull CommonActionBar mActionBar,
      @NonNull RelativeLayout savaPw, @NonNull SwitchView svSaveWifi,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.btConnect = btConnect;
    this.etWifiPsw = etWifiPsw;
    this.mActionBar = mActionBar;
    this.savaPw = savaPw;
    this.svSaveWifi = svSaveWifi;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this layout's root; the root is added to parent afterwards
    // only if asked.
    View root = inflater.inflate(R.layout.activity_wifi, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the first view that is
    // absent; later views are not checked.
    missingId: {
      // Most IDs here come from com.zxb.yf.Z3.R; each must match the ID in the inflated layout or
      // bind throws.
      id = com.zxb.yf.Z3.R.id.btConnect;
      Button btConnect = rootView.findViewById(id);
      if (btConnect == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.etWifiPsw;
      EditText etWifiPsw = rootView.findViewById(id);
      if (etWifiPsw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      // This ID comes from the imported R and is named sava_pw, unlike the field savaPw. If it is
      // missing, the exception message shows sava_pw, not savaPw.
      id = R.id.sava_pw;
      RelativeLayout savaPw = rootView.findViewById(id);
      if (savaPw == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.svSaveWifi;
      // The result is cast to SwitchView, so a different view class under this ID throws a
      // ClassCastException instead of the missing-view error.
      SwitchView svSaveWifi = rootView.findViewById(id);
      if (svSaveWifi == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvWifiName;
      TextView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new ActivityWifiBinding((LinearLayout) rootView, btConnect, etWifiPsw, mActionBar,
          savaPw, svSaveWifi, tvWifiName);
    }
    // Converts the remembered ID to its full resource name, which the exception message then
    // appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
