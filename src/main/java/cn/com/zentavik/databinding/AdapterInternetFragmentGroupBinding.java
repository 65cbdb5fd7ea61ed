/*
 * Binds the adapter_internet_fragment_group layout, a LinearLayout root with four TextViews:
 * tvSoftwareName and the three number labels tvDisconnectNumber, tvNormalNumber and
 * tvNotnetNumber. inflate builds the tree and passes it to bind, which requires all four children
 * by ID and throws a NullPointerException naming the first missing one, so a finished binding
 * never holds a null field.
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

public final class AdapterInternetFragmentGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDisconnectNumber;

  @NonNull
  public final TextView tvNormalNumber;

  @NonNull
  public final TextView tvNotnetNumber;

  @NonNull
  public final TextView tvSoftwareName;

  private AdapterInternetFragmentGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisconnectNumber, @NonNull TextView tvNormalNumber,
      @NonNull TextView tvNotnetNumber, @NonNull TextView tvSoftwareName) {
    this.rootView = rootView;
    this.tvDisconnectNumber = tvDisconnectNumber;
    this.tvNormalNumber = tvNormalNumber;
    this.tvNotnetNumber = tvNotnetNumber;
    this.tvSoftwareName = tvSoftwareName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInternetFragmentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInternetFragmentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view joins parent through addView only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_internet_fragment_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInternetFragmentGroupBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the exception below can name the view that
    // failed.
    int id;
    // Lookups run in field order, and the first null one breaks out; with tvNormalNumber absent,
    // the two later labels are never searched.
    missingId: {
      id = R.id.tvDisconnectNumber;
      TextView tvDisconnectNumber = rootView.findViewById(id);
      if (tvDisconnectNumber == null) {
        break missingId;
      }

      id = R.id.tvNormalNumber;
      TextView tvNormalNumber = rootView.findViewById(id);
      if (tvNormalNumber == null) {
        break missingId;
      }

      id = R.id.tvNotnetNumber;
      TextView tvNotnetNumber = rootView.findViewById(id);
      if (tvNotnetNumber == null) {
        break missingId;
      }

      id = R.id.tvSoftwareName;
      TextView tvSoftwareName = rootView.findViewById(id);
      if (tvSoftwareName == null) {
        break missingId;
      }

      // Reached only when all four lookups passed; the root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException.
      return new AdapterInternetFragmentGroupBinding((LinearLayout) rootView, tvDisconnectNumber,
          tvNormalNumber, tvNotnetNumber, tvSoftwareName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
