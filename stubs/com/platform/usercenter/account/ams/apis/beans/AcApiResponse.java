// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.account.ams.apis.beans.AcApiResponse.
package com.platform.usercenter.account.ams.apis.beans;

public class AcApiResponse<T> {
    public static final int SUCCESS = 0;
    public static final int NOT_LOGIN = 30001003;
    private final int code;
    private final String msg;
    private final T data;

    public AcApiResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
