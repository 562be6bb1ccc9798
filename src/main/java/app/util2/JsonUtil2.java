/*
 * Parses JSON into an instance of the given class with a new Gson; any parse exception is logged
 * with the input text and turned into a null result.
 */
package app.util2;

import com.google.gson.Gson;
import com.heytap.research.base.utils.LogUtils;

public abstract class JsonUtil2 {
    public static Object fromJson2(String json, Class clazz) {
        try {
            Gson gson = new Gson();
            // Gson also returns null for a null or empty input, so callers cannot tell that case
            // from a failure by the result alone.
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtils.log("fromJson err ", json);
            LogUtils.error("GsonUtil", e.getMessage());
            return null;
        }
    }
}
