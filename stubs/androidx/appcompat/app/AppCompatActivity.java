// Stand-in for androidx.appcompat's AppCompatActivity: a FragmentActivity (the platform Activity with a fragment manager).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
