/*
 * Binder that CommunicationService.onBind returns, so a bound client can reach the running
 * instance through getService.
 */
package com.app.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {
	final CommunicationService service;

	public ServiceBinder(CommunicationService service) {
		this.service = service;
	}

	public final CommunicationService getService() {
		return this.service;
	}
}
