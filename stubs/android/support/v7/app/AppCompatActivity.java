package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the appcompat base activity, which is not served here: a plain platform activity.
 */
public class AppCompatActivity extends Activity {
}
