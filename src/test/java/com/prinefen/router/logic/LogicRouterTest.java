/*
 * Registers two test logics under string keys and runs them through the router: a sync one that
 * doubles an int param and an async one that marks its result from a worker thread. The await
 * helper starts an async run and polls, idling the main looper between sleeps so the result
 * callback posted there can run, and returns null after about two seconds. Tests cover success of
 * each kind, failure for an unknown key, and no delivery when shouldRun is false.
 */
package com.prinefen.router.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LogicRouterTest {

    public static class Twice extends BaseSyncLogic {
        @Override
        public LogicResult run() {
            // Doubles param n: with n = 21 the data is 42.
            return markSuccess(2 * intOf(params, "n"));
        }
    }

    public static class Echo extends BaseAsynLogic {
        @Override
        public boolean shouldRun() {
            // Without an s key the logic declines to run, and the router then delivers no result.
            return super.shouldRun() && params.containsKey("s");
        }

        @Override
        public void run() {
            // Marking from another thread checks that the router brings the result back through
            // the main looper.
            new Thread(() -> markResult(4, stringOf(params, "s") + "!")).start();
        }
    }

    static {
        // Runs once when the class loads, before any test, so every test sees both keys.
        Map<String, Class<? extends AbstractLogic>> map = new HashMap<>();
        map.put("t.twice", Twice.class);
        map.put("t.echo", Echo.class);
        LogicRouter.addLogicMap(map);
    }

    private static LogicResult await(String key, Map<String, Object> params) throws Exception {
        LogicResult[] box = new LogicResult[1];
        LogicRouter.asynExecute(key, params, result -> box[0] = result);
        // At most 100 rounds of 20 ms each; a box still empty after that means no result arrived.
        for (int i = 0; i < 100 && box[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return box[0];
    }

    @Test
    public void syncKeyRunsItsLogicWithTheParams() {
        LogicResult result = LogicRouter.syncExecute("t.twice", Collections.singletonMap("n", 21));
        assertTrue(result.isSuccess());
        assertEquals(42, result.getData());
    }

    @Test
    public void asyncKeyDeliversTheMarkedResultOnTheMainThread() throws Exception {
        LogicResult result = await("t.echo", Collections.singletonMap("s", "hi"));
        assertEquals(4, result.code);
        assertEquals("hi!", result.data);
    }

    @Test
    public void keyWithoutHandlerFails() throws Exception {
        // A null params map is accepted for a key with no registered logic; the async failure is
        // expected to carry code 5.
        assertFalse(LogicRouter.syncExecute("t.none", null).isSuccess());
        LogicResult result = await("t.none", null);
        assertTrue(result.isFailure());
        assertEquals(5, result.code);
    }

    @Test
    public void logicThatShouldNotRunReportsNothing() throws Exception {
        assertNull(await("t.echo", new HashMap<>()));
    }
}
