/*
 * Stores interceptors under "namespace-product-method" keys, or under "product-method" when the
 * namespace is null or empty. Lookups try the namespaced key first, then fall back to the global
 * one. getInstance shares one registry, but the public constructor can still create separate ones.
 */
package app.jsbridge;

import android.text.TextUtils;

import com.heytap.webpro.jsbridge.interceptor.InterceptorProtocol;

import java.util.HashMap;

public class JsApiRegistry {

  private final HashMap interceptors;

  public JsApiRegistry() {
    interceptors = new HashMap();
  }

  public static JsApiRegistry getInstance() {
    return JsApiRegistry.InstanceHolder.instance;
  }

  private String buildKey(String namespace, String product, String method) {
    if (TextUtils.isEmpty(namespace)) {
      return String.format("%s-%s", product, method);
    } else {
      return String.format("%s-%s-%s", namespace, product, method);
    }
  }

  public void registerGlobal(InterceptorProtocol interceptor) {
    register(null, interceptor);
  }

  public void register(String group, InterceptorProtocol interceptor) {
    String key = buildKey(group, interceptor.getJsApiProduct(),
        interceptor.getJsApiMethod());
    // Registering again with the same key replaces the earlier interceptor.
    interceptors.put(key, interceptor);
  }

  public InterceptorProtocol find(String urlDomain, String product, String method) {
    String key = buildKey(urlDomain, product, method);
    InterceptorProtocol interceptor = (InterceptorProtocol) interceptors.get(key);
    // Example: find("shop", "device", "getInfo") tries "shop-device-getInfo" first, then
    // "device-getInfo". A null domain needs no retry because its first key is already the global
    // one.
    if(null == interceptor && null != urlDomain){
      key = buildKey(null, product, method);
      interceptor = (InterceptorProtocol) interceptors.get(key);
    }
    return interceptor;
  }

  private abstract static class InstanceHolder {
    private static final JsApiRegistry instance = new JsApiRegistry();
  }
}
