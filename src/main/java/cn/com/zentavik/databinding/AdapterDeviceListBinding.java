/*
 * Binds a row layout rooted in a LinearLayout and exposes typed fields for its text views, image
 * views, nested layouts, a CheckBox and a SwitchView. The lookups match those of the
 * mission-device row binding without btnDelete and swipeMenuLayout, so the two layouts can share
 * the other ids. inflate builds the view without attaching it and optionally adds it to the
 * parent. bind then finds every child once in a fixed order and throws at the first one missing.
 * Fields are final and set only in the private constructor.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class AdapterDeviceListBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object bind also stores in llContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addItemLayout;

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
   * Filled with the root view itself rather than by an id lookup, so it is identical to getRoot().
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

  /**
   * Private, so instances exist only through bind, which reaches this call only when every lookup
   * has returned a view.
   */
  private AdapterDeviceListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addItemLayout, @NonNull CheckBox cb,
      @NonNull SwitchView deviceSetPower, @NonNull TextView hardwareName,
      @NonNull TextView hvText, @NonNull ImageView imageView, @NonNull LinearLayout linear,
      @NonNull LinearLayout llContent, @NonNull TextView name, @NonNull ImageView progreesImageview,
      @NonNull TextView progreesTextview, @NonNull RelativeLayout relativeDevice,
      @NonNull TextView shebei, @NonNull TextView softwareName, @NonNull TextView softwareVs,
      @NonNull ImageView speedImageview, @NonNull LinearLayout speedLinearlayout,
      @NonNull TextView speedTextview) {
    this.rootView = rootView;
    this.addItemLayout = addItemLayout;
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
  }

  /**
   * Returns the exact view passed to bind, already known to be a LinearLayout because the cast in
   * bind succeeded.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and the root's layout attributes have no parent
   * from which to build layout parameters.
   */
  @NonNull
  public static AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root instead of parent, while a
    // non-null parent still supplies layout parameters of its type.
    View root = inflater.inflate(R.layout.adapter_device_list, parent, false);
    // If this is true, parent must not be null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeviceListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // A lookup that returns null breaks out of this labeled block, leaving id set to that
    // resource; for example, a layout lacking both hv_text and software_vs reports hv_text,
    // because it is searched first.
    missingId: {
      id = R.id.add_item_layout;
      LinearLayout addItemLayout = rootView.findViewById(id);
      if (addItemLayout == null) {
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

      // The root is used directly as llContent. A root of another type throws ClassCastException
      // here, after the earlier lookups, instead of the missing-view message.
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

      // The root is cast again for rootView; this is the same object already held in llContent.
      return new AdapterDeviceListBinding((LinearLayout) rootView, addItemLayout, cb,
          deviceSetPower, hardwareName, hvText, imageView, linear, llContent, name,
          progreesImageview, progreesTextview, relativeDevice, shebei, softwareName, softwareVs,
          speedImageview, speedLinearlayout, speedTextview);
    }
    // getResourceName turns the numeric id into its package:type/entry name, such as one ending in
    // id/cb when the CheckBox is missing, and the name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
