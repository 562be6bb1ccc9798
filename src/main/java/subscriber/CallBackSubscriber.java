package subscriber;

import android.content.Context;

import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.account.GlobalServerErrorHandler;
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
        ApiException error = ApiException.handleException(e);
        // The account codes (token expired, login expired, account expired) are handled app-wide.
        GlobalServerErrorHandler handler = GlobalServerErrorHandler.getInstance();
        if (handler.isServerErrorCode(error.getCode())) {
            handler.handleServerError(error.getCode(), String.valueOf(error.getMessage()));
        }
        if (callBack != null) {
            callBack.onError(error);
        }
    }

    @Override
    public void onComplete() {
        if (callBack != null) {
            callBack.onCompleted();
        }
    }
}
