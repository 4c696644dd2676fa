/*
 * Runnable that passes the activity and a list captured at construction to
 * PrimaryDoctorActivity_.callSuperUpdateDoctorList, on whatever thread executes it.
 */
package com.bm.ui.chat;

import java.util.List;

final class PrimaryDoctorListRunnable implements Runnable {
	final PrimaryDoctorActivity_ activity;
	private final List list;

	@Override
	public final void run() {
		PrimaryDoctorActivity_.callSuperUpdateDoctorList(activity, list);
	}

    PrimaryDoctorListRunnable(PrimaryDoctorActivity_ primaryDoctorActivity, List list) {
        this.activity = primaryDoctorActivity;
        this.list = list;
    }
}
