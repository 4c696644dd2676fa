/*
 * Connection phases that BluetoothWeightActivity's manager callbacks set and updateProgress
 * displays.
 */
package com.bm.ui.bluetooth;

public enum ConnectionState2 {
    NONE,
    CONNECTING,
    /**
     * 已就绪
     */
    CONNECTED;

}
