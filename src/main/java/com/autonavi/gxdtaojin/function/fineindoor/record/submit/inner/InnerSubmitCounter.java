/*
 * Counts photos in an indoor submit run and turns the counts into a progress fraction, where lost,
 * uploaded and failed photos all count as handled.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

public class InnerSubmitCounter {
    public int totalPhotoCount = 0;
    public int lostPhotoCount = 0;
    public int uploadSuccessPhotoCount = 0;
    public int uploadFailedPhotoCount = 0;

    public void clear() {
        totalPhotoCount = 0;
        lostPhotoCount = 0;
        uploadSuccessPhotoCount = 0;
        uploadFailedPhotoCount = 0;
    }

    /**
     * Returns 1 when the total is zero. Otherwise it returns the handled share clamped to 0..1, so
     * 2 lost, 5 uploaded and 1 failed out of 10 gives 0.8.
     */
    public double safeProgress() {
        if (totalPhotoCount == 0) {
            return 1;
        }

        double result = 1.0 *
                (lostPhotoCount + uploadSuccessPhotoCount + uploadFailedPhotoCount) /
                totalPhotoCount;
        if (result < 0) {
            result = 0;
        }

        if (result > 1) {
            result = 1;
        }

        return result;
    }
}
