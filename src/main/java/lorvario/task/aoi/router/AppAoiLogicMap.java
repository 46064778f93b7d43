/*
 * Builds the table that ties each routing key string to a logic class based on the router's
 * AbstractLogic type. The static method creates a new HashMap on every call, fills it with one put
 * per key and returns it, so no state is shared and no call order is needed. Keys are
 * dot-separated paths written as Unicode escapes, and the values are Class objects, so no logic
 * object is created here. Two classes share the simple name
 * QueryMarkerOptionsForTaskOverviewLogic, so one is imported and the other is written with its
 * full package name.
 */
package lorvario.task.aoi.router;

import com.prinefen.router.logic.AbstractLogic;

import java.util.HashMap;
import java.util.Map;

import lorvario.task.aoi.base.config.model.logic.QueryCommunityTaskServerConfigFromLocalLogic;
import lorvario.task.aoi.base.config.model.logic.QueryCommunityTaskServerConfigLogic;
import lorvario.task.aoi.pkg.album.model.logic.ConfigDeletePhotoLogic;
import lorvario.task.aoi.pkg.album.model.logic.ConfigQueryPhotosLogic;
import lorvario.task.aoi.pkg.album.model.logic.DeletePhotoLogic;
import lorvario.task.aoi.pkg.album.model.logic.DeleteSinglePhotoLogic;
import lorvario.task.aoi.pkg.album.model.logic.QueryPoiPhotosLogic;
import lorvario.task.aoi.pkg.album.model.logic.QuerySinglePhotosLogic;
import lorvario.task.aoi.pkg.base.model.logic.CheckCommunityPackWhetherCanSubmitLogic;
import lorvario.task.aoi.pkg.base.model.logic.OpenCommunitySinglePoiWorkActivityLogic;
import lorvario.task.aoi.pkg.base.model.logic.QueryMarkerOptionsForTaskOverviewLogic;
import lorvario.task.aoi.pkg.obtain.model.logic.ObtainTaskLogic;
import lorvario.task.aoi.pkg.obtain.model.logic.QueryTaskDetailLogic;
import lorvario.task.aoi.pkg.overview.model.logic.CancelMarkUnableEnterLogic;
import lorvario.task.aoi.pkg.overview.model.logic.MarkUnableEnterLogic;
import lorvario.task.aoi.pkg.overview.model.logic.QueryCamreaDistanceLogic;
import lorvario.task.aoi.pkg.overview.model.logic.QueryOverviewDataFromDatabaseLogic;
import lorvario.task.aoi.pkg.overview.model.logic.QueryShouldShowUnableEnterDialogLogic;
import lorvario.task.aoi.pkg.overview.model.logic.RememberDontShowAgainLogic;
import lorvario.task.aoi.pkg.record.FakeLogic;
import lorvario.task.aoi.pkg.record.detail.community.model.logic.QueryCommunityPackDetailLogic;
import lorvario.task.aoi.pkg.record.detail.single.model.logic.QuerySinglePoiRecordDetailLogic;
import lorvario.task.aoi.pkg.record.list.model.logic.AoiQueryWaitSubmitTasksLogic;
import lorvario.task.aoi.pkg.record.list.model.logic.DeleteTaskDatabaseLogic;
import lorvario.task.aoi.pkg.record.list.model.logic.DeleteTaskLogic;
import lorvario.task.aoi.pkg.record.list.model.logic.DeleteTaskNetworkLogic;
import lorvario.task.aoi.pkg.record.list.model.logic.QueryAuditResultTasksFromServerLogic;
import lorvario.task.aoi.pkg.record.list.model.logic.QueryTaskCountLogic;
import lorvario.task.aoi.pkg.record.list.model.logic.QueryWaitAuditTasksFromServerLogic;
import lorvario.task.aoi.pkg.record.list.model.logic.QueryWaitSubmitTasksFromServerLogic;
import lorvario.task.aoi.pkg.submit.model.logic.SubmitCommunityPoiLogic;
import lorvario.task.aoi.pkg.submit.model.logic.UploadImageLogic;
import lorvario.task.aoi.pkg.work.model.logic.Database.SinglePoiDatabaseLogic;
import lorvario.task.aoi.pkg.work.model.logic.Detection.DetectionDatabaseLogic;
import lorvario.task.aoi.pkg.work.model.logic.Detection.DetectionLogic;
import lorvario.task.aoi.pkg.work.model.logic.Detection.DetectionNetworkLogic;
import lorvario.task.aoi.pkg.work.model.logic.update.SinglePoiUpdateLogic;
import lorvario.task.aoi.single.detecte.model.DetectLogic;
import lorvario.task.aoi.single.detecte.model.DetectNetworkLogic;
import lorvario.task.aoi.single.other.OpenCommunityIndividualPoiWorkActivityLogic;
import lorvario.task.aoi.single.record.list.model.logic.DeleteYardPoiTaskFromLocalLogic;
import lorvario.task.aoi.single.record.list.model.logic.DeleteYardPoiTaskFromServerLogic;
import lorvario.task.aoi.single.record.list.model.logic.DeleteYardPoiTaskLogic;
import lorvario.task.aoi.single.record.list.model.logic.QueryYardPoiAuditResultTasksFromServerLogic;
import lorvario.task.aoi.single.record.list.model.logic.QueryYardPoiTaskCountLogic;
import lorvario.task.aoi.single.record.list.model.logic.QueryYardPoiWaitAuditTasksFromServerLogic;
import lorvario.task.aoi.single.record.list.model.logic.QueryYardPoiWaitSubmitTasksFromServerLogic;
import lorvario.task.aoi.single.record.list.model.logic.QueryYardPoiWaitSubmitTasksLogic;
import lorvario.task.aoi.single.submit.SendFinishRequestLogic;
import lorvario.task.aoi.single.submit.SubmitLogic;
import lorvario.task.aoi.single.submit.SubmitOnePhotoLogic;
import lorvario.task.aoi.single.work.model.logic.CancelMarkCannotFoundLogic;
import lorvario.task.aoi.single.work.model.logic.MarkCannotFoundLogic;
import lorvario.task.aoi.single.work.model.logic.ObtainLogic;
import lorvario.task.aoi.single.work.model.logic.QueryDetailFromDatabaseLogic;
import lorvario.task.aoi.single.work.model.logic.QueryDetailFromServerLogic;
import lorvario.task.aoi.single.work.model.logic.SaveCommentLogic;

/**
 * There are no fields and no instance methods; everything goes through the static map method, so
 * nothing here needs an instance.
 */
public class AppAoiLogicMap {
    /**
     * Because the map is built fresh on each call, a caller that adds or removes entries changes
     * only its own copy, and the next call starts again from the full set. Lookups use exact
     * string equality, so a key that is not registered gets the usual null from get.
     */
    public static Map<String, Class<? extends AbstractLogic>> map() {
        // The 58 equals the number of put calls below and is only a sizing hint. HashMap rounds it
        // up to a 64-slot table and grows on its own, so this number never limits how many keys
        // can be added. If two puts ever used the same key, the later class would replace the
        // earlier one without any error.
        HashMap<String, Class<? extends AbstractLogic>> map = new HashMap<>(58);
        //region 区域包记录 删除
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u5220\u9664\u4efb\u52a1\u5305\u670d\u52a1\u8bf7\u6c42", DeleteTaskNetworkLogic.class);// 区域包删除 Server
        // Unicode escapes become the real characters at compile time, so a caller may look this
        // key up by its escaped form or by its literal text, and both compare equal. This key and
        // the one above share every segment but the last, which puts the network and database
        // delete classes under sibling paths.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u5220\u9664\u4efb\u52a1\u5305\u6570\u636e\u5e93\u64cd\u4f5c", DeleteTaskDatabaseLogic.class);// 区域包删除 DB
        //endregion 区域包记录 删除
        //region 如何获取所有照片
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u83b7\u53d6\u6240\u6709\u7167\u7247", QuerySinglePhotosLogic.class);
        // This key adds one segment to the path of the key above and maps to QueryPoiPhotosLogic
        // instead of QuerySinglePhotosLogic, so the caller picks the handler only by which key it
        // sends.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u533a\u57df\u5355\u70b9.\u83b7\u53d6\u6240\u6709\u7167\u7247", QueryPoiPhotosLogic.class);
        // This key has only two segments and a different first segment, but its last segment
        // matches its neighbours'. Matching uses the whole string, so it can reach only
        // ConfigQueryPhotosLogic.
        map.put("\u914d\u7f6e\u4efb\u52a1.\u83b7\u53d6\u6240\u6709\u7167\u7247", ConfigQueryPhotosLogic.class);
        //endregion 如何获取所有照片
        //region 是否可以进入的对话框
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.SP.\u83b7\u53d6\u662f\u5426\u9700\u8981\u663e\u793a\u65e0\u6cd5\u8fdb\u9662\u5bf9\u8bdd\u6846", QueryShouldShowUnableEnterDialogLogic.class);
        // Unlike the two SP keys around them, this key and the next share a different fourth
        // segment and register the cancel and mark classes as a pair, one key for each direction
        // of the change.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.\u6570\u636e\u5e93.\u53d6\u6d88\u4efb\u52a1\u7684\u65e0\u6cd5\u5165\u9662\u6807\u8bb0", CancelMarkUnableEnterLogic.class);
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.\u6570\u636e\u5e93.\u5c06\u4efb\u52a1\u7f6e\u4e3a\u65e0\u6cd5\u5165\u9662", MarkUnableEnterLogic.class);
        // This key shares the SP segment with the key mapped to
        // QueryShouldShowUnableEnterDialogLogic, so the query class and the remember class sit
        // under one prefix and differ only in the last segment.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.SP.\u8bb0\u4f4f\u4e0d\u518d\u663e\u793a\u65e0\u6cd5\u8fdb\u9662\u5bf9\u8bdd\u6846", RememberDontShowAgainLogic.class);
        //endregion 是否可以进入的对话框
        //region 区域任务 相机距离
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u76f8\u673a\u8ddd\u79bb.\u7f51\u7edc\u8bf7\u6c42", QueryCamreaDistanceLogic.class);
        //endregion 区域任务 相机距离
        //region 区域任务 作业
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u4f5c\u4e1a.\u6570\u636e\u5e93.\u9662\u5185\u70b9\u6570\u636e\u5e93\u83b7\u53d6", SinglePoiDatabaseLogic.class);
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u4f5c\u4e1a.\u6570\u636e\u5e93.\u533a\u57df\u70b9\u68c0\u6d4b\u6570\u636e\u5e93\u66f4\u65b0", DetectionDatabaseLogic.class);
        // This key and the next share a fourth segment that the other three keys in this group do
        // not use. DetectionNetworkLogic and DetectionLogic therefore sit under one prefix and are
        // told apart only by the last segment.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u4f5c\u4e1a.\u7f51\u7edc\u8bf7\u6c42.\u533a\u57df\u70b9\u68c0\u6d4b\u7f51\u8def\u8bf7\u6c42", DetectionNetworkLogic.class);
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u4f5c\u4e1a.\u7f51\u7edc\u8bf7\u6c42.\u533a\u57df\u70b9\u68c0\u6d4b", DetectionLogic.class);
        // SinglePoiUpdateLogic comes from the update package, yet its key shares the fourth
        // segment of the SinglePoiDatabaseLogic key. The router sees only the string, so grouping
        // follows the key, not the package.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u4f5c\u4e1a.\u6570\u636e\u5e93.\u901a\u8fc7\u9009\u62e9\u4efb\u52a1\u7c7b\u578b\u66f4\u65b0\u6570\u636e", SinglePoiUpdateLogic.class);
        //endregion 区域任务 作业
        //region 区域任务 提交
        map.put("\u533a\u57df\u5305\u4efb\u52a1.\u63d0\u4ea4\u64cd\u4f5c.\u533a\u57df\u5305\u6216\u9662\u5185\u70b9\u4efb\u52a1\u63d0\u4ea4", SubmitCommunityPoiLogic.class);
        // Both submit keys start with a first segment that differs from the common prefix of most
        // entries, so they can be matched only by their full text.
        map.put("\u533a\u57df\u5305\u4efb\u52a1.\u63d0\u4ea4\u64cd\u4f5c.\u56fe\u7247\u4e0a\u4f20", UploadImageLogic.class);
        //endregion 区域任务 提交
        //region 区域任务 领取
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9886\u53d6.\u7f51\u7edc\u8bf7\u6c42.\u4efb\u52a1\u8be6\u60c5", QueryTaskDetailLogic.class);
        // The last segment here is the same as the last segment of the ObtainLogic key in the
        // single-point group. Only the second segment differs, and that alone routes one key to
        // ObtainTaskLogic and the other to ObtainLogic.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9886\u53d6.\u7f51\u7edc\u8bf7\u6c42.\u9886\u53d6\u4efb\u52a1", ObtainTaskLogic.class);
        //endregion 区域任务 领取
        //region 区域任务 单点 记录
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u5220\u9664\u533a\u57df\u5355\u70b9\u670d\u52a1\u8bf7\u6c42", DeleteYardPoiTaskFromServerLogic.class);// 区域单点删除 Server
        // This key has the same fourth segment as the server delete key above but maps to
        // DeleteYardPoiTaskFromLocalLogic, so only the class, not the segment text, shows which
        // side this handler works on.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u5220\u9664\u4efb\u52a1\u5305\u6570\u636e\u5e93\u548c\u76f8\u5e94\u6587\u4ef6\u64cd\u4f5c", DeleteYardPoiTaskFromLocalLogic.class);// 区域单点删除 DB 文件
        //endregion 区域任务 单点 记录
        //region 区域任务 单点 领取
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u9886\u53d6.\u7f51\u7edc\u8bf7\u6c42.\u9886\u53d6\u4efb\u52a1", ObtainLogic.class);
        // Together with the QueryDetailFromDatabaseLogic key further down, this gives the
        // single-point task a server detail lookup and a database one under separate keys.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u9886\u53d6.\u7f51\u7edc\u8bf7\u6c42.\u4efb\u52a1\u8be6\u60c5", QueryDetailFromServerLogic.class);
        //endregion 区域任务 单点 领取
        //region 获取本地所有区域单点
        map.put("\u83b7\u53d6\u672c\u5730\u6240\u6709\u533a\u57df\u5355\u70b9\u7684Logic", FakeLogic.class);
        //endregion 获取本地所有区域单点
        //region 区域包任务 审核 网络 详情页
        map.put("\u533a\u57df\u5305\u4efb\u52a1.\u533a\u57df\u5305.\u5ba1\u6838.\u7f51\u7edc\u8bf7\u6c42.\u8be6\u60c5\u9875", QueryCommunityPackDetailLogic.class);
        //endregion 区域包任务 审核 网络 详情页
        //region 区域单点任务 审核 网络 详情页
        map.put("\u533a\u57df\u5355\u70b9\u4efb\u52a1.\u5ba1\u6838.\u7f51\u7edc\u8bf7\u6c42.\u8be6\u60c5\u9875", QuerySinglePoiRecordDetailLogic.class);
        //endregion 区域单点任务 审核 网络 详情页
        //region 区域任务 区域包 获取任务数量
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u4efb\u52a1\u6570\u91cf", QueryTaskCountLogic.class);
        //endregion 区域任务 区域包 获取任务数量
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u5220\u9664\u4efb\u52a1", DeleteTaskLogic.class);
        //region 区域包任务 TaskList
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5ba1\u6838\u7ed3\u679c\u4efb\u52a1", QueryAuditResultTasksFromServerLogic.class);
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5f85\u63d0\u4ea4\u4efb\u52a1", QueryWaitSubmitTasksFromServerLogic.class);
        // Unlike its three neighbours, this key lacks their shared fourth segment, so
        // AoiQueryWaitSubmitTasksLogic sits one level higher in the path than the server-side
        // wait-submit query above.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u83b7\u53d6\u5f85\u63d0\u4ea4\u6570\u636e", AoiQueryWaitSubmitTasksLogic.class);
        // Each server-side pack record key in this group has a single-point twin further down that
        // changes only the second segment. Renaming a segment on one side therefore leaves the
        // other side unchanged.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5f85\u5ba1\u6838\u4efb\u52a1", QueryWaitAuditTasksFromServerLogic.class);
        //endregion 区域包任务 TaskList
        //region delete
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u5220\u9664\u6307\u5b9a\u7167\u7247", DeleteSinglePhotoLogic.class);
        // The delete keys repeat the same three-way split as the photo query keys: this one
        // carries the extra second segment and maps to DeletePhotoLogic.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u533a\u57df\u5355\u70b9.\u5220\u9664\u6307\u5b9a\u7167\u7247", DeletePhotoLogic.class);
        // This key shares its first segment with the config photo query key, and these two are the
        // only entries under that prefix.
        map.put("\u914d\u7f6e\u4efb\u52a1.\u5220\u9664\u6307\u5b9a\u7167\u7247", ConfigDeletePhotoLogic.class);
        //endregion delete
        //region 区域包任务 预览
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u9884\u89c8.\u6570\u636e\u5e93.\u67e5\u8be2\u4efb\u52a1\u8be6\u60c5", QueryOverviewDataFromDatabaseLogic.class);
        //endregion 区域包任务 预览
        //region 区域任务 区域包 作业
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u4f5c\u4e1a.\u8de8\u6a21\u5757\u8fdb\u5165\u4f5c\u4e1a\u754c\u9762", OpenCommunitySinglePoiWorkActivityLogic.class);
        //endregion 区域任务 区域包 作业
        //region 区域任务 -> 判断一个作业是否可以提交
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5305.\u5224\u65ad\u4e00\u4e2a\u533a\u57df\u4efb\u52a1\u662f\u5426\u53ef\u4ee5\u63d0\u4ea4", CheckCommunityPackWhetherCanSubmitLogic.class);
        //endregion 区域任务 -> 判断一个作业是否可以提交
        //region 区域包 获取用户所有单点的MarkerOptions
        map.put("\u4efb\u52a1\u5168\u89c8.\u533a\u57df.\u533a\u57df\u5305.\u83b7\u53d6\u7528\u6237\u6240\u6709\u5305\u5185\u5355\u70b9\u7684MarkerOptions", QueryMarkerOptionsForTaskOverviewLogic.class);
        //endregion 区域包 获取用户所有单点的MarkerOptions
        //region 区域任务 读取服务端配置
        map.put("\u533a\u57df\u4efb\u52a1.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u670d\u52a1\u7aef\u914d\u7f6e", QueryCommunityTaskServerConfigLogic.class);
        // This key and the one above differ in their second and last segments and register
        // QueryCommunityTaskServerConfigLogic and its FromLocal variant under separate paths.
        map.put("\u533a\u57df\u4efb\u52a1.SP.\u8bfb\u53d6\u670d\u52a1\u7aef\u914d\u7f6e", QueryCommunityTaskServerConfigFromLocalLogic.class);
        //endregion 区域任务 读取服务端配置
        //region 区域单点任务 获取待提交列表
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u8bb0\u5f55.\u83b7\u53d6\u5f85\u63d0\u4ea4\u6570\u636e", QueryYardPoiWaitSubmitTasksLogic.class);
        //endregion 区域单点任务 获取待提交列表
        //region 区域单点任务 获取待审核
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5f85\u5ba1\u6838\u4efb\u52a1", QueryYardPoiWaitAuditTasksFromServerLogic.class);
        //endregion 区域单点任务 获取待审核
        //region 区域单点任务 获取审核结果
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5ba1\u6838\u7ed3\u679c\u4efb\u52a1", QueryYardPoiAuditResultTasksFromServerLogic.class);
        //endregion 区域单点任务 获取审核结果
        //region 区域单点任务 删除
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u8bb0\u5f55.\u5220\u9664\u4efb\u52a1", DeleteYardPoiTaskLogic.class);
        //endregion 区域单点任务 删除
        //region 区域单点任务 待提交
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5f85\u63d0\u4ea4\u4efb\u52a1", QueryYardPoiWaitSubmitTasksFromServerLogic.class);
        //endregion 区域单点任务 待提交
        //region 区域单点任务 获取任务数量
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u4efb\u52a1\u6570\u91cf", QueryYardPoiTaskCountLogic.class);
        //endregion 区域单点任务 获取任务数量
        //region 区域单点任务 作业
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u4f5c\u4e1a.\u6570\u636e\u5e93.\u66f4\u65b0\u5907\u6ce8", SaveCommentLogic.class);
        // This key, the comment-save key and the mark pair below share the same first four
        // segments, so all four single-point work handlers hang under one prefix.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u4f5c\u4e1a.\u6570\u636e\u5e93.\u83b7\u53d6\u4efb\u52a1\u4fe1\u606f", QueryDetailFromDatabaseLogic.class);
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u4f5c\u4e1a.\u6570\u636e\u5e93.\u6807\u8bb0\u4e3a\u627e\u4e0d\u5230", MarkCannotFoundLogic.class);
        // The last segment of the cancel key is the mark key's last segment with text added in
        // front. Lookup compares whole strings, so neither key can reach the other's class.
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u4f5c\u4e1a.\u6570\u636e\u5e93.\u53d6\u6d88\u6807\u8bb0\u4e3a\u627e\u4e0d\u5230", CancelMarkCannotFoundLogic.class);
        //endregion 区域单点任务 作业
        //region 区域单点任务 提交 网络请求 发起Finish请求
        map.put("\u533a\u57df.\u5355\u70b9.\u63d0\u4ea4.\u7f51\u7edc\u8bf7\u6c42.\u53d1\u8d77Finish\u8bf7\u6c42", SendFinishRequestLogic.class);
        //endregion 区域单点任务 提交 网络请求 发起Finish请求
        //region 区域单点任务 提交 网络请求 上传一张照片
        map.put("\u533a\u57df.\u5355\u70b9.\u63d0\u4ea4.\u7f51\u7edc\u8bf7\u6c42.\u4e0a\u4f20\u4e00\u5f20\u7167\u7247", SubmitOnePhotoLogic.class);
        //endregion 区域单点任务 提交 网络请求 上传一张照片
        //region 区域单点任务 提交一个POI
        map.put("\u533a\u57df.\u5355\u70b9.\u63d0\u4ea4\u4e00\u4e2aPOI", SubmitLogic.class);
        //endregion 区域单点任务 提交一个POI
        //region 区域全览 区域单点 获取用户所有单点的MarkerOptions
        map.put("\u533a\u57df\u5168\u89c8.\u533a\u57df.\u533a\u57df\u5355\u70b9.\u83b7\u53d6\u7528\u6237\u6240\u6709\u5355\u70b9\u7684MarkerOptions", lorvario.task.aoi.single.other.QueryMarkerOptionsForTaskOverviewLogic.class);
        //endregion 区域全览 区域单点 获取用户所有单点的MarkerOptions
        //region 区域任务 区域单点 跨越模块 进入作业界面
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u4f5c\u4e1a.\u8de8\u6a21\u5757\u8fdb\u5165\u4f5c\u4e1a\u754c\u9762", OpenCommunityIndividualPoiWorkActivityLogic.class);
        //endregion 区域任务 区域单点 跨越模块 进入作业界面
        //region 区域单点任务 作业 检测 网络请求
        map.put("\u533a\u57df\u4efb\u52a1.\u5355\u70b9.\u4f5c\u4e1a.\u7f51\u7edc\u8bf7\u6c42.\u68c0\u6d4b", DetectNetworkLogic.class);
        //endregion 区域单点任务 作业 检测 网络请求
        //region 区域单点任务 作业 检测
        map.put("\u533a\u57df\u4efb\u52a1.\u533a\u57df\u5355\u70b9.\u4f5c\u4e1a.\u68c0\u6d4b", DetectLogic.class);
        //endregion 区域单点任务 作业 检测
        return map;
    }
}
