package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.JobSupport

/**
 * Base for a coroutine that is its own Job and also the Continuation of its body. Completing the
 * body through resumeWith completes the job.
 */
@InternalCoroutinesApi
abstract class AbstractCoroutine<in T>(
    /**
     * The context given on construction; its [Job] becomes the parent of this coroutine.
     */
    @JvmField val parentContext: CoroutineContext,
    active: Boolean = true
) : JobSupport(active), Job, Continuation<T>, CoroutineScope {

    /**
     * combinedContext = parentContext + this(Job)
     */
    private val combinedContext: CoroutineContext = parentContext + this

    /**
     * context and coroutineContext return the same combined context, so the body sees this
     * coroutine as its Job.
     */
    final override val context: CoroutineContext get() = combinedContext

    override val coroutineContext: CoroutineContext get() = combinedContext

    override val isActive: Boolean get() = super.isActive

    /**
     * Name of the coroutine: the debug name taken from the coroutine context, if any,
     * followed by the default name.
     */
    override fun nameString(): String {
        // With no debug name this falls back to the plain name. With a name "worker" the result is
        // "worker":<plain name>.
        val coroutineName = combinedContext.getDebugName() ?: return super.nameString()
        return "\"$coroutineName\":${super.nameString()}"
    }

    override fun cancellationExceptionMessage(): String = "$classSimpleName was cancelled"

    /**
     * Initializes parent job from the context of this coroutine that is received as a constructor argument.
     */
    fun initParentJob() {
        //以下一句通过JobSupport.initParentJobInternal()将parent job与当前coroutine关联起来
        initParentJobInternal(parentContext[Job])
    }

    final override fun onStartInternal() {
        onStart()
    }

    /**
     * Invoked when the coroutine is started.
     */
    open fun onStart() {}

    @Suppress("UNCHECKED_CAST")
    final override fun onCompletionInternal(state: Any?) {
        // A body that threw ends as CompletedExceptionally and goes to onCancelled. Any other
        // state is the result, cast to T without a check.
        if (state is CompletedExceptionally)
            onCancelled(state.cause, state.handled) else
            onCompleted(state as T)
    }

    /**
     * This function is invoked when the job is completed exceptionally with the specified [cause].
     */
    open fun onCancelled(cause: Throwable, handled: Boolean) {}

    /**
     * This function is invoked when the job is successfully completed with the specified [value].
     */
    open fun onCompleted(value: T) {}

    /**
     * Exceptions thrown by completion handlers go to the context's exception handling, not to the
     * caller.
     */
    final override fun handleOnCompletionException(exception: Throwable) {
        handleCoroutineException(combinedContext, exception)
    }

    final override fun resumeWith(result: Result<T>) {
        val state = makeCompletingOnce(result.toState())
        // Children are still running, so completion finishes once they do and afterResume is
        // skipped here.
        if (state === COMPLETING_WAITING_CHILDREN) return
        afterResume(state)
    }

    open fun afterResume(state: Any?) {
        afterCompletion(state)
    }

    fun <R> startWithReceiver(coroutine: CoroutineStart, receiver: R, block: suspend R.() -> T) {
        // The parent link must exist before the block starts, so that parent cancellation reaches
        // this coroutine.
        initParentJob() //连接起parent job
        // The CoroutineStart value decides whether the block runs now, is dispatched, or waits for
        // an explicit start.
        coroutine(block, receiver, this)
    }

    fun start(coroutine: CoroutineStart, block: suspend () -> T) {
        initParentJob() //连接起parent job
        coroutine(block, this)
    }
}
