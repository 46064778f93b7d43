package unnamed

import java.util.concurrent.ArrayBlockingQueue

/**
 * Reuses LogEntry objects between the thread that fills them and the writer thread. At most
 * capacity free entries are kept; obtain makes a new one when none is free.
 */
class LogEntryPool(capacity: Int) {
    private val free = ArrayBlockingQueue<LogEntry>(capacity)

    fun obtain(): LogEntry = free.poll() ?: LogEntry()

    fun recycle(entry: LogEntry) {
        free.offer(entry)
    }
}
