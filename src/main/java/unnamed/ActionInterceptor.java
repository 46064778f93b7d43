/*
 * Declares four hooks called while a Request3 is handled: on start, on transfer between a sender
 * and a target, on an event, and on a flag. Each hook returns a boolean.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 拦截器
 */
public interface ActionInterceptor {

    boolean onStart(@NonNull Request3 request);

    boolean onTransfer(@NonNull Request3 request, @NonNull Target2 target, @NonNull Target2 sender,
                       @NonNull RequestHandler request3, boolean transfer);

    boolean onEvent(@NonNull Request3 request, @NonNull Target2 target,
                    @NonNull RequestHandler request3);

    boolean onFlag(@NonNull Request3 request, @NonNull Target2 target, boolean actionId);
}
