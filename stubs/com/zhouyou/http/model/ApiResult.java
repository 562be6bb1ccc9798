// Stand-in for com.zhouyou.http.model.ApiResult of RxEasyHttp (not on Maven Central): the server's envelope.
package com.zhouyou.http.model;

import com.google.gson.JsonElement;

/** The research server's reply envelope: {"code":0,"msg":"...","data":...}; code 0 means success. */
public class ApiResult {
    public int code;
    public String msg;
    public JsonElement data;

    public boolean isOk() {
        return code == 0;
    }
}
