/*
 * Router logic that takes a task ID and loads from the community database the task's pack, its
 * POI, every POI in the same package order and the task's photos. It posts them together as one
 * SubmitPoiBundle with result code 4. readParams must run before execute, since execute reads the
 * taskId set there.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.annotation.Logic;

import java.util.Map;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.SinglePoi;

@Logic(value = "区域任务.区域包.作业.数据库.院内点数据库获取")
public class CommunityPoiDataLoader extends BaseLogic {

    public String taskId;

    /**
     * Static relay to postResult, called from the anonymous Runnable.
     */
    public static void dispatchResult(CommunityPoiDataLoader loader, int code, Object result) {
        loader.postResult(code, result);
    }

    @Override
    public void readParams(@NonNull Map request) {
        super.readParams(request);
        taskId = getStringParam(request, "taskID");
    }


    @Override
    public void execute() {
        // All database reads run inside ThreadDispatcher2.runSerial instead of on the caller's
        // thread.
        ThreadDispatcher2.runSerial(new Runnable() {
            @Override
            public void run() {
                SubmitPoiBundle bundle = new SubmitPoiBundle();
                CommunityPack communityPack = CommunityDatabase.getInstance().getPackDao().getPackByTaskId(taskId);
                SinglePoi point = CommunityDatabase.getInstance().getSyncDao().getPoiByTaskId(taskId);
                // Without a stored POI there is no package order ID, so bundle.points is left
                // unset; the pack and photos are still loaded and posted.
                if (point != null) {
                    String packageId = point.getPkgOrderId();
                    bundle.points = CommunityDatabase.getInstance().getSyncDao().getPoisByPackageId(packageId);
                }
                bundle.photos = CommunityDatabase.getInstance().getMigrationDao().getPhotosByTaskId(taskId);
                bundle.point = point;
                bundle.pack = communityPack;
                dispatchResult(CommunityPoiDataLoader.this, 4, bundle);
            }
        });
    }
}
