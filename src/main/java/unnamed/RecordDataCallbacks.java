package unnamed;

import com.autonavi.gxdtaojin.data.rewardrecord.RewardRecResultInfo;
import com.autonavi.gxdtaojin.function.record.roadrecord.fragment.RoadAuditModel;

import java.util.ArrayList;

/**
 * Replies of RecordDataLoader. Each is called once per request, on success and on failure alike.
 */
public class RecordDataCallbacks {

    /**
     * A page of road records. cursor is the server's db_id, to be sent back for the next page.
     */
    public interface RoadListCallback {
        void onLoaded(ArrayList<RoadAuditModel> records, String cursor, boolean isSuccess);
    }

    /**
     * A page of area (reward) records. cursor is the page number the server answered with.
     */
    public interface RewardListCallback {
        void onLoaded(ArrayList<RewardRecResultInfo> records, String cursor, boolean isSuccess);
    }

    /**
     * How many records wait for audit and how many have an audit result.
     */
    public interface CountCallback {
        void onCountLoaded(int waitAuditCount, int auditResultCount, boolean isSuccess);
    }

    /**
     * message is the server's error text on failure, or null.
     */
    public interface DeleteCallback {
        void onResult(String message, boolean succeed);
    }
}
