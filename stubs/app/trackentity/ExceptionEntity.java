/*
 * Holds one crash record's four values, set once in the constructor and read back through the
 * getters.
 */
package app.trackentity;

/** Stand-in for the closed event-tracking SDK's crash record: module, stack trace, time, module version. */
public final class ExceptionEntity {
    private final long moduleId;
    private final String exception;
    private final long time;
    private final String moduleVersion;

    public ExceptionEntity(long moduleId, String exception, long time, String moduleVersion) {
        this.moduleId = moduleId;
        this.exception = exception;
        this.time = time;
        this.moduleVersion = moduleVersion;
    }

    public long getModuleId() {
        return moduleId;
    }

    public String getException() {
        return exception;
    }

    public long getTime() {
        return time;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }
}
