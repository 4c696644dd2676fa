/*
 * Stand-in for the update library rjfsdo.sharoncn.android.updateutil (not served by any registry).
 * Told on the main thread when the installed version has been compared with the server's latest.
 */
package rjfsdo.sharoncn.android.updateutil.interfaces;

import rjfsdo.sharoncn.android.updateutil.entity.CompareBean;

public interface OnVersionComparedListener {

    void onVersionCompared(CompareBean compareBean);
}
