/*
 * Builds a string map of the OSS settings (STS server, endpoint, bucket, directory) read from
 * ConfigDataManager and returns it as this logic's result with code 4.
 */
package com.autonavi.gxdtaojin.template

import unnamed.ConfigDataManager
import com.prinefen.router.logic.LogicResult
import com.prinefen.router.logic.RecyclableSyncLogic
import com.prinefen.router.logic.annotation.Logic

@Logic("oss.获取oss配置")
class GetOssConfigLogic : RecyclableSyncLogic() {

    override fun run(): LogicResult {
        val hashMap = HashMap<String, String>()
        hashMap["stsServer"] = ConfigDataManager.ossStsServer
        hashMap["endPoint"] = ConfigDataManager.ossEndPoint
        hashMap["bucket"] = ConfigDataManager.ossBucket
        hashMap["directory"] = ConfigDataManager.ossDirectory
        // 4: success result code
        return markResult(4, hashMap)
    }

    /**
     * Nothing to reset before reuse, because the class keeps no fields between runs.
     */
    override fun clearBeforeReuse() {
    }
}
