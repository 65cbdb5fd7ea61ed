/*
 * Binds the activity_video_edit layout. inflate builds the view tree, and bind looks up a frame
 * layout, an action bar, a player, two seek bars and two text views by ID. bind then passes them
 * to the private constructor, so every field is non-null. The first missing ID aborts binding with
 * an exception naming it.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.ui.widget.MonitorJzvdStdOfPj;

public final class ActivityVideoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * findViewById's result is cast on assignment in bind, so the layout must hold a
   * MonitorJzvdStdOfPj here or a ClassCastException follows.
   */
  @NonNull
  public final MonitorJzvdStdOfPj mPlayer;

  /**
   * sbEnd and sbStart share a type, as do tvEnd and tvStart, so swapping them in the constructor
   * call still compiles but binds the wrong views.
   */
  @NonNull
  public final AppCompatSeekBar sbEnd;

  @NonNull
  public final AppCompatSeekBar sbStart;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private ActivityVideoEditBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull CommonActionBar mActionBar,
      @NonNull MonitorJzvdStdOfPj mPlayer, @NonNull AppCompatSeekBar sbEnd,
      @NonNull AppCompatSeekBar sbStart, @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.mActionBar = mActionBar;
    this.mPlayer = mPlayer;
    this.sbEnd = sbEnd;
    this.sbStart = sbStart;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own LinearLayout, which
    // bind needs for its cast. parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    // A true attachToParent with a null parent fails here, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing aborts with its ID.
    int id;
    // Lookups run from frameLayout to tvStart, so if tvEnd and tvStart were both absent the
    // message would name tvEnd.
    missingId: {
      id = com.zxb.yf.Z3.R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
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

      id = com.zxb.yf.Z3.R.id.sbEnd;
      AppCompatSeekBar sbEnd = rootView.findViewById(id);
      if (sbEnd == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.sbStart;
      AppCompatSeekBar sbStart = rootView.findViewById(id);
      if (sbStart == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvEnd;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvStart;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      return new ActivityVideoEditBinding((LinearLayout) rootView, frameLayout, mActionBar, mPlayer,
          sbEnd, sbStart, tvEnd, tvStart);
    }
    // Reached only through a break. It turns the saved ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
