/*
 * A thin subclass of BaseFileSource that also implements ResourceInfo. Every override and every
 * constructor passes straight through to the base class. The shorter constructors fill in the
 * longer argument lists by reusing the width values for the height slots and passing null for the
 * trailing string.
 */
package unnamed;

import java.io.File;
import java.net.URL;

public class CustomImageSource extends BaseFileSource implements ResourceInfo {
    public CustomImageSource(ResourceInfo resourceInfo, RequestOptions requestOptions) {
        super(resourceInfo, requestOptions);
    }

    @Override
    public void loadFile(File fontFile) {
        super.loadFile(fontFile);
    }

    @Override
    public void loadRegion(String fontName, RequestOptions opts, int widthRegion, int fontSize, int ByteArray, int extraValue) {
        super.loadRegion(fontName, opts, widthRegion, fontSize, ByteArray, extraValue);
    }

    @Override
    public void loadUrl(URL url) {
        super.loadUrl(url);
    }

    /**
     * Not an override. It exposes the base method loadStringSource under the name loadString.
     */
    public void loadString(String data) {
        super.loadStringSource(data);
    }

    /**
     * Reuses both width arguments as the height arguments and passes a null trailing string. For
     * example, (100, 80, url) becomes (100, 80, 100, 80, url, null).
     */
    public CustomImageSource(int maxWidthOverride, int targetWidthOverride, URL fontUrl) {
        this(maxWidthOverride, targetWidthOverride, maxWidthOverride, targetWidthOverride, fontUrl);
    }

    public CustomImageSource(int maxWidthOverride, int targetWidthOverride, int maxHeightOverride, int targetHeightOverride, URL fontUrl) {
        this(maxWidthOverride, targetWidthOverride, maxHeightOverride, targetHeightOverride, fontUrl, null);
    }

    public CustomImageSource(int libPaths, int loadWidth, int loadHeight, int heightOverride, URL loadLocalFontFile, String inurl) {
        super(libPaths, loadWidth, loadHeight, heightOverride, loadLocalFontFile, inurl);
    }

    /**
     * This is the File counterpart of the URL shortcut. The widths are reused as heights and the
     * key is null.
     */
    public CustomImageSource(int maxWidthOverride, int targetWidthOverride, File fontFile) {
        this(maxWidthOverride, targetWidthOverride, maxWidthOverride, targetWidthOverride, fontFile, null);
    }

    /**
     * Same reuse of widths as heights as above, but the caller's key is passed through in place of
     * null.
     */
    public CustomImageSource(int maxWidthOverride, int targetWidthOverride, File fontFile, String key) {
        this(maxWidthOverride, targetWidthOverride, maxWidthOverride, targetWidthOverride, fontFile, key);
    }

    /**
     * Calls the base constructor directly with a null last argument instead of chaining to the
     * six-argument File constructor. Both paths reach the same super call.
     */
    public CustomImageSource(int libPaths, int loadWidth, int loadHeight, int heightOverride, File loadLocalFontFile) {
        super(libPaths, loadWidth, loadHeight, heightOverride, loadLocalFontFile, null);
    }

    public CustomImageSource(int libPaths, int loadWidth, int loadHeight, int heightOverride, File loadLocalFontFile, String inurl) {
        super(libPaths, loadWidth, loadHeight, heightOverride, loadLocalFontFile, inurl);
    }

    /**
     * Expands to the ten-argument form by repeating arguments. loadWidth and libPaths fill both
     * the first and the second pair of int slots. loadTypeface and startWith fill both the last
     * four int slots, in the order (loadTypeface, startWith, loadTypeface, startWith).
     */
    public CustomImageSource(int loadWidth, int libPaths, String fontColor, RequestOptions map, int loadTypeface, int startWith) {
        this(loadWidth, libPaths, loadWidth, libPaths, fontColor, map, loadTypeface, startWith, loadTypeface, startWith);
    }

    public CustomImageSource(int maxWidthOverride, int targetWidthOverride, int maxHeightOverride, int targetHeightOverride, String characters, RequestOptions filename, int resourceName, int fileSizeLimit, int codes, int locale) {
        super(maxWidthOverride, targetWidthOverride, maxHeightOverride, targetHeightOverride, characters, filename, resourceName, fileSizeLimit, codes, locale);
    }
}
