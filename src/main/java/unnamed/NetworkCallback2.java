/*
 * Two callbacks: one receives a data object bounded by ErrorInfo, the other receives the request
 * with a NetworkException.
 */
package unnamed;

import com.autonavi.core.network.inter.exception.NetworkException;

public interface NetworkCallback2<T extends ErrorInfo> {
    void onData(T data);
    void onResponse(BaseHttpRequest request, NetworkException exception);
}
