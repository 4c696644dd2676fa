/*
 * Runs registered offline tasks in the background: tasks go into a shared static set, start
 * launches an OfflineTaskRunner unless running is set, and cancel raises a flag the runner checks
 * between tasks. The runner, not this class, sets and clears both flags.
 */
package com.bm.offline;

import android.content.Context;

import com.bm.offline.task.OfflineTask;
import com.bm.util.TaskRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * 离线任务管理器，负责执行离线任务:按注册的服务执行每一件离线任务。
 */
final class OfflineTaskManager {

    /**
     * 离线任务管理器的单例实例
     */
    private static final OfflineTaskManager instance = new OfflineTaskManager();

    /**
     * 需要执行的离线任务的列表
     */
    static Set<OfflineTask> pendingTasks = new HashSet<OfflineTask>();

    /**
     * 应用程序上下文
     */
    static Context context;

    /**
     * 当前线程的执行状态标志
     */
    boolean running = false;

    /**
     * 当前线程是否被停止
     */
    boolean cancelled = false;

    /**
     * 描述:默认构造函数
     */
    private OfflineTaskManager() {
    }

    /**
     * 描述:获取离线任务管理器的实例
     * 
     * @param appContext
     *            应用程序上下文
     */
    public static OfflineTaskManager getInstance(final Context appContext) {
        // Each call replaces the stored context, which the runner passes to every task.
        context = appContext;
        return instance;
    }

    /**
     * 描述:注册一个离线任务
     * 
     * @param task
     *            注册离线任务的具体实现
     */
    public static void addTask(final OfflineTask task) {
        // Being a set, it does not add an equal task twice, and its iteration order is not the
        // registration order.
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
    }

    /**
     * 描述:启动任务
     */
    public final void start() {
        if (!this.running) {
            TaskRunner.executeTask(new OfflineTaskRunner(this),
                    new Void[] { });
        }
    }

    public final Boolean isRunning() {
        return this.running;
    }

    public final void cancel() {
        this.cancelled = true;
    }
}
