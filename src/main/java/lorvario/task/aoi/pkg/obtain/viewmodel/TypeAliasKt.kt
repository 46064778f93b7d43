/*
 * Short name for a ResultCallback over RespDetail and a String/CodeMsgException pair.
 */
package lorvario.task.aoi.pkg.obtain.viewmodel

typealias InitDataLoader = ObtainLogicExposer.ResultCallback<RespDetail?, Pair<String?, CodeMsgException?>?>
