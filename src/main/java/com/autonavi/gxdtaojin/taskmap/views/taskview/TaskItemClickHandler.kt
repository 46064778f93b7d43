/*
 * Reports a task-list item exposure to SpmTracker, using the item's task id and the bottom sheet's
 * page name, each time it is invoked with an item.
 */
package com.autonavi.gxdtaojin.taskmap.views.taskview

import com.autonavi.gxdtaojin.taskmap.TaskMapSearchData
import unnamed.SpmTracker

class TaskItemClickHandler internal constructor(private val view: CustomBottomSheetView) : (TaskMapSearchData) -> Unit {
    override fun invoke(item: TaskMapSearchData) {
        SpmTracker.reportTaskListItemExposure(item.taskId, view.pageName)
    }
}
