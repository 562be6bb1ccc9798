/*
 * Tracks activity lifecycle through one anonymous callback object registered on the Application.
 * The Application comes from ApplicationHolder when that is non-null, otherwise from the given
 * context's application context. Each register call builds a new one-element listener list
 * wrapping the feedback, and resume and stop events are forwarded to it. A started counter backs
 * isForeground. Unregister resolves the Application the same way, so it removes the same callback
 * instance.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import listener.ActivityListener;

import listener.CallbackActivityListener;

import callback.ActivityCallback;

import callback.CallbackOwner;

import app.ApplicationHolder;

public class ActivityTracker {
    /**
     * Incremented on every start but decremented only on a stop that finds a non-empty listener
     * list. For example, two starts and one stop leave 1, so isForeground stays true.
     */
    private int startedCount = 0;
    /**
     * Raw list of ActivityListener, null until register runs, then replaced by a new
     * single-element list on each successful register.
     */
    private List listeners;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks
            = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // With a null or empty list, resume events are dropped silently.
            if (listeners != null && listeners.size() > 0) {
                for (ActivityListener listener : (List<ActivityListener>) listeners) {
                    listener.onResumed(activity);
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (listeners != null && listeners.size() > 0) {
                for (ActivityListener listener : (List<ActivityListener>) listeners) {
                    listener.onStopped(activity);
                }
                // This sits inside the listener guard, so the count drops only when listeners
                // exist.
                startedCount--;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

    };
    /**
     * Set only by the one-argument constructor; the three-argument register uses its own owner
     * parameter instead.
     */
    private CallbackOwner owner;

    public ActivityTracker() {
    }

    public ActivityTracker(CallbackOwner owner) {
        this.owner = owner;
    }

    /**
     * If ApplicationHolder yields null and ctx is null too, nothing is unregistered.
     */
    public void unregister(Context ctx) {
        if (ApplicationHolder.get() != null) {
            ((Application) ApplicationHolder.get()).unregisterActivityLifecycleCallbacks(
                    lifecycleCallbacks);
        } else if (ctx != null) {
            ((Application) ctx.getApplicationContext()).unregisterActivityLifecycleCallbacks(
                    lifecycleCallbacks);
        }
    }

    /**
     * If both sources are null, nothing is registered and the previous listener list is kept.
     */
    public void register(Context ctx, ActivityCallback feedback) {
        if (ApplicationHolder.get() != null) {
            ((Application) ApplicationHolder.get()).registerActivityLifecycleCallbacks(
                    lifecycleCallbacks);
            listeners = new ArrayList();
            listeners.add(new CallbackActivityListener(feedback));
        } else if (ctx != null) {
            ((Application) ctx.getApplicationContext()).registerActivityLifecycleCallbacks(
                    lifecycleCallbacks);
            listeners = new ArrayList();
            listeners.add(new CallbackActivityListener(feedback));
        }
    }

    /**
     * Same lookup as the two-argument form, but the wrapped listener also receives the given
     * owner.
     */
    public void register(Context ctx, ActivityCallback feedback, CallbackOwner owner) {
        if (ApplicationHolder.get() != null) {
            ((Application) ApplicationHolder.get()).registerActivityLifecycleCallbacks(
                    lifecycleCallbacks);
            listeners = new ArrayList();
            listeners.add(new CallbackActivityListener(feedback, owner));
        } else if (ctx != null) {
            ((Application) ctx.getApplicationContext()).registerActivityLifecycleCallbacks(
                    lifecycleCallbacks);
            listeners = new ArrayList();
            listeners.add(new CallbackActivityListener(feedback, owner));
        }
    }

    /**
     * True whenever more starts than counted stops have been seen.
     */
    public boolean isForeground() {
        return startedCount > 0;
    }
}
