/*
 * Binder returned by OfflineTaskService.onBind, holding references to the service as owner and as
 * bound service.
 */
package com.bm.offline;

import android.os.Binder;

/**
 * 离线任务服务的Binder
 */
public final class ServiceBinder extends Binder {

    /**
     * 宿主Service
     */
    final OfflineTaskService owner;
    
    /**
     * 绑定的Service
     */
    private OfflineTaskService service;

    /**
     * 创建该Binder
     * 
     * @param owner
     *            宿主Service
     * @param service
     *            绑定的Service
     */
    public ServiceBinder(final OfflineTaskService owner, final OfflineTaskService service) {
        // onBind passes the same service for both arguments.
        this.owner = owner;
        this.service = service;
    }

}
