/*
 * Binds the adapter_mission layout: a LinearLayout root with a swipe menu, a delete button, an
 * edit image, an inner LinearLayout and eleven text views. inflate creates the layout and always
 * finishes in bind, which resolves the fifteen children in field order, mixing ids from
 * cn.com.zentavik.R and com.zxb.yf.Z3.R. The first absent child stops bind with a
 * NullPointerException naming it; otherwise the private constructor stores every view in a public
 * final field. Holders are created only through these static methods.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class AdapterMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView shebei;

  @NonNull
  public final TextView softwareName;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateDate;

  @NonNull
  public final TextView tvWatch;

  private AdapterMissionBinding(@NonNull LinearLayout rootView, @NonNull Button btDelete,
      @NonNull ImageView ivEdit, @NonNull LinearLayout linear, @NonNull TextView shebei,
      @NonNull TextView softwareName, @NonNull SwipeMenuLayout swipeMenuLayout,
      @NonNull TextView tvAdd, @NonNull TextView tvCount, @NonNull TextView tvEndDate,
      @NonNull TextView tvEndTime, @NonNull TextView tvName, @NonNull TextView tvStartTime,
      @NonNull TextView tvState, @NonNull TextView tvStateDate, @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.ivEdit = ivEdit;
    this.linear = linear;
    this.shebei = shebei;
    this.softwareName = softwareName;
    this.swipeMenuLayout = swipeMenuLayout;
    this.tvAdd = tvAdd;
    this.tvCount = tvCount;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvName = tvName;
    this.tvStartTime = tvStartTime;
    this.tvState = tvState;
    this.tvStateDate = tvStateDate;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the manual addView below does, and it needs parent to
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMissionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being searched, so at a break it names the first failure; if both
    // btDelete and tvWatch are absent, the message names btDelete.
    missingId: {
      id = R.id.btDelete;
      Button btDelete = rootView.findViewById(id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.shebei;
      TextView shebei = rootView.findViewById(id);
      if (shebei == null) {
        break missingId;
      }

      // The layout id is software_name while the field is softwareName; searches for the view must
      // use the underscore form.
      id = R.id.software_name;
      TextView softwareName = rootView.findViewById(id);
      if (softwareName == null) {
        break missingId;
      }

      // The view with this id must be a cn.ljp.swipemenu SwipeMenuLayout, or the cast inferred
      // from the variable fails with ClassCastException.
      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The end date and end time ids come from com.zxb.yf.Z3.R, as do the name, start time and
      // state ids below.
      id = com.zxb.yf.Z3.R.id.tvEndDate;
      TextView tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      // This id comes from com.zxb.yf.Z3.R, not cn.com.zentavik.R, so the view in the inflated layout
      // must carry that id value.
      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStateDate;
      TextView tvStateDate = rootView.findViewById(id);
      if (tvStateDate == null) {
        break missingId;
      }

      id = R.id.tvWatch;
      TextView tvWatch = rootView.findViewById(id);
      if (tvWatch == null) {
        break missingId;
      }

      // Eleven arguments share the TextView type, so a reordered list still compiles but puts
      // views in the wrong fields; the order must match the constructor's parameters.
      return new AdapterMissionBinding((LinearLayout) rootView, btDelete, ivEdit, linear, shebei,
          softwareName, swipeMenuLayout, tvAdd, tvCount, tvEndDate, tvEndTime, tvName, tvStartTime,
          tvState, tvStateDate, tvWatch);
    }
    // Reached only through a break; getResourceName yields the package:type/name string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
