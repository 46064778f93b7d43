/*
 * Starts, stops and reports the running state of a service, passing a location listener and a type
 * code. DefaultImpls.start supplies the default for the last argument: bit 8 of the mask forces
 * flag to true before delegating.
 */
package unnamed;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ServiceLauncher {
    void start(@NotNull Context context, int type, @NotNull AddressLocationListener listener, boolean flag);

    void stop();

    boolean isRunning();

    public static final class DefaultImpls {
        /**
         * For example, mask 8 with flag false calls start with true. A non-null marker throws
         * instead.
         */
        public static void start(ServiceLauncher launcher, Context context, int type, AddressLocationListener listener, boolean flag, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: start");
            } else {
                if ((mask & 8) != 0) {
                    flag = true;
                }

                launcher.start(context, type, listener, flag);
            }
        }
    }
}
