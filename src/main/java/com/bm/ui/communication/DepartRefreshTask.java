/*
 * A Runnable that holds a DoctorDepartActivity_ and passes it to callSuperPrepareLoading when run.
 */
package com.bm.ui.communication;

/**
 * 在UI线程准备加载
 */
final class DepartRefreshTask implements Runnable {
	DepartRefreshTask(DoctorDepartActivity_ activity) {
		this.activity = activity;
	}

	final DoctorDepartActivity_ activity;

	@Override
	public final void run() {
		DoctorDepartActivity_.callSuperPrepareLoading(activity);
	}
}
