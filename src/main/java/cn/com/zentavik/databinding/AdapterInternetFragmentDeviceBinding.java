/*
 * Holds direct references to the child views of the adapter_internet_fragment_device layout, whose
 * root is a LinearLayout: a CheckBox, a SwitchView, several TextViews, image views and the
 * progress and speed rows. inflate creates the tree and passes it to bind, which looks each view
 * up by ID in field order and stops at the first missing one with a NullPointerException naming
 * it. The private constructor runs only after every lookup succeeds, so a built binding has no
 * null field. The llContent field is the root itself, not a looked-up child.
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

public final class AdapterInternetFragmentDeviceBinding implements ViewBinding {
  /**
   * Same object as llContent; getRoot returns it typed as LinearLayout.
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
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final LinearLayout linear;

  /**
   * Filled by casting the root, not by findViewById, so it aliases rootView and can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout relativeDevice;

  @NonNull
  public final TextView shebei;

  @NonNull
  public final TextView softwareName;

  @NonNull
  public final TextView softwareVs;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Private, so within this class only bind calls it, passing views it has already found non-null,
   * in the same order as the parameters.
   */
  private AdapterInternetFragmentDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addItemLayout, @NonNull CheckBox cb,
      @NonNull SwitchView deviceSetPower, @NonNull TextView hardwareName,
      @NonNull TextView hvText, @NonNull ImageView imageView, @NonNull ImageView ivProgress,
      @NonNull ImageView ivSpeed, @NonNull LinearLayout linear, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llProgress, @NonNull LinearLayout llSpeed, @NonNull TextView name,
      @NonNull RelativeLayout relativeDevice, @NonNull TextView shebei,
      @NonNull TextView softwareName, @NonNull TextView softwareVs, @NonNull TextView tvProgress,
      @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.addItemLayout = addItemLayout;
    this.cb = cb;
    this.deviceSetPower = deviceSetPower;
    this.hardwareName = hardwareName;
    this.hvText = hvText;
    this.imageView = imageView;
    this.ivProgress = ivProgress;
    this.ivSpeed = ivSpeed;
    this.linear = linear;
    this.llContent = llContent;
    this.llProgress = llProgress;
    this.llSpeed = llSpeed;
    this.name = name;
    this.relativeDevice = relativeDevice;
    this.shebei = shebei;
    this.softwareName = softwareName;
    this.softwareVs = softwareVs;
    this.tvProgress = tvProgress;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInternetFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not applied against a container, and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInternetFragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout params; addView attaches
    // the view only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_internet_fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInternetFragmentDeviceBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break happens it still holds the ID of the
    // view that was absent.
    int id;
    // Any null lookup jumps past the return to the throw below; for example, if relative_device is
    // absent, the lookups for shebei through tvSpeed never run and the message names
    // relative_device.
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
      // findViewById's generic result is cast to SwitchView on assignment, so a view with this ID
      // of another class throws ClassCastException here instead of reaching the null check.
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

      id = R.id.ivProgress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      ImageView ivSpeed = rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = rootView.findViewById(id);
      if (linear == null) {
        break missingId;
      }

      // rootView is non-null, so no check is needed; a root of another class would fail this cast
      // with ClassCastException instead of the missing-ID message.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.llProgress;
      LinearLayout llProgress = rootView.findViewById(id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.llSpeed;
      LinearLayout llSpeed = rootView.findViewById(id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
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

      // Resolved through com.zxb.yf.Z3.R instead of cn.com.zentavik.R. It finds the view only when
      // that ID value equals the one assigned in the inflated layout.
      id = com.zxb.yf.Z3.R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llContent.
      return new AdapterInternetFragmentDeviceBinding((LinearLayout) rootView, addItemLayout, cb,
          deviceSetPower, hardwareName, hvText, imageView, ivProgress, ivSpeed, linear, llContent,
          llProgress, llSpeed, name, relativeDevice, shebei, softwareName, softwareVs, tvProgress,
          tvSpeed);
    }
    // getResourceName converts the int ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
