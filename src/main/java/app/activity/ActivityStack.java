/*
 * Keeps one app-wide stack of open Activity objects, so any code can look up, finish or clear them
 * without holding its own references. Callers push activities in order, so index 0 is the oldest
 * and the last element is the newest. Every method works on the one Stack created with the
 * singleton. removeActivity only drops the reference, while the finish methods also call
 * Activity.finish().
 */
package app.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private Stack activities;
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    instance.activities = new Stack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (this.activities == null) {
            this.activities = new Stack();
        }
        this.activities.add(activity);
    }

    public void finishTopActivity() {
        Stack stack = this.activities;
        // lastElement throws NoSuchElementException on an empty stack, so callers must check
        // size() first; currentActivity catches that case and returns null instead.
        finishActivity((Activity) stack.lastElement());
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            this.activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAll() {
        // Pops from the top, so the newest activity is finished first; a null entry is popped and
        // skipped.
        while (!this.activities.empty()) {
            Activity activity = (Activity) this.activities.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public Activity getActivity(int index) {
        Stack stack = this.activities;
        if (stack == null || index < 0 || index >= stack.size()) {
            return null;
        }
        return (Activity) this.activities.get(index);
    }

    public int size() {
        Stack stack = this.activities;
        if (stack != null) {
            return stack.size();
        }
        return 0;
    }

    public Activity findActivity(Class cls) {
        if (this.activities != null) {
            int size = this.activities.size();
            for (int i = 0; i < size; i++) {
                // Compares exact runtime classes with ==, so a subclass of cls does not match; the
                // first match, which is the oldest, is returned.
                if (cls == ((Activity) this.activities.get(i)).getClass()) {
                    return (Activity) this.activities.get(i);
                }
            }
        }
        return null;
    }

    public Activity currentActivity() {
        try {
            return (Activity) this.activities.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean containsActivity(Class cls) {
        if (this.activities != null) {
            int size = this.activities.size();
            for (int i = 0; i < size; i++) {
                if (cls == ((Activity) this.activities.get(i)).getClass()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            this.activities.remove(activity);
        }
    }
}
