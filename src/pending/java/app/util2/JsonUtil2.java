package app.util2;

import com.google.gson.Gson;

public abstract class JsonUtil2 {
    public static Object fromJson2(String json, Class clazz) {
        // Any parse failure is logged and yields null instead of throwing.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogHelper.debug("fromJson err ", json);
            LogHelper.error("GsonUtil", e.getMessage());
            return null;
        }
    }
}
