package unnamed;

/**
 * Remembers the file path of the SLAM model download in progress; AssetLoadingManager records it
 * when a download starts.
 */
public class PathRecorder {
    private static final PathRecorder instance = new PathRecorder();

    private volatile String lastPath;

    public static PathRecorder getInstance() {
        return instance;
    }

    public void record(String path) {
        lastPath = path;
    }
}
