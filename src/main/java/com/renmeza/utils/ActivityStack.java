/*
 * Keeps a process-wide static record of activities in insertion order, newest on top, and offers
 * lookups and bulk finishing by class name. addActivity, removeActivity and
 * finishAllWithoutActivity each end with showAllActivity, which first drops null or finishing
 * entries and then logs the remaining simple names at error level. The name-based finish methods
 * only call finish() and leave their entries in place until the next purge.
 */
package com.renmeza.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public class ActivityStack {
	/**
	 * Every static method shares this stack, and iterating it runs from the bottom (oldest) to the
	 * top (newest).
	 */
	private static final Stack<Activity> activities = new Stack<>();

	/**
	 * Save the activity.
	 *
	 * @param activity the activity to add
	 */
	public static void addActivity(Activity activity) {
		if (activity != null) {
			activities.add(activity);
			showAllActivity();
		}
	}

	/**
	 * Finish and remove the activity.
	 *
	 * @param activity the activity to remove
	 */
	public static void removeActivity(Activity activity) {
		if (activity != null) {
			// finish() runs before removal, so the activity is asked to close even if it was never
			// recorded; removing an unrecorded activity changes nothing.
			activity.finish();
			activities.remove(activity);
			showAllActivity();
		}
	}

	/**
	 * Get current activity.
	 */
	public static Activity currentActivity() {
		try {
			// lastElement throws NoSuchElementException on an empty stack, which is caught so the
			// method returns null. A finishing top entry also yields null, and no lower entry is
			// examined.
			if (!activities.lastElement().isFinishing()) {
				return activities.lastElement();
			}
		} catch (NoSuchElementException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String currentActivityName(){
		Activity activity = currentActivity();
		if(activity == null){
			return "";
		}
		return activity.getClass().getName();
	}

	public static String currentActivitySimpleName(){
		Activity activity = currentActivity();
		if(activity == null){
			return "";
		}
		return activity.getClass().getSimpleName();
	}

	/**
	 * Finish all activities.
	 */
	public static void finishAllActivity() {
		for (Activity activity : activities) {
			if (activity != null) {
				activity.finish();
			}
		}
		activities.clear();
	}

	/**
	 * Finish all activities except those with the given class names.
	 *
	 * @param activitiesToKeep class names of the activities to keep
	 */
	public static void finishAllWithoutActivity(String... activitiesToKeep) {
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity != null) {
				boolean shouldKeep = false;
				for (String activityToKeep : activitiesToKeep) {
					// Matching uses the fully qualified class name, so every instance of a kept
					// class survives, and an empty argument list finishes everything.
					if (TextUtils.equals(activityToKeep, activity.getClass().getName())) {
						shouldKeep = true;
						break;
					}
				}
				if (!shouldKeep) {
					activity.finish();
					iterator.remove();
				}
			}
		}
		showAllActivity();
	}

	public static void showAllActivity() {
		removeUnvalidActivity();
		StringBuilder builder = new StringBuilder();
		for (Activity activity : activities) {
			builder.append(activity.getClass().getSimpleName()).append(",");
		}
		Log.e("activities", builder.toString());
	}

	/**
	 * Drops null entries and entries already finishing, which also clears what the name-based
	 * finish methods left behind.
	 */
	private static void removeUnvalidActivity() {
		Iterator<Activity> iterator = activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity == null) {
				iterator.remove();
			} else {
				if (activity.isFinishing()) {
					iterator.remove();
				}
			}
		}
	}

	public static Stack<Activity> getActivities() {
		// Returns the live shared stack itself, so a caller's changes affect every method here.
		return activities;
	}

	public static boolean isContainsActivity(Activity activity) {
		boolean result = false;
		try {
			for (Activity mActivity : activities) {
				// Matching is by class name, so any instance of the same class counts; a null
				// argument throws inside the try and gives false.
				if (TextUtils.equals(mActivity.getClass().getName(), activity.getClass().getName())) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static boolean isContainsActivity(String activityName) {
		boolean result = false;
		try {
			for (Activity mActivity : activities) {
				if (TextUtils.equals(mActivity.getClass().getName(), activityName)) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static void finishActivityByName(String activityName) {
		try {
			for (Activity mActivity : activities) {
				// Only the oldest matching instance is finished, and it stays in the stack until
				// removeUnvalidActivity runs.
				if (TextUtils.equals(mActivity.getClass().getName(), activityName)) {
					mActivity.finish();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void finishAllActivityByName(String activityName) {
		try {
			for (Activity mActivity : activities) {
				// Unlike finishActivityByName, this finishes every instance with that class name.
				if (TextUtils.equals(mActivity.getClass().getName(), activityName)) {
					mActivity.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
