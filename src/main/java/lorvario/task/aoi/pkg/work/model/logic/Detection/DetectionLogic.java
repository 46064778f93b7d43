/*
 * Drives one detection round for a point. It first checks the point's local state, then sends the
 * photos through the route registered by DetectionNetworkLogic. A successful reply goes to the
 * route registered by DetectionDatabaseLogic, whose code and data are forwarded as this logic's
 * own result. Any code other than 4 from the network step ends the chain, and its data is dropped.
 * The checks run on ThreadDispatcher's serial queue, after setParams has stored the order ID.
 */
package lorvario.task.aoi.pkg.work.model.logic.Detection;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.aoi.pkg.work.model.entity.DetectionNetworkResponse;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.SinglePoiDao;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

@Logic("区域任务.区域包.作业.网络请求.区域点检测")
public class DetectionLogic extends BaseAsynLogic {

    private String taskId;

    private void forwardResult(LogicResult result) {
        markResult(result.code, result.data);
    }

    /**
     * Only code 4 continues to the database update, which receives the reply under "response"
     * together with the same order ID.
     */
    private void onNetworkResult(LogicResult result) {
        if (result.code != 4) {
            markResult(result.code, null);
            return;
        }
        DetectionNetworkResponse response = (DetectionNetworkResponse) result.data;

        Map params = new HashMap(2);
        params.put("taskID", taskId);
        params.put("response", response);

        LogicRouter.asynExecute("区域任务.区域包.作业.数据库.区域点检测数据库更新",
                params, res->{
                    forwardResult(res);
                });
    }
    private void startDetection() {
        /*
        * 获取当前任务的照片，向服务端发送检测网络请求；
        * */
        List<Photo> photos = CommunityDatabase.getInstance()
                .getPhotoDao().queryWithSinglePoiOrderID(taskId);
        SinglePoiDao singlePoiDao = CommunityDatabase.getInstance().getSinglePoiDao();
        SinglePoi singlePoi = singlePoiDao.querySinglePoiWithOrderID(taskId);
        if (null == singlePoi) {
            markResult(5, null);
            return;
        }
        /*
         * 任务状态为 2 时，直接返回成功
         * */
        if (singlePoi.getStatus() == 2) {
            markResult(4, null);
            return;
        }
        /*
         * 当前任务拍照为零，将任务状态刷新为 0
         * */
        if ((photos != null) && (photos.size() == 0)) {
            if (singlePoi.getStatus() != 3) {
                // 注：状态为 3 时不刷新任务状态
                singlePoi.setStatus(0);
            }
            singlePoiDao.updateSinglePoi(singlePoi);
            markResult(1, null);
            return;
        }
        /*
         * (taskOrigin==2 || taskOrigin==3), shootMarkCode == -1 时，不进行检测
         * */
        if ((singlePoi.getTaskOrigin() == 2 || singlePoi.getTaskOrigin() == 3)
                && (singlePoi.getShootMarkCode() == -1)) {
            markResult(5, null);
            return;
        }
        Map params = new HashMap(2);
        params.put("photos", photos);
        params.put("taskID", taskId);
        LogicRouter.asynExecute("区域任务.区域包.作业.网络请求.区域点检测网路请求",
                params, res -> {
                    onNetworkResult(res);
                });
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskID");
    }

    @Override
    public void run() {
        ThreadDispatcher.serialQueue(this::startDetection);
    }
}
