package android.support.v4.app;

/**
 * Stand-in for support-v4's Fragment: an empty shell that Glide 3.7.0 names in its signatures; the
 * project uses android.app.Fragment only.
 */
public class Fragment {
}
