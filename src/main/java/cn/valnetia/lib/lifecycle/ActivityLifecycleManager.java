package cn.valnetia.lib.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the app's open activities, keyed by their simple class name, in the order they were
 * created (BaseApplication registers it). The current activity is the last one resumed; it stays
 * current while it finishes, so a caller may still start the next screen from it after
 * removeAllActivity().
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityLifecycle";
    private static final ActivityLifecycleManager INSTANCE = new ActivityLifecycleManager();

    private final Map<String, Activity> activities = new LinkedHashMap<>();
    private WeakReference<Activity> currentActivity;
    private boolean showLog;

    private ActivityLifecycleManager() {
    }

    public static ActivityLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * Finishes the current activity.
     */
    public void finishActivity() {
        Activity activity = getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes and forgets the open activity whose simple class name is given.
     */
    public void removeActivity(String simpleName) {
        Activity activity = activities.remove(simpleName);
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes and forgets every open activity.
     */
    public void removeAllActivity() {
        List<Activity> open = new ArrayList<>(activities.values());
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void log(String event, Activity activity) {
        if (showLog) {
            Log.i(TAG, event + ": " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        String name = activity.getClass().getSimpleName();
        // A newer instance of the same screen takes the key and moves to the end.
        Activity older = activities.remove(name);
        if (older != null && older != activity) {
            // The older instance stays open under its own key.
            activities.put(name + "@" + System.identityHashCode(older), older);
        }
        activities.put(name, activity);
        currentActivity = new WeakReference<>(activity);
        log("created", activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        log("started", activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = new WeakReference<>(activity);
        log("resumed", activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        log("paused", activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        log("stopped", activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Iterator<Activity> it = activities.values().iterator();
        while (it.hasNext()) {
            if (it.next() == activity) {
                it.remove();
            }
        }
        if (getCurrentActivity() == activity) {
            // The most recent activity still open becomes current.
            Activity last = null;
            for (Activity open : activities.values()) {
                last = open;
            }
            currentActivity = last == null ? null : new WeakReference<>(last);
        }
        log("destroyed", activity);
    }
}
