/*
 * Runnable that stops the update on its UpdateService when run, using the same static stopUpdate
 * as the cancel button.
 */
package com.app.service;

final class UpdateRunnable implements Runnable {
    UpdateRunnable(final UpdateService updateService) {
        super();
        this.service = updateService;
    }

    @Override
    public final void run() {
        UpdateService.stopUpdate(service);
    }

    final UpdateService service;
}
