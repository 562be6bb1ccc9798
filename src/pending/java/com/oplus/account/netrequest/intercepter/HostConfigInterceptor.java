/*
 * Fetches the host config before a request goes out and lets only one thread fetch at a time.
 * Static fields shared by all instances hold the in-flight flag, the last result and the waiting
 * listeners. The thread that flips requesting from false to true calls
 * AcHostConfigMgr.fetchHostConfig, clears the flag, stores the result and wakes the waiters
 * through notifyListeners. Every other thread registers a listener in waitForRefresh and blocks
 * until it is woken or times out. Both paths then send the original request unchanged.
 */
package com.oplus.account.netrequest.intercepter;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import accountutil.AcLogger;
import app.account2.AcHostConfigMgr;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostConfigInterceptor extends AcBaseInterceptor {
    private Context context;

    /**
     * Copy-on-write, so a listener can remove itself from inside the notifyListeners loop without
     * a ConcurrentModificationException.
     */
    private static List<RefreshListener> refreshListeners = new CopyOnWriteArrayList<>();
    private static volatile AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Result of the most recent fetch; waiting threads read it only for logging.
     */
    private static volatile AtomicBoolean configSuccess = new AtomicBoolean(false);

    public HostConfigInterceptor(Context context) {
        this.context = context;
    }

    public interface RefreshListener {
        void onRefresh(boolean refreshSuccess);
    }

    // Blocks until the host config request of another thread finishes, at most 20 seconds.
    private void waitForRefresh() {
        try {
        AcLogger.info("AcIntercept.Init", Thread.currentThread() + " prepare to wait");
            final CountDownLatch latch = new CountDownLatch(1);
            RefreshListener listener = new RefreshListener() {
                @Override
                public void onRefresh(boolean refreshSuccess) {
                    AcLogger.info("AcIntercept.Init", "" + Thread.currentThread() + " other request, " +
                            "in callback to countdown:" + refreshSuccess);
                    refreshListeners.remove(this);
                    latch.countDown();
                }
            };
            refreshListeners.add(listener);
            // Registering before checking closes the race with the fetching thread: that thread
            // clears requesting before it notifies, so a waiter either sees false here or is
            // already in the list when the notification runs.
            if (!requesting.get()) {
                // The fetch already finished before this listener was registered.
                refreshListeners.remove(listener);
                return;
            }
            // The timeout result is not checked. After 20 seconds the thread goes on, and its
            // listener stays registered until a later notification removes it.
            latch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            AcLogger.error("AcIntercept.Init", "" + Thread.currentThread() + "get interrupted exception: " + e.getMessage());
            e.printStackTrace();
            // Restores the interrupt flag that catching InterruptedException cleared, so callers
            // can still see it.
            Thread.currentThread().interrupt();
        }
    }

    private void notifyListeners(boolean success) {
        try {
            for (RefreshListener listener : refreshListeners) {
                listener.onRefresh(success);
            }
        } catch (Throwable throwable) {
            AcLogger.error("AcIntercept.Init", "" + Thread.currentThread() + " triggerRefreshListener exception " + throwable.getMessage());
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.request();
        if (isIgnoreIntercept(request)) {
            AcLogger.info("AcIntercept.Init", "ignore intercept!");
            return chain.proceed(request);
        }

        // Once a fetch finishes, the flag is false again, so the next request that arrives while
        // no fetch is running starts another fetch.
        if (requesting.compareAndSet(false, true)) {
            AcLogger.info("AcIntercept.Init", "" + Thread.currentThread() + ", isGetHostConfigRequesting:" + requesting.get());
            String requestUrl = request.k().t() + request.a.j();
            boolean isGetHostConfigSuccess = AcHostConfigMgr.getInstance().fetchHostConfig(context, requestUrl);
            requesting.set(false);
            configSuccess.set(isGetHostConfigSuccess);
            AcLogger.info("AcIntercept.Init", "" + Thread.currentThread() + ", isGetHostConfigSuccess:" + configSuccess.get());
            notifyListeners(configSuccess.get());
            return chain.proceed(request);
        } else {
            waitForRefresh();
            AcLogger.info("AcIntercept.Init", "" + Thread.currentThread() + " other request, " +
                    "after await, wait size:" + refreshListeners.size() + ", isGetHostConfigSuccess:" + configSuccess.get());
            if (configSuccess.get()) {
                AcLogger.info("AcIntercept.Init", "" + Thread.currentThread() + ", other request retry same request");
            } else {
                AcLogger.info("AcIntercept.Init", "" + Thread.currentThread() + ", other request get host config failed, not retry");
            }
            return chain.proceed(request);
        }
    }
}
