/*
 * Turns Bluetooth adapter and device broadcasts into calls on a BluetoothManagerFactory. Adapter
 * on and off events are passed on only while its scanning flag is set. Found devices, the end of
 * discovery, a bond reaching BOND_BONDED and pairing requests are passed on with the device from
 * EXTRA_DEVICE. The start of discovery and the other bond states are only logged.
 */
package com.bm.ui.bluetooth.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bm.util.Logger;

/**
 * 接收蓝牙适配器和设备的广播，并转交给设备管理器处理
 */
final class BluetoothEventReceiver extends BroadcastReceiver {
    /** 设备扫描工厂 */
    final BluetoothManagerFactory scanner;

    /**
     * Create a device discovery event receiver.
     * 
     * @param scanner The device scanner interface.
     */
    BluetoothEventReceiver(BluetoothManagerFactory scanner) {
        // Kept for the receiver's whole life; every callback and the scanning check go through it.
        this.scanner = scanner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger.logToLogcat("接受到消息：" + action, new String[0]);
        // 蓝牙状态变化的处理
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // 当前的蓝牙状态
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            // -1 is the fallback when the extra is missing and matches no case.
            switch (state) {
                // 已经开启了
                case BluetoothAdapter.STATE_ON:
                    // Errors from onAdapterOn are caught and printed so onReceive returns
                    // normally; onAdapterOff gets no such guard.
                    if (scanner.scanning) {
                        try {
                            scanner.onAdapterOn();
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // 关闭了
                case BluetoothAdapter.STATE_OFF:
                    if (scanner.scanning) {
                        scanner.onAdapterOff();
                    }
                // STATE_OFF falls through to here, which only breaks; the states while turning on
                // or off are ignored.
                default:
                    break;
            }
            // 发现设备
        } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // The device is taken straight from the extra and passed on without a null check.
            final BluetoothDevice scannedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            scanner.onDeviceFound(scannedDevice);
            // 查找设备结束
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
           Logger.logToLogcat( "", new String[0]);
            scanner.onDiscoveryFinished();
            // 查找设备开始
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
           Logger.logToLogcat( "查找设备开始", new String[0]);
            // 设备绑定状态改变
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Reads the bond state from the device object itself, not from the broadcast's
            // bond-state extra.
            switch (device.getBondState()) {
            case BluetoothDevice.BOND_BONDING:
            	Log.d("DeviceService", "");
            	break;
            case BluetoothDevice.BOND_NONE:
            	Log.d("DeviceService", "");
            	break;
            case BluetoothDevice.BOND_BONDED:
            	Log.d("DeviceService", "");
                // Only a finished bond reaches the factory; BONDING and NONE stop at the log call.
                scanner.onDeviceBonded(device);
            	break;
            }
            // 配对请求
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
           BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // The request is only passed on; this receiver neither answers nor aborts the
            // broadcast itself.
            scanner.onPairingRequest(device);
        }
    }
}
