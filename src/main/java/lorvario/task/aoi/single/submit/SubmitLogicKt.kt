/*
 * Adapts Kotlin lambdas to the Hadoop action and finish-callback interfaces used by the photo
 * upload rounds. It fixes the input to IndividualPhoto and the result to a success flag paired
 * with the photo.
 */
@file:JvmName("SubmitLogicKt")

package lorvario.task.aoi.single.submit

import lorvario.task.aoi.single.submit.hadoop.Hadoop
import lorvario.task.aoi.single.submit.hadoop.Hadoop.IAction
import lorvario.task.aoi.single.submit.hadoop.Hadoop.IFinishCallback
import lorvario.task.aoi.single.submit.hadoop.Hadoop.INotifier
import lorvario.taskdb.database.entity.IndividualPhoto

internal fun toSubmitOneAction(action: (IndividualPhoto?, INotifier<Pair<Boolean, IndividualPhoto?>>) -> Unit)
        : IAction<IndividualPhoto, Pair<Boolean, IndividualPhoto?>> {
    return Hadoop.createAction { i, n -> action(i, n) }
}

internal fun toFinishCallback(action: (List<Pair<Boolean, IndividualPhoto?>?>) -> Unit)
        : IFinishCallback<Pair<Boolean, IndividualPhoto?>> {
    return Hadoop.createFinishCallback { action(it) }
}

/**
 * Reports true paired with the given photo, which may be null. The upload action uses this for
 * null photos.
 */
internal fun INotifier<Pair<Boolean, IndividualPhoto?>>.notifySuccess(photo: IndividualPhoto?) {
    notifyFinish(true to photo)
}
