/*
 * Ticks once a second to keep RetrieveSecondBaseActivity's next button disabled while the
 * remaining count shows in brackets; the button is enabled again when countdown reaches 90.
 */
package com.bm.ui.longin;

final class CountdownRunnable implements Runnable {
	final RetrieveSecondBaseActivity activity;

	CountdownRunnable(RetrieveSecondBaseActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		if (activity.countdown >= 90) {
			activity.nextButton.setEnabled(true);
			activity.countdownText.setText("");
		} else {
			// Reposts itself while the count is below 90. For example, countdown 0 shows "(90)",
			// 89 shows "(1)", and the run that sees 90 stops posting.
			RetrieveSecondBaseActivity.handler.postDelayed(this, 1000L);
			activity.countdownText.setText("("
					+ (90 - activity.countdown) + ")");
			activity.nextButton.setEnabled(false);
		}
		// The increment comes after the check, so the final run leaves countdown at 91.
		activity.countdown += 1;
	}
}
