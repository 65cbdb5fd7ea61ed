/*
 * Binds pull_to_refresh: a RelativeLayout root with an arrow image, a description text, a progress
 * bar and an updated-at text. inflate produces the tree and hands its root to bind, which finds
 * the four children by id in a fixed order. Any absent child aborts with a NullPointerException
 * naming it, so a returned binding has every field set.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;

/**
 * A view binding object for a view that is directly inflated. Has direct references
 * to views with ids.
 */
public final class PullToRefreshBinding implements ViewBinding {

    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView description;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView updatedAt;

    private PullToRefreshBinding(RelativeLayout rootView, ImageView arrow, TextView description, ProgressBar progressBar, TextView updatedAt) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.description = description;
        this.progressBar = progressBar;
        this.updatedAt = updatedAt;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PullToRefreshBinding inflate(@NonNull LayoutInflater inflate) {
        // Calling without a parent leaves the root detached and with no parent-derived layout
        // params.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static PullToRefreshBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build fitting layout params during inflation. Attaching
        // happens in the next step, where a null parent with attachToParent true fails at addView.
        View root = inflate.inflate(R.layout.pull_to_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PullToRefreshBinding bind(@NonNull View view) {
        int id;
        // A break leaves id at the last id tried, which is the absent view's; with arrow and
        // description found but progress_bar missing, the exception carries the resource name of
        // progress_bar and updated_at is not searched.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = view.findViewById(R.id.arrow);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = view.findViewById(R.id.description);
            if (description == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = view.findViewById(R.id.progress_bar);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.updated_at;
            TextView updatedAt = view.findViewById(R.id.updated_at);
            if (updatedAt == null) {
                break missingId;
            }
            return new PullToRefreshBinding((RelativeLayout) view, arrow, description,
                    progressBar, updatedAt);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
