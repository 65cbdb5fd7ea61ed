/*
 * Wraps one inflated row layout whose root is a LinearLayout, giving each child view a final typed
 * field so callers avoid repeated findViewById calls. Both inflate overloads inflate the layout
 * without attaching it, add it to the parent themselves when asked, and then hand the root to
 * bind. bind does every lookup once, in a fixed order, and only then calls the private
 * constructor. bind can also be called directly on a view inflated elsewhere, provided that view
 * is a LinearLayout carrying every required id.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.views.SwitchView;
import cn.ljp.swipemenu.SwipeMenuLayout;

public final class AdapterAddMissionDeviceBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot. It holds the same object as llContent, so both
   * fields reach the row's outer LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addItemLayout;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final SwitchView deviceSetPower;

  @NonNull
  public final TextView hardwareName;

  @NonNull
  public final TextView hvText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linear;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView progreesImageview;

  @NonNull
  public final TextView progreesTextview;

  @NonNull
  public final RelativeLayout relativeDevice;

  @NonNull
  public final TextView shebei;

  @NonNull
  public final TextView softwareName;

  @NonNull
  public final TextView softwareVs;

  @NonNull
  public final ImageView speedImageview;

  @NonNull
  public final LinearLayout speedLinearlayout;

  @NonNull
  public final TextView speedTextview;

  @NonNull
  public final SwipeMenuLayout swipeMenuLayout;

  /**
   * Private, so instances come only from bind, which passes an argument here only after its lookup
   * returned a non-null view.
   */
  private AdapterAddMissionDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addItemLayout, @NonNull Button btnDelete, @NonNull CheckBox cb,
      @NonNull SwitchView deviceSetPower, @NonNull TextView hardwareName,
      @NonNull TextView hvText, @NonNull ImageView imageView, @NonNull LinearLayout linear,
      @NonNull LinearLayout llContent, @NonNull TextView name, @NonNull ImageView progreesImageview,
      @NonNull TextView progreesTextview, @NonNull RelativeLayout relativeDevice,
      @NonNull TextView shebei, @NonNull TextView softwareName, @NonNull TextView softwareVs,
      @NonNull ImageView speedImageview, @NonNull LinearLayout speedLinearlayout,
      @NonNull TextView speedTextview, @NonNull SwipeMenuLayout swipeMenuLayout) {
    this.rootView = rootView;
    this.addItemLayout = addItemLayout;
    this.btnDelete = btnDelete;
    this.cb = cb;
    this.deviceSetPower = deviceSetPower;
    this.hardwareName = hardwareName;
    this.hvText = hvText;
    this.imageView = imageView;
    this.linear = linear;
    this.llContent = llContent;
    this.name = name;
    this.progreesImageview = progreesImageview;
    this.progreesTextview = progreesTextview;
    this.relativeDevice = relativeDevice;
    this.shebei = shebei;
    this.softwareName = softwareName;
    this.softwareVs = softwareVs;
    this.speedImageview = speedImageview;
    this.speedLinearlayout = speedLinearlayout;
    this.speedTextview = speedTextview;
    this.swipeMenuLayout = swipeMenuLayout;
  }

  /**
   * Returns exactly the view that bind received, narrowed to LinearLayout by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup from which to build layout parameters for the
   * root, and nothing is attached.
   */
  @NonNull
  public static AdapterAddMissionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddMissionDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for the
    // parent's type while returning the layout's own root; with true it would return parent, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.adapter_add_mission_device, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddMissionDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the resource just
    // searched, and the return at the end is reached only if nothing broke out. Because the order
    // is fixed, a layout lacking both hv_text and name reports hv_text.
    missingId: {
      id = R.id.add_item_layout;
      LinearLayout addItemLayout = rootView.findViewById(id);
      if (addItemLayout == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.device_setPower;
      SwitchView deviceSetPower = rootView.findViewById(id);
      if (deviceSetPower == null) {
        break missingId;
      }

      id = R.id.hardware_name;
      TextView hardwareName = rootView.findViewById(id);
      if (hardwareName == null) {
        break missingId;
      }

      id = R.id.hv_text;
      TextView hvText = rootView.findViewById(id);
      if (hvText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      // The root doubles as llContent, so nothing is looked up. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error, after the earlier
      // lookups have already succeeded.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progrees_Imageview;
      ImageView progreesImageview = rootView.findViewById(id);
      if (progreesImageview == null) {
        break missingId;
      }

      id = R.id.progrees_Textview;
      TextView progreesTextview = rootView.findViewById(id);
      if (progreesTextview == null) {
        break missingId;
      }

      id = R.id.relative_device;
      RelativeLayout relativeDevice = rootView.findViewById(id);
      if (relativeDevice == null) {
        break missingId;
      }

      id = R.id.shebei;
      TextView shebei = rootView.findViewById(id);
      if (shebei == null) {
        break missingId;
      }

      id = R.id.software_name;
      TextView softwareName = rootView.findViewById(id);
      if (softwareName == null) {
        break missingId;
      }

      id = R.id.software_vs;
      TextView softwareVs = rootView.findViewById(id);
      if (softwareVs == null) {
        break missingId;
      }

      id = R.id.speed_Imageview;
      ImageView speedImageview = rootView.findViewById(id);
      if (speedImageview == null) {
        break missingId;
      }

      id = R.id.speed_linearlayout;
      LinearLayout speedLinearlayout = rootView.findViewById(id);
      if (speedLinearlayout == null) {
        break missingId;
      }

      id = R.id.speed_Textview;
      TextView speedTextview = rootView.findViewById(id);
      if (speedTextview == null) {
        break missingId;
      }

      id = R.id.swipeMenuLayout;
      SwipeMenuLayout swipeMenuLayout = rootView.findViewById(id);
      if (swipeMenuLayout == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object already held in llContent.
      return new AdapterAddMissionDeviceBinding((LinearLayout) rootView, addItemLayout, btnDelete,
          cb, deviceSetPower, hardwareName, hvText, imageView, linear, llContent, name,
          progreesImageview, progreesTextview, relativeDevice, shebei, softwareName, softwareVs,
          speedImageview, speedLinearlayout, speedTextview, swipeMenuLayout);
    }
    // getResourceName converts the numeric id to its package:type/entry form; for example, a
    // missing cb view gives a name ending in id/cb, which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
