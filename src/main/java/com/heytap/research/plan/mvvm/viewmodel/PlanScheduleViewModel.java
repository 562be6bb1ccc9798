package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;

import ub.PlanApiStub;

public class PlanScheduleViewModel extends BaseViewModel<PlanApiStub> {
    public ObservableArrayList schedules = new ObservableArrayList<>();
    public SingleLiveEvent scheduleEvent = new SingleLiveEvent<>();

    public PlanScheduleViewModel(Application application, PlanApiStub model) {
        super(application, model);
    }
}
