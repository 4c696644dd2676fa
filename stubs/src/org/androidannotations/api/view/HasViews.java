/*
 * Stand-in for AndroidAnnotations 3.3.2's org.androidannotations.api.view.HasViews.
 * The served interface declares "View findViewById(int)", which no Activity or View of
 * SDK 26+ can implement; this copy, first on the class path, declares the generic form.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

    <T extends View> T findViewById(int id);
}
