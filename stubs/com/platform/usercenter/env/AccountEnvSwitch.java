// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.env.AccountEnvSwitch.
package com.platform.usercenter.env;

public final class AccountEnvSwitch {
    private static volatile int env;

    private AccountEnvSwitch() {
    }

    public static void setEnv(int value) {
        env = value;
    }

    public static int getEnv() {
        return env;
    }
}
