/*
 * Declares nothing beyond a constructor that hands the Application to BaseAppDisposable.
 */
package ub;

import android.app.Application;

import app.base.BaseAppDisposable;

public class PlanApiStub extends BaseAppDisposable {
    public PlanApiStub(Application application) {
        super(application);
    }
}
