/*
 * Supplies the coroutine main dispatcher through the MainDispatcherFactory interface; every
 * createDispatcher call builds a new AndroidMainDispatcher and ignores the list of other
 * factories.
 */
package unnamed;

import java.util.List;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public final class AndroidMainDispatcherFactory implements MainDispatcherFactory {
    public static final AndroidMainDispatcherFactory INSTANCE = new AndroidMainDispatcherFactory();

    @NotNull
    @Override
    public Dispatcher createDispatcher(@NotNull List<? extends MainDispatcherFactory> allFactories) {
        return new AndroidMainDispatcher(null, null, 2, null);
    }

    @Override
    public int getLoadPriority() {
        // Negative priority: kotlinx picks the factory with the highest load priority, so any
        // factory reporting a higher value is chosen instead.
        return -1;
    }

    @Override
    @Nullable
    public String hintOnError() {
        return MainDispatcherFactory.DefaultImpls.hintOnError(this);
    }
}
