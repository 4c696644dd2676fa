package com.bm.ui.bluetooth.callback;

/**
 * 设备扫描的监听者（标记接口）
 */
public interface BluetoothScanListener {
}
