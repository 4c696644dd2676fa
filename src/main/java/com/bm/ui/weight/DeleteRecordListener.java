package com.bm.ui.weight;

import android.content.DialogInterface;

import com.bm.data.entity.Weight;
import com.bm.util.Util;

final class DeleteRecordListener implements DialogInterface.OnClickListener {
	private final int position;
	final WeightListActivity activity;
	DeleteRecordListener(WeightListActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// position indexes the adapter as it was when the dialog opened.
		Weight item = (Weight)activity.adapter.getItem(position);
		if (activity.dbHelper.deleteWeight(item.getId()))
			Util.showToast(activity, "删除记录成功");
		// The row leaves the list whether or not deleteWeight is true. The toast shows only when it
		// is.
		activity.adapter.removeItem(position);
		dialog.dismiss();
	}

}
