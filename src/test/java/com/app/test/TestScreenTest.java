/*
 * Robolectric tests of the generated TestActivity_ screen. One drives the cascading province and
 * city spinners to the confirm button; the other checks the timetable panel's grid size and its
 * marked cell.
 */
package com.app.test;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.AppTestRunner;
import com.bm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The test screen: nothing in the app opens it, so it starts as the manifest names it. */
@RunWith(AppTestRunner.class)
public class TestScreenTest {

    @Test
    public void spinnersFollowTheProvinceAndConfirmJoinsTheChosenNames() {
        TestActivity_ screen = Robolectric.setupActivity(TestActivity_.class);
        screen.provinceSpinner.setSelection(1);
        // Idling the main looper runs the selection callback that the spinner posts, before the
        // next spinner is set.
        ShadowLooper.idleMainLooper();
        screen.citySpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        screen.confirmButton.performClick();
        assertEquals("广东省-深圳市-南山区", screen.resultText.getText().toString());
    }

    @Test
    public void timetableHoldsItsTitlesAndMarksTheChosenCell() {
        TestActivity_ screen = Robolectric.setupActivity(TestActivity_.class);
        assertEquals(3, screen.timeTablePanel.getRowCount());
        assertEquals(8, screen.timeTablePanel.getColumnCount());
        // Row 0 holds the titles; index 7 is the last of the eight columns, 0 to 7.
        View sunday = ((ViewGroup) screen.timeTablePanel.getChildAt(0)).getChildAt(7);
        assertEquals("周日", ((TextView) sunday.findViewById(R.id.content)).getText().toString());
        // Row 2, column 4 is the one cell expected to show its mask view.
        View marked = ((ViewGroup) screen.timeTablePanel.getChildAt(2)).getChildAt(4);
        assertEquals(View.VISIBLE, marked.findViewById(R.id.mask).getVisibility());
    }
}
