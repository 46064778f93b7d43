// Stand-in, under Robolectric, for the display's side of a camera preview, not the real thing: a
// Robolectric shadow, registered for every run (robolectric.properties), that extends Robolectric's
// ShadowTextureView. Robolectric draws no hardware layers, so a TextureView never gets its SurfaceTexture;
// here a plain TextureView (as the camera screens lay out) gets one once it is attached and laid out,
// as on a device after its first frame, and tells its listener; it goes again, with the listener told,
// when the view leaves the window, as Android's own TextureView does.
package standin.camera;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(TextureView.class)
public class ShadowDeviceTextureView extends ShadowTextureView {
    @RealObject
    private TextureView real;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, real).onAttachedToWindow();
        if (real.getClass() != TextureView.class) return;
        real.post(() -> {
            if (real.isAttachedToWindow() && !real.isAvailable()) {
                SurfaceTexture surface = new SurfaceTexture(false);
                ReflectionHelpers.setField(real, "mSurface", surface);
                TextureView.SurfaceTextureListener listener = real.getSurfaceTextureListener();
                if (listener != null) listener.onSurfaceTextureAvailable(surface, real.getWidth(), real.getHeight());
            }
        });
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();
    }
}
