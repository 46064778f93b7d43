// Stand-in, under Robolectric, for the image that the back camera hands an ImageReader, not the real
// thing: a Robolectric shadow, registered for every run (robolectric.properties), that extends
// Robolectric's ShadowSurfaceImage. Its one plane holds the JPEG of StandInCamera's picture at the
// reader's own size, as a JPEG ImageReader's image does.
package standin.camera;

import android.media.Image;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;

@Implements(className = "android.media.ImageReader$SurfaceImage")
public class ShadowDeviceImage extends ShadowImageReader.ShadowSurfaceImage {
    private Image.Plane[] planes;

    @Implementation
    protected Image.Plane[] getPlanes() {
        if (planes == null) {
            ByteBuffer jpeg = ByteBuffer.wrap(StandInCamera.jpeg(getWidth(), getHeight()));
            planes = new Image.Plane[]{new Image.Plane() {
                public int getRowStride() { return 0; }
                public int getPixelStride() { return 0; }
                public ByteBuffer getBuffer() { return jpeg; }
            }};
        }
        return planes.clone();
    }
}
