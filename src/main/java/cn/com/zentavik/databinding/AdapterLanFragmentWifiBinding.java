/*
 * Binds the adapter_lan_fragment_wifi layout, a LinearLayout root holding a name text view and a
 * signal text view. Inflation always goes through bind, which resolves both children before the
 * private constructor stores them, so neither field can be null.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class AdapterLanFragmentWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignal;

  private AdapterLanFragmentWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvSignal) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSignal = tvSignal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLanFragmentWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLanFragmentWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the manual addView below requires parent to
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.adapter_lan_fragment_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLanFragmentWifiBinding bind(@NonNull View rootView) {
    int id;
    // tvName is checked before tvSignal, so when both are absent the exception names tvName.
    missingId: {
      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSignal;
      TextView tvSignal = rootView.findViewById(id);
      if (tvSignal == null) {
        break missingId;
      }

      return new AdapterLanFragmentWifiBinding((LinearLayout) rootView, tvName, tvSignal);
    }
    // The id left over from the failed step is resolved to its resource name and reported in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
