// Stand-in for androidx.fragment's FragmentTransaction: wraps a platform FragmentTransaction, which attaches the views and drives the lifecycle.
package androidx.fragment.app;

/**
 * Only add, hide, show and commitAllowingStateLoss exist; the androidx class's replace, remove,
 * addToBackStack and plain commit are not offered here.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment);
        return this;
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }
}
