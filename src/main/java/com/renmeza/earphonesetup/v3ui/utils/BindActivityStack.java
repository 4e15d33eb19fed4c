/*
 * Tracks open activities in one process-wide stack so that a flow can close them together. Callers
 * push with addActivity, read the top with currentActivity, and the finish methods loop: take the
 * top, finish it and pop it, until the stack is empty. The stack is static and is only created by
 * the first addActivity, so every other method does nothing while it is still null. The single
 * instance is built lazily with double-checked locking.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.app.Activity;

import java.util.Stack;

public class BindActivityStack {

    /**
     * Volatile lets the unlocked null check in getInstance see a fully constructed instance.
     */
    private static volatile BindActivityStack sInstance;
    /**
     * Static and shared by every caller. It stays null until the first push.
     */
    private static Stack<android.app.Activity> activityStack;

    private BindActivityStack() {
    }

    /**
     * 单例
     **/
    public static BindActivityStack getInstance() {
        if (sInstance == null) {
            synchronized (BindActivityStack.class) {
                // The second check inside the lock stops two threads that both passed the outer
                // check from each creating an instance.
                if (sInstance == null)
                    sInstance = new BindActivityStack();
            }
        }
        return sInstance;
    }

    /**
     * ActivityStack移除
     **/
    public void removeActivity(android.app.Activity activity) {
        if (activity == null || activityStack == null) {
            return;
        }
        // Pops the first equal entry without calling finish, so the activity itself stays open.
        activityStack.remove(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(android.app.Activity activity) {
        if (activity != null && activityStack != null) {
            // Finishing and then removing is what shrinks the stack, which lets the finish loops
            // end.
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 返回当前Activity
     */
    public android.app.Activity currentActivity() {
        android.app.Activity activity = null;
        // The top is the last element pushed. The result is null before any push or after
        // everything has been removed.
        if (activityStack != null && !activityStack.empty())
            activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 将当前Activity推入栈中
     */
    public void addActivity(android.app.Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<android.app.Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束除了class意外的activity
     */
    public void finishAllActivityExceptOne(Class<? extends Activity> cls) {
        // A matching activity is only removed, never finished, and it is not pushed back. It stays
        // open but is no longer tracked.
        while (true) {
            if (activityStack == null || activityStack.empty()) {
                break;
            }
            android.app.Activity activity = currentActivity();
            // The class must match exactly, so a subclass of cls is finished.
            if (activity.getClass().equals(cls)) {
                removeActivity(activity);
                continue;
            }
            finishActivity(activity);
        }
    }

    /**
     * 结束除了class意外的activity
     */
    public void finishAllActivityExcept(Class<? extends Activity> cls) {
        android.app.Activity activity = null;
        while (true) {
            if (activityStack == null || activityStack.empty()) {
                break;
            }
            android.app.Activity current = currentActivity();
            if (current.getClass().equals(cls)) {
                removeActivity(current);
                // With several matches, the bottom-most one wins. For a stack [M1, S, M2] where M1
                // and M2 are of cls: M2 is popped and kept, S is finished, then M1 is popped and
                // kept. Only M1 is pushed back, and M2 stays open untracked.
                activity = current;
                continue;
            }
            finishActivity(current);
        }
        // 保留的Activity重新入栈
        if (activity != null) {
            addActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        while (true) {
            if (activityStack == null || activityStack.empty()) {
                break;
            }
            // Each pass pops the top, so the loop ends once the stack is empty.
            finishActivity(currentActivity());
        }
    }

}
