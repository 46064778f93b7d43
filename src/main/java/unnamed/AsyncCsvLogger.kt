/*
 * Buffers CSV rows in a bounded queue and writes them to one file from a single low-priority
 * background thread. Callers fill a pooled LogEntry inside log(), and writeLoop writes it as the
 * timestamp followed by the comma-joined values, then returns the entry to the pool. log() ignores
 * calls until start() sets the running flag. After stop() clears the flag, the loop keeps writing
 * until the queue is empty.
 */
package unnamed

import android.content.Context
import android.util.Log
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Writes CSV lines to a file on a background thread; entries come from a pool and are queued by [log].
 */
class AsyncCsvLogger(
    val context: Context,
    fileName: String,
    val tabHead: String
) {
    private var writerThread: Thread? = null

    /**
     * FileOutputStream is opened without append, so each start() replaces any rows left in this
     * file by an earlier run.
     */
    val file = File(StorageUtils.getRootDir() + "/video/collector", fileName)

    private val queueCapacity = 5000

    @PublishedApi
    internal val queue = LinkedBlockingQueue<LogEntry>(queueCapacity)

    @PublishedApi
    internal val pool = LogEntryPool(queueCapacity + 100)

    @PublishedApi
    internal val running = AtomicBoolean(false)

    /**
     * Fills a pooled entry through [block] and queues it; does nothing while the logger is not started.
     */
    inline fun log(block: (LogEntry) -> Unit) {
        if (!running.get()) {
            return
        }
        val entry = pool.obtain()
        block(entry)
        // offer returns false at once when 5000 entries are waiting, so log() never blocks the
        // caller.
        if (!queue.offer(entry)) {
            Log.w("AsyncLogger", "Queue full! Dropping data.")
        }
    }

    fun start() {
        if (running.get()) {
            return
        }
        running.set(true)
        val thread = Thread { writeLoop() }
        thread.priority = Thread.MIN_PRIORITY
        thread.start()
        writerThread = thread
    }

    fun stop() {
        if (!running.get()) {
            return
        }
        running.set(false)
        // join(0) waits with no time limit until the writer thread ends.
        writerThread?.join(0)
    }

    fun writeLoop() {
        try {
            if (file.parentFile?.exists() == false) {
                file.parentFile?.mkdirs()
            }
            FileOutputStream(file).use { stream ->
                BufferedOutputStream(stream, 65536).use { out ->
                    out.write((tabHead + "\n").toByteArray(Charsets.UTF_8))
                    val sb = StringBuilder()
                    // Keeps draining the queue after stop() until it is empty
                    while (running.get() || !queue.isEmpty()) {
                        // The one-second timeout lets an idle loop wake up and recheck the running
                        // flag.
                        val entry = queue.poll(1, TimeUnit.SECONDS)
                        if (entry != null) {
                            sb.append(entry.timestamp)
                            sb.append(",")
                            sb.append(entry.values.joinToString(","))
                            sb.append("\n")
                            out.write(sb.toString().toByteArray(Charsets.UTF_8))
                            // Clears the builder so the next row starts empty; one builder is
                            // reused for all rows.
                            sb.setLength(0)
                            pool.recycle(entry)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // After a write or open failure, clearing the flag makes later log() calls return at
            // once.
            running.set(false)
        }
    }
}
