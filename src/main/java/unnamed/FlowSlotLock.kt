package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.suspendCancellableCoroutine

class FlowSlotLock : BaseSlot<StateFlowImpl<*>>() {
    private val _state = atomic<Any?>(null) // null | locked | cancelled | CancellableContinuation<Unit>

    override fun tryAcquire(flow: StateFlowImpl<*>): Boolean {
        // Fails while any state is present, including a parked continuation or cancelled.
        if (_state.value != null) return false
        _state.value = SlotSentinels.locked()
        return true
    }

    suspend fun awaitAcquire() = suspendCancellableCoroutine<Unit> sc@ { cont ->
        /*
        Parks the continuation while the state is locked;
        resumes at once if the state has already changed.
        */
        if (!_state.compareAndSet(SlotSentinels.locked(), cont))
            // The compare-and-set fails when the state is no longer locked, for example after
            // resumeWaiter set cancelled, and the caller then resumes without parking.
            cont.resume(Unit)
    }

    override fun releaseAll(flow: StateFlowImpl<*>): Array<Continuation<Unit>> {
        // Clears the state without resuming a parked continuation, and always returns no
        // continuations.
        _state.value = null
        return ContinuationHolder.EMPTY_CONTINUATIONS
    }
    /*
    State transitions:
      tryAcquire: null -> locked
      awaitAcquire: locked -> CC
      resumeWaiter: locked -> cancelled, CC -> locked (CC is resumed)
      tryCancel: any -> locked
      releaseAll: any -> null
     */
    fun resumeWaiter() {
        while (true) { // lock-free loop on state
            // A null state means the slot is not held, so there is nobody to wake.
            val state = _state.value ?: return
            when {
                state === SlotSentinels.cancelled() -> return  // cancelled, nothing to do here
                state === SlotSentinels.locked() -> {
                    // A failed compare-and-set means the state changed at the same time, and the
                    // loop reads it again.
                    if (_state.compareAndSet(state, SlotSentinels.cancelled())) return
                }
                else -> {
                    // otherwise, it is a suspend continuation
                    @Suppress("UNCHECKED_CAST")
                    if (_state.compareAndSet(state, SlotSentinels.locked())) {
                        (state as CancellableContinuation<Unit>).resume(Unit)
                        return
                    }
                }
            }
        }
    }

    /**
     * True only when resumeWaiter had set cancelled. The state is locked afterwards in every case,
     * and a null state throws on !!.
     */
    fun tryCancel(): Boolean = _state.getAndSet(SlotSentinels.locked())!! === SlotSentinels.cancelled()
}
