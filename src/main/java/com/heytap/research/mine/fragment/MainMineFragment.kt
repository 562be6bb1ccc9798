/*
 * Shows the "mine" page: a header with the signed-in user's avatar and name, plus rows that open
 * personal info, devices, medication plan, questionnaires, medical reports, feedback, account
 * settings, agreements and version info. The fragment registers itself as an account listener in
 * initView and unregisters in onDestroy. On login it observes the account's info LiveData and
 * copies name, avatar and ssoid into SpHelper storage, and refreshUserInfo reads those keys back
 * to draw the header. The questionnaire and report rows are visible only while the view model's
 * count events report a nonzero count, and onResume reloads a count whenever its row is hidden.
 * Every activity launch from this fragment first goes through TouristManager.interceptIntent.
 */
package com.heytap.research.mine.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.activity.ThreadManager
import app.config.ConfigManager
import app.jsbridge2.FeedBackUtils
import app.logging.LoggerHelper
import app.bradedor.AccountProvider
import app.bradedor.BradeDorUtils
import app.track2.NearxTrackHelper
import app.upgrade.UpgradeManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.customer.feedback.sdk.FeedbackHelper
import com.heytap.research.account.base.IAccountListener
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.mvvm.BaseMvvmFragment
import com.heytap.research.base.tourist.TouristManager
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.db.helper.AvatarFetchRecordDBHelper
import com.heytap.research.mine.R
import com.heytap.research.mine.activity.AccountSettingActivity
import com.heytap.research.mine.activity.AgreementListActivity
import com.heytap.research.mine.activity.AllMedicalReportActivity
import com.heytap.research.mine.activity.AllQuestionnaireActivity
import com.heytap.research.mine.activity.MedicationPlanActivity
import com.heytap.research.mine.activity.PersonalInfoActivity
import com.heytap.research.mine.activity.VersionInfoActivity
import com.heytap.research.mine.databinding.MineFragmentMainBinding
import com.heytap.research.mine.mvvm.factory.MineViewModelFactory
import com.heytap.research.mine.mvvm.viewmodel.MineViewModel
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import navigation.BindingNavigator
import storage.SpHelper

/**
 * 我的页面
 */
@Route(path = "/Mine/Minefragment")
class MainMineFragment : BaseMvvmFragment<MineFragmentMainBinding, MineViewModel>(),
    IAccountListener {

    companion object

    /**
     * Avatar URL last read from storage by refreshUserInfo, and sent to PersonalInfoActivity as
     * the "ivAvatar" extra; it stays null until refreshUserInfo first runs.
     */
    private var avatarUrl: String? = null
    /**
     * Set when the feedback page is opened and cleared by the next onResume, so each opening
     * schedules exactly one delayed upload check.
     */
    private var needRefresh: Boolean = false


    override fun onLoginSuccess() {
        LogUtils.logInfoWithTag("MainMineFragment", "onLoginSuccess")
        // Old observers are removed first, so repeated login callbacks do not stack up observers
        // that each write storage and redraw the header.
        AccountProvider.getAccount().accountInfoLiveData.removeObservers(this)
        AccountProvider.getAccount().accountInfoLiveData.observe(this) {
            if (null != it) {
                SpHelper.getStorage()
                    .putString("account_user_name", it.userName)
                SpHelper.getStorage().putString("account_user_avatar", it.avatarUrl)
                // 默认添加试卖机标志位
                if (BradeDorUtils.getInstance().isBradeDor() && TextUtils.isEmpty(it.ssoid)) {
                    SpHelper.getStorage().putString("account_user_ssoid", "654445311")
                } else {
                    SpHelper.getStorage().putString("account_user_ssoid", it.ssoid)
                }
                // The fetch record uses the account's own ssoid, while the tracking user id below
                // is read back from storage and so gets the replaced value when that branch ran.
                AvatarFetchRecordDBHelper.instance.recordFetch(it.ssoid)
                NearxTrackHelper.setUserId(
                    SpHelper.getStorage()
                        .getString("account_user_ssoid", "")
                )
                // This runs after the storage writes, because refreshUserInfo reads the header
                // values only from storage.
                refreshUserInfo()
            }
        }
        // The count loads feed questionnaireCountEvent and reportCountEvent, whose observers in
        // initBindings decide whether those rows are shown.
        viewModel.loadPersonalList(null)
        FeedBackUtils.getInstance()
            .setAppVersion(BaseApplication.getInstance().applicationContext)
        viewModel.loadReportCount(1, 1)
        viewModel.loadQuestionnaireCount(1, 1)
    }

    override fun onLogout() {
        LogUtils.logInfoWithTag("MainMineFragment", "onLogout")
        // The rows stay hidden until a later count load, from onResume or the next login, reports
        // a nonzero count.
        binding.clQuestionnaire.visibility = View.GONE
        binding.clMedicalReport.visibility = View.GONE
    }

    override fun onLoginCancelled() {
        LogUtils.logInfoWithTag("MainMineFragment", "onLoginCancel")
    }

    override fun onVerifyRequired() {
        LogUtils.logInfoWithTag("MainMineFragment", "onNoAccount")
    }

    override fun onLoginRejected() {
        LogUtils.logInfoWithTag("MainMineFragment", "onLoginException")
    }

    override fun onLoginFailed(msg: String?) {
        LogUtils.logInfoWithTag("MainMineFragment", "onLoginFailed")
    }

    override fun onTokenExpired() {
        LogUtils.logInfoWithTag("MainMineFragment", "onUserCenterNotExist")
    }

    override fun onAccountError(token: String?) {
        LogUtils.logInfoWithTag("MainMineFragment", "onTokenChanged: ${StringUtils.maskPrefix(7, token)}")
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_main
    }

    /**
     * The row click listeners below launch through this override, so TouristManager can block any
     * of them; when it intercepts, nothing starts.
     */
    override fun startActivity(intent: Intent) {
        if (TouristManager.interceptIntent(intent)) {
            return
        }
        super.startActivity(intent)
    }

    /**
     * This is the same tourist check for launches that expect a result, so neither launch path
     * skips it.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (TouristManager.interceptIntent(intent)) {
            return
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun getTitle(): String {
        return ""
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun getViewModelClass(): Class<MineViewModel> {
        return MineViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return MineViewModelFactory.getInstance(requireActivity().application)!!
    }

    override fun initListener() {
        binding.apply {
            clPersonalInfo.setOnClickListener {
                val intent = Intent(context, PersonalInfoActivity::class.java)
                // The nickname extra is the text currently shown, which is the sign-in prompt when
                // no user name is stored.
                intent.putExtra("nickname", tvNickname.text)
                intent.putExtra("ivAvatar", avatarUrl)
                startActivity(intent)
            }
            clMyDevices.setOnClickListener {
                BindingNavigator.openCustomerService()
            }
            clMedicationPlan.setOnClickListener {
                startActivity(Intent(activity, MedicationPlanActivity::class.java))
            }
            clQuestionnaire.setOnClickListener {
                val intent = Intent(activity, AllQuestionnaireActivity::class.java)
                intent.putExtra("questionnaire_from", 1)
                startActivity(intent)
            }
            clMedicalReport.setOnClickListener {
                startActivity(Intent(activity, AllMedicalReportActivity::class.java))

            }
            // An object listener is used instead of a lambda so it can keep its own last-click
            // time and view across clicks.
            clFeedback.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0L
                private var lastClickView: View? = null

                override fun onClick(v: View?) {
                    // 1秒内重复点击同一控件时忽略
                    val currentTimeMillis = System.currentTimeMillis()
                    val lastTime = lastClickTime
                    // A click is dropped only if it hits the same view within 1000 ms of the last
                    // accepted click. Dropped clicks do not update the stored time. For example,
                    // clicks at 5000, 5600 and 6200 ms: the one at 5600 is dropped, and the one at
                    // 6200 is accepted because it is 1200 ms after 5000.
                    if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView === v) {
                        Log.d(
                            "ClickDebounce",
                            "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/mine/fragment/MainMineFragment\$initListener\$6"
                        )
                        return
                    }
                    lastClickTime = currentTimeMillis
                    lastClickView = v
                    LogUtils.logInfo("Feedback SDK version:${FeedbackHelper.getFeedbackVersion()}")
                    // Feedback opens only when all statements are agreed; otherwise the tourist
                    // intercept dialog is shown. needRefresh makes the return to this fragment
                    // schedule an upload check.
                    if (AppUtils.isAllStatementAgreed()) {
                        needRefresh = true
                        FeedBackUtils.getInstance().openFeedbackPage(requireActivity())
                    } else {
                        TouristManager.showInterceptDialog()
                    }
                }
            })
            clAccountSetting.setOnClickListener {
                startActivity(Intent(context, AccountSettingActivity::class.java))
            }
            clAgreement.setOnClickListener {
                startActivity(Intent(context, AgreementListActivity::class.java))
            }
            clVersionInfo.setOnClickListener {
                startActivity(Intent(context, VersionInfoActivity::class.java))
            }
        }
    }

    override fun initBindings() {
        // Bus events keep the page current without a reload: a weight change reloads the personal
        // list, "account_info" redraws the header, and "mine_contact_upload" forwards its payload
        // to submitContact.
        LiveEventBus.get("common_weight_change", String::class.java)
            .observe(this) {
                viewModel.loadPersonalList(null)
            }

        LiveEventBus.get("account_info", Boolean::class.java).observe(this) {
            refreshUserInfo()
        }

        LiveEventBus.get("mine_contact_upload", String::class.java).observe(this) {
            viewModel.submitContact(it!!)
        }

        viewModel.questionnaireCountEvent.observe(this) {
            // Only a count of exactly 0 hides the row; any other value shows it.
            if (it == 0) {
                binding.clQuestionnaire.visibility = View.GONE
            } else {
                binding.clQuestionnaire.visibility = View.VISIBLE
            }
        }

        viewModel.reportCountEvent.observe(this) {
            if (it == 0) {
                binding.clMedicalReport.visibility = View.GONE
            } else {
                binding.clMedicalReport.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        viewModel.loadPersonalList(null)
        //如果在游客模式，不进行反馈信息的设置
        if (!TouristManager.isInTouristMode()) {
            FeedBackUtils.getInstance()
                .setAppVersion(BaseApplication.getInstance().applicationContext)
        }
    }

    override fun initView(view: View) {
        // Paired with unregisterListener in onDestroy, so login and logout callbacks reach this
        // fragment for its whole lifetime.
        AccountProvider.getAccount().registerListener(this)
        // The devices row is shown only when the config flag enables it.
        binding.clMyDevices.visibility =
            if (ConfigManager.getInstance().isMineDevicesEnabled) View.VISIBLE else View.GONE
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        avatarUrl = SpHelper.getStorage()
            .getString("account_user_avatar", "")
        // The default avatar drawable is shown while the image loads and also when loading fails.
        Glide.with(requireActivity())
            .load(avatarUrl)
            .placeholder(ResourceR.drawable.lib_res_ic_avatar)
            .error(ResourceR.drawable.lib_res_ic_avatar)
            .into(binding.ivAvatar)
        val userName =
            SpHelper.getStorage().getString("account_user_name", "")
        // With no stored name, the header shows the sign-in prompt and a service hint; otherwise
        // it shows the name and the personal-data hint.
        if (TextUtils.isEmpty(userName)) {
            binding.tvNickname.text = getString(ResourceR.string.lib_res_sign_in_account)
            binding.tvPersonalHint.text = getString(ResourceR.string.lib_res_get_more_service)
        } else {
            binding.tvNickname.text = userName
            binding.tvPersonalHint.text = getString(R.string.mine_personal_data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AccountProvider.getAccount().unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            //35分钟后进行反馈检查
            ThreadManager.getInstance().mainExecuteDelayed(Runnable {
                ThreadManager.getInstance().execute2(Runnable {
                    LogUtils.logInfo("FeedBack checkUpload")
                    LoggerHelper.checkUpload(null)
                })
            }, 35 * 60 * 1000L)
        }
        // Upgrade status values of 4 and above show the new-version tip; lower values hide it.
        if (UpgradeManager.getInstance().status >= 4) {
            binding.newVersionTip.setVisibility(View.VISIBLE)
        } else {
            binding.newVersionTip.setVisibility(View.GONE)
        }
        // Only counts whose rows are hidden are reloaded, so a row that is already visible is not
        // queried again on every resume.
        if (binding.clQuestionnaire.visibility == View.GONE)
            viewModel.loadQuestionnaireCount(1, 1)
        if (binding.clMedicalReport.visibility == View.GONE)
            viewModel.loadReportCount(1, 1)
    }

}
