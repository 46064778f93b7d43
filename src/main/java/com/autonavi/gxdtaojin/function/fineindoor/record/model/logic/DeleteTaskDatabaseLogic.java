/*
 * Removes a local task's photo files, photo rows and task row, then broadcasts a release event
 * carrying the zhudian id. setParams must run before run, since it fills taskInfo. run then hands
 * the deletion to ThreadDispatcher.serialQueue instead of doing it on the caller's thread. Every
 * outcome ends through markResult with code 4 and an optional message.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.model.logic;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.DeleteTaskInfo;
import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

@Logic("精细化室内.记录.删除任务数据库操作")
public class DeleteTaskDatabaseLogic extends BaseAsynLogic {

    public DeleteTaskInfo taskInfo;

    @Override
    public void run() {
        ThreadDispatcher.serialQueue(() -> {
            deleteTaskData();
        });
    }

    private void deleteTaskData() {
        if (taskInfo == null) {
            markResult(4, "mTaskInfo == null");
            return;
        }
        FineIndoorTask fineIndoorTask = FineIndoorDatabase.getInstance()
                .getTaskDao()
                .queryTaskWithTaskID(taskInfo.taskId);
        // If no row matches the task id, nothing is deleted, not even the photos.
        if (fineIndoorTask == null) {
            markResult(4, "FineIndoorTask == null");
            return;
        }
        // 删除图片
        List<FineIndoorPhoto> photos = FineIndoorDatabase.getInstance().getPhotoDao().queryWithZhudianID(taskInfo.zhudianId);
        if(photos != null){
            for(FineIndoorPhoto pt : photos){
                File file = new File(pt.getFilePath());
                // Only a regular file is removed; a missing path skips the file, but the photo row
                // below is still deleted.
                if(file.isFile()){
                    file.delete();
                }
                FineIndoorDatabase.getInstance().getPhotoDao().deleteWithPicID(pt.getPicID());
            }
        }
        // 删除数据
        FineIndoorDatabase.getInstance().getTaskDao()
                .delete(fineIndoorTask);

        // Posted only after both deletions, with zhudianId as its payload.
        GTEventBusHandler
                .getInstance()
                .post(new MsgEvent<String>("event_fine_indoor_release_success", taskInfo.zhudianId));

        // Success also uses code 4; it differs from the failure cases only by the null message.
        markResult(4, null);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // Reads the "taskInfo" entry as a DeleteTaskInfo; a null result makes deleteTaskData stop
        // at its first check.
        this.taskInfo = objOf(params, "taskInfo", DeleteTaskInfo.class);
    }
}
