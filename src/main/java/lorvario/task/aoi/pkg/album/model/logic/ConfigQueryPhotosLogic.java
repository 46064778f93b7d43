/*
 * Router logic that synchronously loads the config-task photos stored in the local database for
 * one task id and field name. It reads both from the parameter map in setParams and returns the
 * DAO's list under result code 4.
 */
package lorvario.task.aoi.pkg.album.model.logic;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseSyncLogic;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

@Logic("配置任务.获取所有照片")
public class ConfigQueryPhotosLogic extends BaseSyncLogic {

    private String taskId;
    private String fieldName;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskId");
        fieldName = stringOf(params, "fieldName");
    }

    @Override
    public boolean shouldRun() {
        // Only fieldName is required here; taskId is not checked and can reach the query as null.
        return super.shouldRun() && fieldName != null;
    }

    @NonNull
    @Override
    public LogicResult run() {

        CommunityDatabase communityDatabase = CommunityDatabase.getInstance();

        return markResult(4, communityDatabase.getConfigPhotoDao().selectPhotosByFieldName(taskId, fieldName));
    }

}
