/*
 * Runs FriendshipService.syncContacts off the calling thread by putting the superclass call into a
 * BackgroundExecutor task with an empty id and serial and zero delay.
 */
package com.app.service;

import org.androidannotations.api.BackgroundExecutor;

public final class MessageService_ extends FriendshipService {

	@Override
	public final void syncContacts() {
		
		BackgroundExecutor.execute(new MessageServiceTask("", ""));
	}
	
	private class MessageServiceTask extends BackgroundExecutor.Task {

		MessageServiceTask(String id, String serial) {
			super(id, 0, serial);
		}

		@Override
		public void execute() {
			try {
				MessageService_.super.syncContacts();
			} catch (Throwable localThrowable) {
				// Any Throwable from the sync is wrapped, so the task only throws unchecked
				// exceptions.
				throw new RuntimeException(localThrowable);
			}
		}
	}

}
