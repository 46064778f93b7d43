/*
 * Mutable holder tied to a fixed HttpRequestClient owner that carries a name, a code string and a
 * WZAlgorithmCode.
 */
package unnamed;

import com.qx.wz.algo_common.algorithm.WZAlgorithmCode;

public class HttpResponse3 {
    public final HttpRequestClient owner;
    public String name;

    public String code;

    public WZAlgorithmCode algorithm;

    public HttpResponse3(HttpRequestClient owner) {
        this.owner = owner;
    }
}
