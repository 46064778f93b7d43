/*
 * Tallies photo and road outcomes for one submit run and turns the photo tallies into a progress
 * fraction; clear() zeroes every count so the same instance can be reused.
 */
package lorvario.task.region.submit.inner;

public class InnerSubmitCounter {

    public int totalPhotoCount = 0;        //所有照片总数
    public int lostPhotoCount = 0;     //丢失点个数，直接跳过
    public int uploadSuccessPhotoCount = 0;    //上传成功的照片个数
    public int uploadFailedPhotoCount = 0;
    public int uploadSuccessRoadCount = 0;  //上传成功的道路个数
    public int uploadFailedRoadCount = 0;   //上传失败的道路个数

    public void clear() {
        totalPhotoCount = 0;
        lostPhotoCount = 0;
        uploadSuccessPhotoCount = 0;
        uploadFailedPhotoCount = 0;
        uploadFailedRoadCount = 0;
        uploadSuccessRoadCount = 0;
    }

    /**
     * 保证进度不会超出0-1范围
     */
    public double safeProgress() {
        if (totalPhotoCount == 0) {
            return 1;
        }
        // Lost, uploaded and failed photos all count as done: 2 lost, 5 uploaded and 1 failed out
        // of 10 gives 0.8, and a tally above the total is clamped to 1.
        double i = (lostPhotoCount + uploadSuccessPhotoCount + uploadFailedPhotoCount) * 1.0 / totalPhotoCount;

        i = i < 0 ? 0 : i;
        i = i > 1 ? 1 : i;
        return i;
    }
}
