package com.autonavi.gxdtaojin.template

import com.autonavi.gxdtaojin.base.ConfigDataManager
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.RecyclableSyncLogic
import com.prinefen.router.logic.annotation.Logic

/**
 * Returns the OSS upload settings as a string map under four fixed keys: stsServer, endPoint,
 * bucket and directory.
 */
@Logic("oss.获取oss配置")
class GetOssConfigLogic : RecyclableSyncLogic() {

    override fun run(): LogicResult {
        val hashMap = HashMap<String, String>()
        hashMap["stsServer"] = ConfigDataManager.OSS_STSSERVER
        hashMap["endPoint"] = ConfigDataManager.OSS_ENDPOINT
        hashMap["bucket"] = ConfigDataManager.OSS_BUCKETNAME
        hashMap["directory"] = ConfigDataManager.IMU_DIRECTORY
        // 4: success result code
        return markResult(4, hashMap)
    }

    /**
     * No state is kept between runs, so nothing needs resetting before reuse.
     */
    override fun clearBeforeReuse() {
    }
}
