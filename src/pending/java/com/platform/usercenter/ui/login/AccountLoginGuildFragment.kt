/*
 * Shows a login or register guide screen whose header title follows the primary component config,
 * and whose back and help icons start the cancel and help flows. The config view model is shared
 * at activity scope and built through mFactory, so mFactory must be assigned before onCreate first
 * reads it. Tapping help sets a pending flag and posts a business type to GetUrlViewModel. When
 * its URL LiveData later reports success, the flag is consumed once and a web page opens with the
 * returned URL; an error status shows a toast instead. The title is set from the current config in
 * onViewCreated and again from every later config emission.
 */
package com.platform.usercenter.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.oplus.ocs.talvetor.core.e_2
import com.platform.usercenter.ac.utils.SendBroadCastHelper
import com.platform.usercenter.account.LoginFullTrace
import com.platform.usercenter.account.R
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider
import com.platform.usercenter.basic.core.mvvm.Resource
import com.platform.usercenter.common.business.GlobalReqPackageManager
import com.platform.usercenter.components.provider.IAccountProvider
import com.platform.usercenter.data.ComponentConfigData
import com.platform.usercenter.tools.ui.CustomToast
import com.platform.usercenter.tools.ui.KeyboardUtils
import com.platform.usercenter.trace.rumtime.AutoTrace
import com.platform.usercenter.ui.BaseInjectFragment
import com.platform.usercenter.viewmodel.ComponentConfigViewModel
import com.platform.usercenter.viewmodel.GetUrlViewModel
import com.platform.usercenter.widget.AccountLoginHeadView
import kotlin.jvm.JvmField
import java.util.concurrent.atomic.AtomicBoolean

class AccountLoginGuildFragment : BaseInjectFragment() {
    @JvmField
    var mIsFeedback = false

    @JvmField
    var mHasWesternEurope = false

    @JvmField
    var mIsExp = false
    private var mGetUrlViewModel: GetUrlViewModel? = null

    private lateinit var mAccountLoginHeadView: AccountLoginHeadView
    private val mBusinessTypePending = AtomicBoolean(false)

    /**
     * Must be assigned before onCreate runs, because both view models are created from it there.
     */
    lateinit var mFactory: ViewModelProvider.Factory

    lateinit var mAccountProvider: IAccountProvider

    /**
     * The factory is read lazily on first access, and the instance is shared with the host
     * activity and any other fragment using the same scope.
     */
    private val mComponentConfigViewModelDelegate: Lazy<ComponentConfigViewModel> = activityViewModels(
        factoryProducer = {
            mFactory
        })

    private val mComponentConfigViewModel: ComponentConfigViewModel
        get() {
            return mComponentConfigViewModelDelegate.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with the fragment lifecycle delivers values only once the fragment is started,
        // which comes after onViewCreated has assigned mAccountLoginHeadView.
        mComponentConfigViewModel.primaryConfigLiveData.observe(this) {
            initGuild(configMap = it)
        }
        // Unlike the config view model, this one is scoped to this fragment, not the activity.
        mGetUrlViewModel = ViewModelProviders.of(this, mFactory)
            .get(GetUrlViewModel::class.java)
        mGetUrlViewModel?.mGetUrl?.observe(this) {
            if (Resource.isSuccessed(it.status) && it.data != null) {
                // Consumes the flag so that each help tap opens at most one page. For example, a
                // tap sets it to true, and the first success flips it to false and navigates. A
                // later success with no new tap finds it false and does nothing.
                if (mBusinessTypePending.compareAndSet(true, false)) {
                    // failures while opening the help page are ignored
                    try {
                        // The navigation result is cast with as?, so a missing or different
                        // provider yields null, and the call below is skipped.
                        val accountCoreProvider = e_2.c()
                            .a("/account_core/account_base_main")
                            .navigation() as? IAccountCoreProvider
                        accountCoreProvider?.startWebExtActivity(requireContext(), it.data!!.requestUrl)
                    } catch (e: Exception) {
                    }
                }
            } else if (Resource.isError(it.status)) {
                CustomToast.showToast(requireContext(), it.message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_account_login_guild, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAccountLoginHeadView = view.findViewById(R.id.account_login_head_view)
        mAccountLoginHeadView.backView.setOnClickListener {
            cancel()
        }
        mAccountLoginHeadView.rightIconView.setOnClickListener {
            help()
        }
        // The config may still be null here; in that case the title is set later by the LiveData
        // observer.
        val primaryConfig = mComponentConfigViewModel.getPrimaryConfig()
        if (primaryConfig != null) {
            initGuild(primaryConfig)
        }
    }

    /**
     * Uploads two trace events and hides the keyboard before finishing the activity.
     */
    private fun cancel() {
        AutoTrace.get().upload(
            LoginFullTrace.closeBtn(
                mComponentConfigViewModel.primaryType,
                mComponentConfigViewModel.currentOrders,
                mComponentConfigViewModel.primaryRegister
            )
        )
        AutoTrace.get().upload(
            LoginFullTrace.accountLoginCancelBtn()
        )
        KeyboardUtils.hideSoftInput(requireActivity())
        // When the login was started from another app, that app's package gets a fail broadcast
        // with this code and "cancel" before the activity closes.
        if (mAccountProvider.extra().fromOutApp) {
            SendBroadCastHelper.sendLoginFailBroadcast(
                requireActivity(),
                GlobalReqPackageManager.getInstance().packageName,
                30001004,
                "cancel"
            )
            requireActivity().finish()
        } else {
            requireActivity().finish()
        }
    }

    private fun help() {
        AutoTrace.get().upload(
            LoginFullTrace.helpIcon(
                mComponentConfigViewModel.primaryType,
                mComponentConfigViewModel.currentOrders,
                mComponentConfigViewModel.primaryRegister
            )
        )
        // The flag is set before the business type is posted, so a URL result produced in response
        // finds it already true.
        mBusinessTypePending.set(true)
        mGetUrlViewModel?.mBusinessType?.value = "securityCenterNoLoginUrl"
        AutoTrace.get().upload(LoginFullTrace.serviceBtn("login_full", "login"))
    }

    private fun initGuild(configMap: ComponentConfigData.ConfigMap) {
        // The register title is chosen when the config is a register flow; otherwise the login
        // title is used.
        if (configMap.isRegister) {
            mAccountLoginHeadView.title =
                getString(R.string.ac_ui_activity_register_title_mobile)
        } else {
            mAccountLoginHeadView.title = getString(R.string.ac_account_boot_login_account)
        }
    }

    companion object {
        private const val TAG = "AccountLoginGuildFragment"
    }
}
