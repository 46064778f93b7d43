/*
 * Runs against a bound service binder. It reads the owning client's package name and key, then
 * asks for four identifiers (GUID, OUID, DUID and AUID) and stores them in a new IdentifierInfo on
 * the client. On every exit path it releases the client, sets the client's state to 2 and wakes
 * all threads waiting on the client's lock object.
 */
package unnamed;

import android.os.IBinder;

/**
 * 远程服务接口请求任务
 */
public class IdentifierFetchTask implements Runnable {

    public final IdentifierClient.Connection owner;
    public final IBinder binder;

    public IdentifierFetchTask(IdentifierClient.Connection owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public void run() {
        try {
            String packageName = IdentifierClient.getContext(owner.outer).getPackageName();
            String key = IdentifierClient.getKey(owner.outer);
            IdentifierClient.IdentifierInfo info = owner.outer.new IdentifierInfo();
            info.guid = ((IdentifierClient.IdProvider) null).getId(binder, packageName, key, "GUID");
            info.ouid = ((IdentifierClient.IdProvider) null).getId(binder, packageName, key, "OUID");
            info.duid = ((IdentifierClient.IdProvider) null).getId(binder, packageName, key, "DUID");
            info.auid = ((IdentifierClient.IdProvider) null).getId(binder, packageName, key, "AUID");
            // Reached only when all four lookups returned. A failure in any of them leaves the
            // client's stored info unchanged.
            IdentifierClient.setIdentifierInfo(owner.outer, info);
        } catch (Exception e) {
            // Exception path: performs the same cleanup as the success path, then returns without
            // storing any info.
            IdentifierClient.release(owner.outer);
            IdentifierClient.setState(owner.outer, 2);
            // notifyAll may be called only while holding that object's monitor, so the block
            // synchronizes on the lock first.
            synchronized (IdentifierClient.getLock(owner.outer)) {
                try {
                    IdentifierClient.getLock(owner.outer).notifyAll();
                } catch (Exception e2) {}
            }
            return;
        } catch (Throwable th) {
            // Errors and other throwables get the same release, state change and wake-up, and are
            // then rethrown.
            IdentifierClient.release(owner.outer);
            IdentifierClient.setState(owner.outer, 2);
            synchronized (IdentifierClient.getLock(owner.outer)) {
                try {
                    IdentifierClient.getLock(owner.outer).notifyAll();
                } catch (Exception e3) {}
            }
            throw th;
        }
        // Success path: the info is stored before waiters are woken.
        IdentifierClient.release(owner.outer);
        IdentifierClient.setState(owner.outer, 2);
        synchronized (IdentifierClient.getLock(owner.outer)) {
            try {
                IdentifierClient.getLock(owner.outer).notifyAll();
            } catch (Exception e4) {}
        }
    }

}
