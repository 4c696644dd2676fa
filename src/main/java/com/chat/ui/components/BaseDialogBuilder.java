/*
 * AlertDialog builder that builds its dialog once, passes it to the onDialogCreated hook on that
 * first build, and shows it on every create or show call.
 */
package com.chat.ui.components;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseDialogBuilder extends AlertDialog.Builder {

    protected AlertDialog dialog = null;

    public BaseDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        // Later calls reuse the cached dialog, so the hook runs only on the first build.
        if (dialog == null) {
            dialog = super.create();
            onDialogCreated(dialog);
        }
        dialog.show();
        FrameLayout parent = (FrameLayout)dialog.findViewById(android.R.id.custom);
        if(parent != null){
            ((FrameLayout)parent.getParent()).setBackgroundResource(android.R.color.transparent);
        }
        return dialog;
    }

    public abstract void onDialogCreated(AlertDialog dialog);

    @Override
    public AlertDialog show() {
        return create();
    }

}
