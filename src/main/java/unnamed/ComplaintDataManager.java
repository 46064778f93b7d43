package unnamed;

import com.autonavi.gxdtaojin.data.TaskNum;

/**
 * The complaint counts that the complaint pages last loaded; cleared when the complaint records
 * screen closes.
 */
public class ComplaintDataManager {

    private static final ComplaintDataManager INSTANCE = new ComplaintDataManager();

    private final TaskNum counts = new TaskNum();

    public static ComplaintDataManager getInstance() {
        return INSTANCE;
    }

    public TaskNum getCounts() {
        return counts;
    }

    public void clear() {
        counts.clear();
    }
}
