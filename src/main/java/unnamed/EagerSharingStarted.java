/*
 * Starts sharing at once: command ignores subscriptionCount and returns a flow that FlowFactory.of
 * builds from SharingCommand.START alone.
 */
package unnamed;

import kotlinx.coroutines.flow.SharingCommand;

import org.jetbrains.annotations.NotNull;

public final class EagerSharingStarted implements SharingStartPolicy {
    @NotNull
    @Override
    public ValueFlow<SharingCommand> command(@NotNull StateValueFlow<Integer> subscriptionCount) {
        return FlowFactory.of(SharingCommand.START);
    }

    @NotNull
    @Override
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}
