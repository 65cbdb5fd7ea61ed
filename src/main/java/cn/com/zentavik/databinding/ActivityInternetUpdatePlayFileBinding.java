/*
 * Binds the activity_internet_update_play_file layout into final fields for seven child views: a
 * Button, an action bar, a RecyclerView, a SmartRefreshLayout, a RelativeLayout and two TextViews.
 * inflate builds the LinearLayout tree and passes it to bind. bind returns an instance only when
 * all seven are found and otherwise throws with the name of the first absent one. Callers can
 * therefore use every field without null checks.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInternetUpdatePlayFileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btSend;

    @NonNull
    public final CommonActionBar mActionBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    @NonNull
    public final RelativeLayout rlDevice;

    @NonNull
    public final TextView tvAllSelect;

    @NonNull
    public final TextView tvOperation;

    /**
     * Private, so bind is the only caller, and it passes only views it has already found.
     */
    private ActivityInternetUpdatePlayFileBinding(@NonNull LinearLayout rootView, @NonNull Button btSend,
            @NonNull CommonActionBar mActionBar, @NonNull RecyclerView mRecyclerView,
            @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull RelativeLayout rlDevice,
            @NonNull TextView tvAllSelect, @NonNull TextView tvOperation) {
        this.rootView = rootView;
        this.btSend = btSend;
        this.mActionBar = mActionBar;
        this.mRecyclerView = mRecyclerView;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.rlDevice = rlDevice;
        this.tvAllSelect = tvAllSelect;
        this.tvOperation = tvOperation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInternetUpdatePlayFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInternetUpdatePlayFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. parent, when given, only supplies layout params
        // for the root, and the attach happens below.
        View root = inflater.inflate(R.layout.activity_internet_update_play_file, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInternetUpdatePlayFileBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, starting with btSend. Each sets id before searching, so a
        // break leaves id on the first view not found under rootView.
        missingId: {
            id = com.zxb.yf.Z3.R.id.btSend;
            // The cast throws ClassCastException, not the missing-view error, if the element with
            // this id is not a Button.
            Button btSend = (Button) rootView.findViewById(id);
            if (btSend == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.mActionBar;
            CommonActionBar mActionBar = (CommonActionBar) rootView.findViewById(id);
            if (mActionBar == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.mSmartRefreshLayout;
            SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (mSmartRefreshLayout == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlDevice;
            RelativeLayout rlDevice = (RelativeLayout) rootView.findViewById(id);
            if (rlDevice == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvAllSelect;
            TextView tvAllSelect = (TextView) rootView.findViewById(id);
            if (tvAllSelect == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvOperation;
            TextView tvOperation = (TextView) rootView.findViewById(id);
            if (tvOperation == null) {
                break missingId;
            }

            // This is reached only when all seven views are found. The cast needs the layout root
            // to be a LinearLayout, or ClassCastException is thrown.
            return new ActivityInternetUpdatePlayFileBinding((LinearLayout) rootView, btSend, mActionBar,
                    mRecyclerView, mSmartRefreshLayout, rlDevice, tvAllSelect, tvOperation);
        }
        // For example, with btSend and mActionBar present but mRecyclerView absent, id is the
        // mRecyclerView id and the message ends in id/mRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
