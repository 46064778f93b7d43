/*
 * Runs the task-detail network logic through the app's router against the test backend and checks
 * the decoded response for the seeded package. initCP registers the logic maps in the background,
 * so the key may not be known on the first try. The test therefore retries for as long as the
 * result data starts with the prefix tested in its loop, giving registration time to finish. The
 * await helper polls up to 200 times at 50 ms, idling the main looper so the posted result
 * callback can run.
 */
package lorvario.task.aoi.pkg.obtain.model.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.AppUnderTest;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorvario.task.aoi.pkg.obtain.model.entity.QueryTaskDetailResponse;

/** A network logic key, run through the router the app registers, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.StandInHostApplication.class)
public class QueryTaskDetailLogicTest {

    /**
     * Starts an async run and polls for up to about ten seconds; returns null if no result
     * arrived.
     */
    private static LogicResult await(String key, Map<String, Object> params) throws Exception {
        LogicResult[] box = new LogicResult[1];
        LogicRouter.asynExecute(key, params, result -> box[0] = result);
        for (int i = 0; i < 200 && box[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return box[0];
    }

    @Test
    public void yardPackageDetailKeyReturnsTheSeededPackageFromTheServer() throws Exception {
        // as on consent to the terms: the logic maps are registered in the background
        CPApplication.getInstance().initCP();
        String key = "区域任务.区域包.领取.网络请求.任务详情";
        // as ObtainTaskViewModel.loadDetail asks; 100108 is the seeded yard package
        Map<String, Object> params = Collections.singletonMap("productID", "100108");
        LogicResult result = await(key, params);
        // Up to 50 retries, 100 ms apart, each adding its own await time.
        for (int i = 0; i < 50 && String.valueOf(result.data).startsWith("没有登记的逻辑"); i++) {
            Thread.sleep(100);
            result = await(key, params);
        }
        // The data's text is the assertion message, so a wrong code shows what was returned.
        assertEquals(String.valueOf(result.data), LogicResult.SUCCESS, result.code);
        QueryTaskDetailResponse.Data data = (QueryTaskDetailResponse.Data) result.data;
        assertEquals("100108", data.productId);
        // The seeded package has three subtasks; the first subtask's id is the package id followed
        // by -1.
        assertEquals(3, data.subtasks.size());
        assertEquals("100108-1", data.subtasks.get(0).productId);
    }
}
