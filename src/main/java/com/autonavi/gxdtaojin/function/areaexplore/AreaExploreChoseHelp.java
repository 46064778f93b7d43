/*
 * Maps a list item's functionType string to an integer view type, then builds the RecyclerView
 * holder for that type. An adapter would call getType for an item's view type and pass the result
 * to createViewHolder. The two switches must stay in step: a new section needs a constant, a
 * string case and a holder case. An unknown string gives 0, which matches no holder case, so
 * createViewHolder returns null for it.
 */
package com.autonavi.gxdtaojin.function.areaexplore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.bundle.AreaExploreChoseInfo;
import com.autonavi.gxdtaojin.function.areaexplore.holder.ExploreTaskHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.FooterHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.HeaderHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.IncreasePriceHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.IncreasePriceTaskHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.NearByHolder;
import com.autonavi.gxdtaojin.function.areaexplore.holder.PointGiftHolder;

public class AreaExploreChoseHelp {

    /**
     * View-type ids are distinct and non-zero, leaving 0 free for unrecognised items.
     */
    public static final int HEADER = 1;
    public static final int NEARBY_AREAS = 2;
    public static final int POINTS_GIFT = 3;
    public static final int FOOTER = 4;
    public static final int INCREASE_PRICE = 5;
    public static final int INCREASE_PRICE_TASK = 6;
    public static final int EXPLORE_TASK = 7;

    /**
     * Matching is case-sensitive string equality. A null functionType makes the string switch
     * throw NullPointerException.
     */
    public static int getType(AreaExploreChoseInfo choseInfo) {
        switch (choseInfo.functionType) {
            case "header":
                return HEADER;
            case "nearbyAreas":
                return NEARBY_AREAS;
            case "pointsGift":
                return POINTS_GIFT;
            case "footer":
                return FOOTER;
            case "increasePrice":
                return INCREASE_PRICE;
            case "increasePriceTask":
                return INCREASE_PRICE_TASK;
            case "exploreTask":
                return EXPLORE_TASK;
        }
        // Fallback for any other string. For example, "Header" with a capital H lands here and
        // yields 0.
        return 0;
    }

    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        // This stays null when viewType is not one of the seven constants, for example the 0 that
        // getType returns for an unknown type.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case HEADER:
                // attachToRoot is false because RecyclerView adds holder views to the parent
                // itself. The parent is still passed so the inflated root gets the parent's layout
                // params.
                viewHolder = new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.layout_area_explore_header, parent, false));
                break;
            case NEARBY_AREAS:
                viewHolder = new NearByHolder(LayoutInflater.from(context).inflate(R.layout.layout_area_explore_nearby, parent, false));
                break;
            case POINTS_GIFT:
                viewHolder = new PointGiftHolder(LayoutInflater.from(context).inflate(R.layout.layout_area_explore_point_gift, parent, false));
                break;
            case FOOTER:
                viewHolder = new FooterHolder(LayoutInflater.from(context).inflate(R.layout.layout_area_explore_footer, parent, false));
                break;
            case INCREASE_PRICE:
                viewHolder = new IncreasePriceHolder(LayoutInflater.from(context).inflate(R.layout.layout_area_explore_increase_price, parent, false));
                break;
            case INCREASE_PRICE_TASK:
                viewHolder = new IncreasePriceTaskHolder(LayoutInflater.from(context).inflate(R.layout.layout_area_explore_increase_price_task, parent, false));
                break;
            case EXPLORE_TASK:
                viewHolder = new ExploreTaskHolder(LayoutInflater.from(context).inflate(R.layout.layout_area_explore_task, parent, false));
                break;
        }
        return viewHolder;
    }

}
