/*
 * Keeps one process-wide list of open activities, so that one or all of them can be finished from
 * anywhere. getInstance creates the single manager lazily under a class lock, but the add, remove
 * and finish methods that share the list take no lock.
 */
package com.dorrorix.lib;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activityList = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * The same activity is kept once, even when added twice.
     */
    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void finishActivity(Activity activity) {
        removeActivity(activity);
        activity.finish();
    }

    public void finishAllActivity() {
        // The loop walks a copy of the list, and the list itself is already cleared, so a
        // removeActivity call made while an activity finishes cannot disturb the iteration.
        List<Activity> activities = new ArrayList<>(activityList);
        activityList.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
