/*
 * Click handler for the update dialog's cancel action. It stops the update, then exits the process
 * if the static cancelable flag is false, or otherwise only dismisses the dialog.
 */
package com.app.service;

import android.view.View;

final class UpdateCancelListener implements View.OnClickListener {
    UpdateCancelListener(final UpdateService updateService) {
        super();
        this.service = updateService;
    }

    @Override
    public final void onClick(final View view) {
        UpdateService.stopUpdate(service);
        if (!UpdateService.cancelable) {
            System.exit(-1);
        } else {
            service.updateDialog.dismissDialog();
        }
    }

    final UpdateService service;
}
