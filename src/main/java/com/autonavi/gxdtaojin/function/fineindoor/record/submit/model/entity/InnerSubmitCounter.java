/*
 * Counts a package's photos by outcome and derives a progress fraction from those counts.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity;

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
     * Lost, uploaded and failed photos all count as done, and the ratio is clamped to 0..1. The
     * 1.0 factor forces floating division, so 8 of 10 gives 0.8, not 0. A zero total yields 1.
     */
    public double safeProgress() {
        if (totalPhotoCount == 0) {
            return 1;
        } else {
            double result = (lostPhotoCount + uploadSuccessPhotoCount + uploadFailedPhotoCount) * 1.0/ totalPhotoCount ;
            if (result < 0 ) {
                result = 0;
            }
            if (result > 1.00) {
                result = 1;
            }
            return result;
        }
    }
}
