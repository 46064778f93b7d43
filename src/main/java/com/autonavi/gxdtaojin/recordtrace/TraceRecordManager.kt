/*
 * Records the device location for one task every four seconds into RecordDatabase and turns the
 * stored points back into a trace string. startRecord and stopRecord share the timer, task id and
 * recording flag, so only one task is recorded at a time. The clear and generate methods call the
 * database directly and are marked to run on a worker thread.
 */
package com.autonavi.gxdtaojin.recordtrace

import androidx.annotation.WorkerThread
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager
import com.alsavio.basic.log.KXLog
import java.util.Timer
import java.util.TimerTask

object TraceRecordManager {

    private var recordTaskID : String? = null
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    private var recording = false

    private fun createTimer() {
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own background thread, so the database insert happens off
                // the main thread.
                val person = LocationSourceManager.getInstance().bestLocation
                if (person != null) {
                    val traceData = TraceData()
                    // If stopRecord has already cleared the id when this run starts, nothing is
                    // saved.
                    traceData.taskId = recordTaskID ?: return
                    traceData.latitude = person.mLat
                    traceData.longitude = person.mLng
                    RecordDatabase.getInstance().traceDataDao().insertTraceRecord(traceData)
                } else {
                    KXLog.e("TraceRecordManager", "未获取坐标,无法记录")
                }
            }
        }

    }

    @WorkerThread
    fun clearRecordTrace(taskId: String) {
        RecordDatabase.getInstance().traceDataDao().deleteTraceRecord(taskId)
        KXLog.i("TraceRecordManager", "clearRecordTrace, taskId:$taskId")
    }

    @WorkerThread
    fun generateRecordTrace(taskId: String): String {
        val traceRecordList = RecordDatabase.getInstance().traceDataDao().searchTraceRecordFinal(taskId)
        val traceSb = StringBuilder()
        // Reverses the order the DAO returns. Points (116.1, 39.9) then (116.2, 40.0) in output
        // order give "116.1,39.9;116.2,40.0", with longitude first and no trailing semicolon.
        for (traceRecord in traceRecordList.reversed()) {
            traceSb.append("${traceRecord.longitude },${traceRecord.latitude };")
        }
        return traceSb.removeSuffix(";").toString()
    }

    fun startRecord(taskId: String) {
        //记录中的停止
        if (recording) {
            // Starting the same task again is ignored; a different task stops the current one
            // first.
            if (recordTaskID == taskId) {
                return
            } else {
                stopRecord()
            }
        }

        recordTaskID = taskId
        createTimer()
        // The first sample is taken immediately, then one every 4000 ms.
        timer?.schedule(timerTask, 0, 4000)
        recording = true
    }

    fun stopRecord() {
        recordTaskID = null
        // A cancelled Timer cannot be scheduled again, so createTimer builds a new one on each
        // start.
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        recording = false
    }

}
