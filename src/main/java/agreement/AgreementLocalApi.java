/*
 * Declares no members beyond a constructor that passes the Application to BaseAppDisposable.
 */
package agreement;

import android.app.Application;

import app.base.BaseAppDisposable;

/**
 * description ：用户协议本地Api
 */
public class AgreementLocalApi extends BaseAppDisposable {

    public AgreementLocalApi(Application application) {
        super(application);
    }

}
