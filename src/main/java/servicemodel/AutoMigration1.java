package servicemodel;

import android.app.Application;

import app.base.BaseAppDisposable;

/**
 * Model of the service tab's view model: the tab's menu is built on the page, so it makes no
 * requests of its own.
 */
public class AutoMigration1 extends BaseAppDisposable {
    public AutoMigration1(Application application) {
        super(application);
    }
}
