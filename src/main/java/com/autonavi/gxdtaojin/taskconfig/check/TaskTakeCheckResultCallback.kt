/*
 * Unpacks an activity result into a task id, a task type and a parameter map, then passes them to
 * the subclass's onTaskResult. The call happens only when the result code is RESULT_OK and all
 * three extras are present; otherwise nothing is called.
 */
package com.autonavi.gxdtaojin.taskconfig.check

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

abstract class TaskTakeCheckResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val taskID = result.data?.getStringExtra("arg_task_id") ?: return
            val taskProductType = result.data?.getStringExtra("arg_task_type") ?: return
            val param = result.data?.getSerializableExtra("arg_task_param") ?: return

            // Because of erasure, only the HashMap class is checked at runtime, not its key and
            // value types.
            @Suppress("UNCHECKED_CAST")
            onTaskResult(taskID, taskProductType, param as java.util.HashMap<String, String>)
        }
    }

    abstract fun onTaskResult(
        taskID: String,
        taskType: String,
        map: java.util.HashMap<String, String>
    )
}
