/*
 * Data item whose equality depends only on key.
 */
package app.model;

import android.text.TextUtils;

import com.heytap.research.base.utils.LogUtils;

import java.util.List;

public class TaggedItem {

    public String key;
    public String title;
    public List items;
    public ItemDetail detail;

    @Override
    public boolean equals(Object obj) {
        try {
            TaggedItem t = (TaggedItem) obj;
            if (t == null) {
                return false;
            }
            // A null argument gives false, and null keys on both sides count as equal. A
            // non-TaggedItem argument throws, is logged, and falls back to identity comparison.
            return TextUtils.equals(t.key, key);
        } catch (ClassCastException e) {
            LogUtils.logError("ClassCastException e:" + e.getMessage());
        }
        return super.equals(obj);
    }
}
