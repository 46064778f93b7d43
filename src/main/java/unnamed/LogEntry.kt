package unnamed

/**
 * One CSV row of an AsyncCsvLogger: the timestamp column, then the values. Entries are pooled and
 * refilled, so values keeps its array between uses.
 */
class LogEntry {
    var timestamp: Long = 0
    var values: Array<Any> = emptyArray()
}
