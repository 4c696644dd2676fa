package com.bm.ui.bluetooth.callback;

/**
 * 数据同步的监听者（标记接口）
 */
public interface BluetoothSyncListener {
}
