/*
 * Checks one region point task. It takes the task id from the arguments, then runs a series of
 * checks on the serial dispatcher. These use the task's POI record and photos from
 * CommunityDatabase. Early exits report 5, 4 or 1, and so does the no-photo case, which also
 * updates the record. Otherwise it runs two router logics in a row: a network check with the
 * photos, then, only when that returns code 4, a database update. The update's code and data
 * become this task's final result.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

/**
 * 区域任务-区域包-区域点检测任务
 */
@Logic("区域任务.区域包.作业.网络请求.区域点检测")
public class RegionPointCheckTask extends BaseTask2 {

    public String taskId;//任务ID号

    @Override
    public void parseArgs(@NonNull Map params) {
        super.parseArgs(params);
        // The key read is "taskID". All later database lookups and router parameters use this
        // value.
        taskId = getString(params, "taskID");
    }

    @Override
    public void execute() {
        // The checks run on the serial dispatcher, not on the calling thread.
        ThreadDispatcher2.runSerial(this::runRegionCheck);
    }

    private void runRegionCheck() {
        SinglePoiDao poiDao = CommunityDatabase.getInstance().getSyncDao();
        SinglePoi singlePoi = poiDao.queryByTaskId(taskId);
        List<Photo> photos = CommunityDatabase.getInstance().getMigrationDao().queryByTaskId(taskId);

        if (singlePoi == null) {
            notifyResult(5, null);
            return;
        }

        if (singlePoi.getStatus() == 2) {
            notifyResult(4, null);
            return;
        }

        //没有照片时直接更新任务状态，不发起检测
        if (null != photos && photos.size() == 0) {
            // Status 3 is kept as it is, and any other status is reset to 0 before saving.
            if (singlePoi.getStatus() != 3) {
                singlePoi.setStatus(0);
            }
            poiDao.update(singlePoi);

            notifyResult(1, null);
            return;
        }

        //任务来源为2或3且判定码为-1时不发起检测
        if ((singlePoi.getTaskOrigin() == 2 || singlePoi.getTaskOrigin() == 3)
                && singlePoi.getShootMarkCode() == -1) {
            notifyResult(5, null);
            return;
        }


        HashMap<String, Object> params = new HashMap<>(2);
        params.put("photos", photos);
        params.put("taskID", taskId);
        LogicRouter.asynExecute("区域任务.区域包.作业.网络请求.区域点检测网路请求", params, fh -> handleCheckResult(fh));

    }

    private void handleCheckResult(LogicResult fh) {
        // Any code other than 4 ends the task with that code and no data. Only 4 moves on to the
        // database update.
        if (fh.code != 4) {
            notifyResult(fh.code, null);
            return;
        }

        CheckResponse response = (CheckResponse) fh.data;

        HashMap<String, Object> params = new HashMap<>(2);
        params.put("taskID", taskId);
        params.put("response", response);
        LogicRouter.asynExecute("区域任务.区域包.作业.数据库.区域点检测数据库更新", params, fh1 -> handleDbUpdateResult(fh1));
    }

    private void handleDbUpdateResult(LogicResult fh) {

        // The database step's code and data are passed on unchanged as this task's result.
        notifyResult(fh.code, fh.data);

    }
}
