/*
 * Service connection that, once bound, casts the binder to ServiceBinder and stores its service in
 * the activity's service field. login() checks that field before it starts the service login.
 */
package com.bm.ui.longin;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.app.service.ServiceBinder;
import com.bm.util.Logger;

final class CommunicationConnection implements ServiceConnection {
   final RegThirdActivity activity;

   CommunicationConnection(RegThirdActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder service) {
      Logger.logVerbose(RegThirdActivity.logTag, "onServiceConnected", 3);
      this.activity.service = ((ServiceBinder) service).getService();
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
   }
}
