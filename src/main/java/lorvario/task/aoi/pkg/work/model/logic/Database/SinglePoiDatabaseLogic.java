/*
 * Loads everything stored for one point order ID and returns it as one DatabaseResponse: the
 * community pack, the point, every point in the same package and the point's photos. setParams
 * must run before run, because it stores the query key. The queries run on ThreadDispatcher's
 * serial queue, and the result arrives later through markResult.
 */
package lorvario.task.aoi.pkg.work.model.logic.Database;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.List;
import java.util.Map;

import lorvario.task.aoi.pkg.work.model.entity.DatabaseResponse;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

@Logic("区域任务.区域包.作业.数据库.院内点数据库获取")
public class SinglePoiDatabaseLogic extends BaseAsynLogic {

    /**
     * Order ID read from the "taskID" param; the same value keys the pack, point and photo
     * queries.
     */
    public String taskId;

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskID");
    }

    @Override
    public void run() {
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {

                DatabaseResponse databaseResponse = new DatabaseResponse();

                CommunityPack communityPack = CommunityDatabase.getInstance()
                        .getCommunityDao().queryCommunityPackWithOrderID(taskId);
                /*
                 * singlePoi 为 null 时，singlePois 为 null；
                 * */
                SinglePoi singlePoi = CommunityDatabase.getInstance()
                        .getSinglePoiDao().querySinglePoiWithOrderID(taskId);
                // Sibling points are found through the point's package order ID, so when no point
                // exists singlePois stays null rather than empty.
                if (null != singlePoi) {
                    String pkgOrderID = singlePoi.getPkgOrderID();
                    List<SinglePoi> singlePois = CommunityDatabase.getInstance()
                            .getSinglePoiDao().queryAllPoiWithPkgOrderID(pkgOrderID);
                    databaseResponse.singlePois = singlePois;
                }

                List<Photo> photoList = CommunityDatabase.getInstance()
                        .getPhotoDao().queryWithSinglePoiOrderID(taskId);

                databaseResponse.singlePoi = singlePoi;
                databaseResponse.communityPack = communityPack;
                databaseResponse.photoList = photoList;
                // Code 4 is sent on every path, even when no query found anything, so callers must
                // null-check each field.
                markResult(4, databaseResponse);
            }
        });

    }
}
