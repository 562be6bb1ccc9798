/*
 * Backs a project detail screen: it fetches project details, checks bound watches and quits a
 * project. Results reach the UI through single-shot LiveData events. Both network calls run
 * through the same reactive chain, whose observer shows the loading indicator in c and hides it in
 * a and b. Quitting also clears local state for vascular, Sollelor and lifestyle projects through
 * providers looked up from e_2.c(). loadWearDevices first posts false, and checkWearDevices may
 * then post true.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.ProjectAboutBean;
import com.heytap.research.sollelor.router.provider.ISollelorProvider;
import com.heytap.research.lifestyle.router.provider.ILifestyleProvider;
import com.heytap.research.vascular.router.provider.IVascularProvider;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;
import com.oplus.ocs.wearengine.core.ca;
import com.oplus.ocs.wearengine.core.e64;
import com.oplus.ocs.wearengine.core.e_2;
import com.oplus.ocs.wearengine.core.ew;
import com.oplus.ocs.wearengine.core.fw;
import com.oplus.ocs.wearengine.core.h63;
import com.oplus.ocs.wearengine.core.lq2;
import com.oplus.ocs.wearengine.core.pq3;
import com.oplus.ocs.wearengine.core.r64;
import com.oplus.ocs.wearengine.core.se0;
import com.oplus.ocs.wearengine.core.uw1;
import com.zhouyou.http.exception.ApiException;

import java.util.List;

public class ProjectAboutViewModel extends BaseViewModel<lq2> {
    public final SingleLiveEvent<ProjectAboutBean> projectAboutEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> connectedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> quitEvent = new SingleLiveEvent<>();

    public ProjectAboutViewModel(@NonNull Application application, lq2 model) {
        super(application, model);
    }

    private void checkWearDevices(List<BindDeviceInfo> devices) {
        // A null or empty list posts nothing, which leaves the false from loadWearDevices in
        // place.
        if (devices == null || devices.isEmpty()) {
            return;
        }
        // Reports true for the first bound OWW211/OWW221 watch that passes the device check
        for (BindDeviceInfo bindDeviceInfo : devices) {
            if (("OWW211".equals(bindDeviceInfo.getModel()) || "OWW221".equals(bindDeviceInfo.getModel())) && r64.s(bindDeviceInfo)) {
                connectedEvent.postValue(Boolean.TRUE);
                return;
            }
        }
    }

    public void loadWearDevices() {
        // Resets to false before the device lookup. Because both values use postValue, an observer
        // may receive only the later true if both are posted before the main thread dispatches.
        connectedEvent.postValue(Boolean.FALSE);
        e64.v().t(devices -> {
            checkWearDevices(devices);
        });
    }

    public void loadProjectAbout(int i) {
        ((lq2) this.model).c(i).x(this).c0(h63.b()).O(ca.a()).subscribe(new fw<>(getApplication(), new ew<ProjectAboutBean>() {
            @Override
            public void d(ProjectAboutBean projectAboutBean) {
                if (projectAboutBean != null) {
                    // The join time is rewritten from the YYYYMMDDHHMMSS format to YYYYMMDD before
                    // it is published; a null bean publishes nothing.
                    projectAboutBean.setJoinTime(DateUtil.formatDate(projectAboutBean.getJoinTime(), DateUtil.Format.YYYYMMDDHHMMSS, DateUtil.Format.YYYYMMDD));
                    ProjectAboutViewModel.this.projectAboutEvent.setValue(projectAboutBean);
                }
            }

            @Override
            public void b(ApiException apiException) {
                ProjectAboutViewModel.this.showLoading(false);
                // Network failures and other failures show different error states.
                if (apiException.checkIsNetError()) {
                    ProjectAboutViewModel.this.showNetError();
                } else {
                    ProjectAboutViewModel.this.showLoadError();
                }
            }

            @Override
            public void c() {
                ProjectAboutViewModel.this.showLoading(true);
            }

            @Override
            public void a() {
                ProjectAboutViewModel.this.showLoading(false);
            }
        }));
    }

    public SingleLiveEvent<Boolean> getConnectedEvent() {
        return connectedEvent;
    }

    public void quitProject(final int i) {
        ((lq2) this.model).d(i).x(this).c0(h63.b()).O(ca.a()).subscribe(new fw<>(getApplication(), new ew<String>() {
            @Override
            public void d(String str) {
                // Local cleanup runs only in d, after the quit call delivers a result.
                se0.a.b().clear();
                pq3.d(R.string.home_quit_project);
                // Observers are told of the quit before the provider cleanup below runs.
                ProjectAboutViewModel.this.quitEvent.setValue(Boolean.TRUE);
                IVascularProvider iVascularProvider = e_2.c().g(IVascularProvider.class);
                // Vascular projects drop the stored pwv_project_join key, are marked quit and have
                // their data cleared.
                if (iVascularProvider.isVascularProject(i)) {
                    uw1.b().remove("pwv_project_join");
                    iVascularProvider.setProjectQuit(true);
                    iVascularProvider.clearProjectData();
                }
                final ISollelorProvider iSollelorProvider = e_2.c().g(ISollelorProvider.class);
                // Sollelor projects pass the fetched device string to updateIfPresent.
                if (e_2.c().g(ISollelorProvider.class).isSollelorProject(i)) {
                    // The device update happens inside the fetchDevice callback, whenever that
                    // provider invokes it.
                    iSollelorProvider.fetchDevice(str2 -> updateIfPresent(iSollelorProvider, str2));
                }
                // Lifestyle projects remove the common_is_show_lifestyle_health_camp_home_guide
                // key from the same store.
                if (e_2.c().g(ILifestyleProvider.class).isLifestyleProject(i)) {
                    uw1.b().remove("common_is_show_lifestyle_health_camp_home_guide");
                }
            }

            private void updateIfPresent(ISollelorProvider iSollelorProvider, String str) {
                // TextUtils.isEmpty is also true for null, so a missing device string skips the
                // update.
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                iSollelorProvider.updateDevice(false, str);
            }

            @Override
            public void b(ApiException apiException) {
                ProjectAboutViewModel.this.showLoading(false);
                // Appending an empty string turns a null message into the text "null".
                pq3.e(apiException.getMessage() + "");
            }

            @Override
            public void c() {
                ProjectAboutViewModel.this.showLoading(true);
            }

            @Override
            public void a() {
                ProjectAboutViewModel.this.showLoading(false);
            }
        }));
    }
}
