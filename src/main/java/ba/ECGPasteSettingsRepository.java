package ba;

import android.app.Application;

import app.base.BaseAppDisposable;

/**
 * The screen's view model makes no requests: it only holds the repository its factory hands it.
 */
public class ECGPasteSettingsRepository extends BaseAppDisposable {

    public ECGPasteSettingsRepository(Application application) {
        super(application);
    }
}
