package com.jalnelix.transaction.widget;

import static org.junit.Assert.assertEquals;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalnelix.transaction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loading view's error panel: a tap asks for the load again. */
@RunWith(RobolectricTestRunner.class)
public class TransactionLoadingViewTest {
    @Test
    public void tapOnErrorPanelRetries() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        TransactionLoadingView view = new TransactionLoadingView(RuntimeEnvironment.getApplication());
        final int[] retries = {0};
        view.setRetryListener(() -> retries[0]++);
        view.showError();
        view.findViewById(R.id.errorParent).performClick();
        assertEquals(1, retries[0]);
    }
}
