/*
 * Service-connection callbacks for a MessengerClient. On connect, it wraps the binder in a
 * Messenger, clears the binding flag, sends every message queued while binding and then empties
 * the queue. On disconnect, it drops the messenger and clears the flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Iterator;
import java.util.List;

public class MessengerConnection implements ServiceConnection {
    public final MessengerClient client;

    public MessengerConnection(MessengerClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Locking on the client makes the flush and the clear one step for any other code that
        // also locks the client.
        synchronized (client) {
            MessengerClient.setMessenger(client, new Messenger(service));
            MessengerClient.setBinding(client, false);
            Iterator<Message> it = ((List<Message>) MessengerClient.getPendingMessages(client)).iterator();
            while (it.hasNext()) {
                try {
                    MessengerClient.getMessenger(client).send(it.next());
                } catch (RemoteException e) {
                    // A failed send is logged and the loop moves on, and the clear below still
                    // removes that message.
                    AppLog2.logException(e);
                }
            }
            MessengerClient.getPendingMessages(client).clear();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MessengerClient.setMessenger(client, null);
        MessengerClient.setBinding(client, false);
    }
}
