package unnamed;

import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;

/**
 * Hears how one road's submit goes: each photo upload, then the finish request sent to the server.
 */
public interface UploadListener {

    void onPhotoUploaded(PoiRoadTaskInfo road, PoiRoadDetailInfo photo, boolean repeat);

    void onPhotoUploadFailed(PoiRoadTaskInfo road, PoiRoadDetailInfo photo, boolean repeat);

    void onFinishFailed(String taskId);

    void onFinishSucceeded(String taskId);
}
