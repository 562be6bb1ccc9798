/*
 * Fetches the physical assessment list for a type and measure date, copies its medical report
 * entries into a bindable list, and publishes how many of them are completed. The request runs on
 * the IO scheduler, delivers on the main thread, and toggles the loading state; an error shows the
 * exception message as a toast.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import app.api.PhysicalAssessmentApi;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.bean.MedicalReportInfoDTOListBean;
import com.heytap.research.compro.bean.ProjectOfJoinTheGroupBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UploadInspectionReportViewModel extends BaseViewModel<PhysicalAssessmentApi> {
    /**
     * Replaced as a whole on each non-empty response; an empty or missing response leaves the
     * previous entries in place.
     */
    public ObservableArrayList inspectionReports = new ObservableArrayList();
    /**
     * Kept private so views can only observe it through getCompletedCountEvent.
     */
    private final SingleLiveEvent<Integer> completedCountEvent = new SingleLiveEvent<>();

    public UploadInspectionReportViewModel(@NonNull Application application, PhysicalAssessmentApi model) {
        super(application, model);
    }

    public SingleLiveEvent<Integer> getCompletedCountEvent() {
        return completedCountEvent;
    }

    public void uploadInspectionReport(int type, String measureDate) {
        model.getPhysicalAssessmentList(type, measureDate).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<ProjectOfJoinTheGroupBean>() {
            public void onSuccess(ProjectOfJoinTheGroupBean projectOfJoinTheGroupBean) {
                handleInspectionReports(projectOfJoinTheGroupBean);
            }

            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            public void onError(ApiException exception) {
                setRequestLoading(getTag(), false);
                ToastUtils.showLongToast(exception.getMessage());
            }

            void handleInspectionReports(ProjectOfJoinTheGroupBean bean) {
                // A null bean, a null list or an empty list returns early, so neither the report
                // list nor the completed count is updated.
                if (bean == null || bean.getMedicalReportInfoDTOList() == null || bean.getMedicalReportInfoDTOList().size() <= 0) {
                    return;
                }
                inspectionReports.clear();
                inspectionReports.addAll(bean.getMedicalReportInfoDTOList());
                int completedCount = 0;

                List<MedicalReportInfoDTOListBean> list = bean.getMedicalReportInfoDTOList();
                // Counts the entries whose getCompleted is true; five reports with two completed
                // publish 2.
                for (MedicalReportInfoDTOListBean medicalReportInfoDTOListBean : list) {
                    if (medicalReportInfoDTOListBean.getCompleted()) {
                        completedCount++;
                    }
                }

                completedCountEvent.setValue(completedCount);
            }
        }));
    }
}
