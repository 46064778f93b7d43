/*
 * Holds photo and road counts for one submission, with public fields that callers update directly.
 * safeProgress turns the photo counts into a fraction clamped to the range 0 to 1, and clear
 * zeroes every count so the counter can be reused.
 */
package lorvario.task.community.pkg.submit.inner;

public class InnerSubmitCounter {
    public int totalPhotoCount = 0;
    public int lostPhotoCount = 0;
    public int uploadSuccessPhotoCount = 0;
    public int uploadFailedPhotoCount = 0;
    public int uploadSuccessRoadCount = 0;
    public int uploadFailedRoadCount = 0;


    /**
     * Resets all six counts, including both road counts, which safeProgress never reads.
     */
    public void clear(){
        this.totalPhotoCount = 0;
        this.lostPhotoCount = 0;
        this.uploadSuccessPhotoCount = 0;
        this.uploadFailedPhotoCount = 0;
        this.uploadFailedRoadCount = 0;
        this.uploadSuccessRoadCount = 0;
    }

    /**
     * Photos that were lost, uploaded or failed all count as handled. For example, 10 total with 1
     * lost, 6 uploaded and 1 failed gives 8/10 = 0.8. A total of 0 counts as complete and returns
     * 1, which also avoids dividing by zero.
     */
    public double safeProgress(){
        if(totalPhotoCount == 0) {
            return 1;
        }
        double progress = 1.0 * (lostPhotoCount + uploadSuccessPhotoCount + uploadFailedPhotoCount) / totalPhotoCount;

        // The clamps cover counts that are out of step, such as negative values or handled photos
        // above the total.
        if(progress < 0){
            progress = 0;
        }

        if(progress > 1){
            progress = 1;
        }

        return progress;
    }
}
