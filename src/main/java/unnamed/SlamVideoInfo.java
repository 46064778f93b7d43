/*
 * Plain mutable holder with one getter and one setter per field and no checks. Every String field
 * starts null and directionError starts false until it is set.
 */
package unnamed;

/**
 * One recorded SLAM circle as listed on the record page: name, folder, cover, time, duration and
 * what is wrong with it.
 */
public class SlamVideoInfo {
    private String videoName;
    private String circleName;
    /**
     * circlePath locates the circle's files, while circleName is the label shown for it.
     */
    private String circlePath;
    private String imageCover;
    /**
     * Time and duration are kept as strings that are already formatted; nothing here parses them.
     */
    private String videoTime;
    private String videoDuration;
    /**
     * errorTips holds the text shown for the fault, and directionError flags a direction fault on
     * its own.
     */
    private String errorTips;
    private boolean directionError;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCirclePath() {
        return circlePath;
    }

    public void setCirclePath(String circlePath) {
        this.circlePath = circlePath;
    }

    public String getImageCover() {
        return imageCover;
    }

    public void setImageCover(String imageCover) {
        this.imageCover = imageCover;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    /**
     * The boolean getter uses the get prefix rather than is.
     */
    public boolean getDirectionError() {
        return directionError;
    }

    public void setDirectionError(boolean directionError) {
        this.directionError = directionError;
    }
}
