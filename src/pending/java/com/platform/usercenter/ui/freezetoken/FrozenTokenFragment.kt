/*
 * Shows a blocking alert for a frozen account token, built from the token query response held in
 * an activity-scoped RefreshTokenViewModel. onCreate copies that response into bean and finishes
 * the host activity if the link, title or cause text is empty. Otherwise it waits on LiveEventBus
 * for a DefaultResultData whose "msg" is "success" and then navigates to the refresh-token
 * dispatch destination. onCreateDialog turns bean into the dialog: the unfreeze button opens
 * bean.linkUrl through IAccountCoreProvider, and the other button flags a logout on the view
 * model. mFactory must be assigned before onCreate, where mViewModel is first read.
 */
package com.platform.usercenter.ui.freezetoken

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.heytap.nearx.uikit.widget.dialogview.NearAlertDialogBuilder
import com.oplus.ocs.talvetor.core.e_2
import com.platform.usercenter.ac.webview.data.DefaultResultData
import com.platform.usercenter.accountbase.api.provider.IAccountCoreProvider
import com.platform.usercenter.data.QueryUserinfoTokenBean
import com.platform.usercenter.diff.com.FreezeDialogTrace
import com.platform.usercenter.diff.com.R
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.tech_support.visit.UcVisitAgent
import com.platform.usercenter.tech_support.visit.annotation.VisitPage
import com.platform.usercenter.tools.json.JsonUtil
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.trace.rumtime.AutoTrace
import com.platform.usercenter.ui.base.BaseDiffInjectDialogFragment
import com.platform.usercenter.viewmodel.RefreshTokenViewModel
import org.json.JSONObject

/**
 *  dialog提示
 */
@VisitPage(pid = "FrozenTokenFragment")
class FrozenTokenFragment : BaseDiffInjectDialogFragment() {

    /**
     * Set in onCreate; onCreateDialog uses its fields with !! only after checking it is non-null.
     */
    var bean: QueryUserinfoTokenBean.Response? = null

    lateinit var mFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so flags written here remain after this dialog closes and are
     * visible to anything else reading that activity's view model.
     */
    private val mViewModel: RefreshTokenViewModel by activityViewModels { mFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = (mViewModel.mQueryTokenResponse?.value as QueryUserinfoTokenBean.Response?)
        // A null bean also passes this check, since each field then reads as null; returning skips
        // registering the observer below.
        if (TextUtils.isEmpty(bean?.linkUrl) || TextUtils.isEmpty(bean?.expiredCauseTitle)
            || TextUtils.isEmpty(bean?.expiredCause)
        ) {
            UCLogUtil.i("FrozenTokenFragment", "error::finish")
            activity?.finish()
            return
        }

        // The observer is bound to this fragment's lifecycle, and only the exact string "success"
        // triggers navigation.
        LiveEventBus.get(DefaultResultData::class.java).observe(this) { defaultResultData: DefaultResultData ->
            val json = JSONObject(defaultResultData.resultData)
            val resultMsg: String? = JsonUtil.getjsonString(json, "msg")
            UCLogUtil.i("FrozenTokenFragment", "DefaultResultData::" + resultMsg)
            if ("success" == resultMsg) {
                findNavController().navigate(R.id.action_freeze_token_to_refresh_token_dispatch)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Covers the case where onCreate finished the activity before bean was filled.
        if (bean == null) return super.onCreateDialog(savedInstanceState)
        val builder = NearAlertDialogBuilder(requireContext())
        builder.setTitle(bean!!.expiredCauseTitle)
            .setMessage(bean!!.expiredCause)
            .setPositiveButton(R.string.ac_com_unfreeze_button) { di: DialogInterface?, witch: Int ->
                AutoTrace.get().upload(FreezeDialogTrace.unfreezeBtn("2"))
                // Any exception from the lookup or the launch is swallowed; if the result is not
                // an IAccountCoreProvider, the click does nothing.
                try {
                    val obj = e_2.c()
                        .a("/account_core/account_base_main")
                        .navigation()
                    val iService = obj as? IAccountCoreProvider
                    iService?.startWebExtActivity(requireContext(), bean!!.linkUrl)
                } catch (ignore: java.lang.Exception) {
                }
            }
            .setNegativeButton(
                R.string.ac_diff_uc_logout_cloud_guide_title1
            ) { di: DialogInterface, witch: Int ->
                mViewModel.isFrozenAccountLogout = true
                // isFrozenAccountLogout is set first so observers of mExistLiveData, which are
                // notified synchronously, already see the flag.
                mViewModel.mExistLiveData.value = true
                AutoTrace.get().upload(FreezeDialogTrace.cancelQuitBtn("2"))
                di.dismiss()
            }
            .setCancelable(false)

        // 页面自动打点:埋点
        UcVisitAgent.getInstance().onResumePage(this)
        // 【手动打点】
        AutoTrace.get().upload(FreezeDialogTrace.page("2"))
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        // Together with setCanceledOnTouchOutside, this blocks back presses and outside taps, so
        // only the two buttons close the dialog.
        isCancelable = false
        return dialog
    }
}
