/*
 * Holds typed references to the views of the activity_update_main layout, so callers reach them as
 * fields instead of repeating lookups. Both inflate overloads build the view tree from that layout
 * and hand its root to bind. bind finds every required child by ID and passes them all to the
 * private constructor, so any instance has every field set. The fields are final and fixed at
 * construction, and the binding keeps no other state. A layout lacking any listed ID makes bind
 * throw instead of returning a partly filled binding.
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

public final class ActivityUpdateMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to LinearLayout, so a layout whose
   * top element is another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Name text views and UpdateFile containers come in pairs that share a prefix, and bind resolves
   * each from its own ID. The pairing exists only in the names; nothing in this class links one
   * view to the other.
   */
  @NonNull
  public final TextView Z200Name;

  @NonNull
  public final RelativeLayout Z200UpdateFile;

  @NonNull
  public final TextView Z22020Name;

  @NonNull
  public final RelativeLayout Z22020UpdateFile;

  @NonNull
  public final TextView Z32020Name;

  @NonNull
  public final RelativeLayout Z32020UpdateFile;

  @NonNull
  public final TextView Z32021Name;

  @NonNull
  public final RelativeLayout Z32021UpdateFile;

  @NonNull
  public final TextView Z3HName;

  @NonNull
  public final RelativeLayout Z3HUpdateFile;

  @NonNull
  public final TextView Z3SName;

  @NonNull
  public final RelativeLayout Z3UpdateFile;

  @NonNull
  public final TextView Z4Name;

  @NonNull
  public final RelativeLayout Z4UpdateFile;

  @NonNull
  public final TextView Z52020Name;

  @NonNull
  public final RelativeLayout Z52020UpdateFile;

  @NonNull
  public final TextView Z5HName;

  @NonNull
  public final RelativeLayout Z5HUpdateFile;

  @NonNull
  public final TextView Z5Name;

  @NonNull
  public final TextView Z5SName;

  @NonNull
  public final RelativeLayout Z5SUpdateFile;

  @NonNull
  public final RelativeLayout Z5UpdateFile;

  @NonNull
  public final TextView Z62020Name;

  @NonNull
  public final RelativeLayout Z62020UpdateFile;

  @NonNull
  public final TextView Z6HName;

  @NonNull
  public final RelativeLayout Z6HUpdateFile;

  @NonNull
  public final TextView Z6Name;

  @NonNull
  public final RelativeLayout Z6UpdateFile;

  @NonNull
  public final TextView Z72020Name;

  @NonNull
  public final RelativeLayout Z72020UpdateFile;

  @NonNull
  public final TextView Z7HName;

  @NonNull
  public final RelativeLayout Z7HUpdateFile;

  @NonNull
  public final TextView Z7Name;

  @NonNull
  public final RelativeLayout Z7UpdateFile;

  @NonNull
  public final TextView Z8Name;

  @NonNull
  public final RelativeLayout Z8UpdateFile;

  /**
   * Found by ID like the rest, so it is required. findViewById's result is cast on assignment in
   * bind, so the layout must hold a CommonActionBar under this ID or a ClassCastException follows.
   */
  @NonNull
  public final CommonActionBar mActionBar;

  /**
   * Parameters are positional and many share a type. Swapping two TextView or two RelativeLayout
   * arguments in the call from bind still compiles but binds the wrong view, so this order must
   * match that call.
   */
  private ActivityUpdateMainBinding(@NonNull LinearLayout rootView, @NonNull TextView Z200Name,
      @NonNull RelativeLayout Z200UpdateFile, @NonNull TextView Z22020Name,
      @NonNull RelativeLayout Z22020UpdateFile, @NonNull TextView Z32020Name,
      @NonNull RelativeLayout Z32020UpdateFile, @NonNull TextView Z32021Name,
      @NonNull RelativeLayout Z32021UpdateFile, @NonNull TextView Z3HName,
      @NonNull RelativeLayout Z3HUpdateFile, @NonNull TextView Z3SName,
      @NonNull RelativeLayout Z3UpdateFile, @NonNull TextView Z4Name,
      @NonNull RelativeLayout Z4UpdateFile, @NonNull TextView Z52020Name,
      @NonNull RelativeLayout Z52020UpdateFile, @NonNull TextView Z5HName,
      @NonNull RelativeLayout Z5HUpdateFile, @NonNull TextView Z5Name, @NonNull TextView Z5SName,
      @NonNull RelativeLayout Z5SUpdateFile, @NonNull RelativeLayout Z5UpdateFile,
      @NonNull TextView Z62020Name, @NonNull RelativeLayout Z62020UpdateFile,
      @NonNull TextView Z6HName, @NonNull RelativeLayout Z6HUpdateFile, @NonNull TextView Z6Name,
      @NonNull RelativeLayout Z6UpdateFile, @NonNull TextView Z72020Name,
      @NonNull RelativeLayout Z72020UpdateFile, @NonNull TextView Z7HName,
      @NonNull RelativeLayout Z7HUpdateFile, @NonNull TextView Z7Name,
      @NonNull RelativeLayout Z7UpdateFile, @NonNull TextView Z8Name,
      @NonNull RelativeLayout Z8UpdateFile, @NonNull CommonActionBar mActionBar) {
    // Stores the arguments unchanged. No null checks are needed because bind calls this only after
    // every lookup has returned a non-null view.
    this.rootView = rootView;
    this.Z200Name = Z200Name;
    this.Z200UpdateFile = Z200UpdateFile;
    this.Z22020Name = Z22020Name;
    this.Z22020UpdateFile = Z22020UpdateFile;
    this.Z32020Name = Z32020Name;
    this.Z32020UpdateFile = Z32020UpdateFile;
    this.Z32021Name = Z32021Name;
    this.Z32021UpdateFile = Z32021UpdateFile;
    this.Z3HName = Z3HName;
    this.Z3HUpdateFile = Z3HUpdateFile;
    this.Z3SName = Z3SName;
    this.Z3UpdateFile = Z3UpdateFile;
    this.Z4Name = Z4Name;
    this.Z4UpdateFile = Z4UpdateFile;
    this.Z52020Name = Z52020Name;
    this.Z52020UpdateFile = Z52020UpdateFile;
    this.Z5HName = Z5HName;
    this.Z5HUpdateFile = Z5HUpdateFile;
    this.Z5Name = Z5Name;
    this.Z5SName = Z5SName;
    this.Z5SUpdateFile = Z5SUpdateFile;
    this.Z5UpdateFile = Z5UpdateFile;
    this.Z62020Name = Z62020Name;
    this.Z62020UpdateFile = Z62020UpdateFile;
    this.Z6HName = Z6HName;
    this.Z6HUpdateFile = Z6HUpdateFile;
    this.Z6Name = Z6Name;
    this.Z6UpdateFile = Z6UpdateFile;
    this.Z72020Name = Z72020Name;
    this.Z72020UpdateFile = Z72020UpdateFile;
    this.Z7HName = Z7HName;
    this.Z7HUpdateFile = Z7HUpdateFile;
    this.Z7Name = Z7Name;
    this.Z7UpdateFile = Z7UpdateFile;
    this.Z8Name = Z8Name;
    this.Z8UpdateFile = Z8UpdateFile;
    this.mActionBar = mActionBar;
  }

  /**
   * Returns the same LinearLayout that bind received. For the one-argument inflate this view has
   * no parent yet and is ready for the caller to attach.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityUpdateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivityUpdateMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent, while parent
    // still supplies layout parameters. Attaching is done separately, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_update_main, parent, false);
    // Attachment happens before bind. If a view is missing, the inflated tree is already added to
    // parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these IDs, not only on one made by inflate, so it can also
   * bind a layout that is already inflated. findViewById searches the view and its descendants, so
   * the IDs may sit at any depth.
   */
  @NonNull
  public static ActivityUpdateMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing aborts with its ID.
    int id;
    // On each failed lookup the code breaks out of this labeled block with id still holding the ID
    // just tried, and the code after the block turns it into the error message. The return inside
    // the block is the only path that skips the throw.
    missingId: {
      id = com.zxb.yf.Z3.R.id.Z200Name;
      TextView Z200Name = rootView.findViewById(id);
      if (Z200Name == null) {
        break missingId;
      }

      // Lookups run in field order, so the message names the first missing ID. For example, if
      // Z200_UpdateFile and Z8_UpdateFile were both absent, only Z200_UpdateFile would be
      // reported.
      id = com.zxb.yf.Z3.R.id.Z200_UpdateFile;
      RelativeLayout Z200UpdateFile = rootView.findViewById(id);
      if (Z200UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z2_2020Name;
      TextView Z22020Name = rootView.findViewById(id);
      if (Z22020Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z2_2020_UpdateFile;
      RelativeLayout Z22020UpdateFile = rootView.findViewById(id);
      if (Z22020UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z32020Name;
      TextView Z32020Name = rootView.findViewById(id);
      if (Z32020Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z3_2020_UpdateFile;
      RelativeLayout Z32020UpdateFile = rootView.findViewById(id);
      if (Z32020UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z32021Name;
      TextView Z32021Name = rootView.findViewById(id);
      if (Z32021Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z3_2021_UpdateFile;
      RelativeLayout Z32021UpdateFile = rootView.findViewById(id);
      if (Z32021UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z3HName;
      TextView Z3HName = rootView.findViewById(id);
      if (Z3HName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z3H_UpdateFile;
      RelativeLayout Z3HUpdateFile = rootView.findViewById(id);
      if (Z3HUpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z3SName;
      TextView Z3SName = rootView.findViewById(id);
      if (Z3SName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z3_UpdateFile;
      RelativeLayout Z3UpdateFile = rootView.findViewById(id);
      if (Z3UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z4Name;
      TextView Z4Name = rootView.findViewById(id);
      if (Z4Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z4_UpdateFile;
      RelativeLayout Z4UpdateFile = rootView.findViewById(id);
      if (Z4UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z52020Name;
      TextView Z52020Name = rootView.findViewById(id);
      if (Z52020Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z5_2020_UpdateFile;
      RelativeLayout Z52020UpdateFile = rootView.findViewById(id);
      if (Z52020UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z5HName;
      TextView Z5HName = rootView.findViewById(id);
      if (Z5HName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z5H_UpdateFile;
      RelativeLayout Z5HUpdateFile = rootView.findViewById(id);
      if (Z5HUpdateFile == null) {
        break missingId;
      }

      // Z5Name and Z5SName are looked up before Z5S_UpdateFile and Z5_UpdateFile. This order
      // decides which ID is reported first, and the constructor arguments follow the same order.
      id = com.zxb.yf.Z3.R.id.Z5Name;
      TextView Z5Name = rootView.findViewById(id);
      if (Z5Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z5SName;
      TextView Z5SName = rootView.findViewById(id);
      if (Z5SName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z5S_UpdateFile;
      RelativeLayout Z5SUpdateFile = rootView.findViewById(id);
      if (Z5SUpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z5_UpdateFile;
      RelativeLayout Z5UpdateFile = rootView.findViewById(id);
      if (Z5UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z62020Name;
      TextView Z62020Name = rootView.findViewById(id);
      if (Z62020Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z6_2020_UpdateFile;
      RelativeLayout Z62020UpdateFile = rootView.findViewById(id);
      if (Z62020UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z6HName;
      TextView Z6HName = rootView.findViewById(id);
      if (Z6HName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z6H_UpdateFile;
      RelativeLayout Z6HUpdateFile = rootView.findViewById(id);
      if (Z6HUpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z6Name;
      TextView Z6Name = rootView.findViewById(id);
      if (Z6Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z6_UpdateFile;
      RelativeLayout Z6UpdateFile = rootView.findViewById(id);
      if (Z6UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z72020Name;
      TextView Z72020Name = rootView.findViewById(id);
      if (Z72020Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z72020_UpdateFile;
      RelativeLayout Z72020UpdateFile = rootView.findViewById(id);
      if (Z72020UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z7HName;
      TextView Z7HName = rootView.findViewById(id);
      if (Z7HName == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z7H_UpdateFile;
      RelativeLayout Z7HUpdateFile = rootView.findViewById(id);
      if (Z7HUpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z7Name;
      TextView Z7Name = rootView.findViewById(id);
      if (Z7Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z7_UpdateFile;
      RelativeLayout Z7UpdateFile = rootView.findViewById(id);
      if (Z7UpdateFile == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z8Name;
      TextView Z8Name = rootView.findViewById(id);
      if (Z8Name == null) {
        break missingId;
      }

      id = com.zxb.yf.Z3.R.id.Z8_UpdateFile;
      RelativeLayout Z8UpdateFile = rootView.findViewById(id);
      if (Z8UpdateFile == null) {
        break missingId;
      }

      // Checked last, so a layout missing both this action bar and any named view reports the
      // named view instead.
      id = com.zxb.yf.Z3.R.id.mActionBar;
      CommonActionBar mActionBar = rootView.findViewById(id);
      if (mActionBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast here, after the searches, so a
      // wrong root type shows up as a ClassCastException only once all IDs were found.
      return new ActivityUpdateMainBinding((LinearLayout) rootView, Z200Name, Z200UpdateFile,
          Z22020Name, Z22020UpdateFile, Z32020Name, Z32020UpdateFile, Z32021Name, Z32021UpdateFile,
          Z3HName, Z3HUpdateFile, Z3SName, Z3UpdateFile, Z4Name, Z4UpdateFile, Z52020Name,
          Z52020UpdateFile, Z5HName, Z5HUpdateFile, Z5Name, Z5SName, Z5SUpdateFile, Z5UpdateFile,
          Z62020Name, Z62020UpdateFile, Z6HName, Z6HUpdateFile, Z6Name, Z6UpdateFile, Z72020Name,
          Z72020UpdateFile, Z7HName, Z7HUpdateFile, Z7Name, Z7UpdateFile, Z8Name, Z8UpdateFile,
          mActionBar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. If
    // the ID is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind and both inflate overloads keep their @NonNull
    // return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
