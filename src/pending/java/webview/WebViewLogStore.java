/*
 * Implements LogStore over a ConvertUtils instance opened with LogReportConfig's context and the
 * name "webview_log_report". Put and remove pass straight through to that store.
 */
package webview;

import com.platform.account.webview.logreport.LogReportConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import storage.ConvertUtils;

public class WebViewLogStore implements LogStore {
    private final ConvertUtils store;

    public WebViewLogStore() {
        store = ConvertUtils.getInstance(LogReportConfig.getContext(),
                "webview_log_report", true);
    }

    @Override
    public Map getAll() {
        // Entries with non-String values are skipped, so the result holds only string pairs.
        // Because it is a new HashMap, edits to it never reach the store.
        Map all = store.getAll();
        Map external = new HashMap();

        Set<Map.Entry> entrySet = all.entrySet();
        for (Map.Entry entry : entrySet) {
            if (entry.getValue() instanceof String) {
                external.put((String) entry.getKey(), (String) entry.getValue());
            }
        }
        return external;
    }

    @Override
    public void put(String key, String value) {
        store.put(key, value);
    }

    @Override
    public void remove(String key) {
        store.remove(key);
    }
}
