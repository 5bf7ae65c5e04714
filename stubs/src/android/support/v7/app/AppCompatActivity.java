package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for appcompat-v7's AppCompatActivity: a plain Activity (no action bar compat, no support
 * fragments), so that Glide takes its android.app path for it.
 */
public class AppCompatActivity extends Activity {
}
