/*
 * Extendable subclass of BaseAppDisposable that only forwards the Application to its parent.
 */
package app.mine.request;

import android.app.Application;

import app.base.BaseAppDisposable;

public class BaseViewModel2 extends BaseAppDisposable {

    public BaseViewModel2(Application application) {
        super(application);
    }

}
