/*
 * An ActivityConsumer whose accept ignores every activity it receives.
 */
package unnamed;

import android.app.Activity;

public final class NoOpActivityListener implements ActivityConsumer {

    @Override
    public void accept(Activity activity) {
    }
}
