package com.autonavi.gxdtaojin.function.fineindoor.record.model.logic

import java.util.LinkedList
import lorvario.task.region.base.network.BaseNetworkLogic
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask
import unnamed.FineIndoorFloorInfoDao
import unnamed.FineIndoorShopInfoDao
import unnamed.LocalTaskRecord
import unnamed.PhotoDao2
import unnamed.QueryResponse
import com.autonavi.gxdtaojin.application.Urls
import unnamed.TaskDao
import unnamed.ThreadDispatcher2
import unnamed.UserInfoManager

/**
 * Loads the record list for one audit type. The pending type is merged with local database tasks;
 * other types pass the server items straight through.
 */
abstract class AbstractQueryLogic : BaseNetworkLogic() {
    private var pageIndex: String? = null
    private var pageSize: String? = null

    @ListType
    abstract fun getListType(): String

    public override fun onSuccess(data: String?) {
        val queryResponse = parseJson(data, QueryResponse::class.java)
        if (queryResponse != null && queryResponse.code == 0) {
            if (AUDIT_TYPE_PENDING == getListType()) {
                // Pending items are merged with local tasks and per-task stats on the serial
                // dispatcher, because getTaskStats makes several DAO queries per item.
                ThreadDispatcher2.runSerial { loadTasksForResponse(queryResponse.data?.items) }
            } else {
                notifyResult(4, queryResponse.data?.items)
            }
        } else {
            if (AUDIT_TYPE_PENDING == getListType()) {
                // If the pending response fails or cannot be parsed, this falls back to local
                // tasks only. It still reports result 4, not 5.
                ThreadDispatcher2.runSerial { loadAllTasks() }
            } else {
                notifyResult(5, "接口返回数据异常")
            }
        }
    }

    public override fun setParams(params: Map<*, *>) {
        super.setParams(params)
        this.pageIndex = getParam(params, "pageIndex")
        this.pageSize = getParam(params, "pageSize")
    }

    public override val params: MutableMap<Any, Any?>
        get() {
            val hashMap = mutableMapOf<Any, Any?>()
            // Page values are sent as the strings received in setParams, and are null if those
            // keys were absent.
            hashMap["page_num"] = this.pageIndex
            hashMap["page_size"] = this.pageSize
            hashMap["audit_type"] = getListType()
            return hashMap
        }


    public override fun getPath(): String {
        return "/indoorMap/list"
    }

    public override fun getBaseUrl(): String {
        return Urls.newServiceBase
    }

    public override fun getRequestType(): Int {
        return 0
    }

    data class TaskStats(
        val finishCount: Int,
        val totalCount: Int,
        val predictTaskIncome: Double,
        val isCompletedTask: Boolean
    ) {
        override fun toString(): String {
            return "Result(finishCount=" + finishCount + ", totalCount=" + totalCount +
                    ", predictTaskIncome=" + predictTaskIncome + ", isCompletedTask=" + isCompletedTask + ")"
        }
    }

    fun getTasks(): MutableList<FineIndoorTask> {
        val dao = taskDao
        val queryTasksByUid =
            dao.queryTasksByUid(UserInfoManager.getInstance().userInfoId)
        // A null DAO result becomes an empty list, so callers can always iterate.
        return queryTasksByUid ?: LinkedList()
    }

    /**
     * Missing tasks, tasks without floors and non-type-2 tasks without shops all yield zeros and
     * false. For type 2, totalCount is the number of floors. For other types it is the number of
     * shops.
     */
    fun getTaskStats(taskId: String): TaskStats {
        val task = taskDao.findTask(taskId)
        if (task != null) {
            var finishCount = 0
            var totalCount = 0
            var isCompletedTask = false
            if (task.localTaskType == 2) {
                val list = floorDao.queryFloors(taskId)
                if (list != null && list.size > 0) {
                    totalCount = list.size
                    // With fewer than 3 type-1 photos the floors are never checked, so finishCount
                    // stays 0 and the task is incomplete. For example, 4 floors that all have
                    // photos still give 0/4.
                    if (photoDao.countPhotos(
                            taskId,
                            1
                        ) < 3
                    ) {
                        isCompletedTask = false
                    } else {
                        isCompletedTask = true
                        // For 4 floors where 3 have a type-3 photo, the result is finishCount 3
                        // and incomplete.
                        for (fineIndoorFloorInfo: FineIndoorFloorInfo in list) {
                            if (photoDao.countPhotosByFloor(
                                    taskId,
                                    fineIndoorFloorInfo.floorName,
                                    3
                                ) < 1
                            ) {
                                isCompletedTask = false
                            } else {
                                finishCount++
                            }
                        }
                    }
                } else {
                    return TaskStats(0, 0, 0.0, false)
                }
            } else {
                val countPoi = shopDao.countShops(taskId)
                val list = floorDao.queryFloors(taskId)

                if (countPoi > 0 && list != null && list.size > 0) {
                    totalCount = countPoi
                    isCompletedTask = photoDao.countPhotos(
                        taskId,
                        1
                    ) >= 3
                    for (fineIndoorFloorInfo: FineIndoorFloorInfo in list) {
                        if (fineIndoorFloorInfo.isNewAdd) {
                            // Newly added floors only affect completion, not the shop count
                            if (photoDao.countPhotosByFloor(
                                    taskId,
                                    fineIndoorFloorInfo.floorName,
                                    3
                                ) < 1
                            ) {
                                isCompletedTask = false
                            }
                        } else {
                            // Floor status 1 counts every shop on the floor as finished without
                            // checking photos.
                            if (fineIndoorFloorInfo.floorStatus == 1) {
                                finishCount += shopDao.countFloorShops(
                                    taskId,
                                    fineIndoorFloorInfo.floorName
                                )
                            } else {
                                for (fineIndoorShopInfo: FineIndoorShopInfo in shopDao.queryShops(
                                    taskId,
                                    fineIndoorFloorInfo.floorName
                                )) {
                                    // A shop counts only with work status 2 and at least 3 photos.
                                    // Any other shop marks the task incomplete.
                                    if (fineIndoorShopInfo.shopWorkStatus == 2 && photoDao.countPhotosByShop(
                                            fineIndoorShopInfo.shopId
                                        ) >= 3
                                    ) {
                                        finishCount++
                                    } else {
                                        isCompletedTask = false
                                    }
                                }
                            }
                        }
                    }
                } else {
                    return TaskStats(0, 0, 0.0, false)
                }
            }
            return TaskStats(finishCount, totalCount, task.predictTaskIncome, isCompletedTask)
        } else {
            return TaskStats(0, 0, 0.0, false)
        }
    }

    /**
     * Builds one record per non-null server item that has a zhudianId, in server order. Local
     * tasks missing from the response are left out, and dbTask is null when no local task matches.
     */
    fun loadTasksForResponse(responseItems: List<QueryResponse.ResponseItem?>?) {
        val dbTasks = getTasks()
        // Both sources empty gives an empty list. Local tasks alone give an empty list too,
        // because only response items produce records.
        if (isCollectionEmpty(dbTasks) && isCollectionEmpty(responseItems)) {
            notifyResult(4, LinkedList<Any>())
            return
        }
        val tasks: MutableList<LocalTaskRecord> = LinkedList()
        if (responseItems != null) {
            for (item in responseItems) {
                if (item == null) continue
                val zhudianId = item.zhudianId ?: continue
                val stats = getTaskStats(zhudianId)
                val dbTask =
                    dbTasks.firstOrNull { it.zhudianId == zhudianId }
                tasks.add(
                    LocalTaskRecord(
                        dbTask,
                        item,
                        stats.finishCount,
                        stats.totalCount,
                        stats.predictTaskIncome,
                        stats.isCompletedTask
                    )
                )
            }
        }
        notifyResult(4, tasks)
    }

    /**
     * Offline fallback: one record per local task, with no server item.
     */
    fun loadAllTasks() {
        val tasks = getTasks()
        val records: MutableList<LocalTaskRecord> = LinkedList()
        for (task in tasks) {
            val stats = getTaskStats(task.zhudianId)
            records.add(
                LocalTaskRecord(
                    task,
                    null,
                    stats.finishCount,
                    stats.totalCount,
                    stats.predictTaskIncome,
                    stats.isCompletedTask
                )
            )
        }
        notifyResult(4, records)
    }

    fun isCollectionEmpty(collection: Collection<*>?): Boolean {
        return collection == null || collection.isEmpty()
    }


    /**
     * Each access fetches the DAO from the database singleton again.
     */
    val floorDao: FineIndoorFloorInfoDao
        get() {
            return FineIndoorDatabase.getInstance().floorDao
        }

    val shopDao: FineIndoorShopInfoDao
        get() {
            return FineIndoorDatabase.getInstance().shopDao
        }

    val taskDao: TaskDao
        get() {
            return FineIndoorDatabase.getInstance().taskDao
        }

    val photoDao: PhotoDao2
        get() {
            return FineIndoorDatabase.getInstance().photoDao
        }

    // Marks the audit type values sent as audit_type.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ListType

    companion object {
        const val AUDIT_TYPE_PENDING: String = "4"

        const val AUDIT_TYPE_PASSED: String = "1"

        const val AUDIT_TYPE_REJECTED: String = "5"
    }
}
