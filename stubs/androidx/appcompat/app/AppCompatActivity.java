// Stand-in for androidx.appcompat's AppCompatActivity (AndroidX, not served here): the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends plain Activity, whereas the real AppCompatActivity extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
