/*
 * Builds the lookup from logic names to logic classes for the region package task module. A router
 * can then find a class by the same string that class gives in its @Logic annotation, as
 * DeleteTaskNetworkLogic does. Each call returns a new HashMap, so a caller can change its copy
 * without affecting others.
 */
package lorvario.task.region.router;

import com.prinefen.router.logic.AbstractLogic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.region.record.model.logic.DeleteTaskLogic;
import lorvario.task.region.record.model.logic.DeleteTaskNetworkLogic;
import lorvario.task.region.record.model.logic.QueryAuditResultTasksFromServerLogic;
import lorvario.task.region.record.model.logic.QueryTaskCountLogic;
import lorvario.task.region.record.model.logic.QueryWaitAuditTasksFromServerLogic;
import lorvario.task.region.record.model.logic.QueryWaitSubmitTasksFromServerLogic;
import lorvario.task.region.record.model.logic.RegionQueryWaitSubmitTasksLogic;
import lorvario.task.region.submit.model.logic.SubmitRegionPoiLogic;
import lorvario.task.region.submit.model.logic.UploadImageLogic;
import lorvario.task.region.work.model.logic.Database.DeleteRegionPackTaskDatabaseLogic;
import lorvario.task.region.work.model.logic.Database.DeleteRegionPhotoLogic;
import lorvario.task.region.work.model.logic.Database.QueryRegionAllPhotosLogic;
import lorvario.task.region.work.model.logic.Database.QueryRegionBuildingPhotosLogic;
import lorvario.task.region.work.model.logic.Database.RegionSinglePoiDatabaseLogic;

public class AppRegionLogicMap {

    public static Map<String, Class<? extends AbstractLogic>> map() {
        // The capacity 14 matches the fourteen entries put below. It rounds up to a 16-slot table
        // whose default load factor of 0.75 gives a threshold of 12, so the table still resizes
        // once, on the thirteenth put.
        Map<String, Class<? extends AbstractLogic>> map = new HashMap(14);
        map.put("区域包任务.记录.网络请求.获取任务数量", QueryTaskCountLogic.class);
        map.put("区域包任务.记录.删除任务", DeleteTaskLogic.class);
        map.put("区域包任务.记录.网络请求.获取用户的审核结果任务", QueryAuditResultTasksFromServerLogic.class);
        map.put("区域包任务.记录.获取待提交数据", RegionQueryWaitSubmitTasksLogic.class);
        map.put("区域包任务.记录.网络请求.获取用户的待提交任务", QueryWaitSubmitTasksFromServerLogic.class);
        map.put("区域包任务.记录.网络请求.获取用户的待审核任务", QueryWaitAuditTasksFromServerLogic.class);
        map.put("区域包任务.区域单点.删除指定照片", DeleteRegionPhotoLogic.class);
        // This key must match the @Logic value on DeleteTaskNetworkLogic character for character,
        // or a lookup by that name will not find the class.
        map.put("区域包任务.记录.网络请求.删除任务包服务请求", DeleteTaskNetworkLogic.class);
        map.put("区域包任务.记录.删除任务包数据库操作", DeleteRegionPackTaskDatabaseLogic.class);
        map.put("区域包任务.区域单点.获取所有照片", QueryRegionBuildingPhotosLogic.class);
        map.put("区域包任务.作业.数据库.院内点数据库获取", RegionSinglePoiDatabaseLogic.class);
        map.put("区域包任务.获取所有照片", QueryRegionAllPhotosLogic.class);
        map.put("区域包任务.提交操作.图片OOS上传", UploadImageLogic.class);
        map.put("区域包任务.提交操作.区域包总任务提交", SubmitRegionPoiLogic.class);
        return map;
    }
}
