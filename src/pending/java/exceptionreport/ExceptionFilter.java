/*
 * Abstract check that decides whether an ExceptionEntity should be reported, with a static
 * instance slot that subclasses can set.
 */
package exceptionreport;

import com.heytap.nearx.track.internal.db.ExceptionEntity;

public abstract class ExceptionFilter {
    protected static ExceptionFilter instance;

    public abstract boolean shouldReport(ExceptionEntity exceptionEntity);
}
