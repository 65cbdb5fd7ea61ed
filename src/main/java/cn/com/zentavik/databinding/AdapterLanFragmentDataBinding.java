/*
 * Holds direct references to the views of the adapter_lan_fragment_data layout: a check box, a
 * plain view and three text views under a LinearLayout root. Both inflate overloads create the
 * layout and pass it to bind. bind looks up every child by id and only then calls the private
 * constructor, so a holder exists only when all five views were found. Callers read the public
 * final fields instead of repeating findViewById.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class AdapterLanFragmentDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final View parentDashedViewa;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVersion;

  private AdapterLanFragmentDataBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull View parentDashedViewa, @NonNull TextView tvName, @NonNull TextView tvState,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cb = cb;
    this.parentDashedViewa = parentDashedViewa;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLanFragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; use the three-argument
    // form when a parent's layout params are needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLanFragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; the attach
    // happens by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_lan_fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLanFragmentDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a view is absent the break leaves id
    // naming the first missing view in this order.
    missingId: {
      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.parent_dashed_viewa;
      View parentDashedViewa = rootView.findViewById(id);
      if (parentDashedViewa == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new AdapterLanFragmentDataBinding((LinearLayout) rootView, cb, parentDashedViewa,
          tvName, tvState, tvVersion);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
