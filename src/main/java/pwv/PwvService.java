/*
 * Holds only a constructor that passes the Application to BaseAppDisposable.
 */
package pwv;

import android.app.Application;

import app.base.BaseAppDisposable;

public class PwvService extends BaseAppDisposable {
    public PwvService(Application application) {
        super(application);
    }

}
