/*
 * Implements the vascular-health router service. Most calls hand off directly to the PwvManager
 * singleton, the service router, the PWV database helpers or shared storage. The only state held
 * in the instance is the PWA dialog flag. resetLastMeasureAge compares a birthday with the cached
 * personal bean and flips the flag part of the cached last-measurement entry. Cleanup comes in two
 * forms: clearVascularData wipes the tables, preference keys and the home project entry at once,
 * while clearUserData passes a per-user deletion to the home provider's scheduleJoinCheck as a
 * callback.
 */
package com.heytap.research.vascular.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.heytap.research.vascular.mvvm.factory.VascularViewModelFactory;
import com.heytap.research.vascular.mvvm.viewmodel.PwvHistoryViewModel;
import com.heytap.research.vascular.router.provider.IVascularProvider;

import wear.callback.StatusFlagCallback;

import router.ServiceRouter;

import app.pwv.PwvManager;

import storage.SpHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import com.heytap.research.db.helper.PwvDetailDBHelper;
import com.heytap.research.db.helper.PwvHistoryDBHelper;

/**
 * <p>Description: 血管健康 Provider/p>
 */
@Route(path = "/Vascular/Provider", name = "血管健康")
public class VascularProvider implements IVascularProvider {

    private static final String TAG = "VascularProvider";
    /**
     * Kept in memory only and never persisted, so it starts false for each new instance;
     * setPwaDialogEnabled writes it and isPwaDialogEnabled reads it back.
     */
    private boolean mIsPwaShowing;

    @Override
    public void setPwaDialogEnabled(boolean isShowed) {
        mIsPwaShowing = isShowed;
    }

    @Override
    public void stopMeasure() {
        PwvManager.getInstance().prepareMeasure();
    }

    @Override
    public void openHealthExplain() {
        ServiceRouter.getInstance().build("/Vascular/VascularHealthExplainActivity").navigation();
    }

    @Override
    public void resetLastMeasureAge(PersonalBean result) {
        // The entry is handled as two comma-separated parts; a null or empty entry means there is
        // no last measurement to mark, so nothing is done.
        String cacheTime = SpHelper.getStorage().getString("vascular_age_last_measurement", null);

        if (TextUtils.isEmpty(cacheTime)) {
            return;
        }

        boolean birthdayChanged = false;
        PersonalBean cacheBean = SpHelper.getObject("personal_bean", PersonalBean.class);
        // result must be non-null. A birthday counts as changed only when the new one is non-empty
        // and the cached bean is missing, has no birthday, or holds a different string; an empty
        // new birthday never marks the cache.
        if (!TextUtils.isEmpty(result.getBirthday())) {
            if (cacheBean == null || TextUtils.isEmpty(cacheBean.getBirthday())) {
                birthdayChanged = true;
            } else if (!cacheBean.getBirthday().equals(result.getBirthday())) {
                birthdayChanged = true;
            }
        }

        // 生日发生变化时，将缓存标记为需要更新
        if (cacheTime.split(",").length == 2 && birthdayChanged) {
            // Keeps the first part and replaces the second with true, so "x,false" becomes
            // "x,true"; an entry with any other number of parts is left as it is. The cached
            // personal bean itself is not updated here.
            SpHelper.getStorage().putString("vascular_age_last_measurement", cacheTime.split(",")[0] + ",true");
            LogUtils.logInfo("resetLastMeasureAge update true, cache: " + cacheTime + ", birthday: " +
                    StringUtils.maskHalf(result.getBirthday()));
        }
    }

    @Override
    public boolean isPwaDialogEnabled() {
        return mIsPwaShowing;
    }

    @Override
    public void setMeasureCallback(StatusFlagCallback measureCallback) {
        PwvManager.getInstance().sendPersonInfo(measureCallback);
    }

    @Override
    public SingleLiveEvent<Boolean> getHistoryLiveData(long timeStamp, int timeType) {
        // Each call asks the factory for a PwvHistoryViewModel, starts the time-range fetch and
        // returns that model's loadStateEvent, which the caller observes for the load result.
        PwvHistoryViewModel pwvHistoryViewModel = VascularViewModelFactory.getInstance(BaseApplication.getInstance()).create(PwvHistoryViewModel.class);
        pwvHistoryViewModel.fetchHistoryByTimeRange(timeStamp, timeType);
        return pwvHistoryViewModel.loadStateEvent;
    }

    @Override
    public void setPwaSwitchStatus(boolean newSwitch) {
        PwvManager.getInstance().setPwvEnabled(newSwitch);
    }

    @Override
    public List getResearchHomeFragments(Uri parcelableExtra) {
        // Always returns a single element: the fragment the router builds for the research home
        // page, with the Uri passed as its operate_param argument.
        List<Fragment> fragments = new ArrayList<>();
        //血管健康
        Fragment fragmentPwa = (Fragment) ServiceRouter.getInstance().build("/Vascular/PwvResearchHomeFragment")
                .withParcelable("operate_param", parcelableExtra).navigation();
        fragments.add(fragmentPwa);

        return fragments;
    }

    @Override
    public void clearVascularData(boolean clearData) {
        // clearData only gates the two table wipes; the three preference keys and the home project
        // entry are removed on every call.
        if (clearData) {
            // 1. 清理PWV历史数据
            PwvHistoryDBHelper.getInstance().deleteAllData();
            
            // 2. 清理PWV详细数据
            PwvDetailDBHelper.getInstance().deleteAllData();
        }
        
        // 3. 清理相关配置
        SpHelper.getStorage().remove("vascular_age_last_measurement");
        SpHelper.getStorage().remove("vascular_show_pwa_open_dialog");
        SpHelper.getStorage().remove("vascular_uploaded_pwa_switch_status");
        
        // 4. 清理项目状态
        ServiceRouter.getInstance().navigation(IHomeProvider.class).removeProject(getModuleCode());
    }

    @Override
    public void clearUserData(Long startTimeStamp) {
        try {
            // Without a stored account id there is no user to delete data for, so the call returns
            // without scheduling anything.
            String userId = SpHelper.getStorage().getString("account_user_ssoid", null);
            if (userId == null || userId.isEmpty()) {
                return;
            }
            
            int moduleCode = getModuleCode();
            IHomeProvider homeProvider = ServiceRouter.getInstance().navigation(IHomeProvider.class);
            
            // The lambda captures startTimeStamp and userId and is handed to scheduleJoinCheck
            // together with this module's code. The try block covers only the lookup and the
            // scheduling, and any exception there is logged rather than rethrown.
            homeProvider.scheduleJoinCheck(moduleCode, startTimeStamp, () -> {
                return clearPwvRecords(startTimeStamp, userId);
            });
        } catch (Exception e) {
            LogUtils.logErrorWithTag(TAG, "清理血管健康项目数据异常: " + e.getMessage());
        }
    }

    /**
     * 清理PWV相关数据的方法
     */
    private static Unit clearPwvRecords(Long startTimeStamp, String userId) {
        // 清理PWV历史数据
        int pwvCount = PwvHistoryDBHelper.getInstance().deleteUserData(userId, startTimeStamp);
        // Both tables are cleared for the same user and start timestamp; each count is logged only
        // when it is positive.
        if (pwvCount > 0) {
            LogUtils.logInfoWithTag(TAG, "清理PWV历史数据: " + pwvCount + " 条");
        }
        
        // 清理PWV详细数据
        int pwvDetailCount = PwvDetailDBHelper.getInstance().deleteUserData(userId, startTimeStamp);
        if (pwvDetailCount > 0) {
            LogUtils.logInfoWithTag(TAG, "清理PWV详细数据: " + pwvDetailCount + " 条");
        }
        
        // Returns Unit.INSTANCE so the method fits the Kotlin-typed callback that
        // scheduleJoinCheck receives.
        return Unit.INSTANCE;
    }

    @Override
    public boolean isPwaSupported() {
        return PwvManager.getInstance().isPwvEnabled();
    }

    @Override
    public int getModuleCode() {
        // Identifies this module in the removeProject and scheduleJoinCheck calls above.
        return 54;
    }

    @Override
    public void init(final Context context) {
    }

    @Override
    public void startMeasure() {
        PwvManager.getInstance().exitMeasure();
    }

    @Override
    public void stopPwaMeasure() {
        PwvManager.getInstance().exitProject();

    }

}
