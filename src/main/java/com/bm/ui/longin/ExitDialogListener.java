/*
 * Handles the confirm button of the exit dialog: it dismisses the dialog, then finishes the
 * activity passed to the constructor.
 */
package com.bm.ui.longin;

import android.content.DialogInterface;

final class ExitDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final RetrieveSecondBaseActivity activity;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }

    ExitDialogListener(RetrieveSecondBaseActivity activity1)
    {
        super();
        activity = activity1;
    }
}
