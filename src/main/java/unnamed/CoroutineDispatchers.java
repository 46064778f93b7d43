/*
 * Exposes three coroutine dispatchers as static finals, each assigned once in the static
 * initializer when the class loads, plus a getter for a Dispatcher from ScopeDispatcherLoader. The
 * empty $annotations methods only carry the @JvmStatic marker and run no code.
 */
package unnamed;

import kotlin.jvm.JvmStatic;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class CoroutineDispatchers {
   @NotNull
   public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();
   @NotNull
   public static final CoroutineDispatcher sharedDispatcher;
   @NotNull
   public static final CoroutineDispatcher backgroundDispatcher;
   @NotNull
   public static final CoroutineDispatcher workerDispatcher;

   @NotNull
   public static final Dispatcher getScope() {
      // Reads ScopeDispatcherLoader's field on every call; the value is not cached in this class.
      return ScopeDispatcherLoader.dispatcher;
   }

   @JvmStatic
   public static void getScope$annotations() {
   }

   @NotNull
   public static final CoroutineDispatcher getSharedDispatcher() {
      return sharedDispatcher;
   }

   @JvmStatic
   public static void getSharedDispatcher$annotations() {
   }

   @NotNull
   public static final CoroutineDispatcher getWorkerDispatcher() {
      return workerDispatcher;
   }

   @JvmStatic
   public static void getWorkerDispatcher$annotations() {
   }

   @NotNull
   public static final CoroutineDispatcher getBackgroundDispatcher() {
      return backgroundDispatcher;
   }

   @JvmStatic
   public static void getBackgroundDispatcher$annotations() {
   }

   static {
      // The assignment order only fixes initialization order; the three dispatchers do not depend
      // on one another.
      sharedDispatcher = DispatcherConfig.getDefaultDispatcher();
      backgroundDispatcher = kotlinx.coroutines.e.a;
      workerDispatcher = DispatcherHolder.INSTANCE.getDispatcher();
   }
}
