/* Stand-in for the closed HeyTap in-app upgrade SDK's download callback, under the obfuscated name the
 * app extends (com.heytap.upgrade.d_2: c start, a progress, b done with the file, e failure,
 * d pause/cancel, f space or info change). */
package com.heytap.upgrade;

import com.heytap.upgrade.model.UpgradeInfo;

import java.io.File;

public abstract class d_2 {
    public abstract void c();

    public abstract void b(File file);

    public abstract void e(int errorCode);

    public abstract void a(int progress, long totalSize);

    public abstract void d();

    public abstract void f(UpgradeInfo upgradeInfo);
}
