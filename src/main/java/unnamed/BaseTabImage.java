package unnamed;

import android.graphics.Bitmap;

import com.autonavi.gxdtaojin.function.tab.ITabModel;

import java.lang.ref.SoftReference;

/**
 * One tab's pair of images, normal and pressed. The loaded bitmaps are kept in soft references,
 * transient so that Gson leaves them alone.
 */
public abstract class BaseTabImage implements ITabModel {

    public transient SoftReference<Bitmap> defaultRef;
    public transient SoftReference<Bitmap> pressedRef;

    public abstract Bitmap getDefaultBitmap();

    public abstract Bitmap getPressedBitmap();

    /**
     * STATE_PRESSED gives the pressed image; any other state the normal one.
     */
    @Override
    public Bitmap getTabBitmap(int tabState) {
        return tabState == TabStates.STATE_PRESSED ? getPressedBitmap() : getDefaultBitmap();
    }
}
