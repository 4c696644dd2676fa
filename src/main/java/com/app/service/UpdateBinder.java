/*
 * Binder that returns the UpdateService it was built with through getService.
 */
package com.app.service;

import android.os.Binder;

public final class UpdateBinder extends Binder {

    public UpdateBinder(final UpdateService updateService) {
        service = updateService;
    }

    public final UpdateService getService() {
        return this.service;
    }

    final UpdateService service;
}
