/*
 * Contract for initializing with an Android Context and loading a list of Components.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentProvider {
    void initialize(Context context);
    List<Component> loadComponents(Context context);
}
