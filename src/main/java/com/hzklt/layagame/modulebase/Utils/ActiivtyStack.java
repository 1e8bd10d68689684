/*
 * Keeps one process-wide stack of activities. Callers push an activity when it is created and pop
 * it when it goes away. A pop removes that exact instance wherever it sits in the stack, not only
 * at the top.
 */
package com.hzklt.layagame.modulebase.Utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open activities, in the order they were created.
 */
public class ActiivtyStack {
    private static final ActiivtyStack instance = new ActiivtyStack();
    private final Stack<Activity> activities = new Stack<>();

    public static ActiivtyStack getScreenManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }
}
