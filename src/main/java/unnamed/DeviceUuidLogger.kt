/*
 * Writes device UUID messages at info level under a fixed tag.
 */
package unnamed

object DeviceUuidLogger {
/**
 * 统一输出日志
 */
fun logUuid(msg: String) {
    Logger6.info("设备UUID", msg)
}
}
