// Stand-in for MTOP (mtopsdk), which no registry serves: told of each committed statistic.
package mtopsdk.mtop.stat;

import java.util.HashMap;

public interface IMtopMonitor {
    void onCommit(String monitorType, HashMap<String, String> monitorData);
}
