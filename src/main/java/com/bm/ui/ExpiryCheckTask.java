/*
 * Background task, started on its own thread from ScreenshotActivity.onCreate, that asks the
 * remote data manager whether the free consultation is still running and stores the answer in
 * freeConsultActive. The result string is parsed into a map; a message equal to "0" sets the flag
 * true, any other message sets it false, and a null map leaves the flag as it was.
 */
package com.bm.ui;

import com.bm.data.adapter.ObjectTypes;
import com.bm.util.Logger;

import java.util.Map;

final class ExpiryCheckTask implements Runnable {
    final ScreenshotActivity screenshotActivity;

    ExpiryCheckTask(ScreenshotActivity screenshotActivity) {
        this.screenshotActivity = screenshotActivity;
    }

    @Override
    public final void run() {
        String result = this.screenshotActivity.sessionHelper.getChat24Hour(ScreenshotActivity.fetchConsultResult());
        Logger.logToLogcat("检查免费咨询服务是否过期，result:" + result, new String[0]);
        Map result_map = (Map) new ObjectTypes().parseObject(result, true);
        if (result_map != null) {
            Object message = result_map.get("message");
            this.screenshotActivity.freeConsultActive = "0".equals(message);
        }
    }
}
