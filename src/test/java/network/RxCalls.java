/*
 * Subscribes an API Observable on the io scheduler, observes it on the main thread through the
 * app's CallBackSubscriber, then pumps the main looper until the call ends. Each callback appends
 * its name to events, so a test can compare the exact order of start, success, completed and
 * error.
 */
package network;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import subscriber.CallBackSubscriber;

/** Runs an API Observable the way the app's view models do and records what the CallBack saw. */
public final class RxCalls<T> extends CallBack<T> {
    public final List<String> events = new ArrayList<>();
    /**
     * Set only by onSuccess; it stays null after an error or a timeout.
     */
    public T result;
    public ApiException error;

    public static <T> RxCalls<T> run(Context context, Observable<T> observable) {
        RxCalls<T> calls = new RxCalls<>();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(context, calls));
        // Ten-second deadline; the loop also stops on "completed" or on any error, and a timeout
        // returns whatever was recorded without failing.
        long end = System.currentTimeMillis() + 10000;
        while (!calls.events.contains("completed") && calls.error == null && System.currentTimeMillis() < end) {
            // observeOn posts the callbacks to the main looper, which runs them only when this
            // thread idles it, so without this step the callbacks would never arrive.
            shadowOf(Looper.getMainLooper()).idle();
            // An interrupt ends the wait early and returns the events recorded so far.
            try { Thread.sleep(5); } catch (InterruptedException e) { break; }
        }
        return calls;
    }

    @Override
    public void onStart() {
        events.add("start");
    }

    @Override
    public void onCompleted() {
        events.add("completed");
    }

    @Override
    public void onError(ApiException e) {
        events.add("error");
        error = e;
    }

    @Override
    public void onSuccess(T t) {
        events.add("success");
        result = t;
    }
}
