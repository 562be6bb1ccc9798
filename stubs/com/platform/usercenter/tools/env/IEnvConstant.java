// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.tools.env.IEnvConstant.
package com.platform.usercenter.tools.env;

public interface IEnvConstant {
    int ENV();

    boolean DEBUG();
}
