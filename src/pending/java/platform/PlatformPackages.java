/*
 * Resolves platform package names. On devices RomUtils reports as Oplus, each getter returns a
 * fixed oplus-prefixed name; otherwise it casts the matching PlatformIds value to String.
 */
package platform;

import compat.RomUtils;

public abstract class PlatformPackages {

    public static String getAppPlatformPackage() {
        if (RomUtils.isOplus()) {
            return "com.oplus.appplatform";
        }
        String s = (String) getAppPlatformRaw();
        // Only this getter maps a null identifier to an empty string; the two binder getters
        // return the cast value unchanged.
        return s == null ? "" : s;
    }

    private static Object getAppPlatformRaw() {
        return PlatformIds.getAppPlatformId();
    }

    public static String getEponaBinderPackage() {
        if (RomUtils.isOplus()) {
            return "com.oplus.epona.binder";
        }
        return (String) getEponaBinderRaw();
    }

    private static Object getEponaBinderRaw() {
        return PlatformIds.getEponaBinderId();
    }

    public static String getEponaExtBinderPackage() {
        if (RomUtils.isOplus()) {
            return "com.oplus.epona.ext_binder";
        }
        return (String) getEponaExtBinderRaw();
    }

    private static Object getEponaExtBinderRaw() {
        return PlatformIds.getEponaExtBinderId();
    }
}
