/*
 * Probes network reachability, first against a fixed host and then against the listed hosts. It
 * publishes state 1 if any probe succeeds and 2 otherwise.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NetworkCheckTask implements Runnable {
   public final List hosts;
   public final boolean waitAll;

   public NetworkCheckTask(List hosts, boolean waitAll) {
      this.hosts = hosts;
      this.waitAll = waitAll;
   }

   @Override
   public void run() {
      boolean ok = NetworkProbe.isReachable("www.baidu.com:80");
      Iterator iterator = this.hosts.iterator();

      // Once ok is true, no further hosts are probed. Without waitAll the loop exits right after;
      // with waitAll it still walks the remaining entries.
      do {
         if (!iterator.hasNext()) {
            break;
         }

         String host = (String)iterator.next();
         if (ok || NetworkProbe.isReachable(host)) {
            ok = true;
         } else {
            ok = false;
         }
      } while(!ok || this.waitAll);

      NetworkState.update(ok ? 1 : 2);
   }
}
