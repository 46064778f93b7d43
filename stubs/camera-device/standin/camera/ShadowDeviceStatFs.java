// Stand-in, under Robolectric, for the phone's storage space as StatFs reports it, not the real thing:
// a Robolectric shadow, registered for every run (robolectric.properties), that extends Robolectric's
// ShadowStatFs. A path that the test registers nothing for is on a 32 GB volume with 16 GB free.
package standin.camera;

import android.os.StatFs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStatFs;

@Implements(StatFs.class)
public class ShadowDeviceStatFs extends ShadowStatFs {
    private static final int BLOCKS = (int) (32L * 1024 * 1024 * 1024 / BLOCK_SIZE);

    @Implementation
    protected void restat(String path) {
        registerStats("/", BLOCKS, BLOCKS / 2, BLOCKS / 2);
        super.restat(path);
    }
}
