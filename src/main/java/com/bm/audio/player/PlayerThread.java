/*
 * Runnable body for AudioPlayer.start: calls the source's start and prints any exception so it
 * does not escape the thread.
 */
package com.bm.audio.player;

final class PlayerThread extends Thread {

    final AudioPlayer player;

    PlayerThread(AudioPlayer p) {
        this.player = p;
    }

    @Override
    public final void run() {
        try {
            if (player.source != null)
                player.source.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
