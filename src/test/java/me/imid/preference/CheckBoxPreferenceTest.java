/*
 * Builds a CheckBoxPreference's row view and checks that the title is bound into it. The first
 * click on its SwitchButton turns the preference on. A change listener that returns false is then
 * set, and a second click must leave the preference checked, so a refused change is not applied.
 */
package me.imid.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bm.AppTestRunner;
import com.bm.R;

import me.imid.view.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class CheckBoxPreferenceTest {

    @Test
    public void switchChangesThePreferenceUnlessItsListenerRefuses() {
        Context context = RuntimeEnvironment.getApplication();
        CheckBoxPreference preference = new CheckBoxPreference(context);
        preference.setTitle("提醒");
        // getView is given no view to reuse, so it must inflate a new row. That row holds the
        // title and the checkbox switch the clicks go to.
        View row = preference.getView(null, new FrameLayout(context));
        assertEquals("提醒", ((TextView) row.findViewById(R.id.title)).getText().toString());
        SwitchButton button = (SwitchButton) row.findViewById(R.id.checkbox);
        button.performClick();
        assertTrue(preference.isChecked());

        preference.setOnPreferenceChangeListener((p, value) -> false);
        button.performClick();
        assertTrue(preference.isChecked());
    }
}
