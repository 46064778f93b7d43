package unnamed;

import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;

import java.io.File;

/**
 * A saver's way to drop a shot it has no record of its own for: the picture manager cancels the
 * save if it is still pending, and a picture already written to its directory is deleted.
 */
public class ImageDeleteHelper {

    public static boolean deleteImage(IPoiDataInfoSaver saver, String fileName, String picId, String pictureUuid) {
        PictureManager pictureManager = PictureManager.getInstance();
        pictureManager.cancleTask(fileName);
        File file = new File(pictureManager.filePath, fileName);
        return !file.exists() || file.delete();
    }

    public static boolean deleteImageDB(IPoiDataInfoSaver saver, String fileName, String picId, String pictureUuid) {
        return deleteImage(saver, fileName, picId, pictureUuid);
    }
}
