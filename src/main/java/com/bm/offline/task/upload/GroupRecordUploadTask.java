/*
 * Uploads unsent check record groups through the remote manager's addVisit. A record is marked
 * sent only when isAccepted approves the server's answer.
 */
package com.bm.offline.task.upload;

import android.content.Context;

import com.bm.data.dao.CheckRecordGroupDao;
import com.bm.data.dao.base.Repository;
import com.bm.data.entity.CheckRecordGroup;

/**
 * 产检记录分组上传
 * 
 */
public class GroupRecordUploadTask extends AbstractRecordUploadTask<CheckRecordGroup>{
	private CheckRecordGroupDao dao;
	
	/**
	 * A thrown exception counts as a failed upload. The record then keeps its unsent state, so a
	 * later hasPending call can pick it up again.
	 */
	private boolean uploadGroup(CheckRecordGroup item) {
		try {
			return isAccepted(uploader.addVisit(item));
		} catch (Exception e) {
			return false;
		}
	}
	@Override
	public final String getLabel() {
		return "产检记录分组";
	}

	@Override
	protected final boolean uploadRecord(CheckRecordGroup item) {
		return uploadGroup(item);
	}
	
	@Override
	protected final Repository<CheckRecordGroup> getDao(Context context) {
		if(dao == null){
			dao = new CheckRecordGroupDao(context);
		}
		return dao;
	}
}
