/*
 * Keeps direct references to the views of the photo picker layout. As in the other bindings,
 * inflate builds the tree from R.layout.activity_easy_photos and bind finds each child by ID. bind
 * throws NullPointerException naming the first absent one, and the private constructor only stores
 * the results. The CoordinatorLayout root is exposed twice, through getRoot and the coordinator
 * field, both holding the same object. Of the 23 lookups, all but tv_title use the imported R.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.easyphotos.easyphotos.ui.widget.PressedTextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityEasyPhotosBinding implements ViewBinding {
  /**
   * The tree's top view, cast to CoordinatorLayout in bind and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this and rootView are the same
   * object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fabCamera;

  @NonNull
  public final FrameLayout frameProgress;

  /**
   * Typed PressedTextView rather than ImageView, so it takes text methods, not image ones.
   */
  @NonNull
  public final PressedTextView ivAlbumItems;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSecondMenu;

  /**
   * The m* fields typed plain View offer only View methods unless cast.
   */
  @NonNull
  public final View mBackLine;

  @NonNull
  public final View mBottomBar;

  @NonNull
  public final LinearLayout mSecondLevelMenu;

  @NonNull
  public final View mToolBar;

  @NonNull
  public final View mToolBarBottomLine;

  @NonNull
  public final RelativeLayout rlPermissionsView;

  @NonNull
  public final RelativeLayout rootViewAlbumItems;

  /**
   * The two RecyclerView fields, rvAlbumItems and rvPhotos, are separate lists from separate IDs.
   */
  @NonNull
  public final RecyclerView rvAlbumItems;

  @NonNull
  public final RecyclerView rvPhotos;

  /**
   * The four PressedTextView fields, ivAlbumItems, tvAlbumItems, tvDone and tvPreview, share a
   * type distinct from the plain TextView fields.
   */
  @NonNull
  public final PressedTextView tvAlbumItems;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final PressedTextView tvDone;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final PressedTextView tvPreview;

  @NonNull
  public final TextView tvProgressMessage;

  @NonNull
  public final TextView tvPuzzle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the field order and bind passes them by position; rootView and coordinator
   * receive the same object.
   */
  private ActivityEasyPhotosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fabCamera,
      @NonNull FrameLayout frameProgress, @NonNull PressedTextView ivAlbumItems,
      @NonNull ImageView ivBack, @NonNull ImageView ivSecondMenu, @NonNull View mBackLine,
      @NonNull View mBottomBar, @NonNull LinearLayout mSecondLevelMenu, @NonNull View mToolBar,
      @NonNull View mToolBarBottomLine, @NonNull RelativeLayout rlPermissionsView,
      @NonNull RelativeLayout rootViewAlbumItems, @NonNull RecyclerView rvAlbumItems,
      @NonNull RecyclerView rvPhotos, @NonNull PressedTextView tvAlbumItems,
      @NonNull TextView tvClear, @NonNull PressedTextView tvDone, @NonNull TextView tvOriginal,
      @NonNull TextView tvPermission, @NonNull PressedTextView tvPreview,
      @NonNull TextView tvProgressMessage, @NonNull TextView tvPuzzle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fabCamera = fabCamera;
    this.frameProgress = frameProgress;
    this.ivAlbumItems = ivAlbumItems;
    this.ivBack = ivBack;
    this.ivSecondMenu = ivSecondMenu;
    this.mBackLine = mBackLine;
    this.mBottomBar = mBottomBar;
    this.mSecondLevelMenu = mSecondLevelMenu;
    this.mToolBar = mToolBar;
    this.mToolBarBottomLine = mToolBarBottomLine;
    this.rlPermissionsView = rlPermissionsView;
    this.rootViewAlbumItems = rootViewAlbumItems;
    this.rvAlbumItems = rvAlbumItems;
    this.rvPhotos = rvPhotos;
    this.tvAlbumItems = tvAlbumItems;
    this.tvClear = tvClear;
    this.tvDone = tvDone;
    this.tvOriginal = tvOriginal;
    this.tvPermission = tvPermission;
    this.tvPreview = tvPreview;
    this.tvProgressMessage = tvProgressMessage;
    this.tvPuzzle = tvPuzzle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrowed to CoordinatorLayout, which the ViewBinding contract allows as a covariant return.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root's layout_ attributes are ignored and the root stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivityEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build LayoutParams for the parent type while
    // deferring attachment.
    View root = inflater.inflate(R.layout.activity_easy_photos, parent, false);
    // attachToParent true needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attaching, so a failure throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEasyPhotosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed check breaks past the return, leaving id set to the missing view's ID for the
    // message below.
    missingId: {
      // This cast runs before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException at once.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // findViewById checks rootView itself as well as its descendants, taking the first match
      // depth-first.
      id = R.id.fab_camera;
      FloatingActionButton fabCamera = rootView.findViewById(id);
      if (fabCamera == null) {
        break missingId;
      }

      id = R.id.frame_progress;
      FrameLayout frameProgress = rootView.findViewById(id);
      if (frameProgress == null) {
        break missingId;
      }

      id = R.id.iv_album_items;
      PressedTextView ivAlbumItems = rootView.findViewById(id);
      if (ivAlbumItems == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_second_menu;
      ImageView ivSecondMenu = rootView.findViewById(id);
      if (ivSecondMenu == null) {
        break missingId;
      }

      id = R.id.m_back_line;
      View mBackLine = rootView.findViewById(id);
      if (mBackLine == null) {
        break missingId;
      }

      id = R.id.m_bottom_bar;
      View mBottomBar = rootView.findViewById(id);
      if (mBottomBar == null) {
        break missingId;
      }

      id = R.id.m_second_level_menu;
      LinearLayout mSecondLevelMenu = rootView.findViewById(id);
      if (mSecondLevelMenu == null) {
        break missingId;
      }

      id = R.id.m_tool_bar;
      View mToolBar = rootView.findViewById(id);
      if (mToolBar == null) {
        break missingId;
      }

      id = R.id.m_tool_bar_bottom_line;
      View mToolBarBottomLine = rootView.findViewById(id);
      if (mToolBarBottomLine == null) {
        break missingId;
      }

      id = R.id.rl_permissions_view;
      RelativeLayout rlPermissionsView = rootView.findViewById(id);
      if (rlPermissionsView == null) {
        break missingId;
      }

      id = R.id.root_view_album_items;
      RelativeLayout rootViewAlbumItems = rootView.findViewById(id);
      if (rootViewAlbumItems == null) {
        break missingId;
      }

      id = R.id.rv_album_items;
      RecyclerView rvAlbumItems = rootView.findViewById(id);
      if (rvAlbumItems == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_album_items;
      PressedTextView tvAlbumItems = rootView.findViewById(id);
      if (tvAlbumItems == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PressedTextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = rootView.findViewById(id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      PressedTextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tv_progress_message;
      TextView tvProgressMessage = rootView.findViewById(id);
      if (tvProgressMessage == null) {
        break missingId;
      }

      id = R.id.tv_puzzle;
      TextView tvPuzzle = rootView.findViewById(id);
      if (tvPuzzle == null) {
        break missingId;
      }

      // The only ID in this binding taken from com.zxb.yf.Z3.R instead of the imported R.
      id = com.zxb.yf.Z3.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The second cast repeats the one made for coordinator and cannot fail once that one passed.
      return new ActivityEasyPhotosBinding((CoordinatorLayout) rootView, coordinator, fabCamera,
          frameProgress, ivAlbumItems, ivBack, ivSecondMenu, mBackLine, mBottomBar,
          mSecondLevelMenu, mToolBar, mToolBarBottomLine, rlPermissionsView, rootViewAlbumItems,
          rvAlbumItems, rvPhotos, tvAlbumItems, tvClear, tvDone, tvOriginal, tvPermission,
          tvPreview, tvProgressMessage, tvPuzzle, tvTitle);
    }
    // Worked case: if tv_done is absent, id holds its value and getResourceName gives a name of
    // the form package:id/tv_done. An ID the resources do not know makes this throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
