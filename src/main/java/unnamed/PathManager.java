package unnamed;

import java.io.File;

/**
 * The app's folders for photos and map data, all under one root in the app's external files folder.
 * Every path ends with a separator, so callers append a task id or file name.
 */
public class PathManager {
    private static PathManager instance;

    private final String rootPath;

    private PathManager() {
        File base = AppContext.application.getExternalFilesDir(null);
        if (base == null) {
            base = AppContext.application.getFilesDir();
        }
        rootPath = base.getAbsolutePath() + File.separator;
    }

    public static synchronized PathManager getInstance() {
        if (instance == null) {
            instance = new PathManager();
        }
        return instance;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getSdcardDir() {
        return rootPath + "map" + File.separator;
    }

    public String getPicturePath() {
        return rootPath + "picture" + File.separator;
    }

    public String getPicDirPath() {
        return rootPath + "pic" + File.separator;
    }

    public String getThumbnailPicDirPath() {
        return rootPath + "thumbnail" + File.separator;
    }

    public String getRoadPicDir() {
        return rootPath + "road" + File.separator;
    }

    public String getCameraPicDir() {
        return rootPath + "camera" + File.separator;
    }

    public String getPackPath() {
        return rootPath + "pack" + File.separator;
    }

    public String getPoiPath() {
        return rootPath + "poi" + File.separator;
    }
}
