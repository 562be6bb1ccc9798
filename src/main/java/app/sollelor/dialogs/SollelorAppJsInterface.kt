package app.sollelor.dialogs

import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * The bridge that the study's chart pages reach as "SollelorApp" (SollelorWebViewActivity): it hands
 * them the assessment records the page was opened with (JSON, may be null).
 */
class SollelorAppJsInterface(private val webView: WebView, private val assessmentRecordData: String?) {

    @JavascriptInterface
    fun getAssessmentRecordData(): String? = assessmentRecordData
}
