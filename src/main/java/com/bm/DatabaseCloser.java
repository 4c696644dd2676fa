/*
 * Thread that opens app.database for reading and closes it at once, off the main thread.
 */
package com.bm;

final class DatabaseCloser extends Thread {
    final BaseApplication app;

    DatabaseCloser(BaseApplication app) {
        super();
        this.app = app;
    }

    @Override
    public void run() {
        app.database.getReadableDatabase().close();
    }
}
