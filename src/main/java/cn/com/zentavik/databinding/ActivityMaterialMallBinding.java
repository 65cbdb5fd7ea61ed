/*
 * Gives typed access to the activity_material_mall layout: a LinearLayout root holding a
 * DslTabLayout, an action bar and a ViewPager2. inflate creates the tree and bind checks that all
 * three views exist before storing them in final fields. A missing view stops binding with a
 * NullPointerException that names its ID.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

import com.angcyo.tablayout.DslTabLayout;

public final class ActivityMaterialMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DslTabLayout dtl;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMaterialMallBinding(@NonNull LinearLayout rootView, @NonNull DslTabLayout dtl,
      @NonNull CommonActionBar mActionBar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.dtl = dtl;
    this.mActionBar = mActionBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. A true value is handled by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_material_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialMallBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its ID.
    int id;
    // Lookups run dtl, mActionBar, viewpager. A break leaves id holding the ID that returned null,
    // so if only viewpager is missing, the message names viewpager.
    missingId: {
      id = com.zxb.yf.Z3.R.id.dtl;
      DslTabLayout dtl = rootView.findViewById(id);
      if (dtl == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.viewpager;
      ViewPager2 viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityMaterialMallBinding((LinearLayout) rootView, dtl, mActionBar, viewpager);
    }
    // The integer ID is converted to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
