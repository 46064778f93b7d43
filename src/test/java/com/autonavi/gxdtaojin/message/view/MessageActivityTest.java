/*
 * Seeds a notice with a unique title on the backend, signs in and follows it from home through the
 * message centre and the notice list to its detail page. It then polls the backend until the
 * notice is stored as read. Each hop uses AppUnderTest.next to get the activity the previous
 * screen started, and await to poll until the loaded texts appear.
 */
package com.autonavi.gxdtaojin.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's message button → message centre → notice list → a message's detail, which marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class MessageActivityTest {

    @Test
    public void noticeOpensAndIsMarkedRead() throws Exception {
        // nanoTime makes the title differ on each run, so notices left by earlier runs on the same
        // backend cannot satisfy the later contains checks.
        String title = "notice-" + System.nanoTime();
        // The content is the title plus -text, so the list check at the notice list is not
        // satisfied by the title alone.
        AppUnderTest.backend("/_test/message?title=" + title + "&content=" + title + "-text");
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // Idling the main looper lets home finish the work it posted during setup before the
        // message button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        AppUnderTest.tap(home.findViewById(R.id.message_tv));
        MessageActivity centre = AppUnderTest.next(home, MessageActivity.class);
        // The centre's list arrives after setup returns, so the seeded title is polled for rather
        // than read once.
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(centre).contains(title)));
        // the row is named for the list it opens
        assertTrue(AppUnderTest.click(centre.getWindow().getDecorView(), "公告"));
        MessageListActivity list = AppUnderTest.next(centre, MessageListActivity.class);
        assertEquals("公告", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(AppUnderTest.await(() -> AppUnderTest.texts(list).contains(title + "-text")));
        // Row 0 is taken to be the seeded notice; its red dot must be visible, meaning it is still
        // unread before the detail is opened.
        View row = rows.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.red_dot_iv).getVisibility());
        AppUnderTest.tap(row.findViewById(R.id.message_content_cl));
        NewMessageDetailActivity detail = AppUnderTest.next(list, NewMessageDetailActivity.class);
        // The detail is checked only for the title; the read state is checked on the server below,
        // not in the list.
        assertTrue(AppUnderTest.texts(detail).contains(title));
        // the server keeps it as read
        assertTrue(AppUnderTest.await(() -> AppUnderTest.backend("/push/get_message?login_name=13900000001&message_type=notice")
                .matches("(?s).*\"" + title + "\"[^}]*\"status\": 1.*")));
    }
}
