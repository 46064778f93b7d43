/*
 * Turns a HomeInfo's type string into an integer view type, then turns that view type into a
 * holder inflated from its layout. A list adapter is expected to call getViewType first and pass
 * the result to createViewHolder. Unknown strings map to 0, and createViewHolder returns null for
 * 0 or any other unlisted value.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.holder.ActivityBannerHolder;
import com.autonavi.gxdtaojin.home.holder.DailyTaskHolder;
import com.autonavi.gxdtaojin.home.holder.FastEntryHolder;
import com.autonavi.gxdtaojin.home.holder.QuestionRewardHolder;

public class HomeHolderFactory {

    public static final int TYPE_TASK_ENTRY = 1;
    public static final int TYPE_DAILY_TASK = 3;
    public static final int TYPE_PICTURE_TASK = 4;
    public static final int TYPE_ACTIVITY_BANNER = 6;

    public static int getViewType(HomeInfo pTaskModel) {
        // Switching on a null type string throws a NullPointerException.
        switch (pTaskModel.type) {
            case "task_entry":
                return TYPE_TASK_ENTRY;
            case "daily_task":
                return TYPE_DAILY_TASK;
            case "picture_task":
                return TYPE_PICTURE_TASK;
            case "activity_banner":
                return TYPE_ACTIVITY_BANNER;
            default:
                return 0;
        }
    }

    public static RecyclerView.ViewHolder createViewHolder(Context mContext, ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TASK_ENTRY:
                // attachToRoot is false, so the RecyclerView, not this factory, adds the view to
                // the parent.
                return new FastEntryHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_fast_entry, parent, false));
            case TYPE_DAILY_TASK:
                return new DailyTaskHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_daily_task, parent, false));
            case TYPE_PICTURE_TASK:
                return new QuestionRewardHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_question_reward, parent, false));
            case TYPE_ACTIVITY_BANNER:
                return new ActivityBannerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_activity_banner, parent, false));
            default:
                return null;
        }
    }
}
