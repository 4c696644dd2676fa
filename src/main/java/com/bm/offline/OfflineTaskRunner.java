/*
 * Background job that walks the manager's pending tasks once and runs each one that reports
 * pending work, keeping the manager's running and cancelled flags in step with its own lifecycle.
 */
package com.bm.offline;

import android.os.AsyncTask;

import com.bm.offline.task.OfflineTask;
import com.bm.util.Logger;

/**
 * 离线任务执行线程
 */
final class OfflineTaskRunner extends AsyncTask<Void, Void, Void> {

    final OfflineTaskManager manager;
    
    OfflineTaskRunner(final OfflineTaskManager manager) {
        this.manager = manager;
    }
    
    /**
     * 依次执行每一个任务
     */
    private Void runTasks() {
        for (OfflineTask task : OfflineTaskManager.pendingTasks) {
            // The flag is read before each task, so a task that is already running finishes first.
            if (this.manager.cancelled) {
                Logger.logToLogcat("取消执行离线任务");
                break;
            }
            if (task.hasPending(OfflineTaskManager.context)) {
                Logger.logToLogcat(task.getLabel() + "  发现可执行的离线任务");
                
                // An exception from one task is swallowed so the remaining tasks still run.
                try {
                    task.runTasks(OfflineTaskManager.context);
                }catch (Exception e) {
                }
                
            }else {
                Logger.logToLogcat(task.getLabel() + "  未发现可执行的离线任务");
            }
        }
        return null;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return runTasks();
    }

    @Override
    protected final void onPostExecute(Void result) {
        // Runs after the loop whether it ended normally or through the cancel flag, so start can
        // launch a new run afterwards.
        this.manager.running = false;
        this.manager.cancelled = false;
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        this.manager.running = true;
        this.manager.cancelled = false;
        super.onPreExecute();
    }

}
