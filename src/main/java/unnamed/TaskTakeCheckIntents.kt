/*
 * Builds the Intent that opens TaskTakeCheckActivity. Each argument is stored under one of the
 * ARG_ keys, and the activity must read it back under the same name.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.autonavi.gxdtaojin.taskconfig.check.TaskTakeCheckActivity
import java.util.HashMap

object TaskTakeCheckIntents {
    const val ARG_TITLE = "arg_title"
    const val ARG_TASK_TYPE = "arg_task_type"
    const val ARG_TASK_ID = "arg_task_id"
    const val ARG_TASK_PARAM = "arg_task_param"
    const val ARG_SHOW_TASK_DIALOG = "arg_show_task_dialog"
    const val ARG_PAGE_NAME = "arg_page_name"

    @JvmStatic
    fun createIntent(
        context: Context,
        title: String,
        taskID: String,
        taskType: String,
        pageName: String,
        showTaskDialog: Boolean,
        map: HashMap<String, String>
    ): Intent {
        val intent = Intent(context, TaskTakeCheckActivity::class.java)
        intent.putExtra(ARG_TITLE, title)
        intent.putExtra(ARG_TASK_TYPE, taskType)
        intent.putExtra(ARG_TASK_ID, taskID)
        // The HashMap is stored as a Serializable extra, so it must be read back with
        // getSerializableExtra.
        intent.putExtra(ARG_TASK_PARAM, map)
        intent.putExtra(ARG_SHOW_TASK_DIALOG, showTaskDialog)
        intent.putExtra(ARG_PAGE_NAME, pageName)
        return intent
    }
}
