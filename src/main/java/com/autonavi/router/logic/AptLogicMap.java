/*
 * Builds a registry from dot-separated string keys to AbstractLogic subclasses for the in-yard
 * task flows, so a caller can find a logic class by its key alone. Each call to map allocates and
 * fills a new HashMap, so a caller may change the result without affecting later calls. Its
 * iteration order follows hashing, not the order of the put calls, and only classes are stored,
 * never instances.
 */
package com.autonavi.router.logic;

import com.prinefen.router.logic.AbstractLogic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.community.base.config.model.logic.QueryCommunityTaskServerConfigFromLocalLogic;
import lorvario.task.community.base.config.model.logic.QueryCommunityTaskServerConfigLogic;
import lorvario.task.community.pkg.album.model.logic.DeletePhotoLogic;
import lorvario.task.community.pkg.album.model.logic.DeleteSinglePhotoLogic;
import lorvario.task.community.pkg.album.model.logic.QueryPoiPhotosLogic;
import lorvario.task.community.pkg.album.model.logic.QuerySinglePhotosLogic;
import lorvario.task.community.pkg.base.model.logic.CheckCommunityPackWhetherCanSubmitLogic;
import lorvario.task.community.pkg.base.model.logic.OpenCommunitySinglePoiWorkActivityLogic;
import lorvario.task.community.pkg.obtain.model.logic.ObtainTaskLogic;
import lorvario.task.community.pkg.obtain.model.logic.QueryTaskDetailLogic;
import lorvario.task.community.pkg.overview.model.logic.CancelMarkUnableEnterLogic;
import lorvario.task.community.pkg.overview.model.logic.MarkUnableEnterLogic;
import lorvario.task.community.pkg.overview.model.logic.QueryOverviewDataFromDatabaseLogic;
import lorvario.task.community.pkg.overview.model.logic.QueryShouldShowUnableEnterDialogLogic;
import lorvario.task.community.pkg.overview.model.logic.RememberDontShowAgainLogic;
import lorvario.task.community.pkg.record.FakeLogic;
import lorvario.task.community.pkg.record.detail.community.model.logic.QueryCommunityPackDetailLogic;
import lorvario.task.community.pkg.record.detail.single.model.logic.QuerySinglePoiRecordDetailLogic;
import lorvario.task.community.pkg.record.list.model.logic.DeleteTaskDatabaseLogic;
import lorvario.task.community.pkg.record.list.model.logic.DeleteTaskLogic;
import lorvario.task.community.pkg.record.list.model.logic.DeleteTaskNetworkLogic;
import lorvario.task.community.pkg.record.list.model.logic.QueryAuditResultTasksFromServerLogic;
import lorvario.task.community.pkg.record.list.model.logic.QueryTaskCountLogic;
import lorvario.task.community.pkg.record.list.model.logic.QueryWaitAuditTasksFromServerLogic;
import lorvario.task.community.pkg.record.list.model.logic.QueryWaitSubmitTasksFromServerLogic;
import lorvario.task.community.pkg.record.list.model.logic.QueryWaitSubmitTasksLogic;
import lorvario.task.community.pkg.submit.model.logic.SubmitCommunityPoiLogic;
import lorvario.task.community.pkg.submit.model.logic.UploadImageLogic;
import lorvario.task.community.pkg.work.model.logic.Database.SinglePoiDatabaseLogic;
import lorvario.task.community.pkg.work.model.logic.Detection.DetectionDatabaseLogic;
import lorvario.task.community.pkg.work.model.logic.Detection.DetectionLogic;
import lorvario.task.community.pkg.work.model.logic.Detection.DetectionNetworkLogic;
import lorvario.task.community.single.detecte.model.DetectLogic;
import lorvario.task.community.single.detecte.model.DetectNetworkLogic;
import lorvario.task.community.single.other.OpenCommunityIndividualPoiWorkActivityLogic;
import lorvario.task.community.single.other.QueryMarkerOptionsForTaskOverviewLogic;
import lorvario.task.community.single.record.list.model.logic.DeleteYardPoiTaskFromLocalLogic;
import lorvario.task.community.single.record.list.model.logic.DeleteYardPoiTaskFromServerLogic;
import lorvario.task.community.single.record.list.model.logic.DeleteYardPoiTaskLogic;
import lorvario.task.community.single.record.list.model.logic.QueryYardPoiAuditResultTasksFromServerLogic;
import lorvario.task.community.single.record.list.model.logic.QueryYardPoiTaskCountLogic;
import lorvario.task.community.single.record.list.model.logic.QueryYardPoiWaitAuditTasksFromServerLogic;
import lorvario.task.community.single.record.list.model.logic.QueryYardPoiWaitSubmitTasksFromServerLogic;
import lorvario.task.community.single.record.list.model.logic.QueryYardPoiWaitSubmitTasksLogic;
import lorvario.task.community.single.submit.SendFinishRequestLogic;
import lorvario.task.community.single.submit.SubmitLogic;
import lorvario.task.community.single.submit.SubmitOnePhotoLogic;
import lorvario.task.community.single.work.model.logic.CancelMarkCannotFoundLogic;
import lorvario.task.community.single.work.model.logic.MarkCannotFoundLogic;
import lorvario.task.community.single.work.model.logic.ObtainLogic;
import lorvario.task.community.single.work.model.logic.QueryDetailFromDatabaseLogic;
import lorvario.task.community.single.work.model.logic.QueryDetailFromServerLogic;
import lorvario.task.community.single.work.model.logic.SaveCommentLogic;

public class AptLogicMap {
    /**
     * Keys are matched with String.equals, so a caller must pass the full key exactly, every
     * segment and dot included; a missing or misspelled key makes get return null rather than
     * throw.
     */
    public static Map<String, Class<? extends AbstractLogic>> map(){
        // Two of the put calls below repeat an earlier key, so the finished map holds 54 distinct
        // keys, the same number as this capacity hint.
        Map<String, Class<? extends AbstractLogic>> map = new HashMap<>(54);
        // The first three entries form the single-point submit path: uploading one photo, sending
        // the finish request and submitting a whole POI; the photo and finish keys sit under a
        // network-request segment.
        map.put("院内.单点.提交.网络请求.上传一张照片",
                SubmitOnePhotoLogic.class);
        map.put("院内.单点.提交.网络请求.发起Finish请求",
                SendFinishRequestLogic.class);
        map.put("院内.单点.提交一个POI",
                SubmitLogic.class);
        // Record-list entries for single points: local pending-submit data, task counts, deletion,
        // and server queries for audited, awaiting-audit and pending-submit tasks.
        map.put("院内任务.院内单点.记录.获取待提交数据",
                QueryYardPoiWaitSubmitTasksLogic.class);
        map.put("院内任务.院内单点.记录.网络请求.获取任务数量",
                QueryYardPoiTaskCountLogic.class);
        map.put("院内任务.院内单点.记录.删除任务",
                DeleteYardPoiTaskLogic.class);
        map.put("院内任务.院内单点.记录.网络请求.获取用户的审核结果任务",
                QueryYardPoiAuditResultTasksFromServerLogic.class);
        map.put("院内任务.院内单点.记录.网络请求.获取用户的待审核任务",
                QueryYardPoiWaitAuditTasksFromServerLogic.class);
        map.put("院内任务.院内单点.记录.网络请求.获取用户的待提交任务",
                QueryYardPoiWaitSubmitTasksFromServerLogic.class);
        // A class with the same simple name serves the package overview further down, so that
        // later entry has to be written with its full package name.
        map.put("任务全览.院内.院内单点.获取用户所有单点的MarkerOptions",
                QueryMarkerOptionsForTaskOverviewLogic.class);
        map.put("院内任务.院内单点.作业.跨模块进入作业界面",
                OpenCommunityIndividualPoiWorkActivityLogic.class);
        // Both claim-step keys are put again later with the same classes; the later put replaces
        // each value with an identical one, so lookups behave the same either way.
        map.put("院内任务.院内单点.领取.网络请求.任务详情",
                QueryDetailFromServerLogic.class);
        map.put("院内任务.院内单点.领取.网络请求.领取任务",
                ObtainLogic.class);
        map.put("院内任务.院内单点.作业.检测",
                DetectLogic.class);
        map.put("院内任务.单点.作业.网络请求.检测",
                DetectNetworkLogic.class);
        // Work-step database entries: marking and unmarking a point as cannot-be-found, saving a
        // comment, and reading the task info back.
        map.put("院内任务.院内单点.作业.数据库.标记为找不到",
                MarkCannotFoundLogic.class);
        map.put("院内任务.院内单点.作业.数据库.更新备注",
                SaveCommentLogic.class);
        map.put("院内任务.院内单点.作业.数据库.取消标记为找不到",
                CancelMarkCannotFoundLogic.class);
        map.put("院内任务.院内单点.作业.数据库.获取任务信息",
                QueryDetailFromDatabaseLogic.class);
        // Package entries start here; their keys use the package segment in place of the
        // single-point one, with parallel record-list keys for pending data, counts, audit results
        // and deletion.
        map.put("院内任务.院内包.预览.数据库.查询任务详情",
                QueryOverviewDataFromDatabaseLogic.class);
        map.put("院内任务.院内包.记录.网络请求.获取用户的待提交任务",
                QueryWaitSubmitTasksFromServerLogic.class);
        map.put("院内任务.院内包.记录.删除任务",
                DeleteTaskLogic.class);
        map.put("院内任务.院内包.记录.获取待提交数据",
                QueryWaitSubmitTasksLogic.class);
        map.put("院内任务.院内包.记录.网络请求.获取任务数量",
                QueryTaskCountLogic.class);
        map.put("院内任务.院内包.记录.网络请求.获取用户的审核结果任务",
                QueryAuditResultTasksFromServerLogic.class);
        map.put("院内任务.院内包.记录.网络请求.获取用户的待审核任务",
                QueryWaitAuditTasksFromServerLogic.class);
        // This key has none of the dotted segments the others use, so it can only be looked up by
        // its whole text.
        map.put("获取本地所有院内单点的Logic",
                FakeLogic.class);
        map.put("单点任务.审核.网络请求.详情页",
                QuerySinglePoiRecordDetailLogic.class);
        map.put("院内包任务.院内包.审核.网络请求.详情页",
                QueryCommunityPackDetailLogic.class);
        // Photo deletion is split by scope: the first key covers a point inside a package, the
        // second a standalone single point; the photo queries further down follow the same split.
        map.put("院内任务.院内包.院内单点.删除指定照片",
                DeletePhotoLogic.class);
        map.put("院内任务.院内单点.删除指定照片",
                DeleteSinglePhotoLogic.class);
        // Written with its full package name because the simple name already refers to the
        // single-point overview class imported at the top.
        map.put("任务全览.院内.院内包.获取用户所有包内单点的MarkerOptions",
                lorvario.task.community.pkg.base.model.logic.QueryMarkerOptionsForTaskOverviewLogic.class);
        map.put("院内任务.院内包.判断一个院内任务是否可以提交",
                CheckCommunityPackWhetherCanSubmitLogic.class);
        map.put("院内任务.院内包.作业.跨模块进入作业界面",
                OpenCommunitySinglePoiWorkActivityLogic.class);
        // Server config has two sources, a network request and a local SP read, under separate
        // keys so a caller can pick either one.
        map.put("院内任务.网络请求.获取服务端配置",
                QueryCommunityTaskServerConfigLogic.class);
        map.put("院内任务.SP.读取服务端配置",
                QueryCommunityTaskServerConfigFromLocalLogic.class);
        // Single-point deletion also has a server-request key and a local database-and-files key,
        // alongside the general delete key registered earlier.
        map.put("院内任务.院内单点.记录.网络请求.删除院内单点服务请求",
                DeleteYardPoiTaskFromServerLogic.class);
        map.put("院内任务.院内单点.记录.网络请求.删除任务包数据库和相应文件操作",
                DeleteYardPoiTaskFromLocalLogic.class);
        // HashMap.put returns the earlier class for each of these keys and keeps one entry per
        // key, so these two lines add nothing to the size.
        map.put("院内任务.院内单点.领取.网络请求.任务详情",
                QueryDetailFromServerLogic.class);
        map.put("院内任务.院内单点.领取.网络请求.领取任务",
                ObtainLogic.class);
        map.put("院内包任务.提交操作.院内包或院内点任务提交",
                SubmitCommunityPoiLogic.class);
        map.put("院内包任务.提交操作.图片上传",
                UploadImageLogic.class);
        map.put("院内任务.院内包.领取.网络请求.领取任务",
                ObtainTaskLogic.class);
        map.put("院内任务.院内包.领取.网络请求.任务详情",
                QueryTaskDetailLogic.class);
        // Preview-step entries for the cannot-enter flag: setting and clearing it in the database,
        // and storing or reading through SP whether its dialog should show again.
        map.put("院内任务.院内包.预览.数据库.将任务置为无法入院",
                MarkUnableEnterLogic.class);
        map.put("院内任务.院内包.预览.SP.记住不再显示无法进院对话框",
                RememberDontShowAgainLogic.class);
        map.put("院内任务.院内包.预览.数据库.取消任务的无法入院标记",
                CancelMarkUnableEnterLogic.class);
        map.put("院内任务.院内包.预览.SP.获取是否需要显示无法进院对话框",
                QueryShouldShowUnableEnterDialogLogic.class);
        // Package deletion is split into a database step and a server request, both keyed under
        // network-request segments.
        map.put("院内任务.院内包.记录.网络请求.删除任务包数据库操作",
                DeleteTaskDatabaseLogic.class);
        map.put("院内任务.院内包.记录.网络请求.删除任务包服务请求",
                DeleteTaskNetworkLogic.class);
        map.put("院内任务.院内单点.获取所有照片",
                QuerySinglePhotosLogic.class);
        map.put("院内任务.院内包.院内单点.获取所有照片",
                QueryPoiPhotosLogic.class);
        // Package work-step entries: reading a point from the database, updating its detection
        // record, and running detection, with a separate key for the network call itself.
        map.put("院内任务.院内包.作业.数据库.院内点数据库获取",
                SinglePoiDatabaseLogic.class);
        map.put("院内任务.院内包.作业.数据库.院内点检测数据库更新",
                DetectionDatabaseLogic.class);
        map.put("院内任务.院内包.作业.网络请求.院内点检测",
                DetectionLogic.class);
        map.put("院内任务.院内包.作业.网络请求.院内点检测网路请求",
                DetectionNetworkLogic.class);
        // Nothing caches the result, so every call repeats all the put calls and returns a new
        // map.
        return map;
    }
}
