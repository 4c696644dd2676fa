/*
 * Uploads unsent check record child items one at a time through the remote manager's addVisitSub,
 * passing each item's own flag. An upload counts as done only when the server answer passes
 * isAccepted.
 */
package com.bm.offline.task.upload;

import android.content.Context;

import com.bm.data.dao.CheckRecordChildDao;
import com.bm.data.dao.base.Repository;
import com.bm.data.entity.CheckRecordChild;

/**
 * 产检记录子项上传
 * 
 */
public class ChildRecordUploadTask extends AbstractRecordUploadTask<CheckRecordChild>{
	private CheckRecordChildDao dao;
	
	private boolean uploadChild(CheckRecordChild item) {
		try {
			return isAccepted(uploader.addVisitSub(item,item.getFlag()));
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public final String getLabel() {
		return "产检记录子项";
	}

	@Override
	protected final boolean uploadRecord(CheckRecordChild item) {
		return uploadChild(item);
	}
	
	/**
	 * The DAO is built once and cached, so hasPending and runTasks read and write through the same
	 * instance.
	 */
	@Override
	protected final Repository<CheckRecordChild> getDao(Context context) {
		if(dao == null){
			dao = new CheckRecordChildDao(context);
		}
		return dao;
	}
}
