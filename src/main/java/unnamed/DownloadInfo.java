package unnamed;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;

/**
 * One file to download: where from, which folder and name it is saved under, and how far it got.
 * Subclasses may compute the location instead of setting it.
 */
public class DownloadInfo {
    private String url;
    private String saveDirectory;
    private String fileName;
    private DOWNLOAD_STATE_TYPE state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDirectory() {
        return saveDirectory;
    }

    public void setSaveDirectory(String saveDirectory) {
        this.saveDirectory = saveDirectory;
    }

    /** The folder the file goes to. */
    public String getDirectory() {
        return getSaveDirectory();
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return getSaveDirectory() + "/" + getFileName();
    }

    /** Whether a stopped download goes on from where it stopped. */
    public boolean isResumable() {
        return true;
    }

    /** Whether the downloaded length is checked against the length the server gives. */
    public boolean isCheckLength() {
        return true;
    }

    public DOWNLOAD_STATE_TYPE getState() {
        return state;
    }

    public void setState(DOWNLOAD_STATE_TYPE state) {
        this.state = state;
    }
}
