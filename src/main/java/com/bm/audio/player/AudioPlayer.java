/*
 * Wraps one audio source, a stream or a file path, and plays it on a background thread. Listener
 * and save settings go to the source; if creating the source failed, source stays null and they
 * are dropped.
 */
package com.bm.audio.player;

import com.bm.callback.PlayListener;
import com.bm.util.Logger;

import java.io.File;
import java.io.InputStream;

/**
 * 音频文件播放器
 */
public final class AudioPlayer {

    public AudioSource source = null;

    public AudioPlayer(InputStream p) {
        try {
            source = new StreamPlayer(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AudioPlayer(String p) {
        Logger.logToLogcat(p);
        try {
            source = new FilePlayer(new File(p));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void start() {
        // Runs the source's start on a new thread, so this returns at once; each call starts
        // another playback.
        final PlayerThread player = new PlayerThread(this);
        new Thread(player).start();
    }

    public final void setListener(PlayListener listener) {
        if (source != null) {
            source.setListener(listener);
        }
    }

    public final void setSaveEnabled(boolean flag) {
        if (this.source != null) {
            this.source.setSaveEnabled(flag);
        }
    }

}
