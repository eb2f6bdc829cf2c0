package jerry.framework.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps weak references to the live activities, learnt from the application's lifecycle callbacks,
 * so finishAll can close every screen at once (after login or logout).
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack mInstance = new ActivityStack();
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return mInstance;
    }

    /**
     * Finishes every known activity. Activities started afterwards are tracked again.
     */
    public void finishAll() {
        List<WeakReference<Activity>> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the destroyed activity and any reference already cleared by the collector.
        Iterator<WeakReference<Activity>> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next().get();
            if (item == null || item == activity) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
