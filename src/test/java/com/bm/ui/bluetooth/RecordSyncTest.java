/*
 * Checks that RecordSync decodes the frames of HeartMonitorStandIn. One test goes through
 * BluetoothManager over a bonded device's shadow RFCOMM socket, with records handed to a
 * BluetoothMeasureCallback. The other calls RecordSync.exchange directly over two piped stream
 * pairs. The same record as in HeartTest is used, and here all five samples come through,
 * including 0 and 250.
 */
package com.bm.ui.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.bm.AppTestRunner;
import com.bm.ui.bluetooth.model.MeasureResult;
import com.bm.ui.bluetooth.protocol.device.RecordSync;
import com.bm.ui.bluetooth.receiver.BluetoothManager;
import com.bm.ui.bluetooth.receiver.BluetoothManagerFactory;
import com.bm.ui.bluetooth.receiver.BluetoothMeasureCallback;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** The monitor's records decoded from the wire, over the Bluetooth socket and sync after sync. */
@RunWith(AppTestRunner.class)
public class RecordSyncTest {

    /**
     * Decoded as 2025-03-14, 09:30:00 to 09:50:05, with the samples 140, 0, 145, 250 and 150.
     */
    private static final int[] RECORD = {25, 3, 14, 9, 30, 0, 9, 50, 5, 140, 0, 145, 250, 150};

    @Test
    public void managerDeliversDecodedRecordsAndClearsTheMonitor() throws Exception {
        BluetoothDevice monitor = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(monitor));
        BluetoothSocket socket = monitor.createRfcommSocketToServiceRecord(UUID.randomUUID());
        HeartMonitorStandIn device = new HeartMonitorStandIn(shadowOf(socket).getOutputStreamSink(),
                shadowOf(socket).getInputStreamFeeder(), RECORD);
        device.start();

        final List<MeasureResult> got = new ArrayList<MeasureResult>();
        BluetoothManager<MeasureResult> manager = BluetoothManagerFactory.create(RuntimeEnvironment.getApplication());
        // The sync handler and the callback are set before connect, so the records delivered after
        // the exchange reach got.
        manager.setSyncHandler(new RecordSync());
        manager.setMeasureCallback(new BluetoothMeasureCallback<MeasureResult>() {
            @Override
            public void saveRecords(List<MeasureResult> records) {
                got.addAll(records);
            }
        });
        manager.connect();
        // Polls up to 100 times, 50 ms apart (about 5 s), and idles the main looper each time so
        // callbacks posted there run. It stops as soon as any record arrives.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        device.join(2000);

        assertEquals(1, got.size());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals("2025-03-14 09:30:00", format.format(got.get(0).startTime));
        assertEquals("2025-03-14 09:50:05", format.format(got.get(0).endTime));
        assertEquals(5, got.get(0).entries.size());
        // Entry 3 is the fourth sample, 250. It is kept as decoded, because range filtering
        // happens later, on the heart screen.
        assertEquals(250, got.get(0).entries.get(3).heartRate);
        assertTrue(device.cleared);
    }

    @Test
    public void eachSyncReturnsOnlyItsOwnRecords() throws Exception {
        RecordSync sync = new RecordSync();
        // The same RecordSync is used for both exchanges. A monitor with no records then yields 0
        // items, so getItems holds only the latest exchange's records.
        assertEquals(1, exchange(sync, RECORD).size());
        assertEquals(0, exchange(sync).size());
    }

    private static List<MeasureResult> exchange(RecordSync sync, int[]... records) throws Exception {
        PipedInputStream hostIn = new PipedInputStream();
        PipedInputStream deviceIn = new PipedInputStream();
        PipedOutputStream hostOut = new PipedOutputStream(deviceIn);
        HeartMonitorStandIn device = new HeartMonitorStandIn(deviceIn, new PipedOutputStream(hostIn), records);
        device.start();
        sync.exchange(hostIn, hostOut);
        device.join(2000);
        return sync.getItems();
    }
}
