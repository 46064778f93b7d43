/*
 * A task that closes a push connection when it runs. It carries the connection, an error code and
 * an exception, and its b() passes the code and the exception to the disconnect method of the
 * connection's pushService.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class ConnectionCloseTask extends XMPushService.i {
    public final int errorCode;
    public final Exception exception;
    public final ConnectionHandler connection;

    public ConnectionCloseTask(ConnectionHandler connection, int taskId, int errorCode, Exception exception) {
        super(taskId);
        this.connection = connection;
        this.errorCode = errorCode;
        this.exception = exception;
    }

    @Override
    public String a() {
        return "shutdown the connection. " + errorCode + ", " + exception;
    }

    @Override
    public void b() {
        this.connection.pushService.disconnect(this.errorCode, this.exception);
    }
}
