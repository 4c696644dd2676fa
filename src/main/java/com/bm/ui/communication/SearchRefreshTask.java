/*
 * A Runnable that passes its CrmDoctorSearchActivity_ to callSuperShowLoadingIndicator when run.
 */
package com.bm.ui.communication;

/**
 * 在UI线程显示加载指示
 */
final class SearchRefreshTask implements Runnable {
	SearchRefreshTask(CrmDoctorSearchActivity_ activity) {
		this.activity = activity;
	}

	final CrmDoctorSearchActivity_ activity;

	@Override
	public final void run() {
		CrmDoctorSearchActivity_.callSuperShowLoadingIndicator(activity);
	}
}
