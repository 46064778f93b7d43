/*
 * Network logic that tells the server an IMU upload has finished. initParams copies taskId and
 * imuPath from the caller's map, and getParams sends them as task_id and imu_path to
 * submit_imu_path on the task base URL. The success and error callbacks only log the outcome.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.region.base.network.BaseNetworkLogic;

@Logic("IMU.通知Server IMU 上传完毕")
public class ImuUploadFinishedLogic extends BaseNetworkLogic {
    public String taskId;
    public String imuPath;

    @Override
    public Map getParams() {
        Map map = new HashMap();
        map.put("task_id", taskId);
        map.put("imu_path", imuPath);
        return map;
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        super.onError(throwable);
        throwable.printStackTrace();
        Logger6.debug("UploadImuFinishedLogic", "通知服务端，上传失败~");
    }

    @Override
    public void onSuccess(@NonNull String data) {
        Logger6.debug("UploadImuFinishedLogic", "通知服务端，上传成功！" + data);
    }

    @Override
    public String getPath() {
        return "/daolu/submit_imu_path";
    }

    @Override
    public String getBaseUrl() {
        return ServerConfig.TASK_BASE_URL;
    }

    @Override
    public int getRequestType() {
        return 1;
    }

    @Override
    public void initParams(@NonNull Map params) {
        // Incoming keys are camelCase while getParams sends snake_case; a missing key leaves the
        // field null and null is sent.
        taskId = (String) params.get("taskId");
        imuPath = (String) params.get("imuPath");
    }
}
