/*
 * Builds coroutine exception handlers from plain functions and sends an uncaught coroutine
 * exception to the handler found in a context. handleCoroutineException looks up the element
 * stored under CoroutineExceptionHandler.Key, which is the key createExceptionHandler registers
 * its element with. It falls back to CoroutineExceptionReporter when no handler exists or when the
 * handler itself fails, and in that case combineExceptions merges the two failures.
 */
package unnamed;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

public final class CoroutineExceptionHandlerKt {

/**
 * Creates a [CoroutineExceptionHandler] instance.
 * @param handler a function which handles exception thrown by a coroutine
 */
@NotNull
public final static CoroutineExceptionHandler createExceptionHandler(@NotNull Function2<? super CoroutineContext, ? super Throwable, Unit> handler) {
    final class ExceptionHandlerElement
    extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

		public ExceptionHandlerElement(Function2<? super CoroutineContext, ? super Throwable, Unit> function, CoroutineContext.Key<CoroutineExceptionHandler> key) {
			super(key);
			this.handler = function;
		}

 		@Override
		public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
	        handler.invoke(context, exception);
    	}
		
		private final Function2<? super CoroutineContext, ? super Throwable, Unit> handler;

	}

    // Registering under CoroutineExceptionHandler.Key is what lets context.get in
    // handleCoroutineException find this element.
    return new ExceptionHandlerElement(handler, CoroutineExceptionHandler.Key);
}

/**
 * Passes the exception to the handler in the context if there is one,
 * otherwise reports it.
 */
@InternalCoroutinesApi
public final static void handleCoroutineException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
    // Invoke an exception handler from the context if present
    try {
    	// The lookup sits inside the try as well, so a failure while reading the context is also
    	// merged with the original exception.
    	CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
    	if(handler!=null) {
    		handler.handleException(context, exception);
    		return;
    	}
    } catch (Throwable t) {
        // Either the lookup or the handler threw, so the original failure and the new one are
        // reported together.
        CoroutineExceptionReporter.report(context, combineExceptions(exception, t));
        return;
    } 
    CoroutineExceptionReporter.report(context, exception);
}

@NotNull
public final static Throwable combineExceptions(@NotNull Throwable originalException, @NotNull Throwable thrownException) {
    // The same instance means the handler rethrew the exception it was given, so there is nothing
    // to merge.
    if (originalException == thrownException) return originalException;
    // The handler's failure becomes the cause, and the original exception is attached as
    // suppressed.
    final Throwable ex = new RuntimeException("Exception while trying to handle coroutine exception", thrownException);
    ExceptionsKt.addSuppressed(ex, originalException);
    return ex;
}

}
