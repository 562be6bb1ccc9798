/*
 * Adds no members to BaseAppDisposable; its only constructor forwards the Application.
 */
package ub;

import android.app.Application;

import app.base.BaseAppDisposable;

public class PlanBaseApi extends BaseAppDisposable {
    public PlanBaseApi(Application application) {
        super(application);
    }
}
