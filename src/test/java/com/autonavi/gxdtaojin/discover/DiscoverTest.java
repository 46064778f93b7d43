/*
 * Signs in with location allowed, passes the guide and opens the discover tab. The test reads the
 * treasure count, taps the daily operation and expects the count to rise by 10 and a nearby
 * treasure-task count to show. It then scrolls the card list to the task card and checks that its
 * index does not advance while the main looper is not run.
 */
package com.autonavi.gxdtaojin.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.discover.holder.TaskCardHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The discover tab shows the treasure hunt; the daily task picks up treasure near a road task. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class DiscoverTest {
    @Test
    public void dailyTreasureIsPickedUpNearARoad() throws Exception {
        Intent signedIn = AppUnderTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        AppUnderTest.passGuide(home);
        AppUnderTest.tap(home.findViewById(R.id.find));
        assertTrue(AppUnderTest.texts(home).toString(), AppUnderTest.await(() -> AppUnderTest.texts(home).contains("去寻宝")));
        android.view.View page = null;
        // Takes the discover fragment's root; if none is found page stays null and the lookups
        // below throw.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CPDiscoverFragment) page = f.getView();
        }
        android.view.View list = page;
        // Parsed as a whole number; any other text fails with NumberFormatException.
        long before = Long.parseLong(((TextView) list.findViewById(R.id.treasure_count_tv)).getText().toString());

        unnamed.ClickUtil.lastClickTime = 0; // the tab's tap was a moment ago
        AppUnderTest.tap(list.findViewById(R.id.operation_tv));
        // Polls until the count equals the old value plus 10, e.g. 35 becomes "45".
        assertTrue(AppUnderTest.await(() -> ((TextView) list.findViewById(R.id.treasure_count_tv)).getText()
                .toString().equals(String.valueOf(before + 10))));
        // Count must be a positive number without a leading zero.
        assertTrue(AppUnderTest.texts(home).stream().anyMatch(t -> t.matches("附近有[1-9]\\d*个寻宝任务")));
        // the task card steps its map through the tasks on the main thread: a step waits for it
        androidx.recyclerview.widget.RecyclerView cards = list.findViewById(R.id.recycler_view);
        cards.scrollToPosition(3);
        Object[] card = new Object[1];
        // The array lets the lambda keep the holder; index > 0 means the card has stepped at least
        // once.
        assertTrue(AppUnderTest.await(() -> (card[0] = cards.findViewHolderForAdapterPosition(3)) instanceof TaskCardHolder
                && ((TaskCardHolder) card[0]).index > 0));
        int at = ((TaskCardHolder) card[0]).index;
        // Thread.sleep runs no main-looper tasks, so a step queued there cannot happen and the
        // index must stay where it was.
        Thread.sleep(2000);
        assertEquals(at, ((TaskCardHolder) card[0]).index);
    }
}
