/*
 * Module start-up hook for the database layer. Early init logs and registers the phone-info
 * callback on the CollectInfoDBHelper singleton, the post-init step only logs, and both return
 * false.
 */
package com.heytap.research.db;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.db.helper.CollectInfoDBHelper;

import moduleinit.ModuleInit;

public class DbModuleInit extends ModuleInit {

    @Override
    public boolean onInit(BaseApplication application) {
        LogUtils.logInfo("Db组件初始化 -- onInitAhead");
        CollectInfoDBHelper.getInstance().registerPhoneInfoCallback();
        return false;
    }

    @Override
    public boolean onPostInit(BaseApplication application) {
        LogUtils.logInfo("Db组件初始化 -- onInitAfterPrivacyAgreed");
        return false;
    }
}
