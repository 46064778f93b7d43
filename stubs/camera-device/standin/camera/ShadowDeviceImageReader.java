// Stand-in, under Robolectric's native drawing, for the buffer queue between the back camera and an
// ImageReader, not the real thing: a Robolectric shadow, registered for every run (robolectric.properties),
// that extends Robolectric's ShadowNativeImageReader (legacy drawing keeps Robolectric's ShadowImageReader).
// A camera writes its JPEG into a BLOB buffer, which the host's graphics cannot make (a canvas gives RGBA,
// which a JPEG reader refuses); so the device (ShadowDeviceCaptureSession) hands the reader its shots here,
// the reader announces each on its listener's handler, and each acquire takes one, whose image gives its
// JPEG through ShadowDeviceImage, as with legacy drawing.
package standin.camera;

import android.media.Image;
import android.media.ImageReader;

import java.lang.ref.WeakReference;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = ImageReader.class, isInAndroidSdk = false, shadowPicker = ShadowDeviceImageReader.Picker.class,
        callNativeMethodsByDefault = true)
public class ShadowDeviceImageReader extends ShadowNativeImageReader {
    private static final int ACQUIRE_SUCCESS = 0, ACQUIRE_NO_BUFS = 1;

    @RealObject
    private ImageReader reader;
    private int shots;

    /** The device has written one shot to this reader's surface. */
    void shoot() {
        shots++;
        ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative",
                ClassParameter.from(Object.class, new WeakReference<>(reader)));
    }

    @Implementation
    protected int nativeImageSetup(Image image) {
        if (shots == 0) return ACQUIRE_NO_BUFS;
        shots--;
        return ACQUIRE_SUCCESS;
    }

    @Implementation
    protected void nativeReleaseImage(Image image) {
        // the shot held no buffer of the queue
    }

    /** Robolectric's own ImageReader shadow under legacy drawing, this one under native drawing. */
    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowImageReader.class, ShadowDeviceImageReader.class);
        }
    }
}
