package com.oplus.log.uploader;

/** Stand-in for the phone maker's closed log SDK (com.oplus.log): an upload's HTTP status. */
public class ResponseWrapper {
    private final int code;

    public ResponseWrapper(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return "code " + code;
    }
}
