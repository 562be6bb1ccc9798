/*
 * Final subclass of BaseAppDisposable that only forwards the Application to its parent.
 */
package app.mine.request;

import android.app.Application;

import app.base.BaseAppDisposable;

public final class AppViewModel extends BaseAppDisposable {

    public AppViewModel(Application application) {
        super(application);
    }

}
