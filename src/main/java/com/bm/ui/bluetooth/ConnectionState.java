/*
 * Connection phases that BluetoothMeasureActivity steps through and reflects on its Bluetooth
 * icon.
 */
package com.bm.ui.bluetooth;

public enum ConnectionState {
        NONE, CONNECTING, CONNECTED
}
