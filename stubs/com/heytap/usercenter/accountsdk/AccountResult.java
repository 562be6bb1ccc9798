// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.heytap.usercenter.accountsdk.AccountResult.
package com.heytap.usercenter.accountsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountResult {
    private String accountName = "";
    private String oldUserName = "";
    private String avatar = "";

    public static AccountResult fromJson(String json) {
        AccountResult result = new AccountResult();
        try {
            JSONObject o = new JSONObject(json);
            result.accountName = o.optString("accountName");
            result.oldUserName = o.optString("oldUserName");
            result.avatar = o.optString("avatar");
        } catch (JSONException ignored) {
            // not a bind result: fields stay empty
        }
        return result;
    }

    AccountResult(String accountName, String oldUserName, String avatar) {
        this.accountName = accountName;
        this.oldUserName = oldUserName;
        this.avatar = avatar;
    }

    private AccountResult() {
    }

    public String getAccountName() {
        return accountName;
    }

    public String getOldUserName() {
        return oldUserName;
    }

    public String getAvatar() {
        return avatar;
    }
}
