/*
 * Records a location trace for one task at a time. startRecording creates a new Timer that stores
 * the best known location in RecordDatabase, tagged with the current task id, right away and then
 * every 4000 ms. stopRecording cancels the timer and clears the id. The stored points can later be
 * read back per task as a coordinate string, or deleted.
 */
package unnamed

import androidx.annotation.WorkerThread
import com.autonavi.gxdtaojin.recordtrace.RecordDatabase
import java.util.Timer
import java.util.TimerTask

object TraceRecordManager {
    var isRecording: Boolean = false
        private set

    private var currentTaskId: String? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    class TracePositionTask : TimerTask() {
        override fun run() {
            val myLocation = LocationSourceManager.getInstance().bestLocation
            if (myLocation != null) {
                val traceData = TraceData()
                // If recording stopped between ticks, the id is null and the point is dropped.
                traceData.taskId = currentTaskId ?: return
                traceData.latitude = myLocation.latitude
                traceData.longitude = myLocation.longitude
                RecordDatabase.getInstance().traceDao.insertTraceData(traceData)
            } else {
                Logger6.error("TraceRecordManager", "未获取坐标,无法记录")
            }
        }
    }

    fun initTimer() {
        // A cancelled Timer or TimerTask can't be scheduled again, so each recording gets new
        // ones.
        timer = Timer()
        timerTask = TracePositionTask()
    }

    fun startRecording(taskId: String) {
        if (isRecording) {
            // Calling again with the same id leaves the running timer alone; a different id stops
            // the old recording first.
            if (currentTaskId == taskId) {
                //重复的任务id不处理
                return
            } else {
                //不同的id表示上一个没结束
                stopRecording()
            }
        }
        currentTaskId = taskId
        initTimer();
        timer?.schedule(timerTask, 0, 4000)
        isRecording = true
    }

    fun stopRecording() {
        currentTaskId = null
        if (null != timer) {
            timer?.cancel()
            timer = null
        }
        if (null != timerTask) {
            timerTask?.cancel()
            timerTask = null
        }
        isRecording = false
    }

    @WorkerThread
    fun getTraceRecordString(taskId: String): String {
        val searchTraceRecord: List<TraceData> =
            RecordDatabase.getInstance().traceDao.queryByTaskId(
                taskId
            )
        val recordString = StringBuilder()

        // 按记录的反序拼接
        for (record in searchTraceRecord.reversed()) {
            // Example: rows (longitude 116.1, latitude 39.9) then (116.2, 39.8) become
            // "116.2,39.8;116.1,39.9", and no rows give an empty string.
            recordString.append("${record.longitude},${record.latitude};")
        }
        // 移除末尾的;
        return recordString.removeSuffix(";").toString()
    }

    @WorkerThread
    fun clearRecordTrace(taskId: String) {
        RecordDatabase.getInstance().traceDao.deleteByTaskId(taskId)
        Logger6.debug("TraceRecordManager", "clearRecordTrace, taskId:$taskId")
    }
}
