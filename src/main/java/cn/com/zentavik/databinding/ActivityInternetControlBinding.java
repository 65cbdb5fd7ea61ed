/*
 * Wraps the activity_internet_control layout as one object with final fields for each view: an
 * action bar, a SeekBar, increase and reduce ImageViews, and five TextViews. inflate builds the
 * tree from the layout resource and hands it to bind. bind resolves all nine child ids in a fixed
 * order and either returns the filled object or throws with the name of the first absent id. The
 * two inflate overloads differ only in whether the root is added to a parent.
 */
package cn.com.zentavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.zentavik.R;
import cn.com.zentavik.ui.widget.CommonActionBar;

public final class ActivityInternetControlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIncrease;

    @NonNull
    public final ImageView ivReduce;

    @NonNull
    public final CommonActionBar mActionBar;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvCurrentValue;

    @NonNull
    public final TextView tvMaxValue;

    @NonNull
    public final TextView tvMinValue;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvUnit;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which has
     * already checked every argument for null.
     */
    private ActivityInternetControlBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView ivIncrease,
                                       @NonNull ImageView ivReduce,
                                       @NonNull CommonActionBar mActionBar,
                                       @NonNull SeekBar seekBar,
                                       @NonNull TextView tvCurrentValue,
                                       @NonNull TextView tvMaxValue,
                                       @NonNull TextView tvMinValue,
                                       @NonNull TextView tvReset,
                                       @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.ivIncrease = ivIncrease;
        this.ivReduce = ivReduce;
        this.mActionBar = mActionBar;
        this.seekBar = seekBar;
        this.tvCurrentValue = tvCurrentValue;
        this.tvMaxValue = tvMaxValue;
        this.tvMinValue = tvMinValue;
        this.tvReset = tvReset;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInternetControlBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes get no parent-derived layout params and
        // the root is not attached; the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInternetControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so the inflater never attaches the root itself. A non-null
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_internet_control, parent, false);
        // If attachToParent is true and parent is null, addView is called on null and throws
        // NullPointerException, so a parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInternetControlBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below. id is
        // reassigned before each search, so it holds the id being sought when the jump happens.
        // For example, if tvMinValue is absent, id equals the tvMinValue id and the six earlier
        // views were all found.
        missingId: {
            id = com.zxb.yf.Z3.R.id.ivIncrease;
            ImageView ivIncrease = (ImageView) rootView.findViewById(id);
            if (ivIncrease == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.ivReduce;
            ImageView ivReduce = (ImageView) rootView.findViewById(id);
            if (ivReduce == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.mActionBar;
            CommonActionBar mActionBar = (CommonActionBar) rootView.findViewById(id);
            if (mActionBar == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.seekBar;
            // The cast throws ClassCastException, not the missing-view error, if the element with
            // this id is not a SeekBar.
            SeekBar seekBar = (SeekBar) rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvCurrentValue;
            TextView tvCurrentValue = (TextView) rootView.findViewById(id);
            if (tvCurrentValue == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvMaxValue;
            TextView tvMaxValue = (TextView) rootView.findViewById(id);
            if (tvMaxValue == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvMinValue;
            TextView tvMinValue = (TextView) rootView.findViewById(id);
            if (tvMinValue == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvReset;
            TextView tvReset = (TextView) rootView.findViewById(id);
            if (tvReset == null) {
                break missingId;
            }

            id = com.zxb.yf.Z3.R.id.tvUnit;
            TextView tvUnit = (TextView) rootView.findViewById(id);
            if (tvUnit == null) {
                break missingId;
            }

            // This is reached only when all nine lookups succeed. The root cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityInternetControlBinding((LinearLayout) rootView, ivIncrease, ivReduce, mActionBar,
                    seekBar, tvCurrentValue, tvMaxValue, tvMinValue, tvReset, tvUnit);
        }
        // This is reached only through a break. The NullPointerException message carries the
        // resource name, such as one ending in id/tvUnit, not the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
