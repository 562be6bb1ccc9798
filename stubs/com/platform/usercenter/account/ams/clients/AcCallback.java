// Stand-in for the closed account SDK (sign-in service, not served by any registry): the SDK's asynchronous result callback of IAcAccountClient.
package com.platform.usercenter.account.ams.clients;

import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;

public interface AcCallback<T> {
    void onResponse(AcApiResponse<T> response);
}
