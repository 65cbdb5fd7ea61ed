/*
 * Maps the activity_play_mode layout to eight typed child fields under a LinearLayout root: two
 * LinearLayouts, a RecyclerView and five TextViews. inflate produces the view tree and passes it
 * to bind, and bind may also be called on its own for an existing tree. bind looks up each id in
 * field order and creates the instance only if every lookup succeeds. Otherwise it throws with the
 * resource name of the first id not found.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class ActivityPlayModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCurrentModel;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvCurrentMode;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvSingleMode;

  @NonNull
  public final TextView tvSplicingMode;

  /**
   * Private, so bind is the only way in, and it passes views only after checking each one.
   */
  private ActivityPlayModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCurrentModel, @NonNull LinearLayout llSelect,
      @NonNull RecyclerView mRecyclerView, @NonNull TextView tvCurrentMode,
      @NonNull TextView tvNotice, @NonNull TextView tvSet, @NonNull TextView tvSingleMode,
      @NonNull TextView tvSplicingMode) {
    this.rootView = rootView;
    this.llCurrentModel = llCurrentModel;
    this.llSelect = llSelect;
    this.mRecyclerView = mRecyclerView;
    this.tvCurrentMode = tvCurrentMode;
    this.tvNotice = tvNotice;
    this.tvSet = tvSet;
    this.tvSingleMode = tvSingleMode;
    this.tvSplicingMode = tvSplicingMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayModeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is separate and happens only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups follow field order: llCurrentModel first and tvSplicingMode last. A failure skips
      // every later lookup.
      id = com.zxb.yf.Z3.R.id.llCurrentModel;
      LinearLayout llCurrentModel = rootView.findViewById(com.zxb.yf.Z3.R.id.llCurrentModel);
      if (llCurrentModel == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.llSelect;
      LinearLayout llSelect = rootView.findViewById(com.zxb.yf.Z3.R.id.llSelect);
      if (llSelect == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.mRecyclerView;
      RecyclerView mRecyclerView = rootView.findViewById(com.zxb.yf.Z3.R.id.mRecyclerView);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvCurrentMode;
      TextView tvCurrentMode = rootView.findViewById(com.zxb.yf.Z3.R.id.tvCurrentMode);
      if (tvCurrentMode == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvNotice;
      TextView tvNotice = rootView.findViewById(com.zxb.yf.Z3.R.id.tvNotice);
      if (tvNotice == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvSet;
      TextView tvSet = rootView.findViewById(com.zxb.yf.Z3.R.id.tvSet);
      if (tvSet == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvSingleMode;
      TextView tvSingleMode = rootView.findViewById(com.zxb.yf.Z3.R.id.tvSingleMode);
      if (tvSingleMode == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.tvSplicingMode;
      TextView tvSplicingMode = rootView.findViewById(com.zxb.yf.Z3.R.id.tvSplicingMode);
      if (tvSplicingMode == null) {
        break missingId;
      }

      // Every lookup returned a view. A root that is not a LinearLayout would fail at this cast
      // with ClassCastException, not with the missing-view message.
      return new ActivityPlayModeBinding((LinearLayout) rootView, llCurrentModel, llSelect,
          mRecyclerView, tvCurrentMode, tvNotice, tvSet, tvSingleMode, tvSplicingMode);
    }
    // Only a break reaches this point. For example, if the first four views resolve but tvNotice
    // does not, id is tvNotice's id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
