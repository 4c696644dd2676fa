/*
 * Runs one Bluetooth measurement session at a time. connect registers the broadcast receiver,
 * reports connecting and, once the adapter is on, starts a single worker thread. The worker tries
 * the bonded devices over RFCOMM and falls back to discovery, whose results return through
 * onDeviceFound and onDiscoveryFinished. The first device that connects runs the DataExchange, and
 * its items are posted to the measure callback. Every state change is posted to the main looper.
 * The volatile scanning flag is shared by the worker, the broadcast handlers and release; clearing
 * it stops the session at the next check.
 */
package com.bm.ui.bluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.bm.ui.bluetooth.callback.BluetoothConnectionCallback;
import com.bm.ui.bluetooth.callback.BluetoothScanListener;
import com.bm.ui.bluetooth.callback.BluetoothSyncListener;
import com.bm.ui.bluetooth.protocol.DataExchange;
import com.bm.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * 蓝牙设备管理器：先试已配对的设备，没有可用的就扫描；用串口(SPP)连上后在工作线程里
 * 执行数据交换协议，再把结果交给页面。所有回调都在主线程执行。
 */
public final class BluetoothManagerFactory<T> implements BluetoothManager<T> {

	/** 串口服务(SPP)的UUID */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	/** 是否在查找、连接设备（供广播接收者判断） */
	volatile boolean scanning;

	private final Context context;
	/**
	 * Null on devices without Bluetooth; connect throws in that case, and release checks for it
	 * before using the adapter.
	 */
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Bound to the main looper, so every callback runs on the UI thread whichever thread posts it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BluetoothEventReceiver receiver = new BluetoothEventReceiver(this);
	/**
	 * Touched only under its own monitor; onDiscoveryFinished copies and clears it in one step, so
	 * the next discovery starts with an empty list.
	 */
	private final List<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();
	/**
	 * Lets pause and resume be called repeatedly; unregistering a receiver that is not registered
	 * would throw IllegalArgumentException.
	 */
	private boolean registered;

	private DataExchange<T> exchange;
	private BluetoothMeasureCallback<T> measureCallback;
	private BluetoothConnectionCallback connectionCallback;
	private BluetoothSyncListener syncListener;
	private BluetoothScanListener scanListener;

	/**
	 * At most one live session thread; startSession does nothing while this one is alive.
	 */
	private Thread worker;
	/**
	 * Volatile so that release on another thread sees the socket; closing it aborts a blocking
	 * connect or stream read on the worker.
	 */
	private volatile BluetoothSocket socket;

	private BluetoothManagerFactory(Context context) {
		this.context = context;
	}

	public static <T> BluetoothManager<T> create(Context context) {
		return new BluetoothManagerFactory<T>(context);
	}

	@Override
	public void connect() throws Exception {
		if (adapter == null) {
			throw new Exception("本机不支持蓝牙");
		}
		// Registers first, so the state-change broadcast that follows enable() is not missed.
		resume();
		// Set before the post and the enable, so the broadcast handlers and the worker treat the
		// session as active.
		scanning = true;
		post(STATE_CONNECTING);
		if (adapter.isEnabled()) {
			onAdapterOn();
		} else {
			// 打开蓝牙后由广播继续 (onAdapterOn)
			adapter.enable();
		}
	}

	/** 蓝牙已打开：先试已配对的设备，都连不上再扫描 */
	void onAdapterOn() throws Exception {
		// An empty set sends startSession straight to discovery.
		Set<BluetoothDevice> bonded = adapter.getBondedDevices();
		startSession(bonded, true);
	}

	/**
	 * Clears the flag and closes the socket, which ends any blocking connect or read on the
	 * worker.
	 */
	void onAdapterOff() {
		scanning = false;
		closeSocket();
		post(STATE_DISCONNECTED);
	}

	/**
	 * BluetoothDevice.equals compares addresses, so a device reported twice in one scan is tried
	 * once.
	 */
	void onDeviceFound(BluetoothDevice device) {
		synchronized (foundDevices) {
			if (!foundDevices.contains(device)) {
				foundDevices.add(device);
			}
		}
	}

	void onDiscoveryFinished() {
		// Ignores a discovery that ends after release or after a session has finished.
		if (!scanning) {
			return;
		}
		List<BluetoothDevice> devices;
		synchronized (foundDevices) {
			// The copy lets the worker iterate without the lock while new results may still
			// arrive.
			devices = new ArrayList<BluetoothDevice>(foundDevices);
			foundDevices.clear();
		}
		// discover is false, so a failed pass over the scanned devices reports a disconnect
		// instead of scanning again.
		startSession(devices, false);
	}

	void onDeviceBonded(BluetoothDevice device) {
		// A device bonded during an active session is tried alone, with no rescan if it fails.
		if (scanning) {
			List<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
			devices.add(device);
			startSession(devices, false);
		}
	}

	void onPairingRequest(BluetoothDevice device) {
		// 配对码由用户在系统的配对对话框中输入
		Logger.logToLogcat("配对请求:" + device.getAddress());
	}

	/**
	 * 在工作线程里依次连接这些设备，第一个连上的用来交换数据；都连不上时，
	 * discover为true就开始扫描，否则报告断开。
	 */
	private synchronized void startSession(final Collection<BluetoothDevice> devices, final boolean discover) {
		// A call made while a worker is alive is dropped, not queued, so at most one socket is
		// open at a time.
		if (worker != null && worker.isAlive()) {
			return;
		}
		worker = new Thread("bluetooth-session") {
			@Override
			public void run() {
				if (devices != null) {
					for (BluetoothDevice device : devices) {
						// Checked before each device, so release stops the loop between connection
						// attempts.
						if (!scanning) {
							break;
						}
						// On success the thread ends here; exchangeWith has already posted the
						// disconnect.
						if (exchangeWith(device)) {
							return;
						}
					}
				}
				// Only the bonded pass can start discovery. The worker then ends, and the results
				// come back to onDiscoveryFinished, which starts a new worker.
				if (discover && scanning) {
					adapter.startDiscovery();
				} else {
					scanning = false;
					post(STATE_DISCONNECTED);
				}
			}
		};
		worker.start();
	}

	/** 连接一台设备并交换一次数据；连不上时返回false */
	private boolean exchangeWith(BluetoothDevice device) {
		try {
			// An ongoing discovery slows RFCOMM connects, so it is cancelled first.
			adapter.cancelDiscovery();
			// Stored in the field before connect blocks, so release can close it and abort the
			// attempt.
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
		} catch (Exception e) {
			Logger.logToLogcat("连接失败:" + device.getAddress() + " " + e);
			closeSocket();
			return false;
		}
		post(STATE_CONNECTED);
		try {
			// Blocks the worker until the protocol ends or the socket closes; an exception is only
			// printed, and the device still counts as used.
			exchange.exchange(socket.getInputStream(), socket.getOutputStream());
			// Skips delivery if release cleared the flag during the exchange.
			if (scanning) {
				final List<T> items = exchange.getItems();
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (measureCallback != null) {
							// saveRecords runs before onDataReceived on the same list; a callback
							// set after this point is still used because the field is read when
							// the runnable runs.
							measureCallback.saveRecords(items);
							measureCallback.onDataReceived(items);
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared so that a later discovery or bond broadcast starts no second session.
		scanning = false;
		closeSocket();
		post(STATE_DISCONNECTED);
		// True even when the exchange threw, so the caller tries no further devices.
		return true;
	}

	private void closeSocket() {
		// The field is nulled before close, so later readers find null rather than a closed
		// socket; with no socket the method does nothing.
		BluetoothSocket s = socket;
		socket = null;
		if (s != null) {
			try {
				s.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static final int STATE_CONNECTING = 0;
	private static final int STATE_CONNECTED = 1;
	private static final int STATE_DISCONNECTED = 2;

	/**
	 * Posting moves worker-thread states onto the main thread; connectionCallback is read when the
	 * runnable runs, not when it is posted.
	 */
	private void post(final int state) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (connectionCallback == null) {
					return;
				}
				if (state == STATE_CONNECTING) {
					connectionCallback.onConnecting();
				} else if (state == STATE_CONNECTED) {
					connectionCallback.onConnected();
				} else {
					// Handles STATE_DISCONNECTED and any other value.
					connectionCallback.onDisconnected();
				}
			}
		});
	}

	@Override
	public void setSyncHandler(DataExchange<T> exchange) {
		// Both this setter and setProtocol write the same field, so the later call wins.
		this.exchange = exchange;
	}

	@Override
	public void setProtocol(DataExchange<T> exchange) {
		this.exchange = exchange;
	}

	@Override
	public void setMeasureCallback(BluetoothMeasureCallback<T> callback) {
		this.measureCallback = callback;
	}

	@Override
	public void setSyncListener(BluetoothSyncListener listener) {
		this.syncListener = listener;
	}

	@Override
	public void setConnectionCallback(BluetoothConnectionCallback callback) {
		this.connectionCallback = callback;
	}

	@Override
	public void setScanListener(BluetoothScanListener listener) {
		this.scanListener = listener;
	}

	/** 页面不在前台时不再接收蓝牙广播 */
	@Override
	public synchronized void pause() {
		if (registered) {
			registered = false;
			context.unregisterReceiver(receiver);
		}
	}

	@Override
	public synchronized void resume() {
		if (!registered) {
			registered = true;
			IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
			filter.addAction(BluetoothDevice.ACTION_FOUND);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
			filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
			filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
			filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
			context.registerReceiver(receiver, filter);
		}
	}

	@Override
	public void release() {
		// Read before clearing, so the teardown can tell whether a session was active.
		boolean wasScanning = scanning;
		scanning = false;
		// Unregistering first stops further broadcasts from restarting work during teardown.
		pause();
		if (adapter != null) {
			adapter.cancelDiscovery();
		}
		closeSocket();
		// When a worker is alive, it posts the disconnect itself after closeSocket ends its
		// connect or read.
		if (wasScanning && (worker == null || !worker.isAlive())) {
			// 正在扫描时没有工作线程来报告断开
			post(STATE_DISCONNECTED);
		}
	}

	@Override
	public void close() {
		// Same effect as release, so connect may be called again afterwards.
		release();
	}
}
