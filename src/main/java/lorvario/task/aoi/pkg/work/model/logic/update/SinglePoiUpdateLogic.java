/*
 * Updates one stored POI record from a chosen task type on a serial background queue. setParams
 * must run first, since it fills taskId and taskExplore, which run reads. run then loads the
 * record by taskId, copies the shoot mark, guide, price and detail URL values onto it, writes it
 * back and reports success with an empty string.
 */
package lorvario.task.aoi.pkg.work.model.logic.update;

import androidx.annotation.NonNull;

import com.prinefen.router.logic.BaseAsynLogic;
import com.prinefen.router.logic.annotation.Logic;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.task.aoi.base.network.GsonUtils;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.SinglePoi;
import lorvario.taskdb.database.entity.TaskExplore;

@Logic("区域任务.区域包.作业.数据库.通过选择任务类型更新数据")
public class SinglePoiUpdateLogic extends BaseAsynLogic {
    public TaskExplore taskExplore;
    public String taskId;


    @Override
    public void run() {
        // The database read and write run on the serial queue rather than the calling thread, and
        // markSuccess is only called after the update has been issued.
        ThreadDispatcher.serialQueue(new Runnable() {
            @Override
            public void run() {
                SinglePoi singlePoi = CommunityDatabase.getInstance().getSinglePoiDao().querySinglePoiWithOrderID(taskId);
                singlePoi.setShootMarkCode(taskExplore.getShootMarkCode());
                singlePoi.setLabel(taskExplore.getShootMark());
                // Each guide adds one entry to both lists in the same order, so index i of the
                // sample URLs pairs with index i of the sample texts; two guides give two-element
                // JSON arrays.
                LinkedList<String> photoUrls = new LinkedList<>();
                LinkedList<String> shootTips = new LinkedList<>();
                List<TaskExplore.ShootGuide> guides = taskExplore.getShootGuideList();
                for (TaskExplore.ShootGuide guide : guides) {
                    photoUrls.add(guide.getUrl());
                    shootTips.add(guide.getDesc());
                }
                singlePoi.setSampleUrls(GsonUtils.toJson(photoUrls));
                singlePoi.setSampleTexts(GsonUtils.toJson(shootTips));
                singlePoi.setDetailGuideUrl(taskExplore.getDetailGuideUrl());
                singlePoi.setPrice(taskExplore.getPrice());
                CommunityDatabase.getInstance().getSinglePoiDao().updateSinglePoi(singlePoi);
                markSuccess("");
            }
        });
    }

    @Override
    public void setParams(@NonNull Map params) {
        super.setParams(params);
        taskId = stringOf(params, "taskId");
        taskExplore = (TaskExplore) params.get("taskExplore");
    }
}
