/*
 * Checks, for two layout widgets, that a measure callback registered with addMeasuredListener runs
 * when the layout is measured and stops after removeMeasuredListener is given the same object.
 * Each test measures once and expects one call, removes the callback, measures again and expects
 * the count to stay at one.
 */
package me.prinefen.lib.widgets.interfaces;

import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.prinefen.lib.widgets.primary.LinearLayout;
import unnamed.ViewActionImpl;

/** A measure listener added as an interface stops being called once it is removed. */
@RunWith(RobolectricTestRunner.class)
public class MeasuredListenerTest {

    @Test
    public void aRemovedListenerHearsNoMoreMeasures() {
        LinearLayout layout = new LinearLayout(RuntimeEnvironment.getApplication());
        AtomicInteger calls = new AtomicInteger();
        OnMeasuredListener listener = view -> calls.incrementAndGet();
        // The first argument is passed as null; the callback is the second argument.
        layout.addMeasuredListener(null, listener);
        measure(layout);
        assertEquals(1, calls.get());
        layout.removeMeasuredListener(listener);
        measure(layout);
        assertEquals(1, calls.get());
    }

    @Test
    public void aRemovedActionHearsNoMoreMeasures() {
        com.alsavio.basic.widget.primary.ConstraintLayout layout =
                new com.alsavio.basic.widget.primary.ConstraintLayout(RuntimeEnvironment.getApplication());
        AtomicInteger calls = new AtomicInteger();
        ViewActionImpl action = view -> calls.incrementAndGet();
        layout.addMeasuredListener(null, action);
        measure(layout);
        assertEquals(1, calls.get());
        layout.removeMeasuredListener(action);
        measure(layout);
        assertEquals(1, calls.get());
    }

    /**
     * Measures the view at exactly 100 by 100 pixels in both directions.
     */
    private static void measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    }
}
