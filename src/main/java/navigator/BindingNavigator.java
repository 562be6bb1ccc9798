package navigator;

import router.ServiceRouter;

/**
 * Opens the device pages by type; the home tab's scan button opens the QR scan page for type 10
 * (a project's invitation code), whose result comes back as the "common_project_scan_result" event.
 */
public final class BindingNavigator {
    private BindingNavigator() {
    }

    public static void navigate(int type) {
        ServiceRouter.getInstance().build("/Device/QRScanActivity").withInt("ble_device_type", type).navigation();
    }
}
