package com.bm.ui.communication;

import com.bm.data.entity.Doctor;

/**
 * Holds the doctor captured at construction and passes it to TalkSetupActivity_.callSuperShowDoctor when
 * run.
 */
final class ShowDoctorRunnable implements Runnable {
    final TalkSetupActivity_ activity;

    private final Doctor doctor;

    ShowDoctorRunnable(TalkSetupActivity_ TalkSetupActivity_, Doctor doctor) {
        this.activity = TalkSetupActivity_;
        this.doctor = doctor;
    }


	@Override
	public final void run() {
		TalkSetupActivity_.callSuperShowDoctor(activity, doctor);
    }
}
