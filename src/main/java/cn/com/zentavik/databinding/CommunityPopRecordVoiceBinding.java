/*
 * Binds the community_pop_record_voice layout: a FrameLayout root with two image views and two
 * text views. inflate inflates the layout and passes its root to bind, which resolves the four ids
 * in order and either returns a binding holding them or throws with the resource name of the first
 * one not found.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

public final class CommunityPopRecordVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRcStatus;

  @NonNull
  public final ImageView ivRcVolume;

  @NonNull
  public final TextView tvRcStatus;

  @NonNull
  public final TextView tvRcTime;

  /**
   * Private, so the only way to get an instance is through bind, after all four lookups have
   * returned non-null views.
   */
  private CommunityPopRecordVoiceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivRcStatus, @NonNull ImageView ivRcVolume, @NonNull TextView tvRcStatus,
      @NonNull TextView tvRcTime) {
    this.rootView = rootView;
    this.ivRcStatus = ivRcStatus;
    this.ivRcVolume = ivRcVolume;
    this.tvRcStatus = tvRcStatus;
    this.tvRcTime = tvRcTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunityPopRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunityPopRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, provides layout parameters only; attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.community_pop_record_voice, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunityPopRecordVoiceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // If, for example, both the status image and the time text are absent, only this first id is
      // reported, because the block exits at the first failure.
      id = R.id.iv_rc_status;
      ImageView ivRcStatus = rootView.findViewById(id);
      if (ivRcStatus == null) {
        break missingId;
      }

      id = R.id.iv_rc_volume;
      ImageView ivRcVolume = rootView.findViewById(id);
      if (ivRcVolume == null) {
        break missingId;
      }

      id = R.id.tv_rc_status;
      TextView tvRcStatus = rootView.findViewById(id);
      if (tvRcStatus == null) {
        break missingId;
      }

      id = R.id.tv_rc_time;
      TextView tvRcTime = rootView.findViewById(id);
      if (tvRcTime == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, the type returned by
      // getRoot.
      return new CommunityPopRecordVoiceBinding((FrameLayout) rootView, ivRcStatus, ivRcVolume,
          tvRcStatus, tvRcTime);
    }
    // id holds the id of the failed lookup, and getResourceName turns it into a package:type/entry
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
