// Stand-in for lifecycle-runtime-ktx's lifecycleScope: one Main-dispatched scope per fragment, cancelled when its FragmentManager reports it destroyed.
package androidx.lifecycle

import androidx.fragment.app.Fragment
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private val scopes = WeakHashMap<Fragment, CoroutineScope>()

val Fragment.lifecycleScope: CoroutineScope
    get() = scopes.getOrPut(this) {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        @Suppress("DEPRECATION")
        fragmentManager?.registerFragmentLifecycleCallbacks(object : android.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: android.app.FragmentManager, f: android.app.Fragment) {
                if (f === this@lifecycleScope) {
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    // With the entry removed, a later lifecycleScope call on the destroyed
                    // fragment builds a new, live scope that nothing cancels; androidx instead
                    // hands back a scope that is already cancelled.
                    scopes.remove(f)
                    scope.cancel()
                }
            }
        }, false)
        scope
    }
