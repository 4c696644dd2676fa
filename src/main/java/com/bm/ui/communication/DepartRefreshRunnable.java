/*
 * Wraps the department doctor list's load-start hook as a Runnable so it can be posted and run
 * later.
 */
package com.bm.ui.communication;

/**
 * Calls CrmDepartDoctorListActivity_.callSuperOnLoadStart on the captured activity when run.
 */
final class DepartRefreshRunnable implements Runnable {
    final CrmDepartDoctorListActivity_ activity;

    DepartRefreshRunnable(CrmDepartDoctorListActivity_ CrmDepartDoctorListActivity_) {
        this.activity = CrmDepartDoctorListActivity_;
    }


	@Override
	public final void run() {
		CrmDepartDoctorListActivity_.callSuperOnLoadStart(activity);
    }
}
