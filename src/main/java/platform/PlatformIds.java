/*
 * Fixed default package identifiers, returned as Object, that PlatformPackages casts to String
 * when the device is not Oplus.
 */
package platform;

public abstract class PlatformIds {

    public static Object getAppPlatformId() {
        return "com.heytap.appplatform";
    }

    public static Object getEponaBinderId() {
        return "com.heytap.epona.binder";
    }

    public static Object getEponaExtBinderId() {
        return "com.heytap.epona.ext_binder";
    }
}
