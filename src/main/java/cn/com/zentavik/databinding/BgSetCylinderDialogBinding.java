/*
 * Holds typed references to the views of the bg_set_cylinder_dialog layout: a scrolling root
 * containing a list, four image views, and five seek bars each matched by a text view. Callers get
 * an instance either through inflate, which builds the layout and then hands its root to bind, or
 * through bind alone for a view tree that already exists. bind looks up all fifteen ids in a fixed
 * order and builds the object only once each one is found; otherwise it throws, naming the first
 * absent id. Every reference is final and set once in the private constructor, so a binding always
 * points at the same views.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class BgSetCylinderDialogBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as NestedScrollView so
   * no cast is needed at call sites.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView cylinderRecyclerview;

  @NonNull
  public final ImageView ivCylinderBelow;

  @NonNull
  public final ImageView ivCylinderLeft;

  @NonNull
  public final ImageView ivCylinderRight;

  @NonNull
  public final ImageView ivCylinderTop;

  /**
   * The five seek bars and the five text views share the suffixes Angle, Size, Speed, Time and
   * Width, but this class only holds the references, so any listener that links a seek bar to its
   * text view must be set by the caller.
   */
  @NonNull
  public final SeekBar sbCylinderAngle;

  @NonNull
  public final SeekBar sbCylinderSize;

  @NonNull
  public final SeekBar sbCylinderSpeed;

  @NonNull
  public final SeekBar sbCylinderTime;

  @NonNull
  public final SeekBar sbCylinderWidth;

  @NonNull
  public final TextView tvCylinderAngle;

  @NonNull
  public final TextView tvCylinderSize;

  @NonNull
  public final TextView tvCylinderSpeed;

  @NonNull
  public final TextView tvCylinderTime;

  @NonNull
  public final TextView tvCylinderWidth;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null before calling this.
   */
  private BgSetCylinderDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView cylinderRecyclerview, @NonNull ImageView ivCylinderBelow,
      @NonNull ImageView ivCylinderLeft, @NonNull ImageView ivCylinderRight,
      @NonNull ImageView ivCylinderTop, @NonNull SeekBar sbCylinderAngle,
      @NonNull SeekBar sbCylinderSize, @NonNull SeekBar sbCylinderSpeed,
      @NonNull SeekBar sbCylinderTime, @NonNull SeekBar sbCylinderWidth,
      @NonNull TextView tvCylinderAngle, @NonNull TextView tvCylinderSize,
      @NonNull TextView tvCylinderSpeed, @NonNull TextView tvCylinderTime,
      @NonNull TextView tvCylinderWidth) {
    this.rootView = rootView;
    this.cylinderRecyclerview = cylinderRecyclerview;
    this.ivCylinderBelow = ivCylinderBelow;
    this.ivCylinderLeft = ivCylinderLeft;
    this.ivCylinderRight = ivCylinderRight;
    this.ivCylinderTop = ivCylinderTop;
    this.sbCylinderAngle = sbCylinderAngle;
    this.sbCylinderSize = sbCylinderSize;
    this.sbCylinderSpeed = sbCylinderSpeed;
    this.sbCylinderTime = sbCylinderTime;
    this.sbCylinderWidth = sbCylinderWidth;
    this.tvCylinderAngle = tvCylinderAngle;
    this.tvCylinderSize = tvCylinderSize;
    this.tvCylinderSpeed = tvCylinderSpeed;
    this.tvCylinderTime = tvCylinderTime;
    this.tvCylinderWidth = tvCylinderWidth;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same object that was passed to bind, whether or not inflate attached it to a
    // parent.
    return rootView;
  }

  @NonNull
  public static BgSetCylinderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout parameters from a container, and the
    // caller must add it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgSetCylinderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies layout
    // parameters for the root, and attaching is done explicitly below so the root is added exactly
    // once.
    View root = inflater.inflate(R.layout.bg_set_cylinder_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static BgSetCylinderDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.cylinderRecyclerview;
      // findViewById searches rootView and all its descendants; assigning the result to a
      // RecyclerView variable also requires the view with this id to be of that type, or a
      // ClassCastException is thrown.
      RecyclerView cylinderRecyclerview = rootView.findViewById(id);
      if (cylinderRecyclerview == null) {
        break missingId;
      }

      id = R.id.ivCylinderBelow;
      ImageView ivCylinderBelow = rootView.findViewById(id);
      if (ivCylinderBelow == null) {
        break missingId;
      }

      id = R.id.ivCylinderLeft;
      ImageView ivCylinderLeft = rootView.findViewById(id);
      if (ivCylinderLeft == null) {
        break missingId;
      }

      id = R.id.ivCylinderRight;
      ImageView ivCylinderRight = rootView.findViewById(id);
      if (ivCylinderRight == null) {
        break missingId;
      }

      id = R.id.ivCylinderTop;
      ImageView ivCylinderTop = rootView.findViewById(id);
      if (ivCylinderTop == null) {
        break missingId;
      }

      id = R.id.sbCylinderAngle;
      SeekBar sbCylinderAngle = rootView.findViewById(id);
      if (sbCylinderAngle == null) {
        break missingId;
      }

      id = R.id.sbCylinderSize;
      SeekBar sbCylinderSize = rootView.findViewById(id);
      if (sbCylinderSize == null) {
        break missingId;
      }

      id = R.id.sbCylinderSpeed;
      SeekBar sbCylinderSpeed = rootView.findViewById(id);
      if (sbCylinderSpeed == null) {
        break missingId;
      }

      id = R.id.sbCylinderTime;
      SeekBar sbCylinderTime = rootView.findViewById(id);
      if (sbCylinderTime == null) {
        break missingId;
      }

      id = R.id.sbCylinderWidth;
      SeekBar sbCylinderWidth = rootView.findViewById(id);
      if (sbCylinderWidth == null) {
        break missingId;
      }

      id = R.id.tvCylinderAngle;
      TextView tvCylinderAngle = rootView.findViewById(id);
      if (tvCylinderAngle == null) {
        break missingId;
      }

      id = R.id.tvCylinderSize;
      TextView tvCylinderSize = rootView.findViewById(id);
      if (tvCylinderSize == null) {
        break missingId;
      }

      id = R.id.tvCylinderSpeed;
      TextView tvCylinderSpeed = rootView.findViewById(id);
      if (tvCylinderSpeed == null) {
        break missingId;
      }

      id = R.id.tvCylinderTime;
      TextView tvCylinderTime = rootView.findViewById(id);
      if (tvCylinderTime == null) {
        break missingId;
      }

      id = R.id.tvCylinderWidth;
      TextView tvCylinderWidth = rootView.findViewById(id);
      if (tvCylinderWidth == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast also requires the layout root
      // itself to be a NestedScrollView.
      return new BgSetCylinderDialogBinding((NestedScrollView) rootView, cylinderRecyclerview,
          ivCylinderBelow, ivCylinderLeft, ivCylinderRight, ivCylinderTop, sbCylinderAngle,
          sbCylinderSize, sbCylinderSpeed, sbCylinderTime, sbCylinderWidth, tvCylinderAngle,
          tvCylinderSize, tvCylinderSpeed, tvCylinderTime, tvCylinderWidth);
    }
    // id still holds the value assigned just before the failed lookup, so if ivCylinderLeft were
    // the first absent view, the message would end with its full resource name in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning, means no binding ever exists with a null field, which
    // keeps every @NonNull declaration true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
