/*
 * Registered under its @Logic key, this handler's loadConfig puts four ConfigDataManager values
 * into a string map and returns them through markResult; prepare does nothing.
 */
package unnamed

import com.prinefen.router.logic.annotation.Logic

@Logic("oss.获取oss配置")
class OssConfigLogic : LogicHandler() {

    override fun prepare() {

    }

    override fun loadConfig(): ResultState {
        val map = HashMap<String, String>()
        map["stsServer"] = ConfigDataManager.OSS_STSSERVER
        map["endPoint"] = ConfigDataManager.OSS_ENDPOINT
        map["bucket"] = ConfigDataManager.OSS_BUCKETNAME
        map["directory"] = ConfigDataManager.IMU_DIRECTORY

        return markResult(4, map)
    }
}
