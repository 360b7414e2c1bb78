/*
 * Stand-in for the support library's AppCompatActivity, which is served only as an AAR: the screens
 * use only what android.app.Activity has, so it is that.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support library's class, which extends FragmentActivity, this extends Activity
 * directly.
 */
public class AppCompatActivity extends Activity {
}
