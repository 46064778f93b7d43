/*
 * Opens the discover tab, waits for its withdraw entry and follows it to the exchange page. The
 * first item is exchanged through a dialog, the count drops by 100, and a second attempt the same
 * day shows the server's refusal toast. The records page must list the exchange. Each tap that
 * follows another closely resets the click timestamp first.
 */
package com.autonavi.gxdtaojin.discover.treasureexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.discover.CPDiscoverFragment;
import com.autonavi.gxdtaojin.discover.ExchangeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtil;

/** Treasure is exchanged for money on the exchange page, and the exchange shows in the records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class TreasureExchangeTest {

    @Test
    public void treasureIsExchangedAndRecorded() {
        Intent signedIn = AppUnderTest.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, signedIn).setup().get();
        AppUnderTest.passGuide(home);
        AppUnderTest.tap(home.findViewById(R.id.find));
        // One-slot array so the polling lambda can hand back the found view.
        View[] page = new View[1];
        assertTrue(AppUnderTest.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CPDiscoverFragment) page[0] = f.getView().findViewById(R.id.withdraw_ll);
            }
            return page[0] != null;
        }));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // Starts queued earlier were drained just above, so the next started activity is the one
        // this tap opens.
        AppUnderTest.tap(page[0]);

        TreasureExchangeActivity exchange = AppUnderTest.next(home, TreasureExchangeActivity.class);
        TextView count = exchange.findViewById(R.id.treasure_count_tv);
        RecyclerView items = exchange.findViewById(R.id.recycler_view);
        // Waits until both the item list and the count are loaded before the count is read.
        assertTrue(AppUnderTest.await(() -> items.getChildCount() > 0 && count.length() > 0));
        long before = Long.parseLong(count.getText().toString());
        ClickUtil.lastClickTime = 0;
        AppUnderTest.tap(items.getChildAt(0));
        // The condition never holds, so this waits the full period to let the dialog appear; its
        // result is ignored.
        AppUnderTest.await(() -> false);
        // Assumes the dialog is the exchange page's first fragment.
        DialogFragment dialog = (DialogFragment) exchange.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog.getDialog().isShowing());
        ClickUtil.lastClickTime = 0;
        AppUnderTest.tap(dialog.getDialog().findViewById(R.id.exchange_tv));
        assertTrue(AppUnderTest.await(() -> dialog.getDialog().findViewById(R.id.exchange_success_ll).getVisibility() == View.VISIBLE));
        AppUnderTest.tap(dialog.getDialog().findViewById(R.id.confirm_tv));
        // One exchange costs 100 treasure, e.g. 350 becomes "250"; on failure the message shows
        // both values.
        assertTrue(before + " " + count.getText(), AppUnderTest.await(() -> count.getText().toString().equals(String.valueOf(before - 100))));

        // one exchange a day, as the server reports it
        ClickUtil.lastClickTime = 0;
        // The same item a second time the same day must bring the refusal toast.
        AppUnderTest.tap(items.getChildAt(0));
        assertTrue(AppUnderTest.await(() -> ShadowToast.showedToast("今日已兑换过红包")));

        AppUnderTest.tap(exchange.findViewById(R.id.exchange_record_tv));
        ExchangeListActivity records = AppUnderTest.next(exchange, ExchangeListActivity.class);
        // The record entry reads 兑换1.00元, matching the 100 treasure taken.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(records).contains("兑换1.00元")));
    }
}
