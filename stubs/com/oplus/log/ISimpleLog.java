package com.oplus.log;

/** Stand-in for the phone maker's closed log SDK (com.oplus.log): the simple log handle. */
public interface ISimpleLog {
    void d(String tag, String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);
}
