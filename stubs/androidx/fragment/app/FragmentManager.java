// Stand-in for androidx.fragment's FragmentManager: hands each transaction to the activity's platform FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    private final android.app.FragmentManager mFragmentManager;

    FragmentManager(android.app.FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mFragmentManager.beginTransaction());
    }

    public java.util.List<Fragment> getFragments() {
        java.util.List<Fragment> fragments = new java.util.ArrayList<>();
        // Platform fragments that are not of the stub Fragment type are dropped, so this list can
        // be shorter than the platform manager's.
        for (android.app.Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment instanceof Fragment) fragments.add((Fragment) fragment);
        }
        return fragments;
    }
}
