package unnamed;

import android.os.Bundle;

import com.autonavi.gxdtaojin.function.tab.IMaterialModel;
import com.google.gson.annotations.SerializedName;

import java.io.File;

/**
 * Common part of a dynamic material parsed from the config JSON: its "type" name. Subclasses load
 * and hand out the bitmaps; a material of this kind has no file.
 */
public abstract class BaseMaterialModel implements IMaterialModel {

    @SerializedName("type")
    public String name;

    @Override
    public int getType() {
        return TYPE_BITMAP;
    }

    /**
     * Bitmaps are held through soft references by the subclasses, so there is nothing to free here.
     */
    @Override
    public void release() {
    }

    /**
     * Parsed data is usable at once; bitmaps not loaded yet come back as null from getBitmap.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getFile(Bundle bundle) {
        return null;
    }
}
