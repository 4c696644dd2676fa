package com.bm.ui.bluetooth;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Test stand-in for the Bluetooth fetal heart-rate monitor (a device, not rebuilt). On its own
 * thread it answers the host's frames: time sync 7D A3 YY MM DD hh mm ss 00 gets 0A 00 01; the
 * record request 7D A6 gets every stored record in the frames the vendor decoder stand-in reads
 * (7E TYPE LEN PAYLOAD SUM: A1 record start, A2 one sample, A4 end of transfer); the clear
 * command 7A empties its store. Plug it into Robolectric's shadow socket with
 * {@code new HeartMonitorStandIn(shadowOf(socket).getOutputStreamSink(),
 * shadowOf(socket).getInputStreamFeeder(), records).start()}.
 */
final class HeartMonitorStandIn extends Thread {

    private final DataInputStream fromHost;
    private final OutputStream toHost;
    /** Each record: YY MM DD sh sm ss eh em es, then one fetal heart rate per sample. */
    private final int[][] records;
    volatile boolean cleared;

    HeartMonitorStandIn(InputStream fromHost, OutputStream toHost, int[]... records) {
        this.fromHost = new DataInputStream(fromHost);
        this.toHost = toHost;
        this.records = records;
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            byte[] sync = read(9);
            if (sync[0] != 0x7D || sync[1] != (byte) 0xA3) {
                return;
            }
            toHost.write(new byte[] {0x0A, 0x00, 0x01});
            toHost.flush();
            byte[] request = read(2);
            if (request[0] != 0x7D || request[1] != (byte) 0xA6) {
                return;
            }
            ByteArrayOutputStream frames = new ByteArrayOutputStream();
            for (int[] record : records) {
                frame(frames, 0xA1, record, 0, 9);
                for (int i = 9; i < record.length; i++) {
                    int[] sample = new int[12];
                    sample[0] = record[i];
                    frame(frames, 0xA2, sample, 0, 12);
                }
            }
            frame(frames, 0xA4, new int[0], 0, 0);
            toHost.write(frames.toByteArray());
            toHost.flush();
            cleared = read(1)[0] == 0x7A;
        } catch (IOException e) {
            // the host hung up
        }
    }

    private static void frame(ByteArrayOutputStream out, int type, int[] payload, int from, int length) {
        int sum = type + length;
        out.write(0x7E);
        out.write(type);
        out.write(length);
        for (int i = from; i < from + length; i++) {
            out.write(payload[i]);
            sum += payload[i];
        }
        out.write(sum & 0xFF);
    }

    private byte[] read(int count) throws IOException {
        byte[] bytes = new byte[count];
        fromHost.readFully(bytes);
        return bytes;
    }
}
