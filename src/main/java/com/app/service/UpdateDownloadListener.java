/*
 * Click handler for the update dialog's confirm action. It starts the update for the stored
 * CompareBean through the service's versionManager and then dismisses updateDialog. When updates
 * are not cancelable, it first shows a non-cancelable horizontal progress dialog, kept on
 * service.progressDialog, and posts an UpdateEvent.
 */
package com.app.service;

import android.app.ProgressDialog;
import android.view.View;

import com.bm.data.entity.event.UpdateEvent;

import de.greenrobot.event.EventBus;

import rjfsdo.sharoncn.android.updateutil.entity.CompareBean;

final class UpdateDownloadListener implements View.OnClickListener {
    private final CompareBean compareBean;

    UpdateDownloadListener(final UpdateService service, final CompareBean compareBean) {
        this.service = service;
        this.compareBean = compareBean;
    }

    @Override
    public final void onClick(final View view) {
        service.versionManager.update(compareBean);
        if (!UpdateService.cancelable) {
            service.progressDialog = new ProgressDialog(service);
            service.progressDialog.setMessage("正在下载升级包,请稍候...");
            service.progressDialog.setCancelable(false);
            service.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            service.progressDialog.getWindow().setType(2003);
            service.progressDialog.show();
            final UpdateEvent updateEvent = new UpdateEvent();
            EventBus.getDefault().post(updateEvent);
        }
        // The dialog is dismissed on both paths, after any progress dialog is shown.
        service.updateDialog.dismissDialog();
    }

    final UpdateService service;
}
