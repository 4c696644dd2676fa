/*
 * A Runnable that keeps an activity and a department list and passes both to
 * DoctorDepartActivity_.callSuperShowDepartments when run. The list may be null.
 */
package com.bm.ui.communication;

import java.util.List;

/**
 * 在UI线程显示科室列表
 */
final class DepartResultsTask implements Runnable {
	DepartResultsTask(DoctorDepartActivity_ activity,  List departs) {
		this.activity = activity;
		this.departs = departs;
	}
	
	private final List departs;
	final DoctorDepartActivity_ activity;

	@Override
	public final void run() {
		DoctorDepartActivity_.callSuperShowDepartments(activity, this.departs);
	}
}
