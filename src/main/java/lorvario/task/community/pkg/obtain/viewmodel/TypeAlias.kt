/*
 * Names a list of SinglePoi entries, as cast in saveToDatabase.
 */
package lorvario.task.community.pkg.obtain.viewmodel

import lorvario.taskdb.database.entity.SinglePoi

typealias SinglePois = List<SinglePoi>
