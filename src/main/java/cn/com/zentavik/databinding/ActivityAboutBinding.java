/*
 * Wraps the about screen's layout in a holder of typed view references. inflate builds the tree
 * from R.layout.activity_about, adds it to a parent only when asked, and passes the root to bind.
 * bind looks up five child views by id in a fixed order. If all five are found, it returns them
 * with the root in an object whose fields are final. The first id that cannot be found ends the
 * lookup and is reported by resource name in a NullPointerException.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btUpdate;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull Button btUpdate,
      @NonNull LinearLayout llUpdate, @NonNull CommonActionBar mActionBar, @NonNull TextView tvName,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btUpdate = btUpdate;
    this.llUpdate = llUpdate;
    this.mActionBar = mActionBar;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that the returned view is the layout root and not
    // the parent. The parent still lets the root's layout_ attributes become LayoutParams suited
    // to that container.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, requires a non-null parent whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the missing view.
    // For example, if llUpdate is absent, id equals R.id.llUpdate and the message names that
    // entry.
    missingId: {
      id = R.id.btUpdate;
      Button btUpdate = rootView.findViewById(id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayout llUpdate = rootView.findViewById(id);
      if (llUpdate == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityAboutBinding((RelativeLayout) rootView, btUpdate, llUpdate, mActionBar,
          tvName, tvVersion);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
