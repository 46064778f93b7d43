/*
 * Fetches the explore list for a longitude and latitude and turns its entries into TaskRecord
 * items. The items are posted to a LiveData that the UI reads through getResults. Each network
 * entry's functionType picks which of its payloads is copied into the record, and entries that
 * cannot be shown are dropped. A failed request posts an empty list and shows the server's
 * message, so observers are left with no items rather than the previous ones.
 */
package com.autonavi.gxdtaojin.discover

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.autonavi.gxdtaojin.discover.bundle.TreasureExploreNetInfo
import java.lang.ref.WeakReference
import unnamed.ApiClient
import unnamed.BaseResponseCallback
import unnamed.Logger
import unnamed.TaskExtras
import unnamed.TaskLocation
import unnamed.TaskRecord
import unnamed.TaskStatusInfo
import unnamed.ToastUtils

class CPDiscoverVm(private val contextWeak: WeakReference<FragmentActivity>) : ViewModel() {
    /**
     * Written only with postValue, so the network callbacks may update it from any thread; the
     * main thread then sees the latest value.
     */
    private val results = MutableLiveData<List<TaskRecord>>()

    /**
     * Null input yields an empty list. Entries of an unknown type, or whose matching payload is
     * null, are skipped, and a header also needs non-empty content. For example, a header with
     * empty content, a dailyTask with its payload and a "banner" entry give one record.
     */
    private fun toUiItems(data: TreasureExploreNetInfo?): List<TaskRecord> {
        val result: MutableList<TaskRecord> = ArrayList()
        if (data == null) {
            return result
        }
        data.exploreList.forEach {
            val record = TaskRecord()
            // Set before the type check, so every kept record carries its type string in message.
            record.message  = it.functionType
            when (it.functionType) {
                "header" -> {
                    if (it.header != null && !TextUtils.isEmpty(it.header.content)) {
                        // The header text is stored in taskId.
                        record.taskId = it.header.content
                        result.add(record)
                    }
                }
                "dailyTask" -> {
                    if (it.dailyTask != null) {
                        val extras = TaskExtras()
                        extras.buttonText = it.dailyTask.buttonText
                        extras.tips = it.dailyTask.tips
                        extras.title = it.dailyTask.title
                        extras.canTake = it.dailyTask.canTake
                        extras.desc = it.dailyTask.desc
                        record.extra = extras
                        result.add(record)
                    }
                }
                "taskCard" -> {
                    if (it.taskCard != null) {
                        val detailTask = TaskLocation()
                        detailTask.title = it.taskCard.title
                        detailTask.desc = it.taskCard.desc
                        detailTask.emptyDesc = it.taskCard.emptyDesc
                        detailTask.guide1Content = it.taskCard.guide1Content
                        detailTask.guide1Title = it.taskCard.guide1Title
                        detailTask.guide2Title = it.taskCard.guide2Title
                        detailTask.guide2Content = it.taskCard.guide2Content
                        // With a null or empty task list, tasks is left unassigned.
                        if (it.taskCard.tasks != null && it.taskCard.tasks.isNotEmpty()) {
                            val list: MutableList<TaskLocation.Task> = ArrayList()
                            it.taskCard.tasks.forEach { task ->
                                val t = TaskLocation.Task()
                                t.taskName = task.taskName
                                t.price = task.price
                                t.lat = task.lat
                                t.lng = task.lng
                                list.add(t)
                            }
                            detailTask.tasks = list
                        }
                        record.detail = detailTask
                        result.add(record)
                    }
                }
                "treasureInfo" -> {
                    if (it.treasureInfo != null) {
                        val status = TaskStatusInfo()
                        status.treasureNum = it.treasureInfo.treasureNum
                        status.money = it.treasureInfo.money
                        status.withdrawLabel = it.treasureInfo.withdrawLabel
                        record.status = status
                        result.add(record)
                    }
                }

            }
        }
        return result
    }

    fun getResults(): LiveData<List<TaskRecord>> {
        return results
    }

    /**
     * Takes longitude first, the same order exploreTreasure receives them; only the log line
     * prints latitude first.
     */
    fun loadExploreList(mLng: Double, mLat: Double) {
        Logger.log("CPDiscoverVm", "lat: $mLat, lng: $mLng")
        ApiClient.getInstance().getService().exploreTreasure(mLng, mLat).enqueue(object : BaseResponseCallback<TreasureExploreNetInfo>() {
            override fun onError(code: Int, message: String) {
                results.postValue(this@CPDiscoverVm.toUiItems(null))
                ToastUtils.showMessage(message)
            }

            override fun onSuccess(response: TreasureExploreNetInfo) {
                val list = this@CPDiscoverVm.toUiItems(response)
                // If several values are posted before the main thread runs, observers get only the
                // last.
                results.postValue(list)
            }
        })
    }
}
