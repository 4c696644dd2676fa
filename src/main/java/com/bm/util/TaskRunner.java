package com.bm.util;

import android.os.AsyncTask;

/**
 * 在线程池中并行执行异步任务。
 */
public final class TaskRunner {
	private TaskRunner() {
	}

	@SafeVarargs
	public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
	}

	public static void executeTask(AsyncTask<Void, ?, ?> task, Void... params) {
		execute(task, params);
	}
}
