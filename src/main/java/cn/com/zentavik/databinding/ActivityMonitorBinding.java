/*
 * Gives typed references to the views of the activity_monitor layout, whose root is a
 * RelativeLayout. A caller either uses one of the two inflate methods, which create the view tree
 * and pass it to bind, or calls bind on a tree that already exists. bind looks up each child id in
 * the order the fields are declared. It builds the instance only if every view is found; otherwise
 * it throws an exception naming the first id it could not find. mRoot is the root itself, not a
 * child found by id.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.AudioView;
import cn.com.zentavik.ui.widget.MonitorJzvdStd;

public final class ActivityMonitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioView audioView;

  @NonNull
  public final Button btAgain;

  @NonNull
  public final Button btSave;

  @NonNull
  public final Button btStart;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final MonitorJzvdStd mPlayer;

  /**
   * Holds the same object as rootView, because bind casts the root into it without a lookup.
   */
  @NonNull
  public final RelativeLayout mRoot;

  @NonNull
  public final TextView tvAudio;

  private ActivityMonitorBinding(@NonNull RelativeLayout rootView, @NonNull AudioView audioView,
      @NonNull Button btAgain, @NonNull Button btSave, @NonNull Button btStart,
      @NonNull ImageView ivBack, @NonNull LinearLayout llRecord, @NonNull MonitorJzvdStd mPlayer,
      @NonNull RelativeLayout mRoot, @NonNull TextView tvAudio) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.btAgain = btAgain;
    this.btSave = btSave;
    this.btStart = btStart;
    this.ivBack = ivBack;
    this.llRecord = llRecord;
    this.mPlayer = mPlayer;
    this.mRoot = mRoot;
    this.tvAudio = tvAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = com.zxb.yf.Z3.R.id.audioView;
      AudioView audioView = rootView.findViewById(com.zxb.yf.Z3.R.id.audioView);
      if (audioView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.btAgain;
      Button btAgain = rootView.findViewById(com.zxb.yf.Z3.R.id.btAgain);
      if (btAgain == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.btSave;
      Button btSave = rootView.findViewById(com.zxb.yf.Z3.R.id.btSave);
      if (btSave == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.btStart;
      Button btStart = rootView.findViewById(com.zxb.yf.Z3.R.id.btStart);
      if (btStart == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.ivBack;
      ImageView ivBack = rootView.findViewById(com.zxb.yf.Z3.R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llRecord;
      LinearLayout llRecord = rootView.findViewById(com.zxb.yf.Z3.R.id.llRecord);
      if (llRecord == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mPlayer;
      MonitorJzvdStd mPlayer = rootView.findViewById(com.zxb.yf.Z3.R.id.mPlayer);
      if (mPlayer == null) {
        break missingId;
      }

      // No id is recorded here because the root is reused. If the layout root is not a
      // RelativeLayout, this cast throws ClassCastException instead of the missing-view message.
      RelativeLayout mRoot = (RelativeLayout) rootView;

      id = R.id.tvAudio;
      TextView tvAudio = rootView.findViewById(R.id.tvAudio);
      if (tvAudio == null) {
        break missingId;
      }

      return new ActivityMonitorBinding((RelativeLayout) rootView, audioView, btAgain, btSave,
          btStart, ivBack, llRecord, mPlayer, mRoot, tvAudio);
    }
    // Control reaches this point only through a break, so id holds the id of the view just found
    // missing. For example, if audioView and btAgain resolve but btSave does not, the message
    // carries the resource name of btSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
