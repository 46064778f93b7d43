/*
 * Records motion-sensor and GPS samples into numbered SQLite files under a per-user, per-task
 * folder and keeps an index database that maps each file to its user, task, start and end times.
 * prepareRecord checks the settings, free space and the task's size limit, opens the index, adds a
 * row for the new file, opens the data file and then calls startRecord, which subscribes every
 * stream. Each stream callback goes through recordSample, which shares dataWriter and recordCount
 * with stopRecord under the instance lock and rolls over to a new file when the count is exceeded.
 * The remaining methods query or delete index rows and task folders, often on ThreadDispatcher2
 * workers.
 */
package com.autonavi.collection.imu.controller

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.os.SystemClock
import android.util.Log
import android.hardware.TriggerEvent
import com.autonavi.collection.imu.database.ImuDatabase
import com.autonavi.collection.imu.database.Task2FileMapDatabase
import com.autonavi.collection.imu.database.dao.FileMapDao
import com.autonavi.collection.imu.database.entity.RoadPackege
import com.autonavi.collection.imu.gps.GpsLocationCallBack
import com.autonavi.collection.imu.gps.GpsReceiver
import com.autonavi.collection.imu.sensor.BasePrinefenSensor
import com.autonavi.collection.imu.sensor.SensorManager as PrinefenSensorManager
import com.autonavi.collection.imu.sensor.logic.PrinefenACC
import com.autonavi.collection.imu.sensor.logic.PrinefenGYR
import com.autonavi.collection.imu.sensor.logic.PrinefenGravity
import com.autonavi.collection.imu.sensor.logic.PrinefenLinearACC
import com.autonavi.collection.imu.sensor.logic.PrinefenMagnetometer
import com.autonavi.collection.imu.sensor.logic.PrinefenRPY
import com.autonavi.collection.imu.sensor.logic.PrinefenStepCounter
import java.io.File
import java.util.Date
import unnamed.FileUtils
import unnamed.GpsRecord
import unnamed.ImuAccelEntity
import unnamed.ImuAttitudeEntity
import unnamed.ImuLocationEntity
import unnamed.ImuRecordEntity
import unnamed.LinearAccEntity
import unnamed.MapRecord
import unnamed.MessageEventListener
import unnamed.MultiEntityDao
import unnamed.ThreadDispatcher2

class PrinefenImuController {

    /**
     * Index database DAO, opened lazily by ensureDatabase or by prepareRecord and left null until
     * then.
     */
    private var taskMapDb: FileMapDao? = null
    /**
     * DAO of the open data file; non-null exactly while a file is open, which is what isRecording
     * reports.
     */
    @Volatile
    private var dataWriter: MultiEntityDao? = null
    private var recordEnabled: Boolean = true
    private var uid: String? = null
    private var taskId: String? = null
    private var recordPath: String? = null
    /**
     * Samples stored in the current file, summed over all streams; reset to 0 each time
     * prepareRecord opens a file.
     */
    private var recordCount = 0
    private var limitMb: Long = 0
    private var sensorDelay = 200

    var listener: MessageEventListener? = null

    companion object {

        private const val TAG = "PrinefenImuController"

        @Volatile
        private var instance: PrinefenImuController? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check stops two threads that both saw null from each creating one.
         */
        fun getInstance(): PrinefenImuController {
            if (instance == null) {
                synchronized(PrinefenImuController::class.java) {
                    if (instance == null) {
                        instance = PrinefenImuController()
                    }
                }
            }
            return instance as PrinefenImuController
        }

        /**
         * The provider builds the stream's sensor wrapper from the platform SensorManager it is
         * handed; replace is passed through unchanged to registerReceiver.
         */
        private fun <R> subscribeSensor(
            context: Context,
            replace: Boolean,
            provider: (SensorManager) -> BasePrinefenSensor<R>,
            callback: (R) -> Unit
        ) {
            PrinefenSensorManager.getInstance().registerReceiver<BasePrinefenSensor<R>, R>(context, callback, replace, provider)
        }
    }

    /**
     * Synchronized so the count check, the increment, the write and the rollover cannot interleave
     * between callbacks, nor with stopRecord closing the file.
     */
    @Synchronized
    private fun recordSample(context: Context, write: (MultiEntityDao) -> Unit) {
        // Callbacks may still fire with no file open (after restartRecord, or after a failed
        // rollover); their samples are dropped here, yet the caller still passes them to listener.
        if (dataWriter == null) return
        // Rolls over to a new database file after about 10000 accepted samples, counted across all
        // streams together. The sample that triggers the rollover is not stored.
        if (recordCount > MAX_RECORD_COUNT_PER_DB) { //切卷
            Log.d(TAG, "IMU数据已累计10000条，即将换一个数据库文件")
            // Calling stopRecord from inside this method does not block, because @Synchronized
            // uses the same reentrant monitor; it unregisters every stream, and prepareRecord
            // subscribes them all again.
            stopRecord(context)
            taskMapDb = null
            if (!prepareRecord(
                    context,
                    limitMb,
                    sensorDelay,
                    uid.toString(),
                    taskId.toString(),
                    recordEnabled
                )) {
                // If the new file cannot be opened, recording stays stopped. dataWriter is null,
                // so every later call returns at once.
                stopRecord(context)
            }
        } else {
            recordCount++
            dataWriter?.let(write)
        }
    }

    /**
     * finalWriter is passed as the replace flag to every sensor subscription; GpsReceiver.start
     * does not take it.
     */
    private fun startRecord(context: Context, recordPath: String?, finalWriter: Boolean) {
        subscribeSensor(
            context,
            finalWriter,
            { PrinefenACC(it, sensorDelay) },
        ) { event ->
            val (first, second, third) = event.values
            // Each of the five three-axis streams keeps only the first three values and the
            // timestamp, all widened to Double; destructuring throws if values holds fewer than
            // three entries.
            val entity = ImuRecordEntity(event.timestamp.toDouble(), first.toDouble(), second.toDouble(), third.toDouble())
            recordSample(context) { it.insertImuRecords(entity) }
            listener?.onImuRecord(entity)
        }
        subscribeSensor(context, finalWriter, { PrinefenLinearACC(it, sensorDelay) }) { event ->
            val (first, second, third) = event.values
            val entity = LinearAccEntity(event.timestamp.toDouble(), first.toDouble(), second.toDouble(), third.toDouble())
            recordSample(context) { it.insertLinearAccs(entity) }
            listener?.onLinearAcc(entity)
        }
        subscribeSensor(
            context,
            finalWriter,
            { PrinefenGravity(it, sensorDelay) },
        ) { event ->
            val (first, second, third) = event.values
            val entity = ImuAccelEntity(event.timestamp.toDouble(), first.toDouble(), second.toDouble(), third.toDouble())
            // Gravity samples go through insertImuAccels; likewise gyroscope samples go through
            // insertImuAttitudes and magnetometer samples through insertImuLocations.
            recordSample(context) { it.insertImuAccels(entity) }
            listener?.onImuAccel(entity)
        }
        subscribeSensor(
            context,
            finalWriter,
            { PrinefenGYR(it, sensorDelay) },
        ) { event ->
            val (first, second, third) = event.values
            val entity = ImuAttitudeEntity(event.timestamp.toDouble(), first.toDouble(), second.toDouble(), third.toDouble())
            recordSample(context) { it.insertImuAttitudes(entity) }
            listener?.onImuAttitude(entity)
        }

        subscribeSensor(
            context,
            finalWriter,
            { PrinefenMagnetometer(it, sensorDelay) },
        ) { event ->
            val (first, second, third) = event.values
            val entity = ImuLocationEntity(event.timestamp.toDouble(), first.toDouble(), second.toDouble(), third.toDouble())
            recordSample(context) { it.insertImuLocations(entity) }
            listener?.onImuLocation(entity)
        }

        subscribeSensor(
            context,
            finalWriter,
            { PrinefenStepCounter(it, sensorDelay) },
        ) { event -> //计步器
            val count = event.values[0].toInt()
            listener?.onStatus(count)

        }
        // Trigger events from PrinefenRPY likewise go only to the listener.
        PrinefenSensorManager.getInstance().registerReceiver<PrinefenRPY, TriggerEvent>(
            context, { event -> listener?.onTrigger(event) },
            finalWriter, { PrinefenRPY(it) })

        GpsReceiver.getInstance().start(
            context, sensorDelay, object : GpsLocationCallBack {
                override fun onLocationUpdate(location: Location?) {
                    if (location == null) {
                        return
                    }
                    // The fix time is Location.time in wall-clock milliseconds, unlike the sensor
                    // timestamps, and the fields are stored in the order altitude, latitude,
                    // longitude.
                    val entity = GpsRecord(
                        location.time.toDouble(),
                        location.altitude, location.latitude, location.longitude
                    )
                    recordSample(context) { it.insertGpsRecords(entity) }
                    listener?.onGpsRecord(entity)
                }

                override fun onLocationDisabled(provider: String?) {
                    Log.e(TAG, "LocationDisabled!")
                }
            })

        Log.d(TAG, "开始记录 IMU 数据, 路径：${recordPath}")
    }

    /** Synchronized with recordSample, so no sample is written to the file while or after it closes. */
    @Synchronized
    fun stopRecord(context: Context): Boolean {
        // Seven sensor types are unregistered; streams registered under any other type keep
        // firing, with their samples dropped by recordSample.
        PrinefenSensorManager.getInstance().unRegisterReceiver(Sensor.TYPE_ACCELEROMETER)
        PrinefenSensorManager.getInstance().unRegisterReceiver(Sensor.TYPE_GRAVITY)
        PrinefenSensorManager.getInstance().unRegisterReceiver(Sensor.TYPE_GYROSCOPE)
        PrinefenSensorManager.getInstance().unRegisterReceiver(Sensor.TYPE_LINEAR_ACCELERATION)
        PrinefenSensorManager.getInstance().unRegisterReceiver(Sensor.TYPE_MAGNETIC_FIELD)
        PrinefenSensorManager.getInstance().unRegisterReceiver(Sensor.TYPE_SIGNIFICANT_MOTION)
        PrinefenSensorManager.getInstance().unRegisterReceiver(Sensor.TYPE_STEP_COUNTER)
        GpsReceiver.getInstance().stop()
        if (dataWriter != null) {
            // Only runs when a file is open. Like the start times, the end uptime is stored in
            // milliseconds and the wall-clock end time in seconds, keyed by the path written in
            // prepareRecord.
            Log.d(TAG, "*要更新数据路记录时间的路径$recordPath")
            Task2FileMapDatabase.requireInstance().getFileMapDao().updateEndTimeWithPath(
                SystemClock.elapsedRealtime().toString(),
                (Date().getTime() / 1000).toString(),
                recordPath.toString()
            )
            // Closing the file's database writes its samples from the -wal file into the file itself.
            ImuDatabase.requireInstance().close()
        }
        dataWriter = null

        Log.d(TAG, "停止记录 IMU 数据")
        // Returns true whether or not a file was open.
        return true
    }

    fun prepareRecord(
        context: Context,
        limitMb: Long,
        sensorDelay: Int,
        uid: String,
        taskID: String,
        recordEnabled: Boolean
    ): Boolean {
        // These fields are stored before any check can fail, so a later restartRecord or rollover
        // uses them even when this call returns false.
        this.recordEnabled = recordEnabled
        this.sensorDelay = sensorDelay
        // Raises the limit to at least 60 MB: 20 becomes 60, while 100 stays 100.
        this.limitMb = if (limitMb < 60) 60 else limitMb
        if (!recordEnabled) {
            Log.e(TAG, "服务端配置为「不记录IMU」, 放弃记录 IMU 数据。")
            return false
        }
        val usableSpaceMb = FileUtils.getUsableSpaceMb()

        if (usableSpaceMb < 300) {
            Log.e(TAG, "磁盘容量低于 300 MB, 放弃记录 IMU 数据。")
            return false
        }
        val taskSize = getTaskSize(context, uid, taskID)
        // Integer division rounds down, so 62,914,559 bytes count as 59 MB and pass a 60 MB limit.
        val taskSizeMb = taskSize / 1024 / 1024
        Log.d(TAG, "当前任务占用的磁盘空间:" + taskSizeMb + " MB")
        if (taskSizeMb >= this.limitMb) {
            Log.d(TAG, "当前任务占用的磁盘空间超过限制，放弃记录 IMU 数据。")
            return false
        }
        // The map database must be open before getDataDbPath, because the file number comes from
        // its highest id.
        val mapDbPath = getMapDbPath(context)
        if (mapDbPath == null) {
            return false
        }
        Task2FileMapDatabase.initialize(context, mapDbPath)
        taskMapDb = Task2FileMapDatabase.requireInstance().getFileMapDao()
        this.uid = uid
        this.taskId = taskID

        val dataDbPath = getDataDbPath(context, uid, taskID)
        if (dataDbPath == null) {
            return false
        }
        recordPath = dataDbPath

        val upTime = SystemClock.elapsedRealtime()
        // Despite the name, this is wall-clock time in seconds since the epoch, not the boot time.
        val bootTime = System.currentTimeMillis() / 1000

        val map = MapRecord()
        map.userId = uid
        map.taskId = taskID
        map.path = dataDbPath
        map.startTime = upTime.toString()
        map.startTime1970 = bootTime.toString()
        // The index row is added before the data file is opened, so it exists even if opening the
        // file fails.
        taskMapDb?.insertWithUserID(map)

        // Opening the file through ImuDatabase makes it the instance that stopRecord later closes.
        ImuDatabase.initWithRelativePath(context, dataDbPath)
        dataWriter = ImuDatabase.requireInstance().getImuDao()
        recordCount = 0

        // replace is true here, so a fresh file always comes with freshly registered streams.
        startRecord(context, dataDbPath, true)
        return true
    }


    fun hasTaskData(context: Context, uid: String, packageID: String, taskID: String): Boolean {
        if (!ensureDatabase(context)) {
            return false
        }
        // Returns false when the index DAO is still null or the query returns null.
        val files = taskMapDb?.queryTaskIDArrayFroRoadPack(uid, packageID, taskID)

        return files?.let {
            it.size > 0
        } ?: false
    }

    private fun getMapDbPath(context: Context): String? {
        // getExternalFilesDir returns null when shared storage is unavailable; every path builder
        // in this class then gives up.
        val dir = context.getExternalFilesDir("") ?: return null
        return dir.absolutePath + File.separator + "Imu" + File.separator + "map.sqlite"
    }

    private fun getDataDbPath(context: Context, uid: String, taskID: String): String? {
        // The number is the highest id of the map database plus one, not filtered by uid or
        // task. For example, highest id 3 gives imu_4.sqlite.
        val count = taskMapDb?.maxID() ?: 0
        val dir = context.getExternalFilesDir("") ?: return null
        return dir.absolutePath + File.separator + "Imu" +
                File.separator + "Database" +
                File.separator + uid +
                File.separator + taskID +
                File.separator + "imu_" + (count + 1) + ".sqlite"
    }

    fun clearAllData(context: Context) {
        // Index rows are cleared only if the index was already opened in this process, since
        // ensureDatabase is not called first.
        taskMapDb?.deleteAll()
        val dir = context.getExternalFilesDir("") ?: return
        val path = dir.absolutePath + File.separator + "Imu" + File.separator
        FileUtils.deleteDirectoryContents(path)
    }

    fun deleteTaskData(context: Context, uid: String, taskID: String) {
        val dir = context.getExternalFilesDir("") ?: return
        val path =
            dir.absolutePath + File.separator + "Imu" + File.separator + "Database" + File.separator + uid + File.separator + taskID + File.separator
        // Files are deleted on the calling thread, while the index rows are deleted later on a
        // worker; the result of ensureDatabase is ignored.
        FileUtils.deleteDirectoryContents(path)
        ensureDatabase(context)
        ThreadDispatcher2.getInstance().executeConcurrent {
            taskMapDb?.deleteAllWithUserID(uid, taskID)
        }
    }

    fun deleteImuDataByUidTaskID(context: Context, uid: String, taskID: String) {
        // Here both steps run on the worker, index rows first and then the task folder.
        ThreadDispatcher2.getInstance().executeConcurrent {
            val dir = context.getExternalFilesDir("") ?: return@executeConcurrent
            if (!ensureDatabase(context)) {
                return@executeConcurrent
            }
            taskMapDb?.deleteAllWithUserID(uid, taskID)
            val path =
                dir.absolutePath + File.separator + "Imu" + File.separator + "Database" + File.separator + uid + File.separator + taskID + File.separator
            FileUtils.deleteDirectoryContents(path)
        }
    }

    fun deleteTaskIDByRoadpkgID(context: Context, uid: String, packageID: String) {
        if (!ensureDatabase(context)) {
            return
        }
        ThreadDispatcher2.getInstance().executeConcurrent {
            taskMapDb?.deleteTaskIDByRoadpkgID(uid, packageID)
        }
    }

    private fun getTaskSize(context: Context, uid: String, taskID: String): Long {
        val dir = context.getExternalFilesDir("") ?: return 0

        var parent = File(dir.absolutePath + File.separator + "Imu" + File.separator)
        var path =
            File(parent, "Database" + File.separator + uid + File.separator + taskID + File.separator)
        if (!path.exists()) {
            // Creating the folder when missing makes a new task measure 0 bytes and leaves the
            // folder in place for the file getDataDbPath names.
            path.mkdirs()
        }
        // The size is in bytes; prepareRecord converts it to MB.
        return FileUtils.getFolderSize(path)
    }

    fun getTaskIdsByPackage(context: Context, uid: String, packageID: String): List<String>? {
        if (!ensureDatabase(context)) {
            return null
        }
        // Returns null when the index cannot be opened; the query result itself may also be null.
        return taskMapDb?.queryTaskIDArrayFroRoadPack(uid, packageID)
    }

    private fun ensureDatabase(context: Context): Boolean {
        // Opens the index only once per instance; later calls just return true.
        if (taskMapDb == null) {
            val mapDbPath = getMapDbPath(context)
            if (mapDbPath == null) {
                return false
            }
            Task2FileMapDatabase.initialize(
                context, mapDbPath
            )
            taskMapDb = Task2FileMapDatabase.requireInstance().getFileMapDao()
        }
        return true
    }

    fun saveTaskEntryAsync(context: Context, uid: String, packageID: String, taskID: String) {
        if (!ensureDatabase(context)) {
            return
        }
        // The check and the insert run in one serial task, so two saves queued through this method
        // for the same user, package and task cannot both insert.
        ThreadDispatcher2.getInstance().executeSerial {
            if (!hasTaskData(context, uid, packageID, taskID)) {
                taskMapDb?.insertTaskIdForRoad(RoadPackege(uid, packageID, taskID))
            }
        }
    }

    fun isRecording(): Boolean {
        return dataWriter != null
    }

    fun restartRecord(context: Context, sensorDelay: Int) {
        this.sensorDelay = sensorDelay
        // Only re-subscribes the streams with the new rate and replace set to false; it opens no
        // file, so unless one is already open, samples reach only the listener.
        startRecord(context, "", false)
    }

}
