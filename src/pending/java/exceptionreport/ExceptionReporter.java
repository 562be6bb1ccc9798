/*
 * Stores an app id at creation, and create also initialises ContextHolder with the given context.
 * initialize must run before getHandler returns anything but null. It builds an ExceptionHandler
 * from the id and the given IExceptionProcess, then registers this reporter with the
 * ReporterRegistry singleton.
 */
package exceptionreport;

import android.content.Context;

import com.heytap.nearx.track.IExceptionProcess;

import trackcore.ContextHolder;
import trackcore.ExceptionHandler;
import trackcore.ReporterRegistry;

public class ExceptionReporter {
    private long appId;
    private ExceptionHandler handler;

    public static ExceptionReporter create(Context context, long appId) {
        return new ExceptionReporter(context, appId);
    }

    public ExceptionHandler getHandler() {
        return this.handler;
    }

    private ExceptionReporter(Context context, long appId) {
        ContextHolder.init(context);
        this.appId = appId;
    }

    public void initialize(IExceptionProcess cancellerProcessor) {
        this.handler = new ExceptionHandler(this.appId, cancellerProcessor);
        ReporterRegistry.getInstance().register(this);
    }
}
