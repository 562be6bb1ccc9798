/*
 * Declares a sleep API holder that only passes its Application to BaseAppDisposable.
 */
package app.sleep.api

import android.app.Application
import app.base.BaseAppDisposable

class SleepBaseApi(application: Application) : BaseAppDisposable(application) {
}
