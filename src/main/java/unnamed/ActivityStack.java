/*
 * Keeps a static list of activities so they can all be finished at once. Activities are added with
 * push and removed with pop. finishAll finishes each listed activity that is not already finishing
 * and then empties the list.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    //存储活动的的list.
    public static List<Activity> activities = new ArrayList<>();

    public static void push(Activity activity) {
        activities.add(activity);
    }

    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop, not inside it, avoids the ConcurrentModificationException that
        // removing during a for-each would throw.
        activities.clear();
    }

    public static void pop(Activity activity) {
        activities.remove(activity);
    }
}
