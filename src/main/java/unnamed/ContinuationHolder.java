/*
 * Holds one shared zero-length continuation array, so callers that need an empty one can reuse a
 * single instance.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ContinuationHolder {
   @NotNull
   @JvmField
   public static final Continuation<Unit>[] EMPTY_CONTINUATIONS = new Continuation[0];

   /**
    * Has no body; calling it only triggers class initialisation, which creates the array if that
    * has not happened yet.
    */
   public static void ensureLoaded() {}
}
