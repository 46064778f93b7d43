/*
 * Keeps the state of dynamic task-config form pages in the "ConfigWidget" SPUtils store and in the
 * photo database. Its keys are built from a task id and a page token, such as "t:p1[form]",
 * "t:p1[photoCount]" and "t:p1[finishCount]", plus the per-task page set "t[pageList]". Callers
 * pass a map of widget views, and every view that gets cast must implement ITaskConfigWidget. Each
 * view carries its uuid, widget name, field name and description as view tags. savePageForm writes
 * the form JSON and the completion marker, and countPhotoCount and judgeTaskSubmit read them back,
 * so those readers only see pages saved that way.
 */
package com.autonavi.gxdtaojin.taskconfig

import android.text.TextUtils
import android.view.View
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.autonavi.gxdtaojin.common.R
import com.alsavio.taskconfig.model.FieldUploadData
import com.autonavi.gxdtaojin.taskconfig.model.PageData
import com.autonavi.gxdtaojin.taskconfig.systemwidget.DynamicLayoutWidget
import com.autonavi.gxdtaojin.taskconfig.systemwidget.DynamicLayoutWidget2
import com.autonavi.gxdtaojin.taskconfig.widget.PhotoShootGroup
import com.autonavi.gxdtaojin.taskconfig.widget.VirtualPhotoShootView
import com.alsavio.basic.utils.GsonUtils
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil
import com.alsavio.basic.utils.SPUtils
import com.alsavio.basic.utils.ViewUtils
import lorvario.taskdb.database.CommunityDatabase

object TaskConfigHelper {

    /**
     * The page set is read, changed and written back whole; adding a token already in the set
     * leaves it unchanged.
     */
    fun addPageList(taskId: String, pageToken: String) {
        val lSet = SPUtils.getSet<String>("ConfigWidget", "$taskId[pageList]")
        lSet.add(pageToken)
        SPUtils.putSet("ConfigWidget", "$taskId[pageList]", lSet)
    }

    fun removePageList(taskId: String, pageToken: String) {
        val lSet = SPUtils.getSet<String>("ConfigWidget", "$taskId[pageList]")
        lSet.remove(pageToken)
        SPUtils.putSet("ConfigWidget", "$taskId[pageList]", lSet)
    }

    /**
     * Totals the photos of every PhotoGroup field in the saved forms of the listed pages plus the
     * main page; "main" is added to the set in memory only, is not written back here, and is
     * counted once even if it is already listed.
     */
    @WorkerThread
    fun countPhotoCount(taskId: String): Int {
        val lSet = SPUtils.getSet<String>("ConfigWidget", "$taskId[pageList]")
        lSet.add("main")
        var lCount = 0
        val lIterator = lSet.iterator()
        while (lIterator.hasNext()){
            val lPageToken = lIterator.next()
            val lData = SPUtils.getString("ConfigWidget", "$taskId:${lPageToken}[form]")
            // A null parse result skips the page instead of failing the whole count.
            val lDataList = GsonUtils.safeFromJsonList(lData, FieldUploadData::class.java) ?: continue
            for (data in lDataList) {
                if (data.type == "PhotoGroup") {
                    // For a PhotoGroup entry the saved value is the field name, and only the total
                    // half of the pair is added, whether the photos are uploaded or not.
                    val lPair = getFieldPhotoCounts(taskId, data.value as String)
                    lCount += lPair.second
                }
            }
        }
        return lCount
    }


    /**
     * Returns (uploaded photo count, total photo count) for the field.
     */
    @WorkerThread
    private fun getFieldPhotoCounts(taskId: String, fieldName: String) : Pair<Int, Int> {
        // Every stored photo for the field counts toward the second value and uploaded ones also
        // toward the first, so 3 photos with 2 uploaded give (2, 3).
        val lPhotos = CommunityDatabase.getInstance().configPhotoDao.selectPhotosByFieldName(taskId, fieldName)
        var lUploadCount = 0
        var lNeedUploadCount = 0
        for (photo in lPhotos) {
            ++lNeedUploadCount
            if (photo.isUpload) {
                ++lUploadCount
            }
        }
        return Pair(lUploadCount, lNeedUploadCount)
    }

    fun removePageData(taskId: String, pageToken: String) {
        val lData = SPUtils.getAllData("ConfigWidget")
        val lKey = "$taskId:$pageToken"
        for (entry in lData.entries) {
            // The character after the token must be ':' or '[', so removing token "p1" deletes
            // "t:p1[form]" but leaves "t:p10[form]".
            if (entry.key.startsWith("$lKey:") || entry.key.startsWith("$lKey[")) {
                SPUtils.removeData("ConfigWidget", entry.key)
            }
        }
    }

    /**
     * Loads stored values into every widget: all DynamicLayoutWidget and DynamicLayoutWidget2
     * views first, then the rest in map order; the first pass walks a copy of the map.
     */
    fun readAllValue(id2ViewMap: Map<String, View>) {
        val lDynamicWidgetList = LinkedHashMap(id2ViewMap)
        for (entry in lDynamicWidgetList.entries) {
            if (entry.value is DynamicLayoutWidget) {
                val lKey = getSaveKey(entry.value)
                (entry.value as DynamicLayoutWidget).loadValue(lKey)
            }
            if (entry.value is DynamicLayoutWidget2) {
                val lKey = getSaveKey(entry.value)
                (entry.value as DynamicLayoutWidget2).loadValue(lKey)
            }
        }
        for (entry in id2ViewMap.entries) {
            // The dynamic layouts were already loaded in the first pass, so they are skipped here
            // and none loads twice.
            if (entry.value is DynamicLayoutWidget || entry.value is DynamicLayoutWidget2) continue
            (entry.value as ITaskConfigWidget).loadValue(getSaveKey(entry.value))
        }
    }

    /**
     * Returns an error naming the first shown widget whose input fails validation, using its
     * description tag or else its widget name tag; an empty string means every shown field passed.
     */
    fun checkFieldValid(id2ViewMap: Map<String, View>): String {
        for (entry in id2ViewMap.entries) {
            // Hidden widgets never block saving, whatever their input.
            if (!entry.value.isShown) continue
            if (!(entry.value as ITaskConfigWidget).isInputValid()) {
                val lFieldNameForError = entry.value.getTag(R.id.widgetDescription)?.toString()
                    ?: entry.value.getTag(R.id.widgetName).toString()
                return "$lFieldNameForError 未校验通过"
            }
        }
        return ""
    }

    /**
     * Each widget saves under its uuid tag; a view without that tag is handed a null key.
     */
    fun saveAllValue(id2ViewMap: Map<String, View>) {
        for (entry in id2ViewMap.entries) {
            (entry.value as ITaskConfigWidget).saveValue(getSaveKey(entry.value))
        }
    }

    fun getSaveKey(view: View): String? {
        return view.getTag(R.id.widgetUuid) as String?
    }

    fun checkDescription(view: View): Boolean {
        return (view.getTag(R.id.widgetDescription) as? String)?.let { !TextUtils.isEmpty(it) } ?: false
    }

    /**
     * Checks that the uuid tag, the same key getSaveKey returns, is a non-empty string.
     */
    fun checkFieldName(view: View): Boolean {
        return (view.getTag(R.id.widgetUuid) as? String)?.let { !TextUtils.isEmpty(it) } ?: false
    }

    fun checkFieldAndDescription(view: View): Boolean {
        return checkFieldName(view) && checkDescription(view)
    }

    /**
     * Collects field data from the shown widgets that return any and stamps each with its field
     * name, uuid, description and widget name as type; savePageForm serializes this list, and
     * countPhotoCount later matches the type "PhotoGroup".
     */
    @AnyThread
    fun getFieldUploadData(id2ViewMap: Map<String, View>): List<FieldUploadData<Any>> {
        val lFieldUploadDataList = mutableListOf<FieldUploadData<Any>>()
        for (entry in id2ViewMap.entries) {
            if (!ViewUtils.isShown(entry.value)) continue
            val lUploadData = (entry.value as ITaskConfigWidget).getFieldData() as FieldUploadData<Any>?
            lUploadData?.let {
                val lFieldDescription = entry.value.getTag(R.id.widgetDescription) as String?
                val lFiledType = entry.value.getTag(R.id.widgetName) as String?
                val lFieldUuid = entry.value.getTag(R.id.widgetUuid) as String?
                lUploadData.fieldName = entry.value.getTag(R.id.widgetFieldName) as String?
                lUploadData.uuid = lFieldUuid
                lUploadData.description = lFieldDescription
                lUploadData.type = lFiledType
                lFieldUploadDataList.add(lUploadData)
            }
        }
        return lFieldUploadDataList
    }

    /**
     * Sums the photo counts of the shown PhotoShootGroup and VirtualPhotoShootView widgets into
     * the page's photoCount entry, overwriting any earlier value.
     */
    @AnyThread
    fun savePagePhotoCount(id2ViewMap: Map<String, View>, pageData: PageData) {
        val lKey = "${pageData.taskID}:${pageData.pageToken}"
        var lCount = 0
        for (entry in id2ViewMap.entries) {
            if (!ViewUtils.isShown(entry.value)) continue
            if (entry.value is PhotoShootGroup) {
                lCount += (entry.value as PhotoShootGroup).getPhotoCount()
            }
            if (entry.value is VirtualPhotoShootView) {
                lCount += (entry.value as VirtualPhotoShootView).getPhotoCount()
            }
        }
        SPUtils.putInt("ConfigWidget", "$lKey[photoCount]", lCount)
    }

    /**
     * Writes a known count to the same key without reading any widgets.
     */
    @AnyThread
    fun savePagePhotoCount(taskID: String, pageToken: String, photoCount: Int) {
        val lKey = "$taskID:$pageToken"
        SPUtils.putInt("ConfigWidget", "$lKey[photoCount]", photoCount)
    }

    /**
     * Builds a fingerprint of the shown non-photo fields by hashing each uuid followed by its
     * value in map order; photo widgets and widgets with no field data add nothing, and a null
     * hash becomes an empty string.
     */
    fun getAllFieldMd5(id2ViewMap: Map<String, View>): String {
        val lStringBuilder = StringBuilder()
        for (entry in id2ViewMap.entries) {
            if (!ViewUtils.isShown(entry.value)) continue
            if (entry.value is PhotoShootGroup) continue
            if (entry.value is VirtualPhotoShootView) continue
            val lFieldData = (entry.value as ITaskConfigWidget).getFieldData() ?: continue
            lStringBuilder.append(entry.value.getTag(R.id.widgetUuid) as String?)
                .append(lFieldData.value)
        }
        return StringUtil.md5(lStringBuilder.toString()) ?: ""
    }

    @AnyThread
    fun savePageForm(id2ViewMap: Map<String, View>, pageData: PageData) {
        val lFieldUploadDataList = getFieldUploadData(id2ViewMap)
        val lJson = GsonUtils.toJson(lFieldUploadDataList)
        val key = "${pageData.taskID}:${pageData.pageToken}"
        SPUtils.putString("ConfigWidget", "$key[form]", lJson)
        var lFinishFieldCount = 0
        for (entry in id2ViewMap.entries) {
            if (!ViewUtils.isShown(entry.value)) continue
            val lWidget = entry.value as ITaskConfigWidget
            if (!lWidget.isInputWidget()) continue
            if (lWidget.isInputEmpty()) continue
            ++lFinishFieldCount
        }
        // finishCount is 0 when no shown input widget has input, Int.MAX_VALUE when some do and
        // every shown widget validates, and 1 otherwise; for example, one filled field among three
        // with a failed check stores 1.
        if (lFinishFieldCount == 0) {
            SPUtils.putInt("ConfigWidget", "$key[finishCount]", 0)
        } else if (checkFieldValid(id2ViewMap).isEmpty()) {
            SPUtils.putInt("ConfigWidget", "$key[finishCount]", Int.MAX_VALUE)
        } else {
            SPUtils.putInt("ConfigWidget", "$key[finishCount]", 1)
        }
    }

    /**
     * A task can be submitted only when its main page was last saved fully valid; a missing entry
     * reads as 0.
     */
    fun judgeTaskSubmit(taskId: String): Boolean {
        val key = "$taskId:main"
        return SPUtils.getInt("ConfigWidget", "$key[finishCount]", 0) == Int.MAX_VALUE
    }
}
