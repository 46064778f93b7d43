/*
 * Coroutine mutual-exclusion contract as seen from Java. lock is a suspending call: it takes a
 * Continuation and returns either its result or the coroutine suspension marker as Object.
 * tryLock, unlock and holdsLock are plain calls keyed by an optional owner. The nested helpers
 * emulate Kotlin default arguments for callers that pass a mask.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mutual exclusion for coroutines.
 */
public interface Mutex {
    boolean isLocked();

    boolean tryLock(@Nullable Object owner);

    @Nullable
    Object lock(@Nullable Object owner, @NotNull Continuation<? super Unit> $completion);

    void unlock(@Nullable Object owner);

    boolean holdsLock(@NotNull Object owner);

    @NotNull
    Collectable<Object, Mutex> getOwnerSelector();

    /**
     * Default-argument helpers: when bit 0 of the mask is set, the owner is replaced by null.
     */
    final class MutexDefaultImpls {
        public static boolean tryLock$default(Mutex $this, Object obj, int i, Object obj2) {
            // A non-null trailing argument marks a super call with default arguments, which this
            // target cannot route, so the helper fails fast.
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            // Example: mask 1 turns tryLock$default(m, owner, 1, null) into m.tryLock(null), while
            // mask 0 keeps the given owner.
            if ((i & 1) != 0) {
                obj = null;
            }
            return $this.tryLock(obj);
        }

        public static Object lock$default(Mutex $this, Object obj, Continuation continuation, int i, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            if ((i & 1) != 0) {
                obj = null;
            }
            return $this.lock(obj, continuation);
        }

        public static void unlock$default(Mutex $this, Object obj, int i, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            if ((i & 1) != 0) {
                obj = null;
            }
            $this.unlock(obj);
        }
    }
}
