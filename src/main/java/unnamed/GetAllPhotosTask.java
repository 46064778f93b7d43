/*
 * Configured-task logic step that reads taskId and fieldName from its parameters. It returns the
 * photos the CommunityDatabase photo DAO finds for that pair. isValid adds only a non-null
 * fieldName to the base checks.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;

/**
 * 配置任务.获取所有照片
 */
@Logic("配置任务.获取所有照片")
public class GetAllPhotosTask extends BaseTask {
    public String taskId;
    public String fieldName;

    @Override
    public void applyParams(@NonNull Map params) {
        super.applyParams(params);
        taskId = getParam(params, "taskId");
        fieldName = getParam(params, "fieldName");
    }

    @Override
    public boolean isValid() {
        return super.isValid()
            && fieldName != null;
    }

    @NonNull
    @Override
    public ResultState buildResult() {
        // The DAO result is wrapped by makeResult together with code 4.
        return makeResult(4, CommunityDatabase.getInstance().getPhotoDao().queryPhotos(taskId, fieldName));
    }
}
