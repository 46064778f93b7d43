/*
 * Records high-frequency location fixes to a CSV file through an AsyncCsvLogger. start() turns on
 * high-frequency mode if needed, registers this object with the LocationDispatcher and starts the
 * logger; stop() undoes these steps in the same order. Each fix is copied into a pooled holder and
 * offered to the logger's queue. A fix arriving while the logger is not running is ignored.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.amap.api.location.AMapLocation

class LocationLogger(context: Context, fileName: String) : LocationDispatcher.LocationListener2 {

    // region ========== 核心组件 ==========
    private val logger: AsyncCsvLogger
    /**
     * Holds whether high-frequency mode was already on at construction; start and stop only switch
     * the mode when it was off, so a mode that was already on stays on after stop.
     */
    private val logEnabled: Boolean
    // endregion

    // region ========== 初始化 ==========
    init {
        // 1. 初始化字段
        logger = AsyncCsvLogger(
            context,
            fileName,
            "timestamp_ns,latitude,longitude,Altitude,Speed,Bearing,Accuracy,Satellites"
        )
        logEnabled = LocationSourceManager.getInstance().isHighFrequency
    }
    // endregion

    // region ========== 文件管理 ==========
    fun getFilePath(): String = logger.file.absolutePath
    // endregion

    // region ========== 生命周期控制 ==========
    /**
     * 启动（注册高频 + 注册监听 + 启动线程）
     */
    fun start() {
        // 1. 开启高频模式
        if (!logEnabled) LocationSourceManager.getInstance().updateHighFrequency(true)

        // 2. 注册监听器
        LocationDispatcher.getInstance().addListener(this)

        // 3. 启动引擎
        logger.start()
    }

    /**
     * 停止（注销监听 + 停止高频 + 停止线程）
     */
    fun stop() {
        // 1. 关闭高频模式
        if (!logEnabled) LocationSourceManager.getInstance().updateHighFrequency(false)

        // 2. 注销监听器
        LocationDispatcher.getInstance().removeListener(this)

        // 3. 停止引擎
        logger.stop()
    }
    // endregion

    // region ========== 回调处理 ==========
    override fun onLocationChanged(location: AMapLocation?) {
        if (location == null) {
            return
        }

        // 运行检查
        if (logger.running.get()) {
            // 1. 借用 holder
            val holder = logger.pool.obtain()

            // 2. 检查数组容量
            val expectedSize = 7
            // A pooled holder may carry an array of another length; it is replaced only when its
            // size is not 7, which matches the seven columns after timestamp_ns in the header.
            if (holder.values.size != expectedSize) {
                holder.values = Array<Any>(expectedSize) { Unit }
            }

            // 3. 填充数据
            holder.timestamp = location.elapsedRealtimeNanos
            holder.values[0] = location.latitude
            holder.values[1] = location.longitude
            holder.values[2] = location.altitude
            holder.values[3] = location.speed
            holder.values[4] = location.bearing
            holder.values[5] = location.accuracy
            holder.values[6] = location.satellites

            // 4. 放入队列
            if (!logger.queue.offer(holder)) {
                Log.w("AsyncLogger", "Queue full! Dropping data.")
            }
        }
    }

    /**
     * Timeouts are ignored; nothing is written for them.
     */
    override fun onTimeout() {
    }
    // endregion
}
