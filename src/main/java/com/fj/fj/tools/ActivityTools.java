package com.fj.fj.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that are alive now: BaseActivity adds each in onCreate and removes it in onDestroy.
 */
public class ActivityTools {
    /**
     * Holds strong references. An activity stays here until removeActivity is called with that
     * same instance.
     */
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes only the first matching entry, so an activity added twice stays listed once.
        activities.remove(activity);
    }
}
