/*
 * Checks that the player selector hands back a Speex player for a .spx voice URL and a default
 * player for an .amr URL, and that each one plays to the end. The Speex clip comes from a local
 * HTTP server, and every buffer the shadow AudioTrack receives is collected so it can be compared
 * byte for byte with what was served. The AMR URL is only registered with the shadow MediaPlayer.
 * That player finishes once the main looper has been idled past the clip's length. One shared
 * counter takes both completions, so it must read 1 after the first player and 2 after the second.
 */
package com.bm.ui.util.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.AppDexFile;
import com.bm.AppHost;
import com.bm.AppTestRunner;
import com.bm.ui.util.player.impl.DefaultAudioPlayer;
import com.bm.ui.util.player.impl.SpeexAudioPlayer;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
@Config(shadows = AppDexFile.class)
public class PlayersTest {

    @Test
    public void voiceUrlsPlayThroughThePlayerTheApplicationsSelectorPicks() throws Exception {
        AppHost.start();
        byte[] clip = new byte[3 * 320];
        Arrays.fill(clip, (byte) 7);
        HttpServer voice = HttpServer.create(new InetSocketAddress(InetAddress.getByName("media.example"), 0), 0);
        voice.createContext("/", ex -> {
            // The declared length equals the clip length, so the body is sent with a fixed
            // Content-Length and the stream ends after exactly 960 bytes.
            ex.sendResponseHeaders(200, clip.length);
            ex.getResponseBody().write(clip);
            ex.close();
        });
        voice.start();
        String base = "http://media.example:" + voice.getAddress().getPort() + "/voice/";
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        // The listener appends each buffer in the order it is written to any shadow audio track.
        // After playback, played holds the full decoded output in sequence.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.write(data, 0, data.length));
        // BaseApplication.onCreate has set the selector up; this returns the same one.
        PlayerSelector selector = PlayerSelector.getInstance(RuntimeEnvironment.getApplication());
        AtomicInteger ended = new AtomicInteger();
        String amr = base + "2.amr";
        // it scans for players on a thread of its own: wait until both are in its list
        AppHost.waitFor(() -> {
            try {
                return selector.getSurpportPlayer(base + "1.spx") != null && selector.getSurpportPlayer(amr) != null;
            } catch (ConcurrentModificationException stillScanning) {
                return false;
            }
        });
        try {
            IPlayer speex = selector.getSurpportPlayer(base + "1.spx");
            assertTrue(speex instanceof SpeexAudioPlayer);
            speex.setOnPlayComplatedListener(ended::incrementAndGet);
            speex.playUrl(base + "1.spx");
            AppHost.waitFor(() -> ended.get() == 1);
            assertArrayEquals(clip, played.toByteArray());
        } finally {
            // The server stops in finally, so its port is freed even when an assertion above
            // fails. The AMR steps below never contact it.
            voice.stop(0);
        }

        // MediaInfo(500, 0) gives the shadow player a 500 ms duration and no preparation delay for
        // this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(amr), new ShadowMediaPlayer.MediaInfo(500, 0));
        IPlayer plain = selector.getSurpportPlayer(amr);
        assertTrue(plain instanceof DefaultAudioPlayer);
        plain.setOnPlayComplatedListener(ended::incrementAndGet);
        plain.playUrl(amr);
        // One second of main-looper time is more than the 500 ms duration, so the default player's
        // completion listener runs and the counter moves from 1 to 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ended.get());
    }
}
