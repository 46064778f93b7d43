/*
 * Gives empty bodies for the surface-created, surface-changed and map-reference-changed callbacks,
 * so concrete subclasses need only supply the CustomRenderer methods this abstract class leaves
 * open.
 */
package unnamed;

import com.amap.api.maps.CustomRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class MapRenderer implements CustomRenderer {
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void OnMapReferencechanged() {
    }
}
