/*
 * Subclass that keeps its own static instance, set before super.onCreate, and sends
 * refreshUserInfo to BackgroundExecutor, where RefreshUserTask runs the inherited refresh through
 * super$refreshUserInfo.
 */
package com.bm;

import org.androidannotations.api.BackgroundExecutor;

public final class BMApplication_ extends BaseApplication {
	
    private static BaseApplication instance;
    
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public final void refreshUserInfo() {
        BackgroundExecutor.execute(new RefreshUserTask(this, "", ""));
    }

    @Override
    public final void onCreate() {
        instance = this;
        super.onCreate();
    }

    // 在后台任务中执行父类的刷新逻辑
    void super$refreshUserInfo() {
        super.refreshUserInfo();
    }
}
