/*
 * Argument guards that throw AssertionError instead of returning a result. One rejects null among
 * any number of values, and the other rejects a null value or one that fails a caller-supplied
 * condition.
 */
package com.calvador.logger_core.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ParameterCheck {
    private ParameterCheck() {
        throw new AssertionError("No Instance.");
    }

    public static void checkCannotBeNullable(@Nullable Object par, @Nullable Object... others) {
        if (par == null) {
            throw new AssertionError("NonNull parameter is set null.");
        }
        // With a single argument, others is an empty array and only par is checked.
        for (Object o : others) {
            if (o == null) {
                throw new AssertionError("NonNull parameter is set null.");
            }
        }
    }

    public interface ICondition<T> {
        boolean condition(T par);
    }

    public static <T> void checkNonNullAndMeetCondition(T par, @NonNull ICondition<T> condition) {
        // The || short-circuits, so condition is never called with null.
        if (par == null || !condition.condition(par)) {
            throw new AssertionError("parameter cannot meet the condition.");
        }
    }


}
