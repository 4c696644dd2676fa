package com.bm.ui.weight;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Test stand-in for the Bluetooth weight scale (a device, not rebuilt). On its own thread it speaks
 * the frames the host's ReadingSync reads and writes, 93 8E LEN 00 05 CMD payload SUM: after the
 * host's start (01) it reports status 00 with the wait bit, and after the host's ack (03) it sends
 * the result 03 with kg x 100 in bytes 12-13, or the end 08 when it has no reading; then it reads
 * the host's finish (07). One frame a host read, as the host expects. Plug it into Robolectric's
 * shadow socket with {@code new ScaleStandIn(shadowOf(socket).getOutputStreamSink(),
 * shadowOf(socket).getInputStreamFeeder(), 6240).start()}.
 */
final class ScaleStandIn extends Thread {

    private final DataInputStream fromHost;
    private final OutputStream toHost;
    private final int[] centikilos;
    /** The host's commands in the order they came. */
    final StringBuilder commands = new StringBuilder();

    ScaleStandIn(InputStream fromHost, OutputStream toHost, int... centikilos) {
        this.fromHost = new DataInputStream(fromHost);
        this.toHost = toHost;
        this.centikilos = centikilos;
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            read();
            send(0x00, 0x04);
            read();
            if (centikilos.length > 0) {
                send(0x03, 0, 0, 0, 0, 0, 0, centikilos[0] >> 8, centikilos[0] & 0xFF);
            } else {
                send(0x08);
            }
            read();
        } catch (IOException e) {
            // the host hung up
        }
    }

    private void send(int command, int... payload) throws IOException {
        byte[] frame = new byte[7 + payload.length];
        frame[0] = (byte) 0x93;
        frame[1] = (byte) 0x8E;
        frame[2] = (byte) (payload.length + 4);
        frame[4] = 0x05;
        frame[5] = (byte) command;
        int sum = frame[2] + 0x05 + command;
        for (int i = 0; i < payload.length; i++) {
            frame[6 + i] = (byte) payload[i];
            sum += payload[i];
        }
        frame[frame.length - 1] = (byte) sum;
        toHost.write(frame);
        toHost.flush();
    }

    private void read() throws IOException {
        byte[] head = readFully(3);
        byte[] rest = readFully(head[2] & 0xFF);
        commands.append(rest[2]);
    }

    private byte[] readFully(int count) throws IOException {
        byte[] bytes = new byte[count];
        fromHost.readFully(bytes);
        return bytes;
    }
}
