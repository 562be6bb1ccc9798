/*
 * Keeps the RxJava subscriptions of an application-scoped object in one CompositeDisposable, so a
 * subclass registers them with addDisposable and drops them all at once with clearDisposables.
 */
package app.base;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseAppDisposable {
    private CompositeDisposable disposables;
    protected Application application;

    public BaseAppDisposable(Application application) {
        this.application = application;
        this.disposables = new CompositeDisposable();
    }

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (disposables != null) {
            // clear disposes every added subscription but leaves the container usable, so later
            // addDisposable calls still work.
            disposables.clear();
        }
    }

}
