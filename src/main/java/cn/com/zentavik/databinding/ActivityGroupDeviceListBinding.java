/*
 * Turns the activity_group_device_list layout into one object that holds typed references to its
 * action bar, RecyclerView and SmartRefreshLayout. inflate builds the view tree and passes it to
 * bind, which finds each view by id once. bind either returns an object with every field set or
 * throws, so callers can use the fields without null checks.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGroupDeviceListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonActionBar mActionBar;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    private ActivityGroupDeviceListBinding(@NonNull LinearLayout rootView,
                                       @NonNull CommonActionBar mActionBar,
                                       @NonNull RecyclerView mRecyclerView,
                                       @NonNull SmartRefreshLayout mSmartRefreshLayout) {
        this.rootView = rootView;
        this.mActionBar = mActionBar;
        this.mRecyclerView = mRecyclerView;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so it never attaches the root. When parent is given,
        // it still supplies the root's layout params. If attachToParent is true, parent must not
        // be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_group_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupDeviceListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves id on the first view in this order that
        // findViewById did not find. findViewById searches rootView and its descendants.
        missingId: {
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

            // The cast requires the layout root to be a LinearLayout; any other root throws
            // ClassCastException rather than the missing-view error.
            return new ActivityGroupDeviceListBinding((LinearLayout) rootView, mActionBar, mRecyclerView,
                    mSmartRefreshLayout);
        }
        // getResourceName gives the id's name rather than its number. For example, if
        // mRecyclerView is absent, the message ends in id/mRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
