/*
 * Dialog button handler that, when pressed, asks the captured SecondVisitCheckActivity to delete
 * the captured CheckPosition; it ignores both the dialog and which button fired.
 */
package com.bm.ui.check;

import android.content.DialogInterface;

import com.bm.adapter.CheckPosition;

final class DeleteConfirmListener
        implements
            DialogInterface.OnClickListener
{
    private final CheckPosition item;
    final SecondVisitCheckActivity activity;

    DeleteConfirmListener(SecondVisitCheckActivity activity,
                                 CheckPosition item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.deleteRecord(item);
    }
}
