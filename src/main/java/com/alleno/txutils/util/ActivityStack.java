package com.alleno.txutils.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Activity 栈：记录所有存活的 Activity（按创建顺序）和已启动（可见）的 Activity。
 * register(Application) 须在 Application.onCreate 中调用一次。
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStack instance;

    /**
     * Live activities, oldest first; the last one is the top of the stack.
     */
    private final List<Activity> activities = new ArrayList<>();
    private final Set<Activity> startedActivities = new HashSet<>();
    private Activity resumedActivity;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Starts tracking; activities created before this call are not known.
     */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(getInstance());
    }

    /**
     * True while the given activity is started, i.e. the app shows it; false for null.
     */
    public static boolean isAppInForeground(Activity activity) {
        if (activity == null) {
            return false;
        }
        synchronized (getInstance()) {
            return getInstance().startedActivities.contains(activity);
        }
    }

    /**
     * The resumed activity, or the top of the stack when none is resumed; null when none is alive.
     */
    @Nullable
    public synchronized Activity getCurrentActivity() {
        if (resumedActivity != null) {
            return resumedActivity;
        }
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The topmost live activity whose simple class name equals simpleName.
     */
    @Nullable
    public synchronized Activity findActivityBySimpleName(String simpleName) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The topmost live activity of exactly this class.
     */
    @Nullable
    public synchronized Activity findActivityByClass(Class<?> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == clazz) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Like findActivityByClass, but compares class names, so it also finds the activity when the
     * class was loaded by another class loader.
     */
    @Nullable
    public synchronized Activity findActivityByClassName(Class<?> clazz) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getName().equals(clazz.getName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every live activity whose simple class name equals that of clazz.
     */
    public void finishActivitiesBySimpleName(Class<?> clazz) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().getSimpleName().equals(clazz.getSimpleName()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity above the topmost one of class clazz, so that one comes to the top.
     * Nothing is finished when no such activity is alive.
     */
    public void returnTo(Class<?> clazz) {
        List<Activity> list = snapshot();
        int target = -1;
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass() == clazz) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return;
        }
        for (int i = list.size() - 1; i > target; i--) {
            finishActivity(list.get(i));
        }
    }

    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }

    @Override
    public synchronized void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityStarted(@NonNull Activity activity) {
        startedActivities.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(@NonNull Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public synchronized void onActivityPaused(@NonNull Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public synchronized void onActivityStopped(@NonNull Activity activity) {
        startedActivities.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
        startedActivities.remove(activity);
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }
}
