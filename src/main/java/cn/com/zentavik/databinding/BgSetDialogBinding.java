/*
 * Gives typed access to the views of the bg_set_dialog layout: a scrolling root holding a list,
 * two image views, and five seek bars with five matching text views. inflate builds the layout
 * from resources and passes the root to bind, and bind can also be called on its own for a view
 * tree inflated elsewhere. bind checks all thirteen ids in turn and constructs the binding only
 * when each one resolves, otherwise throwing with the name of the first missing id.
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

public final class BgSetDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; this is the same view object that was given to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView cubeRecyclerview;

  @NonNull
  public final ImageView ivCubeLeft;

  @NonNull
  public final ImageView ivCubeRight;

  /**
   * Each seek bar has a text view with the same suffix, but nothing here connects them; progress
   * changes reach a text view only through listeners the caller installs.
   */
  @NonNull
  public final SeekBar sbCubeAngle;

  @NonNull
  public final SeekBar sbCubeSize;

  @NonNull
  public final SeekBar sbCubeSpeed;

  @NonNull
  public final SeekBar sbCubeTime;

  @NonNull
  public final SeekBar sbCubeWidth;

  @NonNull
  public final TextView tvCubeAngle;

  @NonNull
  public final TextView tvCubeSize;

  @NonNull
  public final TextView tvCubeSpeed;

  @NonNull
  public final TextView tvCubeTime;

  @NonNull
  public final TextView tvCubeWidth;

  /**
   * Reached only from bind after every view has been found, so none of these arguments can be
   * null.
   */
  private BgSetDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView cubeRecyclerview, @NonNull ImageView ivCubeLeft,
      @NonNull ImageView ivCubeRight, @NonNull SeekBar sbCubeAngle, @NonNull SeekBar sbCubeSize,
      @NonNull SeekBar sbCubeSpeed, @NonNull SeekBar sbCubeTime, @NonNull SeekBar sbCubeWidth,
      @NonNull TextView tvCubeAngle, @NonNull TextView tvCubeSize, @NonNull TextView tvCubeSpeed,
      @NonNull TextView tvCubeTime, @NonNull TextView tvCubeWidth) {
    this.rootView = rootView;
    this.cubeRecyclerview = cubeRecyclerview;
    this.ivCubeLeft = ivCubeLeft;
    this.ivCubeRight = ivCubeRight;
    this.sbCubeAngle = sbCubeAngle;
    this.sbCubeSize = sbCubeSize;
    this.sbCubeSpeed = sbCubeSpeed;
    this.sbCubeTime = sbCubeTime;
    this.sbCubeWidth = sbCubeWidth;
    this.tvCubeAngle = tvCubeAngle;
    this.tvCubeSize = tvCubeSize;
    this.tvCubeSpeed = tvCubeSpeed;
    this.tvCubeTime = tvCubeTime;
    this.tvCubeWidth = tvCubeWidth;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BgSetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no container layout parameters; the caller decides where
    // to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgSetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the explicit addView
    // below, so the root is never added twice.
    View root = inflater.inflate(R.layout.bg_set_dialog, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgSetDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The first failing lookup in this order decides which id the exception reports; the list is
      // checked first.
      id = R.id.cubeRecyclerview;
      RecyclerView cubeRecyclerview = rootView.findViewById(id);
      if (cubeRecyclerview == null) {
        break missingId;
      }

      id = R.id.ivCubeLeft;
      // A view with this id that is not an ImageView makes the assignment throw a
      // ClassCastException before the null check runs.
      ImageView ivCubeLeft = rootView.findViewById(id);
      if (ivCubeLeft == null) {
        break missingId;
      }

      id = R.id.ivCubeRight;
      ImageView ivCubeRight = rootView.findViewById(id);
      if (ivCubeRight == null) {
        break missingId;
      }

      id = R.id.sbCubeAngle;
      SeekBar sbCubeAngle = rootView.findViewById(id);
      if (sbCubeAngle == null) {
        break missingId;
      }

      id = R.id.sbCubeSize;
      SeekBar sbCubeSize = rootView.findViewById(id);
      if (sbCubeSize == null) {
        break missingId;
      }

      id = R.id.sbCubeSpeed;
      SeekBar sbCubeSpeed = rootView.findViewById(id);
      if (sbCubeSpeed == null) {
        break missingId;
      }

      id = R.id.sbCubeTime;
      SeekBar sbCubeTime = rootView.findViewById(id);
      if (sbCubeTime == null) {
        break missingId;
      }

      id = R.id.sbCubeWidth;
      SeekBar sbCubeWidth = rootView.findViewById(id);
      if (sbCubeWidth == null) {
        break missingId;
      }

      id = R.id.tvCubeAngle;
      TextView tvCubeAngle = rootView.findViewById(id);
      if (tvCubeAngle == null) {
        break missingId;
      }

      id = R.id.tvCubeSize;
      TextView tvCubeSize = rootView.findViewById(id);
      if (tvCubeSize == null) {
        break missingId;
      }

      id = R.id.tvCubeSpeed;
      TextView tvCubeSpeed = rootView.findViewById(id);
      if (tvCubeSpeed == null) {
        break missingId;
      }

      id = R.id.tvCubeTime;
      TextView tvCubeTime = rootView.findViewById(id);
      if (tvCubeTime == null) {
        break missingId;
      }

      id = R.id.tvCubeWidth;
      TextView tvCubeWidth = rootView.findViewById(id);
      if (tvCubeWidth == null) {
        break missingId;
      }

      // Runs only after all thirteen checks pass; the layout root must itself be a
      // NestedScrollView for this cast to succeed.
      return new BgSetDialogBinding((NestedScrollView) rootView, cubeRecyclerview, ivCubeLeft,
          ivCubeRight, sbCubeAngle, sbCubeSize, sbCubeSpeed, sbCubeTime, sbCubeWidth, tvCubeAngle,
          tvCubeSize, tvCubeSpeed, tvCubeTime, tvCubeWidth);
    }
    // Because id is updated before each lookup, it holds the id of the view that was not found,
    // and getResourceName turns that number into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
