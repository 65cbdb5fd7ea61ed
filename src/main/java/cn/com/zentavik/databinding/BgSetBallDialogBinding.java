/*
 * Provides typed access to the views of the bg_set_ball_dialog layout, whose NestedScrollView root
 * holds a RecyclerView, two ImageViews, four SeekBars and four TextViews. The inflate overloads
 * create the view tree and pass its root to bind. bind looks up the eleven children in constructor
 * order and either builds the holder or throws a NullPointerException. The exception carries the
 * resource name of the first child it did not find. The constructor is private, so bind is the
 * only way to get an instance.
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

/**
 * bg_set_ball_dialog.xml
 */
public final class BgSetBallDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView ballRecyclerview;

  @NonNull
  public final ImageView ivBallLeft;

  @NonNull
  public final ImageView ivBallRight;

  /**
   * The four SeekBars and four TextViews pair up by suffix: Angle, Size, Speed and Time. This
   * class only holds them and sets no values or listeners.
   */
  @NonNull
  public final SeekBar sbBallAngle;

  @NonNull
  public final SeekBar sbBallSize;

  @NonNull
  public final SeekBar sbBallSpeed;

  @NonNull
  public final SeekBar sbBallTime;

  @NonNull
  public final TextView tvBallAngle;

  @NonNull
  public final TextView tvBallSize;

  @NonNull
  public final TextView tvBallSpeed;

  @NonNull
  public final TextView tvBallTime;

  private BgSetBallDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView ballRecyclerview, @NonNull ImageView ivBallLeft,
      @NonNull ImageView ivBallRight, @NonNull SeekBar sbBallAngle, @NonNull SeekBar sbBallSize,
      @NonNull SeekBar sbBallSpeed, @NonNull SeekBar sbBallTime, @NonNull TextView tvBallAngle,
      @NonNull TextView tvBallSize, @NonNull TextView tvBallSpeed, @NonNull TextView tvBallTime) {
    this.rootView = rootView;
    this.ballRecyclerview = ballRecyclerview;
    this.ivBallLeft = ivBallLeft;
    this.ivBallRight = ivBallRight;
    this.sbBallAngle = sbBallAngle;
    this.sbBallSize = sbBallSize;
    this.sbBallSpeed = sbBallSpeed;
    this.sbBallTime = sbBallTime;
    this.tvBallAngle = tvBallAngle;
    this.tvBallSize = tvBallSize;
    this.tvBallSpeed = tvBallSpeed;
    this.tvBallTime = tvBallTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgSetBallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are generated for the root and it is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgSetBallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it. The addView below attaches it only when attachToParent is true, and it
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.bg_set_ball_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgSetBallDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ballRecyclerview;
      RecyclerView ballRecyclerview = rootView.findViewById(id);
      if (ballRecyclerview == null) {
        break missingId;
      }

      id = R.id.ivBallLeft;
      ImageView ivBallLeft = rootView.findViewById(id);
      if (ivBallLeft == null) {
        break missingId;
      }

      id = R.id.ivBallRight;
      ImageView ivBallRight = rootView.findViewById(id);
      if (ivBallRight == null) {
        break missingId;
      }

      // Each lookup that returns null jumps out of the block while id still holds that view's id.
      // For example, if sbBallAngle and tvBallTime are both absent, only sbBallAngle's name is
      // reported, because checking stops at the first failure.
      id = R.id.sbBallAngle;
      SeekBar sbBallAngle = rootView.findViewById(id);
      if (sbBallAngle == null) {
        break missingId;
      }

      id = R.id.sbBallSize;
      SeekBar sbBallSize = rootView.findViewById(id);
      if (sbBallSize == null) {
        break missingId;
      }

      id = R.id.sbBallSpeed;
      SeekBar sbBallSpeed = rootView.findViewById(id);
      if (sbBallSpeed == null) {
        break missingId;
      }

      id = R.id.sbBallTime;
      SeekBar sbBallTime = rootView.findViewById(id);
      if (sbBallTime == null) {
        break missingId;
      }

      id = R.id.tvBallAngle;
      TextView tvBallAngle = rootView.findViewById(id);
      if (tvBallAngle == null) {
        break missingId;
      }

      id = R.id.tvBallSize;
      TextView tvBallSize = rootView.findViewById(id);
      if (tvBallSize == null) {
        break missingId;
      }

      id = R.id.tvBallSpeed;
      TextView tvBallSpeed = rootView.findViewById(id);
      if (tvBallSpeed == null) {
        break missingId;
      }

      id = R.id.tvBallTime;
      TextView tvBallTime = rootView.findViewById(id);
      if (tvBallTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a NestedScrollView.
      return new BgSetBallDialogBinding((NestedScrollView) rootView, ballRecyclerview, ivBallLeft,
          ivBallRight, sbBallAngle, sbBallSize, sbBallSpeed, sbBallTime, tvBallAngle, tvBallSize,
          tvBallSpeed, tvBallTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
