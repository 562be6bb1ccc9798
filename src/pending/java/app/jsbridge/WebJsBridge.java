/*
 * Sets up the JS bridge. Loading the class registers five built-in interceptors in the global
 * table of JsApiRegistry. Builder then applies per-namespace setup: it stores the context in
 * ContextHolder, registers interceptors under its namespace, and passes interceptor lists and
 * disabled API names to PermissionManager. Its register method hands off to JsBridgeInitializer.
 */
package app.jsbridge;

import android.content.Context;

import com.heytap.webpro.jsbridge.interceptor.InterceptorProtocol;
import com.heytap.webpro.jsbridge.interceptor.impl.BaseApiInterceptor;
import com.heytap.webpro.jsbridge.interceptor.impl.ClientApiInterceptor;
import com.heytap.webpro.jsbridge.interceptor.impl.CommonApiInterceptor;
import com.heytap.webpro.jsbridge.interceptor.impl.DefaultApiInterceptor;
import com.heytap.webpro.jsbridge.interceptor.impl.SystemApiInterceptor;

import java.util.List;

import common.ContextHolder;
import permission.PermissionManager;

public abstract class WebJsBridge {

  static {
    // Runs once, on first use of this class. A later global registration with the same product and
    // method replaces one of these.
    JsApiRegistry.getInstance().registerGlobal(new DefaultApiInterceptor());
    JsApiRegistry.getInstance().registerGlobal(new BaseApiInterceptor());
    JsApiRegistry.getInstance().registerGlobal(new CommonApiInterceptor());
    JsApiRegistry.getInstance().registerGlobal(new SystemApiInterceptor());
    JsApiRegistry.getInstance().registerGlobal(new ClientApiInterceptor());
  }

  public static Builder builder(Context context, String namespace) {
    return new Builder(context, namespace);
  }

  public static class Builder {
    private final String group;

    private Builder(Context context, String group) {
      ContextHolder.init(context);
      this.group = group;
    }

    public Builder addInterceptors(List interceptors) {
      PermissionManager.getInstance().addAll(interceptors);
      return this;
    }

    public Builder registerInterceptor(InterceptorProtocol interceptor) {
      // With a null or empty group the key is global, so this call can replace a built-in
      // interceptor that has the same product and method.
      JsApiRegistry.getInstance().register(group, interceptor);
      return this;
    }

    public void register() {
      JsBridgeInitializer.register();
    }

    public Builder disableApi(String api) {
      PermissionManager.getInstance().addPermission(api);
      return this;
    }
  }
}
