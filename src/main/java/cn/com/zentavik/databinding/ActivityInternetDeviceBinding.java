/*
 * Binds the activity_internet_device layout, a LinearLayout root with 32 required child views,
 * into final fields. These are icons, RelativeLayouts, two SwitchViews, TextViews, four plain
 * Views and an action bar. inflate builds the tree and hands it to bind. bind looks up every id in
 * a fixed order and returns an instance only when all are present; otherwise it throws with the
 * name of the first absent one. Once an instance exists, every field is non-null and stays fixed
 * to the views found at bind time.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;
import cn.com.zentavik.views.DrawableTextView;
import cn.com.zentavik.views.SwitchView;

public final class ActivityInternetDeviceBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; this is the same view bind received, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Ten of the eleven icon fields are typed ImageView. Each is required, because bind fails if
     * any id is absent from the layout.
     */
    @NonNull
    public final ImageView ivAddGroup;

    @NonNull
    public final ImageView ivBlue;

    /**
     * Typed ImageButton, unlike the other icon fields, so the element with this id must be an
     * ImageButton or a subclass.
     */
    @NonNull
    public final ImageButton ivBlueMore;

    @NonNull
    public final ImageView ivClearStorage;

    @NonNull
    public final ImageView ivControlAngle;

    @NonNull
    public final ImageView ivControlLight;

    @NonNull
    public final ImageView ivPlayMode;

    @NonNull
    public final ImageView ivUnBind;

    @NonNull
    public final ImageView ivUpdateDevice;

    @NonNull
    public final ImageView ivUpdateFile;

    @NonNull
    public final ImageView ivVideoPj;

    @NonNull
    public final CommonActionBar mActionBar;

    /**
     * The ten RelativeLayout fields, rlAddGroup through rlVideoPj, are looked up in bind right
     * after mActionBar. Like every other field, they are non-null once bind returns.
     */
    @NonNull
    public final RelativeLayout rlAddGroup;

    @NonNull
    public final RelativeLayout rlBlue;

    @NonNull
    public final RelativeLayout rlControlAngle;

    @NonNull
    public final RelativeLayout rlControlLight;

    @NonNull
    public final RelativeLayout rlFormat;

    @NonNull
    public final RelativeLayout rlPlayMode;

    @NonNull
    public final RelativeLayout rlUnbind;

    @NonNull
    public final RelativeLayout rlUpdateDevice;

    @NonNull
    public final RelativeLayout rlUpdateDisplay;

    @NonNull
    public final RelativeLayout rlVideoPj;

    /**
     * svBlue and svPower are typed SwitchView. bind casts whatever element carries each id to that
     * type, so a different widget there throws ClassCastException.
     */
    @NonNull
    public final SwitchView svBlue;

    @NonNull
    public final SwitchView svPower;

    @NonNull
    public final TextView tvCheckItemCount;

    @NonNull
    public final TextView tvName;

    /**
     * Held as DrawableTextView rather than TextView, so the element with this id must be that
     * class or a subclass.
     */
    @NonNull
    public final DrawableTextView tvNickName;

    /**
     * The four view* fields are plain View with no cast in bind, so any widget type may carry
     * these ids.
     */
    @NonNull
    public final View viewAngle;

    @NonNull
    public final View viewBlue;

    @NonNull
    public final View viewLight;

    @NonNull
    public final View viewPlayMode;

    /**
     * The only field whose id name differs from the field name: bind looks it up as wifi_text.
     */
    @NonNull
    public final TextView wifiText;

    /**
     * Takes the root plus all 32 child views in field order. It is private so that instances come
     * only from bind after every lookup has succeeded.
     */
    private ActivityInternetDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddGroup,
            @NonNull ImageView ivBlue, @NonNull ImageButton ivBlueMore, @NonNull ImageView ivClearStorage,
            @NonNull ImageView ivControlAngle, @NonNull ImageView ivControlLight, @NonNull ImageView ivPlayMode,
            @NonNull ImageView ivUnBind, @NonNull ImageView ivUpdateDevice, @NonNull ImageView ivUpdateFile,
            @NonNull ImageView ivVideoPj, @NonNull CommonActionBar mActionBar, @NonNull RelativeLayout rlAddGroup,
            @NonNull RelativeLayout rlBlue, @NonNull RelativeLayout rlControlAngle,
            @NonNull RelativeLayout rlControlLight, @NonNull RelativeLayout rlFormat, @NonNull RelativeLayout rlPlayMode,
            @NonNull RelativeLayout rlUnbind, @NonNull RelativeLayout rlUpdateDevice,
            @NonNull RelativeLayout rlUpdateDisplay, @NonNull RelativeLayout rlVideoPj, @NonNull SwitchView svBlue,
            @NonNull SwitchView svPower, @NonNull TextView tvCheckItemCount, @NonNull TextView tvName,
            @NonNull DrawableTextView tvNickName, @NonNull View viewAngle, @NonNull View viewBlue,
            @NonNull View viewLight, @NonNull View viewPlayMode, @NonNull TextView wifiText) {
        this.rootView = rootView;
        this.ivAddGroup = ivAddGroup;
        this.ivBlue = ivBlue;
        this.ivBlueMore = ivBlueMore;
        this.ivClearStorage = ivClearStorage;
        this.ivControlAngle = ivControlAngle;
        this.ivControlLight = ivControlLight;
        this.ivPlayMode = ivPlayMode;
        this.ivUnBind = ivUnBind;
        this.ivUpdateDevice = ivUpdateDevice;
        this.ivUpdateFile = ivUpdateFile;
        this.ivVideoPj = ivVideoPj;
        this.mActionBar = mActionBar;
        this.rlAddGroup = rlAddGroup;
        this.rlBlue = rlBlue;
        this.rlControlAngle = rlControlAngle;
        this.rlControlLight = rlControlLight;
        this.rlFormat = rlFormat;
        this.rlPlayMode = rlPlayMode;
        this.rlUnbind = rlUnbind;
        this.rlUpdateDevice = rlUpdateDevice;
        this.rlUpdateDisplay = rlUpdateDisplay;
        this.rlVideoPj = rlVideoPj;
        this.svBlue = svBlue;
        this.svPower = svPower;
        this.tvCheckItemCount = tvCheckItemCount;
        this.tvName = tvName;
        this.tvNickName = tvNickName;
        this.viewAngle = viewAngle;
        this.viewBlue = viewBlue;
        this.viewLight = viewLight;
        this.viewPlayMode = viewPlayMode;
        this.wifiText = wifiText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root, which the caller attaches itself when inflate ran without
        // attaching.
        return rootView;
    }

    @NonNull
    public static ActivityInternetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInternetDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed to the inflater. Attaching is done by the next step instead,
        // while parent, when given, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_internet_device, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityInternetDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so a break leaves id at the first absent view
        // in this order. Views found before it are dropped with the local variables.
        missingId: {
            // findViewById searches rootView and its descendants, so each id must lie inside this
            // inflated tree.
            id = R.id.ivAddGroup;
            ImageView ivAddGroup = (ImageView) rootView.findViewById(id);
            if (ivAddGroup == null) {
                break missingId;
            }

            id = R.id.ivBlue;
            ImageView ivBlue = (ImageView) rootView.findViewById(id);
            if (ivBlue == null) {
                break missingId;
            }

            id = R.id.ivBlueMore;
            // This cast throws ClassCastException, not the missing-view error, if the element with
            // this id is not an ImageButton.
            ImageButton ivBlueMore = (ImageButton) rootView.findViewById(id);
            if (ivBlueMore == null) {
                break missingId;
            }

            id = R.id.ivClearStorage;
            ImageView ivClearStorage = (ImageView) rootView.findViewById(id);
            if (ivClearStorage == null) {
                break missingId;
            }

            id = R.id.ivControlAngle;
            ImageView ivControlAngle = (ImageView) rootView.findViewById(id);
            if (ivControlAngle == null) {
                break missingId;
            }

            id = R.id.ivControlLight;
            ImageView ivControlLight = (ImageView) rootView.findViewById(id);
            if (ivControlLight == null) {
                break missingId;
            }

            id = R.id.ivPlayMode;
            ImageView ivPlayMode = (ImageView) rootView.findViewById(id);
            if (ivPlayMode == null) {
                break missingId;
            }

            id = R.id.ivUnBind;
            ImageView ivUnBind = (ImageView) rootView.findViewById(id);
            if (ivUnBind == null) {
                break missingId;
            }

            id = R.id.ivUpdateDevice;
            ImageView ivUpdateDevice = (ImageView) rootView.findViewById(id);
            if (ivUpdateDevice == null) {
                break missingId;
            }

            id = R.id.ivUpdateFile;
            ImageView ivUpdateFile = (ImageView) rootView.findViewById(id);
            if (ivUpdateFile == null) {
                break missingId;
            }

            id = R.id.ivVideoPj;
            ImageView ivVideoPj = (ImageView) rootView.findViewById(id);
            if (ivVideoPj == null) {
                break missingId;
            }

            // The eleven icon ids above and wifi_text come from cn.com.zentavik.R. This id and the
            // rest up to viewPlayMode are read from com.zxb.yf.Z3.R.
            id = com.zxb.yf.Z3.R.id.mActionBar;
            CommonActionBar mActionBar = (CommonActionBar) rootView.findViewById(id);
            if (mActionBar == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlAddGroup;
            RelativeLayout rlAddGroup = (RelativeLayout) rootView.findViewById(id);
            if (rlAddGroup == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlBlue;
            RelativeLayout rlBlue = (RelativeLayout) rootView.findViewById(id);
            if (rlBlue == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlControlAngle;
            RelativeLayout rlControlAngle = (RelativeLayout) rootView.findViewById(id);
            if (rlControlAngle == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlControlLight;
            RelativeLayout rlControlLight = (RelativeLayout) rootView.findViewById(id);
            if (rlControlLight == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlFormat;
            RelativeLayout rlFormat = (RelativeLayout) rootView.findViewById(id);
            if (rlFormat == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlPlayMode;
            RelativeLayout rlPlayMode = (RelativeLayout) rootView.findViewById(id);
            if (rlPlayMode == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlUnbind;
            RelativeLayout rlUnbind = (RelativeLayout) rootView.findViewById(id);
            if (rlUnbind == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlUpdateDevice;
            RelativeLayout rlUpdateDevice = (RelativeLayout) rootView.findViewById(id);
            if (rlUpdateDevice == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlUpdateDisplay;
            RelativeLayout rlUpdateDisplay = (RelativeLayout) rootView.findViewById(id);
            if (rlUpdateDisplay == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.rlVideoPj;
            RelativeLayout rlVideoPj = (RelativeLayout) rootView.findViewById(id);
            if (rlVideoPj == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.svBlue;
            SwitchView svBlue = (SwitchView) rootView.findViewById(id);
            if (svBlue == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.svPower;
            SwitchView svPower = (SwitchView) rootView.findViewById(id);
            if (svPower == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvCheckItemCount;
            TextView tvCheckItemCount = (TextView) rootView.findViewById(id);
            if (tvCheckItemCount == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvName;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvNickName;
            // The cast requires this id's element to be a DrawableTextView; an ordinary TextView
            // here would throw ClassCastException.
            DrawableTextView tvNickName = (DrawableTextView) rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.viewAngle;
            // No cast here, so a plain View matches whatever element holds this id. The same holds
            // for the three view lookups after it.
            View viewAngle = rootView.findViewById(id);
            if (viewAngle == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.viewBlue;
            View viewBlue = rootView.findViewById(id);
            if (viewBlue == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.viewLight;
            View viewLight = rootView.findViewById(id);
            if (viewLight == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.viewPlayMode;
            View viewPlayMode = rootView.findViewById(id);
            if (viewPlayMode == null) {
                break missingId;
            }

            // If this view is missing, the error message names wifi_text, the id name, rather than
            // the field name wifiText.
            id = R.id.wifi_text;
            TextView wifiText = (TextView) rootView.findViewById(id);
            if (wifiText == null) {
                break missingId;
            }

            // This is reached only when all 32 lookups found a view. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityInternetDeviceBinding((LinearLayout) rootView, ivAddGroup, ivBlue, ivBlueMore,
                    ivClearStorage, ivControlAngle, ivControlLight, ivPlayMode, ivUnBind, ivUpdateDevice, ivUpdateFile,
                    ivVideoPj, mActionBar, rlAddGroup, rlBlue, rlControlAngle, rlControlLight, rlFormat, rlPlayMode,
                    rlUnbind, rlUpdateDevice, rlUpdateDisplay, rlVideoPj, svBlue, svPower, tvCheckItemCount, tvName,
                    tvNickName, viewAngle, viewBlue, viewLight, viewPlayMode, wifiText);
        }
        // For example, if rlFormat is the first absent view, id holds the rlFormat id here and the
        // message ends in id/rlFormat; the 16 views checked before it were present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
