package me.prinefen.share.concurrent

/**
 * Holds actions until [notifyReady]; after that each action runs at once. An action is dropped
 * when any interceptor returns true at the moment it would run.
 */
class ActionsCache {

    private val pending = ArrayList<() -> Unit>()
    private val interceptors = ArrayList<() -> Boolean>()
    private var ready = false

    @Synchronized
    fun addInterceptor(interceptor: () -> Boolean) {
        interceptors.add(interceptor)
    }

    @Synchronized
    fun enqueue(action: () -> Unit) {
        if (ready) {
            run(action)
        } else {
            pending.add(action)
        }
    }

    @Synchronized
    fun notifyReady() {
        ready = true
        val queued = ArrayList(pending)
        pending.clear()
        queued.forEach { run(it) }
    }

    private fun run(action: () -> Unit) {
        if (interceptors.none { it() }) {
            action()
        }
    }
}
