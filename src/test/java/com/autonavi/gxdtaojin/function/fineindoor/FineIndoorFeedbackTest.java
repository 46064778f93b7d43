/*
 * Sends feedback on the fine indoor building of task 100105 and checks the backend's record of it.
 * The test counts the feedback entries before, opens the unclaimed detail, shoots three photos
 * with the camera helper from FineIndoorRecordTest, picks a reason and adds a note. It then sends
 * and expects exactly one new entry with the chosen issue and three pictures.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.record.view.FineIndoorRecordTest;
import com.autonavi.gxdtaojin.toolbox.camera2.FineIndoorLorvarioCameraActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;

/** Feedback on a fine indoor building, with its reason, a note and three photos, reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class FineIndoorFeedbackTest {

    @Test
    public void buildingFeedbackIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.POST_NOTIFICATIONS);
        // The count is taken from the backend before sending, so entries left by earlier runs are
        // allowed; the new entry is expected at index before.
        int before = AppUnderTest.task("商场室内验店").getJSONArray("feedback").length();
        HomeRootFragmentActivity home = Robolectric.buildActivity(HomeRootFragmentActivity.class, AppUnderTest.signIn()).setup().get();
        // The task does not need to be claimed for feedback; openUnclaimed only makes sure the
        // detail screen is in a known state.
        FineIndoorDetailActivity detail = FineIndoorDetailTest.openUnclaimed(home, "100105");
        AppUnderTest.tap(detail.findViewById(R.id.feedback_tv));
        FineIndoorFeedbackActivity feedback = AppUnderTest.next(detail, FineIndoorFeedbackActivity.class);

        // The add-photo cell is looked up inside camera_view, because the same id may appear
        // elsewhere on the page.
        AppUnderTest.tap(feedback.findViewById(R.id.camera_view).findViewById(R.id.add_image_cl));
        // shoot takes 3 photos on the camera screen, using the count from queryWithZhudianID for
        // 100105 with argument 2, wrapped by written, to follow its progress.
        FineIndoorRecordTest.shoot(AppUnderTest.next(feedback, FineIndoorLorvarioCameraActivity.class), () -> FineIndoorRecordTest.written(
                FineIndoorDatabase.getInstance().getPhotoDao().queryWithZhudianID("100105", 2)), 3);

        RecyclerView reasons = feedback.findViewById(R.id.recycler_view);
        AppUnderTest.tap(reasons.getChildAt(1));   // 商厦不存在
        ((EditText) feedback.findViewById(R.id.comment_et)).setText("商厦已拆除");
        TextView send = feedback.findViewById(R.id.feedback_button);
        // Send is tapped only after the button reads 提交反馈 and is enabled.
        assertTrue(AppUnderTest.await(() -> "提交反馈".contentEquals(send.getText()) && send.isEnabled()));
        AppUnderTest.tap(send);
        // The screen closing is the sign that sending worked; otherwise the latest toast is
        // reported.
        assertTrue("not sent: " + ShadowToast.getTextOfLatestToast(), AppUnderTest.await(feedback::isFinishing));
        JSONArray sent = AppUnderTest.task("商场室内验店").getJSONArray("feedback");
        // Exactly one entry must have been added.
        assertEquals(before + 1, sent.length());
        // The new entry is appended, so it sits at the old count's index.
        JSONObject params = sent.getJSONObject(before).getJSONObject("params");
        assertEquals("商厦不存在", params.getString("issue"));
        // pictures holds a JSON array as a string and is parsed again to count the three photos.
        assertEquals(3, new JSONArray(params.getString("pictures")).length());
    }
}
