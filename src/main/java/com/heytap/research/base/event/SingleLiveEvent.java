/*
 * LiveData that delivers each setValue to observers at most once. setValue raises a pending flag,
 * and the first wrapped observer to see the change clears it. A repeat delivery of the last value,
 * such as when an observer becomes active again, therefore never reaches the caller's observer.
 */
package com.heytap.research.base.event;

import android.util.Log;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private static final String TAG = "SingleLiveEvent";

    /**
     * With several observers, only the first one dispatched gets the value. The rest find the flag
     * already false, which is why observe warns.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        super.observe(owner, new Observer<T>() {

            @Override
            public void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Raised before super.setValue, so the flag is already true when the wrappers are
        // dispatched.
        pending.set(true);
        super.setValue(t);
    }

    /**
     * Fires an event with no payload; observers receive null.
     */
    public void call() {
        setValue(null);
    }
}
