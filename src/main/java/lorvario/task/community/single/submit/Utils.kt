/*
 * Helpers: a null-tolerant check that is true only for status 2, and a tagged debug logger.
 */
package lorvario.task.community.single.submit

import lorvario.task.community.pkg.submit.util.LogUtil
import lorvario.taskdb.database.entity.IndividualYardPoi

fun IndividualYardPoi?.isCheckValid(): Boolean {
    if (this == null) {
        return false
    }

    return this.status == 2
}

fun log(msg: String) {
    LogUtil.d("院内单点提交", msg)
}
