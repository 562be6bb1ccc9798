package com.oplus.log;

/** Stand-in for the phone maker's closed log SDK (com.oplus.log): identity providers of a logger. */
public final class Settings {
    private Settings() {
    }

    public interface IImeiProvider {
        String getImei();
    }

    public interface IOpenIdProvider {
        String getOuid();

        String getGuid();

        String getDuid();
    }
}
