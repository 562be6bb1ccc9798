// Stand-in for com.zhouyou.http.exception.ApiException of RxEasyHttp (not on Maven Central).
package com.zhouyou.http.exception;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * The one error type handed to CallBack.onError: the server's envelope code and msg when the
 * server refused, the HTTP status for a non-2xx reply, or one of {@link ERROR} for local failures.
 */
@JsonAdapter(ApiException.Json.class)
public class ApiException extends Exception {
    private final int code;
    private String displayMessage;

    public ApiException(Throwable cause, int code) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
        this.displayMessage = getMessage();
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.displayMessage = message;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    /** True when the server could not be reached (no connection, timeout, unknown host). */
    public boolean checkIsNetError() {
        return code == ERROR.NETWORD_ERROR || code == ERROR.TIMEOUT_ERROR || code == ERROR.UNKNOWNHOST_ERROR;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        int code;
        if (e instanceof UnknownHostException) {
            code = ERROR.UNKNOWNHOST_ERROR;
        } else if (e instanceof InterruptedIOException) {
            code = ERROR.TIMEOUT_ERROR;
        } else if (e instanceof SSLException) {
            code = ERROR.SSL_ERROR;
        } else if (e instanceof ConnectException || e instanceof IOException) {
            code = ERROR.NETWORD_ERROR;
        } else if (e instanceof JsonParseException) {
            code = ERROR.PARSE_ERROR;
        } else if (e instanceof ClassCastException) {
            code = ERROR.CAST_ERROR;
        } else if (e instanceof NullPointerException) {
            code = ERROR.NULLPOINTER_EXCEPTION;
        } else {
            code = ERROR.UNKNOWN;
        }
        return new ApiException(e, code);
    }

    /** Callers log GsonUtils.toJson(e); Gson cannot reach Throwable's own fields on Java 17. */
    static final class Json implements JsonSerializer<ApiException> {
        @Override
        public com.google.gson.JsonElement serialize(ApiException e, java.lang.reflect.Type type,
                com.google.gson.JsonSerializationContext context) {
            JsonObject json = new JsonObject();
            json.addProperty("code", e.code);
            json.addProperty("message", e.getMessage());
            json.addProperty("displayMessage", e.displayMessage);
            return json;
        }
    }

    /** Codes for failures that happen before or beside the server's own answer. */
    public static final class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int HTTP_ERROR = 1003;
        public static final int SSL_ERROR = 1005;
        public static final int TIMEOUT_ERROR = 1006;
        public static final int INVOKE_ERROR = 1007;
        public static final int CAST_ERROR = 1008;
        public static final int REQUEST_CANCEL = 1009;
        public static final int UNKNOWNHOST_ERROR = 1010;
        public static final int NULLPOINTER_EXCEPTION = 1011;

        private ERROR() {
        }
    }
}
