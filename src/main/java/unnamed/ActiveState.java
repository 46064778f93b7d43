/*
 * Singleton state object, shared through ACTIVE, whose string form is "Active".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ActiveState implements Container {

    public static final ActiveState ACTIVE = new ActiveState();

    @Override
    @NotNull
    public String toString() {
        return "Active";
    }
}
