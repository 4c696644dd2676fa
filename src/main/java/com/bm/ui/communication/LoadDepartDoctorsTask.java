package com.bm.ui.communication;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task with zero delay. Any Throwable from callSuperLoadDoctors is handed to the default
 * uncaught exception handler, so the failure is reported and not lost.
 */
final class LoadDepartDoctorsTask extends BackgroundExecutor.Task {
    final CrmDepartDoctorListActivity_ activity;

    LoadDepartDoctorsTask(CrmDepartDoctorListActivity_ CrmDepartDoctorListActivity_, String id, String codeName) {
        super(id, 0, codeName);
        this.activity = CrmDepartDoctorListActivity_;
    }


	@Override
	public final void execute() {
		try {
			CrmDepartDoctorListActivity_.callSuperLoadDoctors(activity);
		} catch (Throwable throwable1) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), throwable1);
		}
    }
}
