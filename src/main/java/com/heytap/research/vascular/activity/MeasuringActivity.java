/*
 * Drives the screen shown while a PWV measurement runs on the watch, mapping wear-side events onto
 * a small set of numbered view states. Four LiveEventBus channels and the view model's entityEvent
 * feed private handlers, and these funnel into updateStateView. That method rewrites the title,
 * the message and both buttons, cancels any pending text rotation and passes the same number to
 * measuringView. The action button's label doubles as the record of the current state, so
 * onActionButtonClick picks its action by comparing that text. A result either shows the
 * invalid-measurement state or opens PwvMeasureResultActivity and closes this screen.
 */
package com.heytap.research.vascular.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProvider;

import app.pwv.PwvManager;

import com.gyf.immersionbar.ImmersionBar;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.WearDialogHelper;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.databinding.VascularActivityMeasuringBinding;
import com.heytap.research.vascular.mvvm.factory.VascularViewModelFactory;
import com.heytap.research.vascular.mvvm.viewmodel.PwvMeasureViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oplus.ocs.wearengine.common.Status;

import app.health.HealthJumpUtils;

import app.wear.TalveTorClient;

import storage.SpHelper;

public class MeasuringActivity extends BaseMvvmActivity<VascularActivityMeasuringBinding,
        PwvMeasureViewModel> {
    /**
     * Holds the last raw wear status seen by onWearStatusChanged, not the view state number; it
     * starts at 0, and once it holds 5 every later wear status is ignored.
     */
    private int currentState = 0;
    /**
     * Runs the alternating measuring messages; updateStateView and onDestroy both clear all of its
     * pending callbacks, so the rotation only lives while state 1 is shown.
     */
    private final Handler handler = new Handler();
    /**
     * Passed into WearDialogHelper.showWearDialog and replaced by its return value each time
     * status code 34 arrives.
     */
    private BaseNearBottomSheetDialog bottomSheetDialog;

    /**
     * Per-instance key made of the class name plus TalveTorClient's next key; the same string goes
     * to startMeasure and to removeMessageCallback in onDestroy, so both calls refer to this
     * screen's session.
     */
    private String sessionTag = MeasuringActivity.class.getSimpleName() + TalveTorClient.getInstance().nextKey();

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public Class getViewModelClass() {
        return PwvMeasureViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return VascularViewModelFactory.getInstance(this.getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.measure_start_title);
    }

    @Override
    public void afterInit() {
        // tvNotMeasure also gets onStopClick in initData, and a View keeps only its latest click
        // listener, so whichever of the two methods runs last decides its handler.
        binding.tvMeasureAgain.setOnClickListener(this::onActionButtonClick);
        binding.tvNotMeasure.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void setupViews() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
                .init();
        binding.measuringView.observeLifecycle(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.vascular_activity_measuring;
    }

    @Override
    public void initData() {
        // Opens in the preparing state (7), in which both buttons are gone until wear events
        // arrive.
        updateStateView(7);
        binding.tvNotMeasure.setOnClickListener(this::onStopClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on from creation until onDestroy clears the flag, so the display does
        // not sleep during a measurement.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Drops this session's message callback and any pending text rotation so neither can fire
        // into a destroyed activity.
        TalveTorClient.getInstance().removeMessageCallback(sessionTag);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen does not survive going to the background: any pause finishes it, which then
        // leads to the cleanup in onDestroy.
        finish();
    }

    @Override
    public void initViews2() {
        // Each observer is bound to this activity's lifecycle through observe(this, ...), so all
        // subscriptions stop with it; measurement results arrive on entityEvent, registered last.
        LiveEventBus.get("talvetor_wear_engine_status_changed", Integer.class)
                .observe(this, this::onWearStatusChanged);
        LiveEventBus.get("vascular_wear_engine_app_status", Integer.class)
                .observe(this, this::onAppStatusChanged);
        LiveEventBus.get("vascular_wear_engine_data_need_refresh", Integer.class)
                .observe(this, this::onDataNeedRefresh);
        LiveEventBus.get("talvetor_wear_engine_data_sync", Integer.class)
                .observe(this, this::onDataSyncChanged);

        viewModel.entityEvent.observe(this, this::onMeasureResultChanged);
    }

    private void onAppStatusChanged(Integer status) {
        // App status 3 forces the end-of-measurement view (5) and sends command "15" through
        // PwvManager; it does not set currentState, so wear statuses are still handled afterwards.
        if (status == 3) {
            updateStateView(5);
            PwvManager.getInstance().sendCommand("15", null);
        }
    }

    /**
     * Together with measuringRunnable this forms a 10-second cycle. Example: entering state 1 at
     * t=0 shows message 1 and schedules measuringRunnable, which shows message 2 at t=5 s and
     * schedules this runnable, which restores message 1 at t=10 s, and so on until updateStateView
     * or onDestroy removes the callbacks.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            binding.measureStateContent.setText(getString(R.string.measure_state_measuring_content_1));
            handler.postDelayed(measuringRunnable, 5000L);
        }
    };

    private final Runnable measuringRunnable = this::showSecondMeasuringContent;

    private void showSecondMeasuringContent() {
        binding.measureStateContent.setText(getString(R.string.measure_state_measuring_content_2));
        handler.postDelayed(timeoutRunnable, 5000L);
    }

    private void onMeasureResultChanged(PwvHistoryEntity entity) {
        // Before the entity is judged, the stored birthday is parsed with "yyyy-MM-dd" to
        // milliseconds and saved as "<millis>,false" under vascular_age_last_measurement; this is
        // skipped when no profile or no birthday is stored.
        PersonalBean personalBean = SpHelper.getObject("personal_bean", PersonalBean.class);

        if (personalBean != null && personalBean.getBirthday() != null) {
            long age = DateUtil.parseTimeMillis(personalBean.getBirthday(), "yyyy-MM-dd");
            LogUtils.logInfoWithTag("BaseActivity", "resetLastMeasureAge MeasuringActivity update age " + age);
            SpHelper.getInstance().putString("vascular_age_last_measurement", age + "," + false);
        }

        // An entity is invalid when its signal quality is below 3 or exactly 5, or its speed is
        // not positive. Quality 4 with speed 7.0 opens the result screen, while quality 2, quality
        // 5 or speed 0 shows state 8. A null entity skips these checks and also opens the result
        // screen.
        if (entity != null && (entity.getSignalQuality() < 3 || entity.getSignalQuality() == 5 || entity.getPwvSpeed() <= 0)) {
            updateStateView(8);
        } else {
            Intent intent = new Intent(this, PwvMeasureResultActivity.class);
            // The entity is attached only when a personal profile was also found; otherwise the
            // result screen starts without the pwv_detail extra.
            if (entity != null && personalBean != null) {
                intent.putExtra("pwv_detail", entity);
            }
            startActivity(intent);
            finish();
        }
    }

    private void onDataNeedRefresh(Integer status) {
        // The event's value is ignored; any refresh notice simply asks the view model to fetch the
        // entity again.
        viewModel.fetchMeasureEntity();
    }

    private void onDataSyncChanged(Integer status) {
        // Only sync status 2 has an effect: it switches to the data-sync-failed view (9).
        if (status == 2) {
            updateStateView(9);
        }
    }

    private void onWearStatusChanged(Integer status) {
        // The guard runs before the assignment, so wear status 5 itself is applied once and then
        // locks the screen against later wear events.
        if (currentState == 5) {
            //测量已结束，忽略测量过程中状态
            return;
        }
        currentState = status;
        // Wear statuses map to view states as 0→7, 2→1, 3→2, 4→4, 5→5, 7→3 and 8→6, while 6 closes
        // the screen; 1 and any other value are stored in currentState but change nothing on
        // screen.
        switch (status) {
            case 0:
                updateStateView(7);
                break;
            case 2:
                updateStateView(1);
                break;
            case 3:
                updateStateView(2);
                break;
            case 4:
                updateStateView(4);
                break;
            case 5:
                updateStateView(5);
                break;
            case 6:
                finish();
                break;
            case 7:
                updateStateView(3);
                break;
            case 8:
                updateStateView(6);
                break;
            default:
                break;
        }
    }

    private void updateStateView(int status) {
        // Cancelling first means the 5-second text rotation only survives in state 1, which
        // restarts it below; switching to any other state stops it.
        handler.removeCallbacksAndMessages(null);
        switch (status) {
            case 2:
                //测量中断
                binding.measureStateTitle.setText(getString(R.string.measure_state_interrupt));
                binding.measureStateContent.setText(getString(R.string.measure_state_interrupt_content));
                binding.measureStateContent.setGravity(Gravity.CENTER);
                binding.tvMeasureAgain.setVisibility(View.INVISIBLE);
                binding.tvNotMeasure.setVisibility(View.VISIBLE);
                break;
            case 4:
                //测量超时
                binding.measureStateTitle.setText(getString(R.string.measure_state_timeout));
                binding.measureStateContent.setText(getString(R.string.measure_state_timeout_content));
                binding.measureStateContent.setGravity(Gravity.CENTER);
                binding.tvMeasureAgain.setText(R.string.measure_state_measure_again);
                binding.tvMeasureAgain.setVisibility(View.VISIBLE);
                binding.tvNotMeasure.setVisibility(View.VISIBLE);
                break;
            case 6:
                //已连接
                binding.measureStateTitle.setText(R.string.measure_state_connected);
                binding.measureStateContent.setText(R.string.measure_state_connected_message);
                binding.measureStateContent.setGravity(Gravity.CENTER);
                binding.tvMeasureAgain.setText(R.string.measure_state_measure_again);
                binding.tvMeasureAgain.setVisibility(View.VISIBLE);
                binding.tvNotMeasure.setVisibility(View.VISIBLE);
                break;
            case 3:
                //与手表断开
                binding.measureStateTitle.setText(getString(R.string.measure_state_disconnect));
                binding.measureStateContent.setText(getString(R.string.measure_state_reconnect_content));
                binding.measureStateContent.setGravity(Gravity.CENTER);
                binding.tvMeasureAgain.setText(R.string.measure_state_reconnection);
                binding.tvMeasureAgain.setVisibility(View.VISIBLE);
                binding.tvNotMeasure.setVisibility(View.VISIBLE);
                break;
            case 7:
                //准备测量
                binding.measureStateTitle.setText(R.string.measure_state_perpare);
                binding.measureStateContent.setText(R.string.measure_state_perpare_meaasge);
                binding.measureStateContent.setGravity(Gravity.CENTER);
                binding.tvMeasureAgain.setVisibility(View.GONE);
                binding.tvNotMeasure.setVisibility(View.GONE);
                break;
            case 5:
                //测量结束
                binding.measureStateTitle.setText(getString(R.string.measure_state_end_of_measurement));
                binding.measureStateContent.setText(getString(R.string.measure_state_end_of_measurement_message));
                binding.measureStateContent.setGravity(Gravity.CENTER);
                binding.tvMeasureAgain.setVisibility(View.INVISIBLE);
                binding.tvNotMeasure.setVisibility(View.INVISIBLE);
                break;
            case 1:
                //测量中
                binding.measureStateTitle.setText(getString(R.string.measure_state_measuring));
                binding.measureStateContent.setText(getString(R.string.measure_state_measuring_content_1));
                binding.measureStateContent.setGravity(Gravity.CENTER);
                binding.tvMeasureAgain.setVisibility(View.INVISIBLE);
                binding.tvNotMeasure.setVisibility(View.GONE);
                handler.postDelayed(measuringRunnable, 5000L);
                break;
            // This case keeps whatever title the previous state set and changes only the message,
            // its alignment (start instead of centre) and the action button, whose OK label makes
            // onActionButtonClick close the screen.
            case 8:
                //测量无效
                binding.tvMeasureAgain.setText(com.heytap.research.resource.R.string.lib_res_ok);
                binding.measureStateContent.setText(R.string.measure_state_measure_invalid_meaasge);
                binding.measureStateContent.setGravity(Gravity.START);
                binding.tvMeasureAgain.setVisibility(View.VISIBLE);
                binding.tvNotMeasure.setVisibility(View.GONE);
                break;
            case 9:
                //数据同步失败
                binding.measureStateTitle.setText(getString(R.string.measure_state_data_sync_failed_title));
                binding.measureStateContent.setText(getString(R.string.measure_state_data_sync_failed_desc));
                binding.measureStateContent.setGravity(Gravity.CENTER);
                binding.tvMeasureAgain.setText(R.string.measure_state_measure_again);
                binding.tvMeasureAgain.setVisibility(View.VISIBLE);
                binding.tvNotMeasure.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // measuringView receives the number even for values the switch does not handle, so the
        // custom view's state always follows the last call.
        binding.measuringView.setState(status);
    }

    private void onTalveTorStatus(Status status, int errorcode) {
        // Callback given to startMeasure: status code 34 shows the watch dialog; otherwise error
        // code 3 returns the screen to the preparing state (7), and any other combination changes
        // nothing.
        if (status.getStatusCode() == 34) {
            bottomSheetDialog = WearDialogHelper.showWearDialog(this, bottomSheetDialog);
        }else if(errorcode== 3){
            updateStateView(7);
        }
    }

    private void onStopClick(View view) {
        finishPage();
    }

    private void onActionButtonClick(View v) {
        // The action follows the label that updateStateView last set: the reconnection label
        // (state 3) opens the health app deep link, the measure-again label (states 4, 6 and 9)
        // restarts the measurement with this screen's sessionTag and onTalveTorStatus, and the OK
        // label (state 8) closes the screen.
        if (binding.tvMeasureAgain.getText().equals(MeasuringActivity.this.getString(R.string.measure_state_reconnection))) {
            HealthJumpUtils.jumpToHealthApp(this, "healthap://app/path=100?tab=3&extra_launch_type=7");
        } else if (binding.tvMeasureAgain.getText().equals(MeasuringActivity.this.getString(R.string.measure_state_measure_again))) {
            //重新测量
            PwvManager.getInstance().startMeasure(true, "com.heytap.wearable.research.AWAKEN", sessionTag, this::onTalveTorStatus);

        } else if (binding.tvMeasureAgain.getText().equals(MeasuringActivity.this.getString(com.heytap.research.resource.R.string.lib_res_ok))) {
            finish();
        }
    }

    private void onCloseClick(View v) {
        finish();
    }
}
