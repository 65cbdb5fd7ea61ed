/*
 * Wraps the inflated activity_device_model_list layout in an object whose fields point straight at
 * its action bar, eighteen RelativeLayout rows and eighteen TextViews, so callers skip repeated
 * findViewById calls. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or hand an existing root to bind directly. bind looks up every view by
 * id in a fixed order and builds the object only when all are found; otherwise it throws and names
 * the first id that is absent. The finished object holds no state beyond these final references.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

/**
 * Instances come only from bind, so every public field holds a view that was present in the tree
 * at bind time.
 */
public final class ActivityDeviceModelListBinding implements ViewBinding {
  /**
   * Root of the inflated layout; private, so callers read it through getRoot, which returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Action bar of type CommonActionBar, looked up first in bind.
   */
  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * The RelativeLayout fields from here on each hold the view whose id matches the field name;
   * they are set once in the constructor and never reassigned.
   */
  @NonNull
  public final RelativeLayout rlZ200EffectFile;

  @NonNull
  public final RelativeLayout rlZ22020EffectFile;

  @NonNull
  public final RelativeLayout rlZ32020EffectFile;

  @NonNull
  public final RelativeLayout rlZ32021EffectFile;

  @NonNull
  public final RelativeLayout rlZ3EffectFile;

  @NonNull
  public final RelativeLayout rlZ3HEffectFile;

  @NonNull
  public final RelativeLayout rlZ4EffectFile;

  @NonNull
  public final RelativeLayout rlZ52020EffectFile;

  @NonNull
  public final RelativeLayout rlZ5EffectFile;

  @NonNull
  public final RelativeLayout rlZ5HEffectFile;

  @NonNull
  public final RelativeLayout rlZ5SEffectFile;

  @NonNull
  public final RelativeLayout rlZ62020EffectFile;

  @NonNull
  public final RelativeLayout rlZ6EffectFile;

  @NonNull
  public final RelativeLayout rlZ6HEffectFile;

  @NonNull
  public final RelativeLayout rlZ72020EffectFile;

  @NonNull
  public final RelativeLayout rlZ7EffectFile;

  @NonNull
  public final RelativeLayout rlZ7HEffectFile;

  @NonNull
  public final RelativeLayout rlZ8EffectFile;

  /**
   * The TextView fields from here on follow the same rule as the RelativeLayout fields: one per id
   * of the same name, non-null once bind succeeds.
   */
  @NonNull
  public final TextView tvZ200;

  @NonNull
  public final TextView tvZ22020;

  @NonNull
  public final TextView tvZ32020;

  @NonNull
  public final TextView tvZ32021;

  @NonNull
  public final TextView tvZ3H;

  @NonNull
  public final TextView tvZ3S;

  @NonNull
  public final TextView tvZ4;

  @NonNull
  public final TextView tvZ5;

  @NonNull
  public final TextView tvZ52020;

  @NonNull
  public final TextView tvZ5H;

  @NonNull
  public final TextView tvZ5S;

  @NonNull
  public final TextView tvZ6;

  @NonNull
  public final TextView tvZ62020;

  @NonNull
  public final TextView tvZ6H;

  @NonNull
  public final TextView tvZ7;

  @NonNull
  public final TextView tvZ72020;

  @NonNull
  public final TextView tvZ7H;

  @NonNull
  public final TextView tvZ8;

  /**
   * Private, so the only path in is bind, which has already checked each argument against null
   * before calling here.
   */
  private ActivityDeviceModelListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonActionBar mActionBar, @NonNull RelativeLayout rlZ200EffectFile,
      @NonNull RelativeLayout rlZ22020EffectFile, @NonNull RelativeLayout rlZ32020EffectFile,
      @NonNull RelativeLayout rlZ32021EffectFile, @NonNull RelativeLayout rlZ3EffectFile,
      @NonNull RelativeLayout rlZ3HEffectFile, @NonNull RelativeLayout rlZ4EffectFile,
      @NonNull RelativeLayout rlZ52020EffectFile, @NonNull RelativeLayout rlZ5EffectFile,
      @NonNull RelativeLayout rlZ5HEffectFile, @NonNull RelativeLayout rlZ5SEffectFile,
      @NonNull RelativeLayout rlZ62020EffectFile, @NonNull RelativeLayout rlZ6EffectFile,
      @NonNull RelativeLayout rlZ6HEffectFile, @NonNull RelativeLayout rlZ72020EffectFile,
      @NonNull RelativeLayout rlZ7EffectFile, @NonNull RelativeLayout rlZ7HEffectFile,
      @NonNull RelativeLayout rlZ8EffectFile, @NonNull TextView tvZ200, @NonNull TextView tvZ22020,
      @NonNull TextView tvZ32020, @NonNull TextView tvZ32021, @NonNull TextView tvZ3H,
      @NonNull TextView tvZ3S, @NonNull TextView tvZ4, @NonNull TextView tvZ5,
      @NonNull TextView tvZ52020, @NonNull TextView tvZ5H, @NonNull TextView tvZ5S,
      @NonNull TextView tvZ6, @NonNull TextView tvZ62020, @NonNull TextView tvZ6H,
      @NonNull TextView tvZ7, @NonNull TextView tvZ72020, @NonNull TextView tvZ7H,
      @NonNull TextView tvZ8) {
    // Plain field-by-field copy; no view is touched or inspected, only the references are stored.
    this.rootView = rootView;
    this.mActionBar = mActionBar;
    this.rlZ200EffectFile = rlZ200EffectFile;
    this.rlZ22020EffectFile = rlZ22020EffectFile;
    this.rlZ32020EffectFile = rlZ32020EffectFile;
    this.rlZ32021EffectFile = rlZ32021EffectFile;
    this.rlZ3EffectFile = rlZ3EffectFile;
    this.rlZ3HEffectFile = rlZ3HEffectFile;
    this.rlZ4EffectFile = rlZ4EffectFile;
    this.rlZ52020EffectFile = rlZ52020EffectFile;
    this.rlZ5EffectFile = rlZ5EffectFile;
    this.rlZ5HEffectFile = rlZ5HEffectFile;
    this.rlZ5SEffectFile = rlZ5SEffectFile;
    this.rlZ62020EffectFile = rlZ62020EffectFile;
    this.rlZ6EffectFile = rlZ6EffectFile;
    this.rlZ6HEffectFile = rlZ6HEffectFile;
    this.rlZ72020EffectFile = rlZ72020EffectFile;
    this.rlZ7EffectFile = rlZ7EffectFile;
    this.rlZ7HEffectFile = rlZ7HEffectFile;
    this.rlZ8EffectFile = rlZ8EffectFile;
    this.tvZ200 = tvZ200;
    this.tvZ22020 = tvZ22020;
    this.tvZ32020 = tvZ32020;
    this.tvZ32021 = tvZ32021;
    this.tvZ3H = tvZ3H;
    this.tvZ3S = tvZ3S;
    this.tvZ4 = tvZ4;
    this.tvZ5 = tvZ5;
    this.tvZ52020 = tvZ52020;
    this.tvZ5H = tvZ5H;
    this.tvZ5S = tvZ5S;
    this.tvZ6 = tvZ6;
    this.tvZ62020 = tvZ62020;
    this.tvZ6H = tvZ6H;
    this.tvZ7 = tvZ7;
    this.tvZ72020 = tvZ72020;
    this.tvZ7H = tvZ7H;
    this.tvZ8 = tvZ8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, so an activity can hand it to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityDeviceModelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no LayoutParams for the root from a parent, and
    // nothing is attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceModelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it, but attachToRoot stays
    // false so inflate returns the layout root itself rather than the parent; attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_device_model_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView on it throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever inflate overload is used, the result goes through the same checks in bind.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout: each child is found with
   * findViewById, which searches the view and its descendants, and the cast at construction fails
   * with ClassCastException if the root is another type.
   */
  @NonNull
  public static ActivityDeviceModelListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still set to the lookup that returned null; only a full
    // pass reaches the return inside it.
    missingId: {
      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      // Lookups run in declaration order and stop at the first null, so later ids are never
      // checked. Example: if mActionBar is found but rlZ200EffectFile is not, id holds
      // rlZ200EffectFile's id and the error names it, whatever else is missing.
      id = com.zxb.yf.Z3.R.id.rlZ200EffectFile;
      RelativeLayout rlZ200EffectFile = rootView.findViewById(id);
      if (rlZ200EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ22020EffectFile;
      RelativeLayout rlZ22020EffectFile = rootView.findViewById(id);
      if (rlZ22020EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ32020EffectFile;
      RelativeLayout rlZ32020EffectFile = rootView.findViewById(id);
      if (rlZ32020EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ32021EffectFile;
      RelativeLayout rlZ32021EffectFile = rootView.findViewById(id);
      if (rlZ32021EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ3EffectFile;
      RelativeLayout rlZ3EffectFile = rootView.findViewById(id);
      if (rlZ3EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ3HEffectFile;
      RelativeLayout rlZ3HEffectFile = rootView.findViewById(id);
      if (rlZ3HEffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ4EffectFile;
      RelativeLayout rlZ4EffectFile = rootView.findViewById(id);
      if (rlZ4EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ52020EffectFile;
      RelativeLayout rlZ52020EffectFile = rootView.findViewById(id);
      if (rlZ52020EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ5EffectFile;
      RelativeLayout rlZ5EffectFile = rootView.findViewById(id);
      if (rlZ5EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ5HEffectFile;
      RelativeLayout rlZ5HEffectFile = rootView.findViewById(id);
      if (rlZ5HEffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ5SEffectFile;
      RelativeLayout rlZ5SEffectFile = rootView.findViewById(id);
      if (rlZ5SEffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ62020EffectFile;
      RelativeLayout rlZ62020EffectFile = rootView.findViewById(id);
      if (rlZ62020EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ6EffectFile;
      RelativeLayout rlZ6EffectFile = rootView.findViewById(id);
      if (rlZ6EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ6HEffectFile;
      RelativeLayout rlZ6HEffectFile = rootView.findViewById(id);
      if (rlZ6HEffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ72020EffectFile;
      RelativeLayout rlZ72020EffectFile = rootView.findViewById(id);
      if (rlZ72020EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ7EffectFile;
      RelativeLayout rlZ7EffectFile = rootView.findViewById(id);
      if (rlZ7EffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ7HEffectFile;
      RelativeLayout rlZ7HEffectFile = rootView.findViewById(id);
      if (rlZ7HEffectFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.rlZ8EffectFile;
      RelativeLayout rlZ8EffectFile = rootView.findViewById(id);
      if (rlZ8EffectFile == null) {
        break missingId;
      }

      // TextView lookups start only after all eighteen RelativeLayout lookups have succeeded.
      id = com.zxb.yf.Z3.R.id.tvZ200;
      TextView tvZ200 = rootView.findViewById(id);
      if (tvZ200 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ22020;
      TextView tvZ22020 = rootView.findViewById(id);
      if (tvZ22020 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ32020;
      TextView tvZ32020 = rootView.findViewById(id);
      if (tvZ32020 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ32021;
      TextView tvZ32021 = rootView.findViewById(id);
      if (tvZ32021 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ3H;
      TextView tvZ3H = rootView.findViewById(id);
      if (tvZ3H == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ3S;
      TextView tvZ3S = rootView.findViewById(id);
      if (tvZ3S == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ4;
      TextView tvZ4 = rootView.findViewById(id);
      if (tvZ4 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ5;
      TextView tvZ5 = rootView.findViewById(id);
      if (tvZ5 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ52020;
      TextView tvZ52020 = rootView.findViewById(id);
      if (tvZ52020 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ5H;
      TextView tvZ5H = rootView.findViewById(id);
      if (tvZ5H == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ5S;
      TextView tvZ5S = rootView.findViewById(id);
      if (tvZ5S == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ6;
      TextView tvZ6 = rootView.findViewById(id);
      if (tvZ6 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ62020;
      TextView tvZ62020 = rootView.findViewById(id);
      if (tvZ62020 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ6H;
      TextView tvZ6H = rootView.findViewById(id);
      if (tvZ6H == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ7;
      TextView tvZ7 = rootView.findViewById(id);
      if (tvZ7 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ72020;
      TextView tvZ72020 = rootView.findViewById(id);
      if (tvZ72020 == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvZ7H;
      TextView tvZ7H = rootView.findViewById(id);
      if (tvZ7H == null) {
        break missingId;
      }

      // Last check; passing it means all thirty-seven views were found.
      id = com.zxb.yf.Z3.R.id.tvZ8;
      TextView tvZ8 = rootView.findViewById(id);
      if (tvZ8 == null) {
        break missingId;
      }

      // Arguments go to the constructor in the same order as its parameters; rootView is cast to
      // LinearLayout here.
      return new ActivityDeviceModelListBinding((LinearLayout) rootView, mActionBar,
          rlZ200EffectFile, rlZ22020EffectFile, rlZ32020EffectFile, rlZ32021EffectFile,
          rlZ3EffectFile, rlZ3HEffectFile, rlZ4EffectFile, rlZ52020EffectFile, rlZ5EffectFile,
          rlZ5HEffectFile, rlZ5SEffectFile, rlZ62020EffectFile, rlZ6EffectFile, rlZ6HEffectFile,
          rlZ72020EffectFile, rlZ7EffectFile, rlZ7HEffectFile, rlZ8EffectFile, tvZ200, tvZ22020,
          tvZ32020, tvZ32021, tvZ3H, tvZ3S, tvZ4, tvZ5, tvZ52020, tvZ5H, tvZ5S, tvZ6, tvZ62020, tvZ6H,
          tvZ7, tvZ72020, tvZ7H, tvZ8);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException at bind time rather than later, when a
    // field would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
