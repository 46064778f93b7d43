/*
 * Forwards camera-module messages to the library's log function, at a given level, VERBOSE, or
 * DEBUG.
 */
package unnamed

import android.util.Log
import com.autonavi.collection.camera.support.utils.log as libLog

/**
 * 相机模块的日志
 */
object CameraLog {

    fun log(msg: String, level: Int = Log.DEBUG) = libLog(msg, level)

    fun trace(msg: String) = libLog(msg, Log.VERBOSE)

    fun debug(msg: String) = libLog(msg, Log.DEBUG)
}
