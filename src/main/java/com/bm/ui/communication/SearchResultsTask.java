/*
 * A Runnable that keeps an activity and a doctor list and passes both to
 * CrmDoctorSearchActivity_.callSuperShowDoctors when run. The list may be null.
 */
package com.bm.ui.communication;

import java.util.List;

/**
 * 在UI线程显示搜索结果
 */
final class SearchResultsTask implements Runnable {
	SearchResultsTask(CrmDoctorSearchActivity_ activity, List doctors) {
		this.activity = activity;
		this.doctors = doctors;
	}

	private final List doctors;
	final CrmDoctorSearchActivity_ activity;

	@Override
	public final void run() {
		CrmDoctorSearchActivity_.callSuperShowDoctors(activity, doctors);
	}
}
