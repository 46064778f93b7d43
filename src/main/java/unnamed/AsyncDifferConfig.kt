/*
 * Holds the two executors and the item callback a list differ needs, built through Builder.
 * Builder collects optional executors and, at build time, fills a missing background executor with
 * one process-wide pool of two threads that every builder shares. The main-thread executor is
 * passed on as given, even when null.
 */
package unnamed

import androidx.annotation.RestrictTo
import androidx.recyclerview.widget.DiffUtil

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AsyncDifferConfig<T>(
    @get:RestrictTo(RestrictTo.Scope.LIBRARY)
    val mainThreadExecutor: Executor?,
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T>
) {

    class Builder<T>(mDiffCallback: DiffUtil.ItemCallback<T>) {
        private val diffCallback: DiffUtil.ItemCallback<T>
        /**
         * Left null unless set, and build passes a null value through unchanged.
         */
        private var mainThreadExecutor: Executor? = null
        private var backgroundThreadExecutor: Executor? = null

        init {
            this.diffCallback = mDiffCallback
        }

        fun setBackgroundThreadExecutor(bgExecutor: Executor?): Builder<T> {
            backgroundThreadExecutor = bgExecutor
            return this
        }

        fun setMainThreadExecutor(mainThreadExecutor: Executor?): Builder<T> {
            this.mainThreadExecutor = mainThreadExecutor
            return this
        }

        fun build(): AsyncDifferConfig<T> {
            if (backgroundThreadExecutor == null) {
                // The null check runs under LOCK so concurrent builds create only one shared pool,
                // and later builds reuse it.
                synchronized(LOCK) {
                    if (defaultExecutor == null) {
                        defaultExecutor = Executors.newFixedThreadPool(2)
                    }
                }
                backgroundThreadExecutor = defaultExecutor
            }
            return AsyncDifferConfig(
                mainThreadExecutor, backgroundThreadExecutor!!, diffCallback
            )
        }

        companion object {
            // 默认的后台线程池
            private var defaultExecutor: Executor? = null
            private val LOCK = Any()
        }
    }

}
