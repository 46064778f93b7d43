package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the task-spot request (ApiConstants.TASK_SPOTS): the places near the user where
 * targeted area tasks wait, which the area map's task-spot button steps through.
 */
public class TaskSpotList {

    @SerializedName("ret")
    private int ret = -1;

    @SerializedName("spot_list")
    private List<TaskSpot> spots = new ArrayList<>();

    public boolean isSuccess() {
        return ret == 0;
    }

    public int getCount() {
        return spots == null ? 0 : spots.size();
    }

    public TaskSpot getSpot(int index) {
        if (spots == null || index < 0 || index >= spots.size()) {
            return null;
        }
        return spots.get(index);
    }

    public static class TaskSpot {
        @SerializedName("lat")
        public double latitude;

        @SerializedName("lng")
        public double longitude;
    }
}
