package subscriber;

import android.content.Context;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

/**
 * Rx observer that drives a CallBack (one name for fl/callback/network.CallBackSubscriber and
 * subscriber.ResultSubscriber): onStart when subscribed, onSuccess per item, onError with an
 * ApiException (then no onCompleted), onCompleted at the end.
 */
public class CallBackSubscriber<T> extends DisposableObserver<T> {
    private final Context context;
    private final CallBack<T> callBack;

    public CallBackSubscriber(Context context, CallBack<T> callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public Context getContext() {
        return context;
    }

    @Override
    protected void onStart() {
        if (callBack != null) {
            callBack.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (callBack != null) {
            callBack.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack != null) {
            callBack.onError(ApiException.handleException(e));
        }
    }

    @Override
    public void onComplete() {
        if (callBack != null) {
            callBack.onCompleted();
        }
    }
}
