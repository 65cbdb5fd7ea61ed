/*
 * Binds the privacy_policy layout: a LinearLayout root holding a BrightImageView back button, a
 * Toolbar and a WebView. inflate builds the tree and bind looks the three children up by id in
 * that order, storing them with the root, or throws a NullPointerException naming the first one
 * missing.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.views.BrightImageView;

/**
 * A view binding object for a view that is directly inflated. Has direct references
 * to views with ids.
 */
public final class PrivacyPolicyBinding implements ViewBinding {

    private final LinearLayout rootView;

    @NonNull
    public final BrightImageView helpBack;

    @NonNull
    public final Toolbar tbToolbar;

    @NonNull
    public final WebView webview;

    private PrivacyPolicyBinding(LinearLayout rootView, BrightImageView helpBack, Toolbar tbToolbar, WebView webview) {
        this.rootView = rootView;
        this.helpBack = helpBack;
        this.tbToolbar = tbToolbar;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflate) {
        // No parent is supplied, so the root stays detached and gets no parent-derived layout
        // params.
        return inflate(inflate, null, false);
    }

    @NonNull
    public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflate,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but not attaching lets the inflater build matching layout
        // params. The separate addView call then requires a non-null parent whenever
        // attachToParent is true.
        View root = inflate.inflate(R.layout.privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivacyPolicyBinding bind(@NonNull View view) {
        int id;
        // Each step records its id before the lookup so the throw below can report which one
        // failed; if only webview is absent, id ends as R.id.webview after help_back and
        // tb_toolbar were found.
        missingId: {
            id = R.id.help_back;
            BrightImageView helpBack = view.findViewById(R.id.help_back);
            if (helpBack == null) {
                break missingId;
            }
            id = R.id.tb_toolbar;
            Toolbar tbToolbar = view.findViewById(R.id.tb_toolbar);
            if (tbToolbar == null) {
                break missingId;
            }
            id = R.id.webview;
            WebView webview = view.findViewById(R.id.webview);
            if (webview == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a root of any other type throws
            // ClassCastException.
            return new PrivacyPolicyBinding((LinearLayout) view, helpBack, tbToolbar, webview);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
