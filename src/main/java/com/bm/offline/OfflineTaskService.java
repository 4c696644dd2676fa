/*
 * Keeps offline tasks going outside the app's screens. On creation it gets the task manager,
 * listens for connectivity changes through OfflineTaskReceiver and registers the upload tasks; the
 * receiver then starts or cancels the manager as the network comes and goes. START_STICKY asks the
 * system to recreate the service after killing it.
 */
package com.bm.offline;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.bm.offline.task.OfflineTask;
import com.bm.offline.task.upload.ChildRecordUploadTask;
import com.bm.offline.task.upload.GroupRecordUploadTask;
import com.bm.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 保证即使是在软件退出之后,也可以处理离线任务的服务类,在此服务中,注册所有的离线任务
 */
public class OfflineTaskService extends Service {

    /**
     * 接受网络连接变化的Receiver
     */
    private BroadcastReceiver receiver = new OfflineTaskReceiver();

    /**
     * 离线任务具体管理类
     */
    private OfflineTaskManager taskManager;

    /**
     * Intent过滤器
     */
    private IntentFilter filter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);

    /**
     * Static, like the manager's task set, so a service recreated in the same process finds its
     * keys already present and adds no duplicates.
     */
    private static Map<String, OfflineTask> tasks = new HashMap<String, OfflineTask>();

    /**
     * 注册一个任务
     * 
     * @param task
     *            待注册的任务
     * @param key
     *            任务的标识符,已存在时不再注册
     */
    private void registerTask(final OfflineTask task, final String key) {
        if (!this.tasks.containsKey(key)) {
            this.tasks.put(key, task);
            this.taskManager.addTask(task);
        }
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return new ServiceBinder(OfflineTaskService.this, OfflineTaskService.this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service itself becomes the context handed to every task.
        this.taskManager = OfflineTaskManager.getInstance(this);
        registerReceiver(this.receiver, this.filter);

        // 采用此方式,清晰的把各类离线任务逐个注册到离线任务管理器中
        registerTask(new ChildRecordUploadTask(), ChildRecordUploadTask.class.getSimpleName());
        // Keys are simple class names, so each task class is registered once.
        registerTask(new GroupRecordUploadTask(), GroupRecordUploadTask.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.receiver);
    }

    @Override
    public void onStart(final Intent intent, final int startId) {
        Logger.logVerbose("OfflineTaskService", "离线任务服务启动------------", Integer.valueOf(3));
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags,
            final int startId) {
        // The base call forwards to onStart, which writes the start log.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

}
