/*
 * Binds the adapter_local_data layout: a LinearLayout root with a check box, an inner
 * LinearLayout, a plain view, a SwitchView and six text views. The inflate overloads only create
 * the view tree; bind finds the ten children one by one and stops at the first absent one with a
 * NullPointerException naming it. The ids come from two R classes, cn.com.zentavik.R and
 * com.zxb.yf.Z3.R, so each view in the layout must carry the matching id value. After construction
 * the public final fields stay fixed for the holder's lifetime.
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
import cn.com.zentavik.views.SwitchView;

public final class AdapterLocalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final View parentDashedViewa;

  @NonNull
  public final SwitchView svPower;

  @NonNull
  public final TextView tvFileList;

  @NonNull
  public final TextView tvFormatSD;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvUpdateFile;

  @NonNull
  public final TextView tvVersion;

  private AdapterLocalDataBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout llControl, @NonNull View parentDashedViewa,
      @NonNull SwitchView svPower, @NonNull TextView tvFileList, @NonNull TextView tvFormatSD,
      @NonNull TextView tvName, @NonNull TextView tvState, @NonNull TextView tvUpdateFile,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cb = cb;
    this.llControl = llControl;
    this.parentDashedViewa = parentDashedViewa;
    this.svPower = svPower;
    this.tvFileList = tvFileList;
    this.tvFormatSD = tvFormatSD;
    this.tvName = tvName;
    this.tvState = tvState;
    this.tvUpdateFile = tvUpdateFile;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLocalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLocalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does, and it requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_local_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLocalDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one records its id first; if tvFileList and tvVersion
    // are both absent, id still equals R.id.tvFileList at the break, and that is the view
    // reported.
    missingId: {
      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llControl;
      LinearLayout llControl = rootView.findViewById(id);
      if (llControl == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.parent_dashed_viewa;
      View parentDashedViewa = rootView.findViewById(id);
      if (parentDashedViewa == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.svPower;
      // findViewById's result type is inferred from the variable, so a view with this id that is
      // not a SwitchView fails with ClassCastException rather than returning null.
      SwitchView svPower = rootView.findViewById(id);
      if (svPower == null) {
        break missingId;
      }

      id = R.id.tvFileList;
      TextView tvFileList = rootView.findViewById(id);
      if (tvFileList == null) {
        break missingId;
      }

      id = R.id.tvFormatSD;
      TextView tvFormatSD = rootView.findViewById(id);
      if (tvFormatSD == null) {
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

      id = R.id.tvUpdateFile;
      TextView tvUpdateFile = rootView.findViewById(id);
      if (tvUpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Many arguments share the TextView type, so a swapped order here still compiles but puts
      // views in the wrong fields; it must match the constructor's parameter order.
      return new AdapterLocalDataBinding((LinearLayout) rootView, cb, llControl, parentDashedViewa,
          svPower, tvFileList, tvFormatSD, tvName, tvState, tvUpdateFile, tvVersion);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
