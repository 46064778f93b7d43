/*
 * Builds the lookup table from string route keys to AbstractLogic subclasses, registering each
 * imported logic class under exactly one key. Each call to map() creates and fills a new HashMap
 * and returns it, so no two callers share a map and each may change its own. Keys are matched by
 * exact string equality, so a caller must pass the same characters, dots and spaces as written
 * here. The value is the Class itself, not an instance.
 */
package com.autonavi.gxdtaojin.router;

import com.autonavi.gxdtaojin.function.discovernew.record.logic.QueryAPAuditFailLogic;
import com.autonavi.gxdtaojin.function.discovernew.record.logic.QueryAPAuditSuccessLogic;
import com.autonavi.gxdtaojin.function.discovernew.record.logic.QueryAPWaitAuditLogic;
import com.autonavi.gxdtaojin.function.exclusive.report.detail.base.model.logic.QueryExclusiveReportDetailLogic;
import com.autonavi.gxdtaojin.function.exclusive.report.list.model.logic.QueryExclusiveReportListLogic;
import com.autonavi.gxdtaojin.function.exclusive.report.list.model.logic.QueryWhetherExclusiveReportEnableLogic;
import com.autonavi.gxdtaojin.function.fineindoor.logic.DeleteFineIndoorPhotoLogic;
import com.autonavi.gxdtaojin.function.fineindoor.logic.QueryFineIndoorPhotosLogic;
import com.autonavi.gxdtaojin.function.fineindoor.record.model.logic.DeleteTaskDatabaseLogic;
import com.autonavi.gxdtaojin.function.fineindoor.record.model.logic.DeleteTaskLogic;
import com.autonavi.gxdtaojin.function.fineindoor.record.model.logic.QueryAuditResultTasksFromServerLogic;
import com.autonavi.gxdtaojin.function.fineindoor.record.model.logic.QueryTaskCountLogic;
import com.autonavi.gxdtaojin.function.fineindoor.record.model.logic.QueryWaitAuditTasksFromServerLogic;
import com.autonavi.gxdtaojin.function.fineindoor.record.model.logic.QueryWaitSubmitTasksFromServerLogic;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.logic.SubmitFineIndoorTaskLogic;
import com.autonavi.gxdtaojin.function.indoortask.logic.PushCameraTimeLogic;
import com.autonavi.gxdtaojin.function.poiroadrecord.poi.model.logic.OpenRoadWorkFragmentLogic;
import com.autonavi.gxdtaojin.function.realname.RealNameBootLogic;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.logic.QueryRoadPackMapOptionsLogic;
import com.autonavi.gxdtaojin.function.record.roadpackrecord.logic.RoadpackDeleteFromLocalLogic;
import com.autonavi.gxdtaojin.function.record.roadrecord.logic.QueryRoadMapOptionsLogic;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.submit.RoadDeleteTaskFromLocalLogic;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.submit.RoadSubmitLogic;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.submit.RoadSubmitOnePhotoLogic;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.submit.RoadSubmitOneRoadLogic;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.submit.UploadImuFinishedLogic;
import com.autonavi.gxdtaojin.message.logic.MessageLogic;
import com.autonavi.gxdtaojin.template.GetOssConfigLogic;
import com.autonavi.gxdtaojin.toolbox.safe.MteeInfoSubmitLogic;
import com.prinefen.router.logic.AbstractLogic;

import java.util.HashMap;
import java.util.Map;

public class AppRouterLogicMap {
    public static Map<String, Class<? extends AbstractLogic>> map() {
        // Holds 29 entries. HashMap rounds capacity 28 up to a 32-slot table with a threshold of
        // 24 at the default 0.75 load factor, so the 25th put causes one resize to 64 slots.
        // Adding entries changes only when resizes happen, not lookups.
        Map<String, Class<? extends AbstractLogic>> map = new HashMap<>(28);
        // put replaces any earlier value under an equal key, so a key repeated further down would
        // leave only the later class registered, with no error.
        map.put("\u7f51\u7edc\u8bf7\u6c42\uff0c\u6d88\u606f\u89e6\u8fbe", MessageLogic.class);
        // The ASCII prefix and its dot are part of the key, so the whole string, prefix included,
        // must match.
        map.put("oss.\u83b7\u53d6oss\u914d\u7f6e", GetOssConfigLogic.class);

        // This group shares its first segment with the fine-indoor entries registered further
        // down. HashMap compares whole keys, so the shared prefix plays no part in lookup.
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u4efb\u52a1\u6570\u91cf", QueryTaskCountLogic.class);
        // This key is a leading prefix of the key registered for DeleteTaskDatabaseLogic. Exact
        // matching keeps the two apart, so DeleteTaskLogic is reached only by this string with
        // nothing appended.
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u8bb0\u5f55.\u5220\u9664\u4efb\u52a1", DeleteTaskLogic.class);
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5ba1\u6838\u7ed3\u679c\u4efb\u52a1", QueryAuditResultTasksFromServerLogic.class);
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5f85\u63d0\u4ea4\u4efb\u52a1", QueryWaitSubmitTasksFromServerLogic.class);
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u7528\u6237\u7684\u5f85\u5ba1\u6838\u4efb\u52a1", QueryWaitAuditTasksFromServerLogic.class);
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u5220\u9664\u6307\u5b9a\u7167\u7247", DeleteFineIndoorPhotoLogic.class);
        map.put("\u53d1\u73b0\u65b0\u5e97.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u5f85\u5ba1\u6838\u4efb\u52a1", QueryAPWaitAuditLogic.class);
        map.put("\u53d1\u73b0\u65b0\u5e97.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u5df2\u5ba1\u6838\u65e0\u6548\u4efb\u52a1", QueryAPAuditFailLogic.class);
        map.put("\u53d1\u73b0\u65b0\u5e97.\u8bb0\u5f55.\u7f51\u7edc\u8bf7\u6c42.\u83b7\u53d6\u5df2\u5ba1\u6838\u6709\u6548\u4efb\u52a1", QueryAPAuditSuccessLogic.class);
        map.put("Mtee.\u8282\u70b9\u4fe1\u606f\u63d0\u4ea4", MteeInfoSubmitLogic.class);
        // This key ends with the same trailing segment as the key for RoadDeleteTaskFromLocalLogic
        // but has different leading segments, so the two resolve to different classes.
        map.put("\u9053\u8def\u5305.\u5220\u9664\u672c\u5730\u6570\u636e\u5e93\u548c\u76f8\u5e94\u6587\u4ef6\u64cd\u4f5c", RoadpackDeleteFromLocalLogic.class);
        // This key and the next differ by one extra character in the middle segment yet map to
        // different classes; leaving that character out reaches QueryRoadMapOptionsLogic instead.
        map.put("\u4efb\u52a1\u5168\u89c8.\u9053\u8def.\u83b7\u53d6\u5f53\u524d\u7528\u6237\u7684\u6240\u6709\u9053\u8def\u5305\u4efb\u52a1", QueryRoadPackMapOptionsLogic.class);
        map.put("\u4efb\u52a1\u5168\u89c8.\u9053\u8def.\u83b7\u53d6\u5f53\u524d\u7528\u6237\u7684\u6240\u6709\u9053\u8def\u4efb\u52a1", QueryRoadMapOptionsLogic.class);

        map.put("\u53d1\u73b0.\u4e13\u5c5e\u6218\u62a5.\u7f51\u7edc\u8bf7\u6c42.\u8bf7\u6c42\u6218\u62a5\u8be6\u60c5", QueryExclusiveReportDetailLogic.class);
        map.put("\u53d1\u73b0.\u4e13\u5c5e\u6218\u62a5.\u7f51\u7edc\u8bf7\u6c42.\u67e5\u8be2\u7528\u6237\u662f\u5426\u662f\u4e13\u5c5e\u7528\u6237", QueryWhetherExclusiveReportEnableLogic.class);
        map.put("\u53d1\u73b0.\u4e13\u5c5e\u6218\u62a5.\u7f51\u7edc\u8bf7\u6c42.\u8bf7\u6c42\u6218\u62a5\u5217\u8868", QueryExclusiveReportListLogic.class);
        // The '&' is an ordinary character of the key, not a separator, and must appear in the
        // lookup string as written.
        map.put("\u652f\u4ed8\u5b9d.\u5b9e\u540d\u8ba4\u8bc1&\u4f69\u4ec1\u534f\u8bae.\u5224\u65ad", RealNameBootLogic.class);
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u63d0\u4ea4\u64cd\u4f5c.\u4efb\u52a1\u4e3b\u4f53\u63d0\u4ea4", SubmitFineIndoorTaskLogic.class);
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u8bb0\u5f55.\u5220\u9664\u4efb\u52a1\u6570\u636e\u5e93\u64cd\u4f5c", DeleteTaskDatabaseLogic.class);
        map.put("\u7cbe\u7ec6\u5316\u5ba4\u5185.\u83b7\u53d6\u6240\u6709\u7167\u7247", QueryFineIndoorPhotosLogic.class);

        map.put("\u9053\u8def.\u8de8\u6a21\u5757\u6253\u5f00\u9053\u8def\u4efb\u52a1\u4f5c\u4e1a\u754c\u9762", OpenRoadWorkFragmentLogic.class);
        map.put("\u9053\u8def.\u5355\u6761.\u5220\u9664\u672c\u5730\u6570\u636e\u5e93\u548c\u76f8\u5e94\u6587\u4ef6\u64cd\u4f5c", RoadDeleteTaskFromLocalLogic.class);
        map.put("\u9053\u8def.\u5355\u6761.\u63d0\u4ea4.\u7f51\u7edc\u8bf7\u6c42.\u5b8c\u6210\u9053\u8def\u63d0\u4ea4", RoadSubmitOneRoadLogic.class);
        map.put("\u9053\u8def.\u5355\u6761.\u63d0\u4ea4.\u7f51\u7edc\u8bf7\u6c42.\u4e0a\u4f20\u4e00\u5f20\u7167\u7247", RoadSubmitOnePhotoLogic.class);
        map.put("\u9053\u8def.\u5f00\u59cb\u63d0\u4ea4\u4e00\u4e2a\u9053\u8def", RoadSubmitLogic.class);
        // The spaces inside this key belong to it, so a lookup string that is trimmed or has its
        // whitespace collapsed will not find UploadImuFinishedLogic.
        map.put("IMU.\u901a\u77e5Server IMU \u4e0a\u4f20\u5b8c\u6bd5", UploadImuFinishedLogic.class);
        map.put("\u5ba4\u5185.\u95e8\u8138.\u62cd\u7167\u65f6\u95f4", PushCameraTimeLogic.class);
        return map;
    }
}
