/*
 * Lets the hosted web page take and release transient audio focus, and reports the focus state
 * back to it. onCreate builds one AudioFocusRequest and registers an AudioJsInterface named
 * AppAudio, whose callback calls requestAudioFocus or abandonAudioFocus here. Request results and
 * later focus changes are both posted to the main thread and passed to the page's JS method
 * audioFocusChange as a decimal string. onDestroy releases focus before the base class is torn
 * down.
 */
package com.heytap.research.cognition.activity

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Bundle
import app.audio.AudioJsInterface
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import app.activity.ThreadManager

/**
 * 音频焦点监听跟申请本地处理
 */
class CognitionWebViewActivity : CommonWebViewActivity() {

    private var audioManager: AudioManager? = null
    private var audioFocusRequest: AudioFocusRequest? = null
    private var audioAttributes: AudioAttributes? = null
    /**
     * Focus changes, including a delayed grant, are forwarded through the companion helper; e.g. a
     * loss of focus reaches the page as "-1".
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange -> dispatchFocusChange(this,focusChange) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()

        // Transient gain that accepts a delayed grant; with willPauseWhenDucked the page is told
        // about ducking instead of the system lowering its volume.
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            .setWillPauseWhenDucked(true)
            .setAudioAttributes(audioAttributes!!)
            .setAcceptsDelayedFocusGain(true)
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()
        // add web audio js interface
        mWebView.addJavascriptInterface(AudioJsInterface(mWebView, focusCallback), "AppAudio")
    }

    /**
     * Property initializers run during construction, so this callback already exists when onCreate
     * passes it to AudioJsInterface.
     */
    private val focusCallback = object : AudioJsInterface.AudioFocusCallback {
        override fun gainAudioFocus() {
            requestAudioFocus()
        }

        override fun abandonAudioFocus() {
            this@CognitionWebViewActivity.abandonAudioFocus()
        }

    }

    private fun abandonAudioFocus() {
        // Before onCreate builds the request, this only logs.
        if (audioFocusRequest != null) {
            audioManager?.abandonAudioFocusRequest(audioFocusRequest!!)
        }
        LogUtils.logInfoWithTag(TAG, "abandonAudioFocus")
    }

    private fun requestAudioFocus() {
        if (audioFocusRequest != null) {
            // A granted request reaches the page as "1" and a failed one as "0".
            val resultCode = audioManager?.requestAudioFocus(audioFocusRequest!!)
            // A non-delayed request result goes to the page on the main thread as a decimal string;
            // a delayed grant arrives later through focusChangeListener. It uses
            // the same JS method as focus changes, so the page receives both kinds of value there.
            if (resultCode != AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                ThreadManager.getInstance().mainExecute(Runnable { this@CognitionWebViewActivity.callJsMethod("audioFocusChange", resultCode.toString()) })
            }
            LogUtils.logInfoWithTag(TAG, "init audioFocus resultCode: $resultCode")
        }

    }

    override fun onDestroy() {
        abandonAudioFocus()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "CognitionWebViewActivity"

        private fun dispatchFocusChange(activity: CognitionWebViewActivity,focusChange:Int) {
            ThreadManager.getInstance().mainExecute(Runnable { activity.callJsMethod("audioFocusChange", focusChange.toString()) })

        }
    }
}
