/*
 * Persists and restores per-page form state for task widgets in the "ConfigWidget" store, under
 * keys built from a task id and page token such as taskId:pageToken[form], [finishCount] and
 * [photoCount], plus taskId[pageList] for the extra page tokens. Views arrive as id-to-View maps;
 * most methods keep only ConfigWidget instances and read the uuid, description, name and
 * field-name tags set on each view. savePageState serializes collectFieldData output to JSON and
 * records a completion marker of 0, 1 or Int.MAX_VALUE, which isPageFinished and isMainFinished
 * compare against MAX_VALUE. Photo and video counters are derived from specific widget types and
 * stored beside the form.
 */
package unnamed

import android.text.TextUtils
import android.view.View

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import com.alsavio.basic.utils.GsonUtils
import com.alsavio.taskconfig.model.FieldUploadData
import com.alsavio.taskconfig.model.PageData
import com.alsavio.taskconfig.systemwidget.DynamicLayoutWidget
import com.alsavio.taskconfig.systemwidget.DynamicLayoutWidget2
import com.alsavio.taskconfig.widget.FeedBackEntryView
import com.alsavio.taskconfig.widget.PhotoShootGroup
import com.alsavio.taskconfig.widget.SlamRecordListPage
import com.alsavio.taskconfig.widget.VirtualPhotoShootView

import lorvario.taskdb.database.CommunityDatabase

object TaskConfigWidgetHelper {

    /**
     * The token list under taskId[pageList] is read, extended and written back; removePage undoes
     * this and getTotalPhotoCount iterates it.
     */
    fun addPage(taskId: String, pageToken: String) {
        val key = "$taskId[pageList]"
        val pageList = ConfigStore.getSet<String>("ConfigWidget", key)
        pageList.add(pageToken)
        ConfigStore.putSet("ConfigWidget", key, pageList)
    }

    fun hasWidgetDescription(view: View): Boolean {
        // A missing tag and a non-String tag both give false through the safe cast, and an empty
        // string gives false too.
        val widgetDescription = view.getTag(R.id.widgetDescription) as? String
            ?: return false

        return !TextUtils.isEmpty(widgetDescription)
    }

    fun hasUuidAndDescription(view: View): Boolean {
        return hasWidgetUuid(view) && hasWidgetDescription(view)
    }

    fun hasWidgetUuid(view: View): Boolean {
        val tag = view.getTag(R.id.widgetUuid)
        val widgetUuid = tag as? String ?: return false
        return !TextUtils.isEmpty(widgetUuid)
    }

    /**
     * Returns an empty string when the form passes, otherwise the first failing widget's
     * description with a suffix. If any FeedBackEntryView is valid, the whole form passes whatever
     * the other widgets report.
     */
    fun getValidationError(id2ViewMap: Map<String, View>): String {

        // 只要有一个 FeedBackEntryView 校验通过，就认为整个表单校验通过
        for ((id, view) in id2ViewMap) {
            if (!ViewTraverser.isConfigWidget(view)) continue
            val cfgWidget = view as ConfigWidget
            if (cfgWidget is FeedBackEntryView) {
                val done = cfgWidget.isValid()
                if (done) return ""
            }
        }

        for ((id, view) in id2ViewMap) {
            if (!ViewTraverser.isConfigWidget(view)) continue
            val cfgWidget = view as ConfigWidget

            // 取第一个未校验通过 widget
            if (cfgWidget.isValid()) continue
            // FeedBackEntryView widgets are never named as the failure, even when invalid.
            if (cfgWidget is FeedBackEntryView) continue

            // Falls back to the name tag when no description tag is set; a null name then prints
            // as the text "null".
            val description =
                view.getTag(R.id.widgetDescription)?.toString()
                    ?: view.getTag(R.id.widgetName).toString()
            return "$description 未校验通过"
        }

        return ""
    }

    /**
     * Runs a database query for each PhotoGroup field. For every page in taskId[pageList] plus
     * main, it parses the saved form JSON and adds the total record count of each PhotoGroup
     * entry, uploaded or not. Example: main with groups of 3 and 2 records and one extra page with
     * 4 gives 9.
     */
    @WorkerThread
    fun getTotalPhotoCount(taskId: String): Int {
        // 页面列表之外总是包含 main 页面
        val pageList = ConfigStore.getSet<String>("ConfigWidget", "$taskId[pageList]").apply { add("main") }

        // 累加每一个页面表单上的照片数量
        var totalCount = 0
        for (subtaskId in pageList) {
            val key = "$taskId:${subtaskId}[form]"
            val formJsonString = ConfigStore.getString("ConfigWidget", key)
            // A null parse result skips that page.
            val formList = GsonUtils.safeFromJsonList(formJsonString, FieldUploadData::class.java)
                ?: continue
            for (uploadData in formList) {
                if (uploadData.type != "PhotoGroup") continue
                // Assumes a PhotoGroup value is a String tag; any other type makes the cast throw.
                val dbTag = uploadData.value as String
                val rs = countPhotoRecords(taskId, dbTag)
                totalCount += rs.second
            }
        }
        return totalCount
    }

    /**
     * Every view is cast to ConfigWidget without the isConfigWidget filter the other methods use,
     * so the map must hold only config widgets here.
     */
    fun clearPageData(id2ViewMap: Map<String, View>, pageData: PageData) {
        for ((id, view) in id2ViewMap) {
            val widgetUuid = getWidgetUuid(view)
            (view as ConfigWidget).clearValue(widgetUuid)
        }

        // Blanking the form and resetting the marker to 0 makes isPageFinished report false for
        // this page afterwards.
        val finishCountKey = "${pageData.taskID}:${pageData.pageToken}[finishCount]"

        ConfigStore.putString("ConfigWidget", "${pageData.taskID}:${pageData.pageToken}[form]", "")
        ConfigStore.putInt("ConfigWidget", finishCountKey, 0)
        Logger.log("TaskConfigHelper", "deleteAllValue ${pageData.taskID}:${pageData.pageToken}")
    }

    /**
     * Concatenates uuid and value of each non-photo config widget that has field data, in map
     * iteration order, and returns the MD5 or an empty string if Md5Util gives null. Photo widgets
     * are left out, so photo changes do not alter the hash, while the same values in another order
     * hash differently.
     */
    fun computeFormHash(id2ViewMap: Map<String, View>): String {

        val builder = StringBuilder()
        for ((id, view) in id2ViewMap) {
            if (!ViewTraverser.isConfigWidget(view)) continue
            if (view is PhotoShootGroup || view is VirtualPhotoShootView) continue
            val data = (view as ConfigWidget).fieldData ?: continue
            val widgetUuid = view.getTag(R.id.widgetUuid) as String?
            builder.append(widgetUuid).append(data.value)
        }
        return Md5Util.md5String(builder.toString()) ?: ""
    }

    /**
     * Writes the form JSON, then sets [finishCount] to 0 when no required widget holds a value,
     * Int.MAX_VALUE when getValidationError finds nothing, and 1 otherwise. For example, two
     * required fields with one filled but failing validation give 1, and both filled and valid
     * give MAX_VALUE.
     */
    @AnyThread
    fun savePageState(id2ViewMap: Map<String, View>, pageData: PageData) {
        val fields = this.collectFieldData(id2ViewMap)
        val jsonValue = GsonUtils.toJson(fields)
        val pageKey = "${pageData.taskID}:${pageData.pageToken}"
        val key = "$pageKey[form]"
        ConfigStore.putString("ConfigWidget", key, jsonValue)

        // 统计必填且已填写的控件数量
        var count = 0
        for ((id, view) in id2ViewMap) {
            if (!ViewTraverser.isConfigWidget(view)) continue
            val configWidget = view as ConfigWidget
            if (!configWidget.isRequired()) continue
            if (configWidget.isEmpty()) continue
            count++
        }

        // A page with no filled required widgets is recorded as 0 without running validation, even
        // if validation would pass.
        if (count == 0) {
            ConfigStore.putInt(
                "ConfigWidget",
                "$pageKey[finishCount]",
                0
            )
            Logger.info("TaskConfigHelper", "$pageKey[finishCount] 0")
            return
        }

        val error = TaskConfigWidgetHelper.getValidationError(id2ViewMap)
        if (error.isEmpty()) {
            ConfigStore.putInt(
                "ConfigWidget",
                "$pageKey[finishCount]",
                Integer.MAX_VALUE
            )
            Logger.info("TaskConfigHelper", "$pageKey[finishCount] MAX")
            return
        }

        Logger.info("TaskConfigHelper", "$pageKey[finishCount] 1")
        ConfigStore.putInt(
            "ConfigWidget",
            "$pageKey[finishCount]",
            1
        )
    }

    /**
     * Removes every key of this page by matching both the "taskId:pageToken:" and
     * "taskId:pageToken[" prefixes, so taskId:p1[form] goes but taskId:p10[form] stays; the token
     * itself remains in taskId[pageList].
     */
    fun clearPageCache(taskId: String, pageToken: String) {
        val all = ConfigStore.getAll("ConfigWidget")
        val pageKey = "$taskId:$pageToken"
        for ((key, value) in all) {
            if (
                key.startsWith("$pageKey:")
                || key.startsWith("$pageKey[")
            ) {
                ConfigStore.remove("ConfigWidget", key)
            }
        }
    }

    fun removePage(taskId: String, pageToken: String) {
        val key = "$taskId[pageList]"
        val pageList = ConfigStore.getSet<String>("ConfigWidget", key)
        pageList.remove(pageToken)
        ConfigStore.putSet("ConfigWidget", key, pageList)
    }

    /**
     * Returns (uploaded, total) record counts for one task and field name; getTotalPhotoCount uses
     * only the second value.
     */
    @WorkerThread
    fun countPhotoRecords(taskId: String, groupDbTag: String): Pair<Int, Int> {
        val records = ConfigPhotoDaoImpl(CommunityDatabase.getInstance()).queryByTaskIdAndFieldName(taskId, groupDbTag)
        var finishCount = 0
        var totalCount = 0
        for (record in records) {
            totalCount++
            if (record.isFileUploaded()) {
                finishCount++
            }
        }
        return finishCount to totalCount
    }

    /**
     * Only the MAX_VALUE marker from savePageState counts as finished; 0, 1 or a missing key all
     * read as unfinished.
     */
    fun isPageFinished(taskId: String, subtaskId: String): Boolean {
        val pageKey = "$taskId:$subtaskId"
        val finishCount = ConfigStore.getInt("ConfigWidget", "$pageKey[finishCount]", 0)
        return finishCount == Integer.MAX_VALUE
    }

    /**
     * Same check as isPageFinished with the page token fixed to main.
     */
    fun isMainFinished(taskId: String): Boolean {
        val pageKey = "$taskId:main"
        val finishCount = ConfigStore.getInt("ConfigWidget", "$pageKey[finishCount]", 0)
        return finishCount == Integer.MAX_VALUE
    }

    /**
     * Restores in two passes: dynamic layout containers first, then every other view, cast to
     * ConfigWidget without filtering. Because containers go first, the second pass iterates the
     * map after any changes they made to it.
     */
    fun bindWidgets(id2ViewMap: Map<String, View>) {
        // 先恢复动态布局容器，遍历副本，容器恢复时可能改动原 map
        for ((id, view) in LinkedHashMap(id2ViewMap)) {
            if (view is DynamicLayoutWidget) {
                val widgetUuid = getWidgetUuid(view)
                view.restoreState(widgetUuid)
            }
            if (view is DynamicLayoutWidget2) {
                val widgetUuid = getWidgetUuid(view)
                view.restoreState(widgetUuid)
            }
        }


        for ((id, view) in id2ViewMap) {
            // 上面处理过 DynamicLayoutWidget、DynamicLayoutWidget2 了，这里忽略
            if (view is DynamicLayoutWidget || view is DynamicLayoutWidget2) continue

            val widgetUuid = getWidgetUuid(view)
            (view as ConfigWidget).restoreState(widgetUuid)
        }
    }

    /**
     * Stamps each widget's field data with the field-name, uuid and description tags and sets its
     * type to the widget name tag; getTotalPhotoCount later matches that type against PhotoGroup.
     */
    @AnyThread
    fun collectFieldData(id2ViewMap: Map<String, View>): List<FieldUploadData<Any>> {
        val fields = mutableListOf<FieldUploadData<Any>>()
        for ((id, v) in id2ViewMap) {
            if (!ViewTraverser.isConfigWidget(v)) continue
            val data = (v as ConfigWidget).fieldData ?: continue

            val widgetDescription = v.getTag(R.id.widgetDescription) as String?
            val widgetName = v.getTag(R.id.widgetName) as String?
            val widgetUuid = v.getTag(R.id.widgetUuid) as String?
            data.fieldName = v.getTag(R.id.widgetFieldName) as String?
            data.uuid = widgetUuid
            data.description = widgetDescription

            data.type = widgetName
            fields.add(data)
        }
        return fields
    }

    fun getWidgetUuid(v: View): String? {
        return v.getTag(R.id.widgetUuid) as String?
    }

    /**
     * Like clearPageData, casts every view to ConfigWidget without filtering, and passes the uuid
     * tag through even when it is null.
     */
    fun notifyWidgetsSaved(id2ViewMap: Map<String, View>) {
        for ((id, view) in id2ViewMap) {
            val widgetUuid = getWidgetUuid(view)
            (view as ConfigWidget).saveState(widgetUuid)
        }
    }

    /**
     * Writes the same [photoCount] key that updatePhotoCount derives from the views, for callers
     * that already know the count.
     */
    @AnyThread
    fun savePhotoCount(taskID: String, pageToken: String, count: Int) {
        val pageKey = "$taskID:$pageToken"
        ConfigStore.putInt(
            "ConfigWidget",
            "$pageKey[photoCount]",
            count
        )
    }

    /**
     * Sums getPhotoCount over PhotoShootGroup and VirtualPhotoShootView widgets and overwrites
     * [photoCount]; for example, groups holding 3 and 2 photos store 5.
     */
    @AnyThread
    fun updatePhotoCount(id2ViewMap: Map<String, View>, pageData: PageData) {
        val pageKey = "${pageData.taskID}:${pageData.pageToken}"

        var photoCount = 0
        for ((id, view) in id2ViewMap) {
            if (!ViewTraverser.isConfigWidget(view)) continue
            if (view is PhotoShootGroup) {
                photoCount += view.getPhotoCount()
            }
            if (view is VirtualPhotoShootView) {
                photoCount += view.getPhotoCount()
            }
        }

        ConfigStore.putInt(
            "ConfigWidget",
            "$pageKey[photoCount]",
            photoCount
        )
    }

    /**
     * Keys carry the indoor flag, so indoor and outdoor results are stored apart. isIndoorMode
     * comes from the last SlamRecordListPage seen and stays true when there is none, so all three
     * writes then land under [true] with zero counts and false.
     */
    @AnyThread
    fun updateVideoState(id2ViewMap: Map<String, View>, pageData: PageData) {
        val pageKey = "${pageData.taskID}:${pageData.pageToken}"
        var videoCount = 0
        var isIndoorMode = true
        var isCircleFailed = false
        var finishCountSlam = 0
        for ((id, view) in id2ViewMap) {
            if (!ViewTraverser.isConfigWidget(view)) continue
            if (view is SlamRecordListPage) {
                videoCount += view.getVideoCount()
                isIndoorMode = view.isIndoorMode()

                // One unclosed route anywhere marks the page as failed.
                isCircleFailed = isCircleFailed || view.isRouteUnclosed()
                // One valid recording page is enough to set the marker to Int.MAX_VALUE, the same
                // finished value that [finishCount] uses.
                if (view.isValid()) {
                    finishCountSlam = Int.MAX_VALUE
                }
            }
        }
        ConfigStore.putInt(
            "ConfigWidget",
            "${pageKey}[videoCount][${isIndoorMode}]",
            videoCount
        )

        ConfigStore.putInt(
            "ConfigWidget",
            "${pageKey}[finishCountSlam][${isIndoorMode}]",
            finishCountSlam
        )

        ConfigStore.putBoolean(
            "ConfigWidget",
            "${pageKey}[${"slamCircleFail"}][${isIndoorMode}]",
            isCircleFailed
        )
    }
}
