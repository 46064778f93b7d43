/*
 * Test helper that runs a body against a TestContext, then inspects the exceptions the context
 * collected. It throws an AssertionError listing them unless every one is a CancellationException,
 * so an empty collection passes.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class RunBlockingTestKt {

    @kotlin.Deprecated(level = DeprecationLevel.WARNING, message = "This API has been deprecated to integrate with Structured Concurrency.", replaceWith = @ReplaceWith(expression = "testContext.runBlockingTest(testBody)", imports = "kotlin.coroutines.test"))
    public static final void runTestAndAssertNoExceptions(@NotNull TestContext testContext,
                                                          @NotNull Function1<? super TestContext, Unit> testBody) {
        testBody.invoke(testContext);
        Iterable<Throwable> exceptions = (Iterable) testContext.getExceptions();
        // 只有取消异常时视为正常结束
        boolean allCancelled = true;
        for (Throwable exception : exceptions) {
            if (!(exception instanceof CancellationException)) {
                allCancelled = false;
                break;
            }
        }
        // The message prints the whole collection, including any cancellations.
        if (!allCancelled) {
            throw new AssertionError("Coroutine encountered unhandled exceptions:\n" + testContext.getExceptions());
        }
    }

    public static void runBlockingTest(TestContext testContext, Function1 testBody, int mask, Object handler) {
        // Bit 0 of mask chooses the context. Mask 1 or 3 makes the call ignore the given context
        // and create TestContext(null, 1, null), while mask 0 or 2 uses the caller's context.
        runTestAndAssertNoExceptions((mask & 1) != 0 ? new TestContext(null, 1, null) : testContext, testBody);
    }
}
