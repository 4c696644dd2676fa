/*
 * Contract for a manager that produces records of type T. Set the exchange protocol and the
 * callbacks first, then call connect. pause and resume stop and restart event delivery, and
 * release ends the current session.
 */
package com.bm.ui.bluetooth.receiver;

import com.bm.ui.bluetooth.callback.BluetoothConnectionCallback;
import com.bm.ui.bluetooth.callback.BluetoothScanListener;
import com.bm.ui.bluetooth.callback.BluetoothSyncListener;
import com.bm.ui.bluetooth.protocol.DataExchange;

/**
 * 蓝牙测量设备的管理器：查找设备、建立连接并用给定的协议交换数据
 */
public interface BluetoothManager<T> {

	/** 异步连接设备；本机不支持蓝牙时抛出异常 */
	void connect() throws Exception;

	void setSyncHandler(DataExchange<T> exchange);

	void setProtocol(DataExchange<T> exchange);

	void setMeasureCallback(BluetoothMeasureCallback<T> callback);

	void setSyncListener(BluetoothSyncListener listener);

	void setConnectionCallback(BluetoothConnectionCallback callback);

	void setScanListener(BluetoothScanListener listener);

	void pause();

	void resume();

	/** 断开连接并停止扫描，之后仍可再次connect */
	void release();

	void close();
}
