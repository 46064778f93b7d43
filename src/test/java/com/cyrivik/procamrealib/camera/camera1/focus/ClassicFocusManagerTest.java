/*
 * Checks the continuous-mode focus manager against a shadowed camera that counts cancelAutoFocus
 * calls. After a manual focus succeeds, the lock left by autoFocus must be released exactly once
 * before the parameters return to continuous-picture focus. When a failed result is followed at
 * once by another focus request, the work that the first result queues must not cancel the new
 * request. The parameters are subclassed so continuous autofocus always reads as supported on the
 * shadow camera.
 */
package com.cyrivik.procamrealib.camera.camera1.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.cyrivik.procamrealib.IFocusResultListener;
import com.cyrivik.procamrealib.camera.camera1.CameraParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClassicFocusManagerTest.ShadowCountingCamera.class)
public class ClassicFocusManagerTest {

    /** Counts cancelAutoFocus calls, which end the focus lock that autoFocus leaves. */
    @Implements(Camera.class)
    public static class ShadowCountingCamera extends ShadowCamera {
        /**
         * Read and reset by the tests through Shadow.extract; counts every cancel since the last
         * reset.
         */
        int cancels;

        @Implementation
        @Override
        protected void cancelAutoFocus() {
            cancels++;
            // Calls through so the base shadow's own autofocus bookkeeping still runs.
            super.cancelAutoFocus();
        }
    }

    /**
     * Outcomes are judged from the camera and its parameters, so this listener ignores every
     * callback.
     */
    private static final IFocusResultListener NO_OP = new IFocusResultListener() {
        @Override
        public void onFocusFinished(int result) {
        }

        @Override
        public void onFocusStart() {
        }
    };

    private static ClassicFocusManager continuousManager(Camera camera, CameraParameters parameters) {
        return new ClassicFocusManager(camera, parameters, ClassicFocusManager.CONTINUOUS_FOCUS_MODE);
    }

    private static CameraParameters parameters(Camera camera) {
        // Overriding the support check makes the manager treat continuous focus as available on a
        // camera whose shadow parameters may not list it.
        return new CameraParameters(RuntimeEnvironment.getApplication(), camera.getParameters()) {
            @Override
            public boolean doseSupportContinuousAutoFocusMode() {
                return true;
            }
        };
    }

    @Test
    public void manualFocusInContinuousModeReleasesTheLockBeforeContinuousFocusResumes() {
        Camera camera = Camera.open();
        CameraParameters parameters = parameters(camera);
        ClassicFocusManager manager = continuousManager(camera, parameters);
        manager.executeFocus(NO_OP);
        ShadowCountingCamera shadow = Shadow.extract(camera);
        // Reset after executeFocus so only cancels caused by the focus result are counted.
        shadow.cancels = 0;
        // Delivers a successful result to the callback that executeFocus registered; the work it
        // queues runs when the main looper idles.
        shadow.invokeAutoFocusCallback(true, camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow.cancels);
        assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, parameters.curParameters().getFocusMode());
    }

    @Test
    public void aFocusRetriedOnTheResultIsNotCancelledByTheRestart() {
        Camera camera = Camera.open();
        ClassicFocusManager manager = continuousManager(camera, parameters(camera));
        manager.executeFocus(NO_OP);
        ShadowCountingCamera shadow = Shadow.extract(camera);
        // A failed result, then a new focus request before the looper runs the work queued by that
        // result.
        shadow.invokeAutoFocusCallback(false, camera);
        manager.executeFocus(NO_OP);
        shadowOf(Looper.getMainLooper()).idle();
        // The second request is still pending after the queued work has run, so it was not
        // cancelled.
        assertTrue(shadow.hasRequestedAutoFocus());
    }
}
