/*
 * With BluetoothManagerFactory, a failed attempt skips onConnected and goes straight to
 * onDisconnected.
 */
package com.bm.ui.bluetooth.callback;

/**
 * 蓝牙设备的连接状态，在主线程回调
 */
public interface BluetoothConnectionCallback {

	void onConnecting();

	void onConnected();

	void onDisconnected();
}
