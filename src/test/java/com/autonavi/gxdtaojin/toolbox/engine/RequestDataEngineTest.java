/*
 * Sends the user-info request through the engine singleton twice, first signed out and then signed
 * in. The handler that each request task carries records every message's what code in the order it
 * arrives. The first round expects an identical second request to be refused while the first is
 * pending, then code 105 and an empty user name. After signIn the request must be taken again,
 * give 106 and set the user name to tester.
 */
package com.autonavi.gxdtaojin.toolbox.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.gxdtaojin.AppUnderTest;
import com.autonavi.gxdtaojin.model.CPGetUserInfoModelManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A model manager's request sent by the engine, as the me tab sends its user-info request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppUnderTest.AgreedApplication.class)
public class RequestDataEngineTest {
    /**
     * Codes in arrival order, filled on the main looper and cleared between the two rounds.
     */
    private final List<Integer> results = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            results.add(msg.what);
        }
    };

    @Test
    public void signedOutReplyReachesErrorCallbackAndSignedInReplyFillsUserInfo() {
        RequestDataEngine engine = RequestDataEngine.getInstance();
        // A positive return means the engine took the request.
        assertTrue(engine.RequestData(task()) > 0);
        // the same request again while the first runs is not sent
        assertEquals(RequestDataEngine.ENGINE_HAVE_THE_REQUEST, engine.RequestData(task()));
        assertTrue(AppUnderTest.await(() -> !results.isEmpty()));
        assertEquals(Integer.valueOf(105), results.get(0));
        assertEquals("", UserInfoManager.getInstance().getUserName());

        AppUnderTest.signIn();
        results.clear();
        // Polled because the engine can still be holding the first request and refuse this one as
        // a duplicate until it is done.
        assertTrue(AppUnderTest.await(() -> engine.RequestData(task()) > 0));
        assertTrue(AppUnderTest.await(() -> !results.isEmpty()));
        assertEquals(Integer.valueOf(106), results.get(0));
        assertEquals("tester", UserInfoManager.getInstance().getUserName());
    }

    /**
     * Builds a new task with the same arguments on each call, so the refusal above is caused by
     * the task's contents, not by a shared object.
     */
    private CPGetUserInfoModelManager.UserInfoReqInfoTask task() {
        return new CPGetUserInfoModelManager.UserInfoReqInfoTask(8016, 1, -1L, 20, handler, 7);
    }
}
