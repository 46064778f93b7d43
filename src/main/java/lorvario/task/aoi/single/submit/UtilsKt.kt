/*
 * Holds a tagged debug logger for this package and a null-safe check that is true only for a
 * record with status 2.
 */
package lorvario.task.aoi.single.submit

import lorvario.task.aoi.pkg.submit.util.LogUtil
import lorvario.taskdb.database.entity.IndividualYardPoi

fun log(msg: String) {
    LogUtil.d("区域单点提交", msg)
}

fun IndividualYardPoi?.isCheckValid(): Boolean {
    if (this == null) {
        return false
    }

    if (status != 2) {
        return false
    }

    return true
}
