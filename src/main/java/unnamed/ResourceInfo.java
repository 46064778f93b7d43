/*
 * Describes one resource: its file, URL, zoom bounds, priority, region, and cached, valid and
 * enabled flags.
 */
package unnamed;

import java.io.File;
import java.net.URL;

public interface ResourceInfo {
    int getMaxZoom();

    File getFile();

    int getMinZoom();

    int getZoom();

    int getPriority();

    CellRegion getRange();

    URL getUrl();

    boolean isCached();

    boolean isValid();

    boolean isEnabled();
}
