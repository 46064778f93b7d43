package com.autonavi.gxdtaojin.function.roadpack.common_submit;

/**
 * 提交中的计数器
 */
public class InnerSubmitCounter {
    public int totalPhotoCount = 0;
    public int lostPhotoCount = 0;
    public int uploadSuccessPhotoCount = 0;
    public int uploadFailedPhotoCount = 0;
    public int uploadSuccessRoadCount = 0;
    public int uploadFailedRoadCount = 0;

    public void clear() {
        totalPhotoCount = lostPhotoCount = uploadSuccessPhotoCount = uploadFailedPhotoCount = 0;
        uploadFailedRoadCount = uploadSuccessRoadCount = 0;
    }

    /**
     * Counts lost, uploaded and failed photos as handled and divides by the total, clamped to 0 to
     * 1; with no photos it reports 1. Example: total 10, lost 1, success 6, failed 1 gives 0.8.
     * Road counts do not affect it.
     */
    public double safeProgress() {
        if (totalPhotoCount == 0) {
            return 1;
        } else {
            double progress = (lostPhotoCount + uploadSuccessPhotoCount + uploadFailedPhotoCount) * 1.0 / totalPhotoCount;
            progress = Math.max(0, progress);
            progress = Math.min(1, progress);
            return progress;
        }
    }
}
