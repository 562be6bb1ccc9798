/*
 * Holds a process-wide builder of platform-keyed callbacks and uses it to turn registration
 * targets into LoadService instances. Builder.build installs a builder as the default instance's
 * builder. Later registrations use its callbacks.
 */
package app.loadsir;

import app.loading.LoadSirUtils;

import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.base.view.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

/**
 * @Package app.loadsir
 * @ClassName: LoadSir
 * @Description: 界面管理容器
 */
public class LoadSir {

    private Builder builder;

    private static volatile LoadSir instance;

    private LoadSir() {
        builder = new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Double-checked locking: the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static LoadSir getDefault() {
        if (instance == null) {
            synchronized (LoadSir.class) {
                if (instance == null) {
                    instance = new LoadSir();
                }
            }
        }
        return instance;
    }

    private void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public LoadService register(Object target) {
        return registerWithListener(target, null, null);
    }

    /**
     * Resolves the target into a LoadTarget, then builds the service from the current builder.
     * Only callbacks present before this call are copied into the service.
     */
    public LoadService registerWithListener(Object target, Callback.OnReloadListener listener, LoadSirConfig sirConfig) {
        LoadTarget loadTarget = LoadSirUtils.register(target);
        return new LoadService(sirConfig, loadTarget, listener, builder);
    }

    public static class Builder {

        private Map<LoadSirPlatform, Callback> callbacks;

        private Class targetClass;

        public Builder() {
            callbacks = new HashMap<>();
        }

        /**
         * A second callback for the same platform replaces the first, because the map is keyed by
         * platform.
         */
        public Builder addCallback(LoadSirPlatform platform, Callback target) {
            callbacks.put(platform, target);
            return this;
        }

        /**
         * Creates the singleton first if needed, then replaces its builder.
         */
        public void build() {
            getDefault().setBuilder(this);
        }

        Map<LoadSirPlatform, Callback> getCallbacks() {
            return callbacks;
        }

        Class getTargetClass() {
            return targetClass;
        }
    }
}
