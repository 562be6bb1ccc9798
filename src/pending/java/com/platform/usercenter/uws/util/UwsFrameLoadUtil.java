/*
 * Chooses a frame fragment for a web extension fragment by matching its URL against a map of URLs
 * to frame types. getFrameLoadFragment looks up the UI provider, gets the type from getFrameType
 * and returns the provider's fragment when the provider knows that type. getFrameType takes the
 * "url" argument, or else the "$webext_fragment_uri" Uri, and compares host and path with each map
 * key. The map is read from the "frameLoad" cloud config, with defaultMap as the fallback.
 */
package com.platform.usercenter.uws.util;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.api.iprovider.IUIProvider;
import com.platform.usercenter.tools.algorithm.XORUtils;
import com.platform.usercenter.tools.datastructure.StringUtil;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.uws.view.UwsWebExtFragment;

import router.ServiceRouter;

import java.util.HashMap;
import java.util.Map;

import parser.LogUtil;

public class UwsFrameLoadUtil {
    private static final String TAG = "UwsFrameLoadUtil";

    /**
     * Returned when the cloud config is empty or when reading or parsing it throws.
     */
    private static final Map<String, String> defaultMap = new HashMap<>();
    static {
        defaultMap.put(XORUtils.encrypt("", 8), "credit_home");
        defaultMap.put(XORUtils.encrypt("", 8), "vip_home");
        defaultMap.put(XORUtils.encrypt("", 8), "service_home");
    }

    private static String getFrameType(UwsWebExtFragment fragment){
        // A missing arguments bundle throws here; getFrameLoadFragment catches it and returns
        // null.
        String url = fragment.getArguments().getString("url");
        if(StringUtil.isEmpty(url)){
            Uri uri = fragment.getArguments().getParcelable("$webext_fragment_uri");
            if(uri != null){
                url = uri.toString();
            }
        }
        if(StringUtil.isEmpty(url)){
            return null;
        }

        LogUtil logUtil = LogUtil.parse(url);

        // a config key matches when both parsed parts equal those of the url
        for(Map.Entry<String, String> entry:getConfigMap().entrySet()){
            String configKey = entry.getKey();
            // Only host and path are compared; the first matching entry in the map's iteration
            // order is returned.
            if(logUtil.getHost().equals(LogUtil.parse(configKey).getHost()) && logUtil.getPath().equals(LogUtil.parse(configKey).getPath())){
                return entry.getValue();
            }
        }
        return null;
    }

    public static Fragment getFrameLoadFragment(UwsWebExtFragment fragment){
        try {
            IUIProvider provider = (IUIProvider) ServiceRouter.getInstance().build("/vip/uiProvider").navigation();
            String frameType = getFrameType(fragment);
            // A null frameType from getFrameType is passed to the provider unchanged.
            if(provider.containFrameType(frameType)){
                return provider.getFrameFragment(frameType);
            }
        } catch (Throwable e) {
            UCLogUtil.e(TAG,e.getMessage());
        }
        return null;
    }

    private static Map<String, String> getConfigMap(){
        try {
            IPublicServiceProvider provider = (IPublicServiceProvider)ServiceRouter.getInstance().build("/PublicService/provider").navigation();
            String configUrl = provider.getCloudConfig("frameLoad");
            if(StringUtil.isEmpty(configUrl)){
                return defaultMap;
            }
            // The config value is read as a JSON object mapping URL keys to frame type names;
            // malformed JSON throws and falls back to defaultMap.
            return new Gson().fromJson(configUrl,new TypeToken<HashMap<String,String>>(){}.getType());
        } catch (Throwable e) {
            UCLogUtil.d(TAG,e.getMessage());
        }
        return defaultMap;
    }
}
