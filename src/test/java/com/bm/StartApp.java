/*
 * Drives one launch end to end and writes a text dump of the screen reached to standard output.
 * The launcher activity is found by resolving the MAIN/LAUNCHER intent in the app's own package,
 * so no activity class is named here. The splash's next started intent is then built as a second
 * activity, and print walks its view tree depth first.
 */
package com.bm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): starts the server stand-in, creates
 * the app from the manifest, launches the launcher activity, lets the splash route on and prints
 * the screen reached with its visible texts. Not a test: surefire runs it only when named.
 */
@RunWith(AppTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match. If the manifest declares no launcher, the list is empty
        // and this throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
        // Advancing the main looper clock four seconds runs the splash's delayed work. If nothing
        // was started by then, next is null and the following line fails.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        print(screen.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void print(View view, StringBuilder out) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Only an empty EditText is shown as its hint in brackets; an empty field with hint
            // Phone prints [Phone]. Every other TextView prints its own text, and empty text is
            // dropped below.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : "[" + text.getHint() + "]";
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
