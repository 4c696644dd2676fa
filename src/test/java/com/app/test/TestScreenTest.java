package com.app.test;

import static org.junit.Assert.assertEquals;

import com.bm.AppTestRunner;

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
        ShadowLooper.idleMainLooper();
        screen.citySpinner.setSelection(1);
        ShadowLooper.idleMainLooper();
        screen.confirmButton.performClick();
        assertEquals("广东省-深圳市-南山区", screen.resultText.getText().toString());
    }
}
