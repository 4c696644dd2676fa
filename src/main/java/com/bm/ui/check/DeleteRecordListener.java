package com.bm.ui.check;

import android.content.DialogInterface;

import com.bm.adapter.CheckPosition;

/**
 * Callback for a dialog button that deletes the check record at the position captured when the
 * dialog was built.
 */
final class DeleteRecordListener implements DialogInterface.OnClickListener {
	final FirstCheckActivity owner;

	DeleteRecordListener(FirstCheckActivity firstCheckActivity, CheckPosition position) {
		owner = firstCheckActivity;
		this.tag = position;
	}

	private final CheckPosition tag;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.deleteRecord(tag);
	}
}
