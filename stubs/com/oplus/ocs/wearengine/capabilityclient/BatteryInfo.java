/* Stand-in for a public type of the wear-engine SDK (missing from the tree): called members only. */
package com.oplus.ocs.wearengine.capabilityclient;

public class BatteryInfo {
    private final int currentBattery;

    public BatteryInfo(int currentBattery) {
        this.currentBattery = currentBattery;
    }

    public int getCurrentBattery() { return currentBattery; }
}
