/*
 * Holds one log entry: its creation time, title, message, trimmed stack trace and a repeat count
 * that callers raise through incrementCount.
 */
package unnamed

class LogRecord(title: String?, message: String?, stackTrace: String?, count: Int) {
    var time: String? = TimeFormatter.format(System.currentTimeMillis(), "MM-dd HH:mm:ss.SSS")
    var title: String? = null
    var message: String? = null
    var stackTrace: String? = null
    var count = 1
    fun incrementCount() {
        count++
    }

    val safeStackTrace: String
        get() = if (stackTrace.isNullOrEmpty()) "" else stackTrace.toString()

    //移除上层include的方法
    private fun cleanStackTrace(stackTraceInfo: String?): String? {
        if (stackTraceInfo == null || "" == stackTraceInfo) {
            return ""
        }
        //移除上层include的方法
        val split = stackTraceInfo.split("\n")
        val index = split.indexOfFirst {
            it.contains("java.lang.reflect.Proxy.invoke")
        }
        // Drops every line up to and including the first Proxy.invoke frame; for lines a, b
        // Proxy.invoke, c only c is kept. A match on the first line, or no match, returns the
        // trace as given.
        if (index > 0) {
            val subSet = split.subList(index + 1, split.size)
            return subSet.joinToString("\n")
        }
        return stackTraceInfo
    }

    /**
     * Runs after the field initializers, so the constructor values replace the null defaults and
     * the count of 1.
     */
    init {
        this.title = title
        this.message = message
        this.stackTrace = cleanStackTrace(stackTrace)
        this.count = count
    }
}
