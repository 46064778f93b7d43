/*
 * Maps home-list module type strings to integer view types, and maps those view types to inflated
 * RecyclerView holders. A caller uses getType on each HomeChoseInfo to pick its view type, then
 * passes that number to createViewHolder. The two switches must stay in step: a new string in
 * getType needs both a constant and a holder case, or createViewHolder returns null for it.
 */
package com.autonavi.gxdtaojin.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.bundle.HomeChoseInfo;
import com.autonavi.gxdtaojin.home.holder.ActivityBannerHolder;
import com.autonavi.gxdtaojin.home.holder.AreaExploreHolder;
import com.autonavi.gxdtaojin.home.holder.DailyTaskHolder;
import com.autonavi.gxdtaojin.home.holder.FastEntryHolder;
import com.autonavi.gxdtaojin.home.holder.NewPoiExcitationHolder;
import com.autonavi.gxdtaojin.home.holder.QuestionRewardHolder;

public class HomeChoseHelp {

    /**
     * These view-type ids are shared by both switches. The value 5 is not assigned, and 0 is what
     * getType returns for an unmatched string.
     */
    public static final int FAST_ENTRY = 1;
    public static final int NEW_POI_EXCITATION = 2;
    public static final int DAILY_TASK = 3;
    public static final int QUESTION_REWARD = 4;
    public static final int ACTIVITY_BANNER = 6;
    public static final int AREA_EXPLORE_BANNER = 7;

    /**
     * Each case inflates its own layout with attachToRoot false, so parent only supplies layout
     * parameters and the RecyclerView attaches the view itself. Any viewType without a case,
     * including 0, returns null.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context mContext, ViewGroup parent, int viewType){
        switch (viewType) {
            case FAST_ENTRY:
                return new FastEntryHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_fast_entry, parent, false));
            case NEW_POI_EXCITATION:
                return new NewPoiExcitationHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_new_poi_excitation, parent, false));
            case DAILY_TASK:
                return new DailyTaskHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_daily_task, parent, false));
            case QUESTION_REWARD:
                return new QuestionRewardHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_question_reward, parent, false));
            case ACTIVITY_BANNER:
                return new ActivityBannerHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_activity_banner, parent, false));
            case AREA_EXPLORE_BANNER:
                return new AreaExploreHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_home_area_explore, parent, false));
        }
        return null;
    }

    public static int getType(HomeChoseInfo item) {
        // Switching on a String throws NullPointerException if item.type is null, while the empty
        // default falls through to 0. Example: "picture_task" gives QUESTION_REWARD (4), which
        // createViewHolder turns into a QuestionRewardHolder.
        switch (item.type) {
            case "task_entry":
                return FAST_ENTRY;
            case "new_poi":
                return NEW_POI_EXCITATION;
            case "daily_task":
                return DAILY_TASK;
            case "picture_task":
                return QUESTION_REWARD;
            case "activity_banner":
                return ACTIVITY_BANNER;
            case "area_explore_banner":
                return AREA_EXPLORE_BANNER;
        }
        return 0;
    }

}
