package com.bm.offline.task.upload;

import android.content.Context;

import com.bm.data.LocalDataManager;
import com.bm.data.dao.base.Repository;
import com.bm.data.entity.interfaces.HasSended;
import com.bm.net.RemoteDataManager;
import com.bm.offline.task.OfflineTask;
import com.bm.util.Logger;

import java.util.List;

import org.json.JSONObject;

/**
 * 离线记录上传任务
 * 
 * @param <T> 	需要上传的本地实体类型
 */
public abstract class AbstractRecordUploadTask<T extends HasSended> implements OfflineTask{
	/**
	 * 之前获取的未同步记录
	 */
	private List<T> pending;
	
	/**
	 * 本地数据连接
	 */
	private LocalDataManager database;
	/**
	 * 服务器操作连接
	 */
	protected RemoteDataManager uploader;
	
	/**
	 * 初始化数据助手方法
	 * @param context 上下文
	 */
	private void initHelpers(Context context){
		// Helpers are created on first use and reused on later calls, so both methods can be
		// called in either order.
		if(this.database == null){
			this.database = LocalDataManager.getInstance(context);
		}
		if(this.uploader == null){
			this.uploader = RemoteDataManager.getInstance(context);;
		}
	}
	
	@Override
	public final boolean hasPending(Context context) {
		initHelpers(context);
		
		try {
			// The list is kept so that runTasks sends exactly what this call found. Any exception
			// is treated as nothing pending.
			this.pending = database.loadUnsent(this.getDao(context));
			
			return this.pending != null && this.pending.size() > 0;	
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * 上传单条记录
	 * @param item 待上传的记录
	 * @return 记录上传成功
	 */
	protected abstract boolean uploadRecord(T item);
	@Override
	public final void runTasks(Context context) {
		initHelpers(context);
		
		// Only records loaded by an earlier hasPending are sent. Without that call this returns at
		// once.
		if(this.pending == null || this.pending.size() == 0){
			return;
		}

		Logger.logToLogcat("执行离线任务,离线任务数量:"+this.pending.size());
		
		for(T item:this.pending){
			if(uploadRecord(item)){
				//上传完成，更新数据库标识
				Logger.logToLogcat("上传完成，更新记录状态");
				// The flag is set before saving so the stored record carries it. Records whose
				// upload failed are left unchanged.
				item.setSended(true);
				
				database.insertSilently(getDao(context), item);
			}
		}
		Logger.logToLogcat("执行离线任务完成");
	}
	/**
	 * The server's answer to a check record upload: a "result" of "1" or "0" is success; any other
	 * value, a missing field or an answer that isn't JSON is not.
	 */
	public static boolean isAccepted(String answer) {
		try {
			String status = new JSONObject(answer).getString("result");
			return "1".equals(status) || "0".equals(status);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取记录的数据访问对象
	 * @param context 上下文
	 * @return 记录的数据访问对象
	 */
	protected abstract Repository<T> getDao(Context context);
}
