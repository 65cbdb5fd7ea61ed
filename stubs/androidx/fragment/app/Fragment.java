// Stand-in for androidx.fragment's Fragment: the platform android.app.Fragment, run by the activity's platform FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.view.View;

/**
 * Unlike androidx's Fragment, this is no LifecycleOwner and has no getViewLifecycleOwner or
 * requireActivity.
 */
public class Fragment extends android.app.Fragment {

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
