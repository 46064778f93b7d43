/*
 * Turns a discover entry into a RecyclerView row. getViewType reads the entry's kind string and
 * gives one of four type constants, and createViewHolder inflates the layout for that type and
 * wraps it in its holder. The two switches have to be kept in step: a kind added only to
 * getViewType reaches createViewHolder's default and gets a null holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.discover.holder.DailyTaskHolder;
import com.autonavi.gxdtaojin.discover.holder.HeaderHolder;
import com.autonavi.gxdtaojin.discover.holder.TaskCardHolder;
import com.autonavi.gxdtaojin.discover.holder.TreasureInfoHolder;

/**
 * Maps a discover entry's kind (TaskRecord.message) to its view type and builds the matching holder.
 */
public class TaskViewFactory {
    /**
     * 0 is left out of these values; getViewType gives it for an unknown kind.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TREASURE_INFO = 2;
    public static final int TYPE_TASK_CARD = 3;
    public static final int TYPE_DAILY_TASK = 4;

    /**
     * An unknown kind gives 0, for which createViewHolder builds nothing.
     */
    public static int getViewType(TaskRecord record) {
        // A switch on a String compares with equals, so a null message throws a
        // NullPointerException, and matching is case-sensitive, e.g. "TaskCard" gives 0.
        switch (record.message) {
            case "header":
                return TYPE_HEADER;
            case "treasureInfo":
                return TYPE_TREASURE_INFO;
            case "taskCard":
                return TYPE_TASK_CARD;
            case "dailyTask":
                return TYPE_DAILY_TASK;
            default:
                return 0;
        }
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // Each layout below is inflated with attachToRoot false, since the RecyclerView adds the
        // row itself; parent still supplies the layout params.
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.layout_discover_header, parent, false));
            case TYPE_TREASURE_INFO:
                return new TreasureInfoHolder(inflater.inflate(R.layout.layout_discover_treasure_info, parent, false));
            case TYPE_TASK_CARD:
                return new TaskCardHolder(inflater.inflate(R.layout.layout_discover_task_card, parent, false));
            case TYPE_DAILY_TASK:
                return new DailyTaskHolder(inflater.inflate(R.layout.layout_discover_daily_task, parent, false));
            // Type 0 and any value other than the four constants end here, so the caller gets
            // null.
            default:
                return null;
        }
    }
}
