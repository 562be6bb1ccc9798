/*
 * Starts a captcha dialog for a fragment and passes a successful verification result back to that
 * fragment's parent fragment manager. startCaptcha parses the page JSON and gives the dialog the
 * handler from a WeakHandler built on this callback. handleMessage keeps a successful result in
 * mResult, and onResume later sends it as a Bundle under the "captcha_result" key. The instance
 * must be added as a lifecycle observer, or onResume and onDestroy never run.
 */
package com.platform.usercenter.verify.observer

import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.platform.usercenter.sdk.captcha.CaptchaPageResponse
import com.platform.usercenter.sdk.captcha.UCVerifyCaptcha
import com.platform.usercenter.sdk.captcha.UCVerifyCaptcha.UCCaptchaVerifyResult
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.verify.utils.WeakHandler

/**
 * @ClassName VerifyCaptchaObserver
 */
class VerifyCaptchaObserver(private val mTargetFragment: Fragment?) : DefaultLifecycleObserver,
    Handler.Callback {

    /**
     * Created on the first startCaptcha call and reused after that, so every dialog reports back
     * to this same callback.
     */
    private var mWeakHandler: WeakHandler? = null

    companion object {

        private val TAG = VerifyCaptchaObserver::class.java.canonicalName
    }

    /**
     * Serves as both the fragment-result request key and the Bundle key, so listeners must
     * register with this exact string.
     */
    val CAPTCHA_RESULT = "captcha_result"

    /**
     * Holds a successful result from handleMessage until the next onResume; null means nothing is
     * waiting.
     */
    private var mResult: UCCaptchaVerifyResult? = null

    override fun onResume(owner: LifecycleOwner) {
        mResult?.let {
            val result = Bundle()
            result.putString(CAPTCHA_RESULT, mResult?.result)
            mTargetFragment?.parentFragmentManager?.setFragmentResult(CAPTCHA_RESULT, result)
            // Clearing after sending means each stored result goes out at most once, and later
            // resumes send nothing new.
            mResult = null
        }
    }

    /**
     * @param captchaHtml captcha page JSON
     */
    fun startCaptcha(captchaHtml: String?) {
        if (mWeakHandler == null) {
            mWeakHandler = WeakHandler(this)
        }

        val captchaPageResponse =
            CaptchaPageResponse.parserJson(captchaHtml)
        // When parsing yields null, no dialog starts and only an error is logged.
        if (captchaPageResponse != null) {
            // The !! and requireContext throw if the fragment is null or not attached to a
            // context.
            UCVerifyCaptcha.getVerifyCaptcha().startCaptchaDialogActivity(
                mTargetFragment!!.requireContext(), mWeakHandler?.handler,
                captchaPageResponse.dialogSize, captchaPageResponse.html, true
            )
        } else {
            UCLogUtil.e(TAG, "captchaHtmlEntity is null check CaptchaHTML content")
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Only this message code is handled. A failed result leaves mResult as it is, so an
            // earlier pending success would still be delivered.
            111 -> {
                val ucCaptchaVerifyResult = msg.obj as UCCaptchaVerifyResult
                if (ucCaptchaVerifyResult.success) {
                    mResult = ucCaptchaVerifyResult
                } else {
                    UCLogUtil.e(TAG, "handleMessage result is error")
                }
            }
            else -> {
            }
        }

        return false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes queued callbacks and messages, so no result is stored after destruction.
        mWeakHandler?.removeCallbacksAndMessages(null)
    }
}
