/*
 * Keeps one process-wide list of activities so that finishAll can close every one still
 * registered. Activities join through addActivity and leave through removeActivity, and the shared
 * singleton and static list hold them in between.
 */
package com.baidu.dsocial.helper;

import android.app.Activity;

import com.baidu.dsocial.basicapi.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收集应用内的Activity
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();
    private static final List<Activity> activities = new ArrayList<Activity>();

    private ActivityStack() {}

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    /**
     * Calls finish on each entry but leaves the list unchanged; entries go away only when
     * removeActivity is called for them.
     */
    public void finishAll() {
        if (!CollectionUtils.isEmpty(activities)) {
            for (int i = 0; i < activities.size(); i++) {
                Activity activity = activities.get(i);

                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
