/*
 * Mutable holder for a result code (default -1), progress and message.
 */
package unnamed

class ResultStatus(
    var code: Int = -1,
    var progress: Float = 0.0f,
    var message: String = ""
) {}
