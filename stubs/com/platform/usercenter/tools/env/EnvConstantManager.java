// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.tools.env.EnvConstantManager
// (holds the SDK environment constants the app installs).
package com.platform.usercenter.tools.env;

public final class EnvConstantManager {
    private static final EnvConstantManager INSTANCE = new EnvConstantManager();
    private volatile IEnvConstant install;

    private EnvConstantManager() {
    }

    public static EnvConstantManager getInstance() {
        return INSTANCE;
    }

    public void setInstall(IEnvConstant constant) {
        install = constant;
    }

    public int ENV() {
        IEnvConstant c = install;
        return c == null ? 0 : c.ENV();
    }
}
