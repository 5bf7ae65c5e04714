package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for support-v4's FragmentActivity: an empty shell that Glide 3.7.0 checks with
 * instanceof; nothing in the project extends it.
 */
public class FragmentActivity extends Activity {
}
