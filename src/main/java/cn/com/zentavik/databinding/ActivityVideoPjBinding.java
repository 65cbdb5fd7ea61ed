/*
 * Holds typed references to the views of the activity_video_pj layout, so callers can reach them
 * without their own lookups. A caller gets an instance from either inflate overload, which
 * inflates the layout and passes its root to bind, or calls bind directly on a root it already
 * has. bind looks up each required child by ID. It then either builds the binding from the root
 * and all twelve child views, or throws with the name of the first ID it could not find. An
 * instance keeps no state beyond these final references.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.ui.widget.CutRingView;
import cn.com.zentavik.ui.widget.MonitorJzvdStdOfPj;

public final class ActivityVideoPjBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to LinearLayout, so a layout with any other root
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCut;

  @NonNull
  public final CutRingView cutRingView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLine;

  @NonNull
  public final LinearLayout llRow;

  @NonNull
  public final CommonActionBar mActionBar;

  @NonNull
  public final MonitorJzvdStdOfPj mPlayer;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvRow;

  private ActivityVideoPjBinding(@NonNull LinearLayout rootView, @NonNull Button btCut,
      @NonNull CutRingView cutRingView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivVideo, @NonNull ImageView ivVoice, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llLine, @NonNull LinearLayout llRow,
      @NonNull CommonActionBar mActionBar, @NonNull MonitorJzvdStdOfPj mPlayer,
      @NonNull TextView tvLine, @NonNull TextView tvRow) {
    this.rootView = rootView;
    this.btCut = btCut;
    this.cutRingView = cutRingView;
    this.frameLayout = frameLayout;
    this.ivVideo = ivVideo;
    this.ivVoice = ivVoice;
    this.llContent = llContent;
    this.llLine = llLine;
    this.llRow = llRow;
    this.mActionBar = mActionBar;
    this.mPlayer = mPlayer;
    this.tvLine = tvLine;
    this.tvRow = tvRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityVideoPjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards. parent then
    // only supplies layout params, and bind receives the layout's own root instead of the parent
    // that an attached inflate would return.
    View root = inflater.inflate(R.layout.activity_video_pj, parent, false);
    // attachToParent true requires a non-null parent; if parent is null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPjBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each step assigns id before its lookup and breaks out on null. Only the first missing view
    // in this order is reported, even when several are absent.
    missingId: {
      // Some IDs here come from com.zxb.yf.Z3.R and others from the imported R. Each must equal
      // the ID used in the inflated layout, or the lookup returns null and bind throws.
      id = com.zxb.yf.Z3.R.id.btCut;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type. A view of another class under this ID raises a ClassCastException instead of the
      // missing-view error.
      Button btCut = rootView.findViewById(id);
      if (btCut == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.cutRingView;
      CutRingView cutRingView = rootView.findViewById(id);
      if (cutRingView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llLine;
      LinearLayout llLine = rootView.findViewById(id);
      if (llLine == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llRow;
      LinearLayout llRow = rootView.findViewById(id);
      if (llRow == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mPlayer;
      MonitorJzvdStdOfPj mPlayer = rootView.findViewById(id);
      if (mPlayer == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvLine;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvRow;
      TextView tvRow = rootView.findViewById(id);
      if (tvRow == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view, so every field of the new binding is
      // non-null.
      return new ActivityVideoPjBinding((LinearLayout) rootView, btCut, cutRingView, frameLayout,
          ivVideo, ivVoice, llContent, llLine, llRow, mActionBar, mPlayer, tvLine, tvRow);
    }
    // Turns the failing ID into its full resource name. For example, if btCut is found but
    // cutRingView is absent, id still holds the cutRingView ID and the message ends with its
    // package:id/cutRingView name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
