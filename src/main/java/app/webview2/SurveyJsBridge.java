/*
 * Exposes a JavaScript interface, registered under the name getBridgeName returns, through which a
 * page submits a questionnaire result as JSON. The JSON is parsed into a result bean, its success
 * flag goes to the ResultCallback, and an event-bus message asks for either the finished or the
 * refresh behavior.
 */
package app.webview2;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.bean.HeyTapResultBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * @Description: js交互
 */

public class SurveyJsBridge {
    private final Activity activity;
    private final ResultCallback listener;

    public SurveyJsBridge(Activity activity,ResultCallback listener) {
        this.activity = activity;
        this.listener= listener;
    }

    /**
     * Js 调用的native 方法名
     */
    public static String getBridgeName() {
        return "nativeApiBridge";
    }

    /**
     * WebView invokes JavascriptInterface methods on its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void submitHeytapWenjuan(final String data) {
        // Calls arriving once the activity is finishing or destroyed are ignored entirely.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            HeyTapResultBean bean = GsonUtils.fromJson(data, HeyTapResultBean.class);
            if (bean!=null && listener!=null){
                listener.onResult(bean.isSuccess());
            }
            // A null bean is treated like failure and posts the refresh event, though the callback
            // was skipped.
            if (bean!=null && bean.isSuccess()) {
                LiveEventBus.get("common_PageFinished",String.class).post("");
            } else {
                LiveEventBus.get("common_PageRefresh",String.class).post("");
            }
        }
    }
}
