/*
 * Drives the full check of one point: it reads the point and its photos and decides whether a
 * request is needed. If so, it chains the network check logic and then, when that returns code 4,
 * the database update logic, both looked up by route name through LogicRouter. Each stage passes
 * its result to the next through a callback, and the final markResult carries the last stage's
 * code and data. setParams must supply taskId before run().
 */
package lorvario.task.community.pkg.work.model.logic.Detection;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.community.pkg.work.model.entity.DetectionNetworkResponse;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.SinglePoiDao;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * 点检测流程
 */
@Logic("院内任务.院内包.作业.网络请求.院内点检测")
public class DetectionLogic extends BaseAsynLogic {

    private String taskId;

    @Override
    public void run() {
        ThreadDispatcher.serialQueue( () -> {
                    startDetection();
                }
        );
    }

    private void startDetection() {
        List<Photo> photos = CommunityDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(taskId);
        SinglePoiDao singlePoiDao = CommunityDatabase.getInstance().getSinglePoiDao();
        SinglePoi singlePoi = singlePoiDao.querySinglePoiWithOrderID(taskId);
        if (singlePoi == null) {
            markResult(5, null);
            return;
        }
        // A point already at status 2 is reported with code 4, and no request is sent.
        if (singlePoi.getStatus() == 2) {
            markResult(4, null);
            return;
        }
        // Only an empty non-null list counts as having no photos; a null list falls through to the
        // request, which then sends an empty picture list.
        if (photos != null && photos.size() == 0) {
            // Status 3 is kept as it is; any other status is reset to 0 before saving, and the
            // result is code 1.
            if (singlePoi.getStatus() != 3) {
                singlePoi.setStatus(0); //no photo
            }
            singlePoiDao.updateSinglePoi(singlePoi);
            markResult(1, null);
            return;
        }
        Map map = new HashMap(2);
        map.put("photos", photos);
        map.put("taskID", taskId);
        // The route names must match the @Logic strings of the target classes exactly, including
        // their spelling.
        LogicRouter.asynExecute("院内任务.院内包.作业.网络请求.院内点检测网路请求", map, (logicResult) -> {
            onDetectionResult(logicResult);
        });
    }

    private void onDetectionResult(LogicResult logicResult) {
        switch(logicResult.code) {
            case 4: {
                DetectionNetworkResponse response = (DetectionNetworkResponse) logicResult.data;
                Map map = new HashMap(2);
                map.put("taskID", taskId);
                map.put("response", response);
                LogicRouter.asynExecute("院内任务.院内包.作业.数据库.院内点检测数据库更新", map, (logicResult1) -> {
                    forwardResult(logicResult1);
                });
                break;
            }
            default: {
                markResult(logicResult.code, null);
                break;
            }
        }
    }

    private void forwardResult(LogicResult logicResult) {
        markResult(logicResult.code, logicResult.data);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskID");
    }


}
