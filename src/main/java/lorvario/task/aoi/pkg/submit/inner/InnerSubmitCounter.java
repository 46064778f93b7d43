/*
 * Tallies photo and road upload outcomes for one submission and turns the photo tallies into a
 * clamped progress fraction; clear zeroes every counter so the instance can be reused.
 */
package lorvario.task.aoi.pkg.submit.inner;

public class InnerSubmitCounter {

    public int totalPhotoCount = 0;
    public int lostPhotoCount = 0;

    public int uploadSuccessPhotoCount = 0;
    public int uploadFailedPhotoCount = 0;

    public int uploadSuccessRoadCount = 0;
    public int uploadFailedRoadCount = 0;

    public void clear() {
        this.totalPhotoCount = 0;
        this.lostPhotoCount = 0;
        this.uploadSuccessPhotoCount = 0;
        this.uploadFailedPhotoCount = 0;
        this.uploadFailedRoadCount = 0;
        this.uploadSuccessRoadCount = 0;
    }

    /**
     * Finished photos are lost plus uploaded plus failed, so 3+5+2 of 20 gives 0.5; a zero total
     * returns 1, so an empty job reads as complete.
     */
    public double safeProgress() {
        if (totalPhotoCount == 0) {
            return 1;
        }
        double p = 1.0 * (lostPhotoCount + uploadSuccessPhotoCount + uploadFailedPhotoCount) / totalPhotoCount;
        if (p < 0) {
            p = 0;
        }
        if (p > 1) {
            p = 1;
        }
        return p;
    }

}
