/*
 * Drives the home screen shown after a user joins a project. It reads the selected project from
 * shared preferences, asks the view model to load health data cards and notices, and opens a
 * detail screen when a card is tapped. Event-bus channels and the project-auth LiveData call back
 * into the fragment, which then reloads single cards or recomputes the message banner and its
 * red-dot count. Authorization state decides whether heart rate, sleep and sport cards load real
 * data or defaults. It also decides whether some card taps first pass through a fitness-auth
 * dialog or a data-auth page, whose OK result under request 1005 reopens the card. A launch uri
 * passed in the arguments either routes straight to another page or, once notices arrive, switches
 * the main tab to a plan.
 */
package com.heytap.research.compro.fragment;

import binding.BR;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.adapter.FragmentPageAdapter;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.bean.MessageTipBean;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.bean.ProjectAuthBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.common.utils.ProjectAuthUpdateManager;
import com.heytap.research.common.utils.UriRouteUtils;
import com.heytap.research.compro.activity.BPDetailActivity;
import com.heytap.research.compro.activity.EcgDetailActivity;
import com.heytap.research.compro.activity.FoodDetailActivity;
import com.heytap.research.compro.activity.HeartRateActivity;
import com.heytap.research.compro.activity.HomeSportActivity;
import com.heytap.research.compro.activity.HomeSportClockActivity;
import com.heytap.research.compro.activity.HomeWeightDetailActivity;
import com.heytap.research.compro.databinding.ComProFragmentMainAfterJoinBinding;
import com.heytap.research.compro.dietanalysis.activity.DietDiaryDetailActivity;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.CommonProjectHomeViewModel;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.resource.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinerex.lib.DaisyRefreshLayout;

import app.sync.ProjectRouter;


import app.config.ConfigManager;

import app.health.HealthJumpUtils;

import app.router.MineRouter;

import app.track.CommonProjectRouter;

import router.ServiceRouter;

import storage.SpHelper;

import app.wear.TalveTorUtils;
import app.wear.TalveTorClient;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import kotlin.jvm.functions.Function1;

/**
 * Registered under this route path; initData and handleOperateUri compare the launch uri's path
 * against the same string to tell whether the uri targets this fragment.
 */
@Route(path = "/CommonProject/AfterJoinMainHomeFragment")
public class CommonProjectHomeFragment extends BaseMvvmRefreshFragment<ComProFragmentMainAfterJoinBinding, CommonProjectHomeViewModel> {
    /**
     * Card last tapped among types 6, 2 and 4; kept so openCardPage can open it now or after the
     * data-auth page returns under request 1005.
     */
    private HealthCardBean clickedCard;
    /**
     * Launch uri from the operate_param argument; it stays set until handleOperateUri consumes it,
     * and that happens only once a non-empty notice list has loaded.
     */
    private Uri operateUri;
    /**
     * Read from shared preferences in onCreateView and again on every resume; it is null when no
     * project is stored, and the event handlers that reload a card skip the reload in that case.
     */
    private ProjectBean selectedProject;
    /**
     * Notice tips from the view model; the first one's push content fills the banner title when no
     * device tip is present.
     */
    private final List messageTips = new ArrayList();
    /**
     * Child fragments backing the view pager, indexed by page position; filled only when the task
     * card is enabled for the project.
     */
    private final List fragments = new ArrayList();
    /**
     * Unread count from the have-message event; it is added to the device-tip count to form the
     * red-dot number.
     */
    private int messageCount = 0;
    /**
     * Lets onResume skip reloading the diet diary card right after initData has already loaded it.
     */
    private boolean firstResume = true;




    /**
     * Reloads only the blood-pressure card, and only when the measure-task event reports success
     * and a project is selected.
     */
    private void onBpMeasureSuccess(Boolean success) {
        LogUtils.logInfo("BP measure success: " + success);
        if (success && selectedProject != null) {
            viewModel.loadBpCard(selectedProject.getProjectId());
        }
    }

    /**
     * Profile changes and weight changes below both lead to a weight-card reload; their payloads
     * are not read.
     */
    private void onUserInfoChange(PersonalBean personalBean) {
        if (selectedProject != null) {
            viewModel.loadWeightCard(selectedProject.getProjectId());
        }
    }

    private void onWeightChange(String value) {
        if (selectedProject != null) {
            viewModel.loadWeightCard(selectedProject.getProjectId());
        }
    }


    /**
     * Hides the banner while auth data still needs updating; otherwise it shows the banner and
     * recomputes its visibility. It then loads real or default cards by the authorized flag.
     * Whatever the bean, it then posts task_need_data_auth to the child fragment manager, so the
     * task fragment learns whether config authorization is on.
     */
    private void onAuthChanged(ProjectAuthBean authBean) {
        if (authBean != null) {
            if (ProjectAuthUpdateManager.Companion.getInstance().isAuthDataNeedUpdate()) {
                binding.container.setVisibility(View.GONE);
            } else {
                binding.container.setVisibility(View.VISIBLE);
                refreshViewIsVisbile();
            }
            loadAuthorizedData(authBean.isAuthorized());
        }
        Bundle result = new Bundle();
        result.putBoolean("task_need_data_auth", ProjectAuthUpdateManager.Companion.getInstance().isConfigAuthorized());
        getChildFragmentManager().setFragmentResult("task_fragment_request_key", result);
    }

    /**
     * An empty list leaves the previous tips untouched. A non-empty one replaces them and then
     * lets a pending launch uri be handled, so the plan-tab switch waits for the first non-empty
     * notice load.
     */
    private void onMessageTipsLoaded(List tips) {
        if (!tips.isEmpty()) {
            messageTips.clear();
            messageTips.addAll(tips);
            refreshMessageTip();
            handleOperateUri();
        }
    }

    /**
     * Stores the unread count. A count of zero also clears the stored tips, after which the red
     * dot equals the device-tip count alone.
     */
    private void onHaveMessage(Integer count) {
        messageCount = count;
        if (ProjectAuthUpdateManager.Companion.getInstance().isAuthDataNeedUpdate()) {
            binding.container.setVisibility(View.GONE);
        } else {
            binding.container.setVisibility(View.VISIBLE);
        }
        if (count == 0 && !messageTips.isEmpty()) {
            messageTips.clear();
        }
        refreshMessageTip();
    }

    /**
     * The no-message event hides the banner only when there are no device tips either; the tips
     * are cleared in every case.
     */
    private void onNoMessage(String value) {
        if (DeviceTipManager.INSTANCE.hasNoTips()) {
            binding.container.setVisibility(View.GONE);
        }
        messageTips.clear();
        refreshMessageTip();
    }

    /**
     * An ECG power change triggers a banner recompute so that changed device tips are picked up.
     */
    private void onEcgPowerStatus(Integer status) {
        refreshMessageTip();
    }


    /**
     * Builds the banner. Device tip codes are gathered sorted in a TreeSet, the red dot shows
     * unread messages plus device tips, and the title picks a device tip before any notice.
     * Example: messageCount 2 with device tips {3, 7} gives a red dot of 4 and the text for tip 7,
     * the largest code, since none of 1, 5 or 10 is present.
     */
    private void refreshMessageTip() {
        TreeSet tipCodes = new TreeSet();
        int pointNumber = messageCount;
        // Turns device scanning on through the device provider each time the banner is rebuilt.
        ServiceRouter.getInstance().getService(IDeviceProvider.class).setScanEnabled(true, true);
        if (!DeviceTipManager.INSTANCE.hasNoTips()) {
            tipCodes.addAll(DeviceTipManager.INSTANCE.getTipCodes());
            // Counts distinct codes, because the TreeSet drops duplicates.
            pointNumber += tipCodes.size();
        }
        binding.redDot.setPointNumber(pointNumber);
        if (!tipCodes.isEmpty()) {
            // Device tips 1, 5 and 10 are shown before any other tip
            if (tipCodes.contains(1)) {
                binding.titleText.setText(DeviceTipManager.INSTANCE.getTipText(1, getContext()));
            } else if (tipCodes.contains(5)) {
                binding.titleText.setText(DeviceTipManager.INSTANCE.getTipText(5, getContext()));
            } else if (tipCodes.contains(10)) {
                binding.titleText.setText(DeviceTipManager.INSTANCE.getTipText(10, getContext()));
            } else {
                binding.titleText.setText(DeviceTipManager.INSTANCE.getTipText(((Integer) tipCodes.last()).intValue(), getContext()));
            }
        } else if (!messageTips.isEmpty()) {
            // Without device tips, the first notice's push content is shown; with neither, the
            // title keeps its previous text.
            binding.titleText.setText(((MessageTipBean) messageTips.get(0)).getPushContent());
        }
    }

    /**
     * Subscribes to the auth LiveData, bound to this fragment's lifecycle; if the manager has no
     * LiveData yet, no auth updates reach onAuthChanged.
     */
    private void observeAuthData() {
        final ProjectAuthUpdateManager manager = ProjectAuthUpdateManager.Companion.getInstance();
        LiveData authLiveData = manager.getAuthLiveData();
        if (authLiveData == null) {
            return;
        }
        authLiveData.observe(this, (Observer<ProjectAuthBean>) authBean -> onAuthChanged(authBean));
    }

    /**
     * The notice list comes from the view model, while counts, no-message and ECG power events
     * arrive over the event bus, all tied to this fragment's lifecycle.
     */
    private void observeMessages() {
        viewModel.notices.observe(this, (Observer<List>) tips -> onMessageTipsLoaded(tips));
        LiveEventBus.get("common_project_have_message", Integer.class).observe(this, count -> onHaveMessage(count));
        LiveEventBus.get("common_project_no_message", String.class).observe(this, value -> onNoMessage(value));
        LiveEventBus.get("common_ecg_power_status", Integer.class).observe(this, status -> onEcgPowerStatus(status));
    }

    /**
     * Recomputes tip text and dot first, so they are current even when the banner ends up hidden.
     * The banner is hidden when there is nothing to show or when auth data needs updating.
     */
    private void refreshViewIsVisbile() {
        refreshMessageTip();
        if (DeviceTipManager.INSTANCE.hasNoTips() && messageTips.isEmpty()) {
            binding.container.setVisibility(View.GONE);
        } else if (ProjectAuthUpdateManager.Companion.getInstance().isAuthDataNeedUpdate()) {
            binding.container.setVisibility(View.GONE);
        } else {
            binding.container.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void initListener() {
        binding.healthDataCard.setOnItemClickListener((item, position) -> onHealthCardClick(item, position));
        binding.container.setOnClickListener(view -> onMessageTipClick(view));
        binding.rootLayout.setOnClickListener(view -> onMedicationClick(view));
    }

    /**
     * Opens message reminders under request 1004; onActivityResult maps the result codes 3000 to
     * 3002 to plan tabs.
     */
    private void onMessageTipClick(View view) {
        CommonProjectRouter.openMessageReminderForResult(this, viewModel.devices, messageCount, 1004);
    }

    /**
     * Passes the current time, formatted as yyyy-MM-dd HH:mm:ss, to the medication plan route.
     */
    private static void onMedicationClick(View view) {
        MineRouter.toMedicationPlan(DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Dispatches on card type. Types 0 and 1 open ECG and blood-pressure details for a result
     * (1002, 1003), so their card reloads on return. Types 3, 7, 8 and 9 open plain detail
     * screens. Types 6, 2 and 4 go through an auth gate, and any other type shows an invalid-card
     * toast.
     */
    private void onHealthCardClick(HealthCardBean card, int position) {
        if (card.getType() == 0) {
            Intent ecgIntent = new Intent(getContext(), EcgDetailActivity.class);
            ecgIntent.putExtra("device", card);
            startActivityForResult(ecgIntent, 1002);
        } else if (card.getType() == 1) {
            Intent bpIntent = new Intent(getContext(), BPDetailActivity.class);
            bpIntent.putExtra("device", card);
            startActivityForResult(bpIntent, 1003);
        } else if (card.getType() == 3) {
            Intent foodIntent = new Intent(getContext(), FoodDetailActivity.class);
            foodIntent.putExtra("projectId", card.getProjectId());
            foodIntent.putExtra("showTime", card.getTime());
            startActivity(foodIntent);
        } else if (card.getType() == 6 || card.getType() == 2 || card.getType() == 4) {
            // Stored before the gate, so openCardPage knows which card to open whether it runs now
            // or after request 1005.
            clickedCard = card;
            // When config authorization is off, the gate is skipped and the page opens directly.
            if (!ProjectAuthUpdateManager.Companion.getInstance().isConfigAuthorized()) {
                openCardPage();
            } else {
                // The fitness auth result is a stored preference that defaults to false, so
                // without a saved result the dialog is shown.
                boolean fitnessAuthorized = SpHelper.getPreferences().getBoolean("fitness_auth_result", false);
                if (!fitnessAuthorized) {
                    showAuthDialog();
                } else if (ProjectAuthUpdateManager.Companion.getInstance().isProjectInUpdateList(selectedProject.getProjectId())) {
                    ProjectAuthUpdateManager.Companion.getInstance().showAuthUpdateDialog(activity, selectedProject, new ProjectAuthUpdateManager.ProjectAuthUpdateListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onConfirmWithProject(ProjectBean project) {
                            ProjectRouter.navigateToDataAuthFromFragment(CommonProjectHomeFragment.this, selectedProject, 1005);
                        }
                    });
                } else {
                    openCardPage();
                }
            }
        } else if (card.getType() == 7) {
            Intent weightIntent = new Intent(getContext(), HomeWeightDetailActivity.class);
            weightIntent.putExtra("device", card);
            startActivity(weightIntent);
        } else if (card.getType() == 8) {
            Intent sportClockIntent = new Intent(getContext(), HomeSportClockActivity.class);
            sportClockIntent.putExtra("showTime", card.getTime());
            // Tells the sport clock screen whether config authorization is on.
            sportClockIntent.putExtra("project_need_data_auth", ProjectAuthUpdateManager.Companion.getInstance().isConfigAuthorized());
            startActivity(sportClockIntent);
        } else if (card.getType() == 9) {
            Intent dietDiaryIntent = new Intent(getContext(), DietDiaryDetailActivity.class);
            dietDiaryIntent.putExtra("showTime", card.getTime());
            startActivity(dietDiaryIntent);
        } else {
            ToastUtils.showLongToast(com.heytap.research.compro.R.string.home_invalid_card);
        }
    }


    /**
     * Opens the page for clickedCard: the heart rate (1000) and sport (1001) screens for a result,
     * or, for type 4, a wear permission check whose callback goes to onWearPermissionResult. Other
     * types do nothing, so clickedCard must be set first.
     */
    private void openCardPage() {
        if (clickedCard.getType() == 6) {
            Intent heartRateIntent = new Intent(getContext(), HeartRateActivity.class);
            heartRateIntent.putExtra("projectId", clickedCard.getProjectId());
            heartRateIntent.putExtra("showTime", clickedCard.getTime());
            startActivityForResult(heartRateIntent, 1000);
        } else if (clickedCard.getType() == 2) {
            Intent sportIntent = new Intent(getContext(), HomeSportActivity.class);
            sportIntent.putExtra("projectId", clickedCard.getProjectId());
            sportIntent.putExtra("showTime", clickedCard.getTime());
            startActivityForResult(sportIntent, 1001);
        } else if (clickedCard.getType() == 4) {
            TalveTorClient.getInstance().checkPermissions(new String[]{"oplus.ocs.talvetor.permission.P2P_DEVICE_INFO"}
                    , (resultCode, granted, permissions) -> onWearPermissionResult(resultCode, granted, permissions));
        }
    }

    /**
     * Both buttons share onAuthDialogClick. The button colors are set after show(), with null
     * checks in case a button is absent.
     */
    private void showAuthDialog() {
        DialogInterface.OnClickListener authClickListener = (dialogInterface, which) -> onAuthDialogClick(dialogInterface, which);
        AlertDialog authDialog = new COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center).setTitle(R.string.lib_res_fitness_auth_dialog_title).setMessage(R.string.lib_res_fitness_auth_dialog_use_msg).setNegativeButton(R.string.lib_res_fitness_auth_dialog_cancel, authClickListener).setPositiveButton(R.string.lib_res_fitness_auth_dialog_confirm, authClickListener).show();
        if (authDialog != null) {
            TextView positiveButton = authDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(activity.getColor(R.color.lib_res_color_2AD181));
            }
            TextView negativeButton = (TextView) authDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(activity.getColor(R.color.lib_res_color_4D000000));
            }
        }
    }

    /**
     * Any button dismisses the dialog; only the positive one leads to the data-auth page, whose OK
     * result reopens clickedCard through request 1005.
     */
    private void onAuthDialogClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            ProjectRouter.navigateToDataAuthFromFragment(CommonProjectHomeFragment.this, selectedProject, 1005);
        }
    }

    // Switches to the plan tab named by the launch uri, then forgets the uri
    private void handleOperateUri() {
        // Only uris whose path contains this fragment's route are consumed; other uris stay set.
        // Example: ?planType=eating_plan_v2 posts the Diet tab, while an unknown planType posts
        // nothing but still clears the uri.
        if (operateUri != null && operateUri.getPath() != null && operateUri.getPath().contains("/CommonProject/AfterJoinMainHomeFragment")) {
            String planType = operateUri.getQueryParameter("planType");
            if ("exercise_plan_v2".equals(planType)) {
                LiveEventBus.get("main_switch_tab", String.class).post("CommonProject/Plan/Sport");
            } else if ("eating_plan_v2".equals(planType)) {
                LiveEventBus.get("main_switch_tab", String.class).post("CommonProject/Plan/Diet");
            } else if ("psychological_plan_v2".equals(planType)) {
                LiveEventBus.get("main_switch_tab", String.class).post("CommonProject/Plan/Psychic");
            }
            operateUri = null;
        }
    }

    /**
     * Called only from onAuthChanged. Authorized projects load heart rate, sleep and sport cards;
     * otherwise replaceDefaultCards is asked to fill in defaults for the project.
     */
    private void loadAuthorizedData(boolean authorized) {
        if (authorized) {
            viewModel.loadHeartRateCard(selectedProject.getProjectId());
            viewModel.loadSleepCard(selectedProject.getProjectId());
            viewModel.loadSportCard(selectedProject.getProjectId());
        } else {
            viewModel.replaceDefaultCards(selectedProject.getProjectId());
        }
    }

    /**
     * Rereads the selected project on each resume, then observes devices and reloads notices. The
     * diet unit table is fetched only while its preference is missing or empty.
     */
    private void refreshView() {
        selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        if (selectedProject != null) {
            viewModel.observeDeviceList();
            viewModel.loadNotice(selectedProject.getProjectId(), false);
            if (TextUtils.isEmpty(SpHelper.getPreferences().getString("common_diet_unit_table", null))) {
                viewModel.loadDietUnitTable();
            }
        }
    }


    /**
     * Supplies the pull-to-refresh layout to the base class.
     */
    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }


    @Override
    public int getLayoutId() {
        return com.heytap.research.compro.R.layout.com_pro_fragment_main_after_join;
    }

    /**
     * When the load-state platform appears, the content is marked loaded and a full refresh starts
     * through the view model.
     */
    @Override
    public void onPlatformShown(LoadSirPlatform loadSirPlatform) {
        showSuccess();
        viewModel.onRefresh();
    }

    /**
     * Loads the cards that do not wait on auth; heart rate, sleep and sport are loaded from
     * onAuthChanged. It then resolves the launch uri. The medical-report path is rewritten to the
     * project route, other paths outside this fragment route away directly, and this fragment's
     * own path is kept for handleOperateUri.
     */
    @Override
    public void initData() {
        // Reset so that the next onResume does not reload the diet diary card a second time.
        firstResume = true;
        if (selectedProject != null) {
            viewModel.loadBpCard(selectedProject.getProjectId());
            viewModel.loadEcgCard(selectedProject.getProjectId());
            viewModel.loadDietCard(selectedProject.getProjectId());
            viewModel.loadDietDiaryCard(selectedProject.getProjectId());
            viewModel.loadWeightCard(selectedProject.getProjectId());
            viewModel.loadSportRecordCard(selectedProject.getProjectId());
        }
        if (getArguments() != null) {
            operateUri = getArguments().getParcelable("operate_param");
            if (operateUri != null && operateUri.getPath() != null && operateUri.getPath().equals("/Home/UploadMedicalReportActivity")) {
                // Example: a uri with path /Home/UploadMedicalReportActivity becomes the same uri
                // with /CommonProject/UploadMedicalReportActivity, and its query is kept.
                UriRouteUtils.routeToPage(Uri.parse(operateUri.toString().replace("/Home/UploadMedicalReportActivity", "/CommonProject/UploadMedicalReportActivity")));
            } else if (operateUri != null && operateUri.getPath() != null && !operateUri.getPath().contains("/CommonProject/AfterJoinMainHomeFragment")) {
                UriRouteUtils.routeToPage(operateUri);
            }

        }
    }


    /**
     * Builds the card list for the project id, or -1 when none is selected, and binds it. When the
     * config enables task cards for that id, the task fragment is added as the pager's only page.
     */
    @Override
    public void initView(View view) {
        binding.redDot.setPointMode(2);
        viewModel.addCardsForProject(selectedProject != null ? selectedProject.getProjectId() : -1);
        binding.healthDataCard.setHealthDataCards(viewModel.healthCards);
        if (ConfigManager.getInstance().isTaskCardEnabled(selectedProject != null ? selectedProject.getProjectId() : -1)) {
            Fragment taskFragment = (Fragment) ServiceRouter.getInstance().build("/Task/TaskFragment").navigation();
            Bundle taskArguments = new Bundle();
            taskArguments.putInt("task_view_type", 1);
            taskFragment.setArguments(taskArguments);
            fragments.add(taskFragment);
            // The adapter pulls pages from fragments through getFragmentAt, and its page count is
            // fixed when it is created. Disabling user input stops swiping, so only code changes
            // pages.
            binding.viewPager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), getLifecycle(), (Function1<Integer, Fragment>) position -> getFragmentAt(position)).setPageCount(fragments.size()));
            binding.viewPager.setUserInputEnabled(false);
        }
    }

    /**
     * The position must lie within fragments, which holds one entry when the pager is set up.
     */
    private Fragment getFragmentAt(Integer position) {
        return (Fragment) fragments.get(position);
    }

    /**
     * Registers the auth, device-tip, ECG, loading, card-change and scroll events, all scoped to
     * this fragment's lifecycle, then the message channels.
     */
    @Override
    public void initBindings() {
        observeAuthData();
        CommonProjectHomeFragment fragment = this;
        LiveEventBus.get("device_tip_list_change", String.class).observe(this, value -> fragment.onDeviceTipListChange(value));
        LiveEventBus.get("common_ecg_connect_status", Integer.class).observe(this, status -> fragment.onEcgConnectStatus(status));
        LiveEventBus.get("common_show_loading", Boolean.class).observe(this, show -> fragment.onShowLoading(show));
        LiveEventBus.get("common_bp_measure_task_success", Boolean.class).observe(this, success -> fragment.onBpMeasureSuccess(success));
        LiveEventBus.get("mine_user_info_change", PersonalBean.class).observe(this, personalBean -> fragment.onUserInfoChange(personalBean));
        LiveEventBus.get("common_weight_change", String.class).observe(this, value -> fragment.onWeightChange(value));
        LiveEventBus.get("common_sport_record_change", String.class).observe(this, value -> fragment.onSportRecordChange(value));
        LiveEventBus.get("home_diet_record_change", String.class).observe(this, value -> fragment.onDietRecordChange(value));
        LiveEventBus.get("home_scroll_up", String.class).observe(this, value -> fragment.onScrollUp(value));
        observeMessages();
    }


    /**
     * A sport-record change reloads only the sport record card.
     */
    private void onSportRecordChange(String value) {
        if (selectedProject != null) {
            viewModel.loadSportRecordCard(selectedProject.getProjectId());
        }
    }

    /**
     * A diet-record change reloads the diet card; the diet diary card is reloaded on resume
     * instead.
     */
    private void onDietRecordChange(String value) {
        if (selectedProject != null) {
            viewModel.loadDietCard(selectedProject.getProjectId());

        }
    }

    /**
     * Posted so the scroll runs after pending layout work, bringing the view back to the top.
     */
    private void onScrollUp(String value) {
        binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, 0));
    }


    /**
     * Device-tip and ECG connect changes both recompute the banner text, the dot and the banner
     * visibility.
     */
    private void onDeviceTipListChange(String value) {
        refreshViewIsVisbile();
    }

    private void onEcgConnectStatus(Integer status) {
        refreshViewIsVisbile();
    }

    /**
     * Forwards the loading flag to the view model's delayed loading state.
     */
    private void onShowLoading(Boolean show) {
        viewModel.setLoadingDelayed(show);
    }

    /**
     * Result code 0 opens the health app at a fixed deep link; any other code is shown in the wear
     * error dialog.
     */
    private void onWearPermissionResult(int resultCode, boolean granted, String[] permissions) {
        if (resultCode == 0) {
            HealthJumpUtils.jumpToHealthApp(activity, "healthap://app/path=108?extra_launch_type=7&moveToBack=0");
        } else {
            TalveTorUtils.INSTANCE.showErrorDialog(activity, resultCode);
        }
    }


    /**
     * The ECG (1002) and blood-pressure (1003) screens reload their card on return, whatever the
     * result. Message reminders (1004) map 3000, 3001 and 3002 to the Diet, Sport and Psychic
     * tabs, and other codes do nothing. The data-auth page (1005) reopens clickedCard only on
     * RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            viewModel.loadEcgCard(selectedProject.getProjectId());
        } else if (requestCode == 1003) {
            viewModel.loadBpCard(selectedProject.getProjectId());
        } else if (requestCode == 1004) {
            switch (resultCode) {
                case 3000:
                    LiveEventBus.get("main_switch_tab", String.class).post("CommonProject/Plan/Diet");
                    break;
                case 3001:
                    LiveEventBus.get("main_switch_tab", String.class).post("CommonProject/Plan/Sport");
                    break;
                case 3002:
                    LiveEventBus.get("main_switch_tab", String.class).post("CommonProject/Plan/Psychic");
                    break;
            }
        } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            openCardPage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads the selected project before view creation; refreshView reloads it again on each
        // resume.
        selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Ends any refresh that is still opening or finishing. It reloads the diet diary card except
     * on the first resume after initData, then refreshes the project, devices and notices.
     */
    @Override
    public void onResume() {
        super.onResume();
        showSuccess();
        if (binding.refreshLayout.getState().isOpening || binding.refreshLayout.getState().isFinishing) {
            finishRefresh();
        }
        if (selectedProject != null) {
            if (!firstResume) {
                viewModel.loadDietDiaryCard(selectedProject.getProjectId());
            }
            firstResume = false;
        }
        refreshView();
    }

    /**
     * Binding variable id the base class uses to attach the view model.
     */
    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class getViewModelClass() {
        return CommonProjectHomeViewModel.class;
    }

    /**
     * The factory is obtained from the host activity's application.
     */
    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(activity.getApplication());
    }
}
