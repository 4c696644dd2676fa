package com.bm.offline.task;

import android.content.Context;

/**
 * 离线任务接口类,每一个离线任务需要实现该接口.
 * 
 */
public interface OfflineTask {
	/**
	 * 加载本地待执行的任务,判断是否有任务需要执行.
	 * @param context 上下文
	 * @return 有待执行的任务时返回 true
	 */
	boolean hasPending(Context context);
	
	/**
	 * 执行任务
	 * @param context 上下文
	 */
	void runTasks(Context context);
	
	/**
	 * 任务描述
	 * @return 任务描述
	 */
	String getLabel();
}
