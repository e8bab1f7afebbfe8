/*
 * Turns a numeric page type and string parameters into an activity class, posts the parameters the
 * target reads as a sticky EventBus event, and then starts it. resolveTarget picks the class and
 * builds the event. route launches only when a class came back, so an empty key, an unknown type
 * or a failed check opens nothing.
 */
package com.baidu.dsocial.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.dsocial.basicapi.ui.ActivityLauncher;
import com.baidu.dsocial.event.DetailIntent;
import com.baidu.dsocial.event.IntentEvent;
import com.baidu.dsocial.ui.activity.DetailActivity;
import com.baidu.dsocial.ui.activity.FoundActivity;
import com.baidu.dsocial.ui.activity.PersonalCenterActivity;
import com.baidu.dsocial.ui.activity.WebviewActivity;

import de.greenrobot.event.EventBus;

public class PageRouter {

    public static void route(Activity activity, int type, String... params) {
        // params must hold at least one value, the key. Exactly two values make the second the
        // name; any other count leaves the name empty.
        Class target = resolveTarget(type, params[0], params.length == 2 ? params[1] : "", true);

        if (target != null) {
            ActivityLauncher.startActivityByClass(activity, target);
        }
    }

    private static Class resolveTarget(int type, String key, String name, boolean isCacheParams) {
        Class target = null;

        if (!TextUtils.isEmpty(key)) {
            switch (type) {
            case 1:
                target = DetailActivity.class;

                if (isCacheParams) {
                    // Sticky posts stay in the bus after delivery, so the activity started
                    // afterwards can still pick them up.
                    EventBus.getDefault().postSticky(new DetailIntent().putString(0, key));
                }

                break;

            case 2:
                // Needs a digit-only key and a name: route(a, 2, "15", "Eye") opens FoundActivity
                // with int 1 = 15, while route(a, 2, "15") returns no target.
                if (TextUtils.isDigitsOnly(key) && !TextUtils.isEmpty(name)) {
                    target = FoundActivity.class;

                    if (isCacheParams) {
                        // A digit string past int range makes Integer.valueOf throw
                        // NumberFormatException.
                        EventBus.getDefault()
                                .postSticky(
                                        new IntentEvent().putInt(0, 2)
                                                .putString(0, name == null ? "" : name)
                                                .putInt(1, Integer.valueOf(key)));
                    }
                }
                break;

            case 4:
                target = WebviewActivity.class;

                if (isCacheParams) {
                    EventBus.getDefault().postSticky(
                            new IntentEvent().putString(0, key).putString(1, ""));
                }
                break;

            case 3:
                target = PersonalCenterActivity.class;

                if (isCacheParams) {
                    // This target reads the key under string slot 100 rather than slot 0.
                    EventBus.getDefault().postSticky(new IntentEvent().putString(100, key));
                }

                break;

            case 5:
                // Type 5 also opens FoundActivity but sets int 0 to 3 instead of 2. Like type 2, it
                // needs a numeric key.
                if (!TextUtils.isDigitsOnly(key)) {
                    break;
                }
                target = FoundActivity.class;

                if (isCacheParams) {
                    EventBus.getDefault()
                            .postSticky(
                                    new IntentEvent().putInt(0, 3)
                                            .putInt(1, Integer.valueOf(key))
                                            .putString(0, "")
                                            .putString(0, name == null ? "" : name));
                }

                break;
            default:
                break;
            }
        }

        return target;
    }
}
