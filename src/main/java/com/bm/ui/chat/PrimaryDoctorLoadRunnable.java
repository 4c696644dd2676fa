/*
 * Runnable that calls PrimaryDoctorActivity_.callSuperLoadDoctorList for its activity, on whatever
 * thread runs it.
 */
package com.bm.ui.chat;

final class PrimaryDoctorLoadRunnable implements Runnable {
	final PrimaryDoctorActivity_ activity;

	@Override
	public final void run() {
		PrimaryDoctorActivity_.callSuperLoadDoctorList(activity);
	}

	PrimaryDoctorLoadRunnable(PrimaryDoctorActivity_ primarydoctoractivity_) {
		activity = primarydoctoractivity_;
	}
}
