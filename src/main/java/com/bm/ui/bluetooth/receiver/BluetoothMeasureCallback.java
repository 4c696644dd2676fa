/*
 * Both methods default to no-ops, so an implementer overrides only what it needs.
 */
package com.bm.ui.bluetooth.receiver;

import java.util.List;

/**
 * 一次会话同步到的数据，在主线程回调。胎心页面实现saveRecords，体重页面实现onDataReceived
 */
public interface BluetoothMeasureCallback<T> {

	default void saveRecords(List<T> records) {
	}

	default void onDataReceived(List<T> datas) {
	}
}
