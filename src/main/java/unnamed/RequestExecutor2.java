/*
 * Contract for submitting Tasks, each pairing a network request with its callback, as Futures.
 */
package unnamed;

import java.util.concurrent.Future;

public interface RequestExecutor2 {
    interface Task {
        NetworkCallback callback();
        NetworkRequest request();
        Future start(NetworkRequest request, NetworkCallback callback);
    }

    Future submitTask(Task task);
}
