/*
 * Loads everything stored for one point order in a single background step and returns it all as
 * one DatabaseResponse with result code 4. It reads the community pack and the point that share
 * the given order id, every point under that point's package, and the point's photos.
 */
package lorvario.task.community.pkg.work.model.logic.Database;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.List;
import java.util.Map;

import lorvario.task.community.pkg.work.model.entity.DatabaseResponse;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 *  点数据库详情获取
 */
@Logic("院内任务.院内包.作业.数据库.院内点数据库获取")
public class SinglePoiDatabaseLogic extends BaseAsynLogic {


    public String taskId;

    /**
     * Static bridge that lets the anonymous Runnable below report through markResult on the owning
     * logic.
     */
    public static void reportResult(SinglePoiDatabaseLogic logic, int code, Object data) {
        logic.markResult(code, data);
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        // Must run before run(), because the queued queries read taskId.
        taskId = stringOf(params, "taskID");
    }


    @Override
    public void run() {
        ThreadDispatcher.serialQueue(new Runnable()  {
            @Override
            public void run() {
                DatabaseResponse databaseResponse = new DatabaseResponse();
                CommunityPack communityPack = CommunityDatabase.getInstance().getCommunityDao().queryCommunityPackWithOrderID(taskId);
                SinglePoi singlePoi = CommunityDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(taskId);
                // When no point matches, singlePois stays null while the other fields are still
                // filled.
                if (singlePoi != null) {
                    String packOrderID = singlePoi.getPkgOrderID();
                    List<SinglePoi> singlePois = CommunityDatabase.getInstance().getSinglePoiDao().queryAllPoiWithPkgOrderID(packOrderID);
                    databaseResponse.singlePois = singlePois;
                }
                List<Photo> photos = CommunityDatabase.getInstance().getPhotoDao().queryWithSinglePoiOrderID(taskId);
                databaseResponse.photoList = photos;
                databaseResponse.singlePoi = singlePoi;
                databaseResponse.communityPack = communityPack;
                // Code 4 is reported whatever the lookups return, even if every one of them comes
                // back empty.
                reportResult(SinglePoiDatabaseLogic.this, 4, databaseResponse);
            }
        });
    }
}
