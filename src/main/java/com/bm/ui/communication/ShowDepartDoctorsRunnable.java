package com.bm.ui.communication;

import java.util.List;

/**
 * Holds the doctor list captured at construction and passes it to
 * CrmDepartDoctorListActivity_.callSuperShowDoctors when run.
 */
final class ShowDepartDoctorsRunnable implements Runnable {
    final CrmDepartDoctorListActivity_ activity;

    private final List doctors;

    ShowDepartDoctorsRunnable(CrmDepartDoctorListActivity_ CrmDepartDoctorListActivity_, List list) {
        this.activity = CrmDepartDoctorListActivity_;
        this.doctors = list;
    }


	@Override
	public final void run() {
		CrmDepartDoctorListActivity_.callSuperShowDoctors(activity, doctors);
    }
}
