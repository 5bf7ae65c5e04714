package android.support.v4.view;

/**
 * Stand-in for support-v4's ViewPager: only its page-change listener, which the banner stand-in
 * (com.youth.banner.Banner) calls.
 */
public class ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
