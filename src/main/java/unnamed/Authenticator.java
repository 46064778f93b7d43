/*
 * Asynchronous authentication contract: auth reports its outcome through the callback's success
 * method or its error method with a code and message.
 */
package unnamed;

public interface Authenticator {

    void auth(AuthRequest request, AuthCallback callback);

    interface AuthCallback {

        void onAuthSuccess();

        void onAuthError(int code, String msg);
    }
}
