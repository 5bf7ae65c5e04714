/*
 * Static list of open SDK screens: they are added one at a time, removed by exact class, or all
 * finished at once.
 */
package com.talvatia.pay.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SDK 打开的界面
 */
public final class FyActivityManager {

	private static final List<Activity> activities = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void removeActivity(Class<?> cls) {
		// Removing through the iterator avoids ConcurrentModificationException and drops every
		// instance whose runtime class equals cls exactly; subclasses stay.
		for (Iterator<Activity> it = activities.iterator(); it.hasNext();) {
			if (it.next().getClass() == cls) {
				it.remove();
			}
		}
	}

	/**
	 * 关闭 SDK 的全部界面
	 */
	public static void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Cleared after the loop, because finish only schedules the destruction.
		activities.clear();
	}
}
