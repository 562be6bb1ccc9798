/* Stand-in for the closed HeyTap in-app upgrade SDK's init config builder, under the obfuscated name
 * the app calls (com.heytap.upgrade.e_2: a() new builder, f debug log, i server, g root dir, h extra). */
package com.heytap.upgrade;

import com.heytap.upgrade.enums.ServerType;

import java.io.File;

public final class e_2 {
    public boolean debug;
    public ServerType serverType = ServerType.SERVER_NORMAL;
    public File rootDir;
    public Object extra;

    public static e_2 a() {
        return new e_2();
    }

    public e_2 f(boolean debug) {
        this.debug = debug;
        return this;
    }

    public e_2 i(ServerType serverType) {
        this.serverType = serverType;
        return this;
    }

    public e_2 g(File rootDir) {
        this.rootDir = rootDir;
        return this;
    }

    public e_2 h(Object extra) {
        this.extra = extra;
        return this;
    }
}
