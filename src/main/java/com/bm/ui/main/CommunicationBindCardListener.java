package com.bm.ui.main;

import android.content.DialogInterface;
import android.os.Bundle;

import com.bm.ui.account.BindCardActivity_;

final class CommunicationBindCardListener implements DialogInterface.OnClickListener {

    final CommunicationActivity communicationActivity;

    CommunicationBindCardListener(CommunicationActivity communicationactivity) {
        communicationActivity = communicationactivity;
    }

    /**
     * Opens bind card with request code 1244944. A successful result then makes
     * CommunicationActivity call refreshStatus again.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        CommunicationActivity.openForBindResult(communicationActivity, BindCardActivity_.class, new Bundle[0]);
    }
}
