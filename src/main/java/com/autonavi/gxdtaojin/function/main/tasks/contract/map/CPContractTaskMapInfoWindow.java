/*
 * Builds the info-window content for contract-task markers. A single inflated list view is reused
 * on every getWindowView call and filled with the items near the tapped marker, taken from the
 * drawer's normalizeAllMarker and sorted with MarkerComparator. RoadPackAdapter fills rows only
 * for road-package points. A row click sends that marker's target to the listener set through
 * setOnInfoWindowItemClickListener. The outer markers list has the same order as the adapter's
 * copy, so click positions index both alike.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.map;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.BaseInfoWindowView;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.IInfoWindowView;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CPContractTaskMapInfoWindow extends BaseInfoWindowView<CPContractTaskMapAssembler> implements AdapterView.OnItemClickListener {
    /**
     * Size in dp of the icons built by getTaskTypeView.
     */
    private static final int TASK_TYPE_ICON_SIZE = 15;

    /**
     * Cleared and refilled on each getWindowView; onItemClick indexes into it by list position.
     */
    private List<IMarker> markers = new ArrayList<>();
    private View contentView;
    private IInfoWindowView.OnInfoWindowItemClickListener itemClickListener;


    public CPContractTaskMapInfoWindow(CPContractTaskMapAssembler mMapContext, IBizContext mViewContext) {
        super(mMapContext, mViewContext);
    }

    /**
     * The view is inflated with no parent on the first call and returned as-is afterwards, so
     * every marker's window shares one view and its list.
     */
    private View inflateListView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.custom_info_list, null);
        }
        return contentView;
    }


    // 获取标识任务类型的ImageView
    public View getTaskTypeView(int imageRes) {
        // Builds a 15 dp square icon with a 5 dp left margin; its layout params assume a
        // LinearLayout parent.
        ImageView view = new ImageView(CPApplication.mContext);
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TASK_TYPE_ICON_SIZE,
                CPApplication.mContext.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
        int marginSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                CPApplication.mContext.getResources().getDisplayMetrics());
        params.leftMargin = marginSize;
        view.setLayoutParams(params);
        view.setImageResource(imageRes);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a listener, clicks are ignored. The position indexes the outer list, which has
        // the same sorted order as the adapter's copy.
        if (itemClickListener != null) {
            itemClickListener.onInfoWindowItemClick(markers.get(position).getTarget());
        }
    }

    @Override
    public View getWindowView(IMarker marker) {
        Object markerInfo = marker.getObject();
        View view = inflateListView();
        // Clearing first keeps the previous marker's neighbours out of this window.
        markers.clear();

        ListView listView = view.findViewById(R.id.list);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listView.getLayoutParams();

        // The window's own width is not available, so the list width is the screen width minus 20
        // dp; for example, 1080 px at density 3 gives 1080 − 60 = 1020 px.
        int metricsWidth = CPApplication.mContext.getResources().getDisplayMetrics().widthPixels;
        // 不能直接获取infoWindoView的宽度，因此用屏幕宽度-20dp
        int usesWidth = DisplayUtils.dp2Px(CPApplication.mContext, 20);
        layoutParams.width = metricsWidth - usesWidth;

        listView.setLayoutParams(layoutParams);
        listView.setOnItemClickListener(this);

        // Heights in dp depend on the tapped marker's type: 179 and 90 for GoldInfo2, 150 and 70
        // otherwise. The larger one is used when there is more than one row.
        int scorllMoreHeight = 0;
        int scorllHeight = 0;
        if (markerInfo instanceof GoldInfo2) {
            scorllMoreHeight = 179;
            scorllHeight = 90;
        } else {
            scorllMoreHeight = 150;
            scorllHeight = 70;
        }
        // The drawer must be a CPContractTaskMapDrawer, or this cast throws ClassCastException.
        markers.addAll(((CPContractTaskMapDrawer) getMapContext().getMapDrawer()).normalizeAllMarker(marker));

        // 按价格从小到大排序
        Collections.sort(markers, new MarkerComparator());

        // 设置适配器
        RoadPackAdapter roadAdpter = new RoadPackAdapter();
        // A new adapter is created for each window, and setData copies the sorted list into it.
        listView.setAdapter(roadAdpter);
        roadAdpter.setData(markers);

        // For example, two road-package rows on a non-GoldInfo2 marker give 150 dp, which is 450
        // px at density 3, with dividers between rows. A single row gets the shorter height and no
        // divider.
        if (markers.size() > 1) {
            layoutParams.height = DisplayUtils.dp2Px(CPApplication.mContext, scorllMoreHeight);
            listView.setLayoutParams(layoutParams);
            listView.setDivider(CPApplication.mContext.getResources().getDrawable(R.drawable.main_line));
        } else {
            layoutParams.height = DisplayUtils.dp2Px(CPApplication.mContext, scorllHeight);
            listView.setDivider(null);
        }

        return view;
    }

    /**
     * Chooses the price text and background from the special type, the internal-user flag and the
     * finish type. A finish type that matches neither the unverified nor the verified value leaves
     * the view as it is.
     */
    public void setMoneyText(GoldInfo2 goldInfo, TextView priceView) {
        if (goldInfo.mSpecialType == 15) {


            // For this special type, internal users see the unverified or verified state; all
            // other users see the verified text.
            if (ConfigDataManager.mInsideUserStatus) {
                // The constant's value is parsed on each call; a non-numeric value would throw
                // NumberFormatException.
                if (goldInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_No_Verified.value)) {
                    // 未开采
                    priceView.setText(R.string.zero_price);
                    priceView.setBackgroundResource(R.drawable.shape_solid_ffff5e33_4dp);
                } else if (goldInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
                    // 已开采
                    priceView.setText("已开采");
                    priceView.setBackgroundResource(R.drawable.yikaicai_bg);

                }
            } else {
                priceView.setText("已开采");
                priceView.setBackgroundResource(R.drawable.yikaicai_bg);
            }


        } else {
            if (goldInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_No_Verified.value)) {
                // 未开采
                if (goldInfo.mMax_price <= 0.00) {
                    priceView.setText(R.string.zero_price);
                    priceView.setBackgroundResource(R.drawable.yikaicai_bg);
                    return;
                }
                // Equal bounds show one price; otherwise the text is min-max followed by 元, built
                // with each field's default string form.
                if (goldInfo.mMin_price == goldInfo.mMax_price) {
                    priceView.setText(goldInfo.mMax_price + "元");
                } else {
                    priceView.setText(goldInfo.mMin_price + "-" + goldInfo.mMax_price + "元");
                }
                priceView.setBackgroundResource(R.drawable.shape_solid_ffff5e33_4dp);

            } else if (goldInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
                // 已开采
                priceView.setText("已开采");
                priceView.setBackgroundResource(R.drawable.yikaicai_bg);

            }
        }


    }


    @Override
    public void setOnInfoWindowItemClickListener(IInfoWindowView.OnInfoWindowItemClickListener listener) {
        // Only one listener is kept, and setting another replaces it.
        itemClickListener = listener;
    }

    /**
     * Keeps its own copy of the marker list and uses the same row layout for every position.
     */
    public class RoadPackAdapter extends BaseAdapter {

        /**
         * getItemViewType returns 2 for road-package points and otherwise BaseAdapter's default of
         * 0, both below this count as ListView requires.
         */
        private final int VIEW_TYPE_COUNT = 3;

        private final int VIEW_TYPE_NORMAL = 0;

        private final int VIEW_TYPE_HEADER = 1;

        private final int VIEW_TYPE_ROAD_PACKAGE = 2;

        /**
         * Shared by all rows and cleared before each use.
         */
        private SpannableStringBuilder priceBuilder;

        private List<IMarker> markers = new ArrayList<>();


        public RoadPackAdapter() {
            priceBuilder = new SpannableStringBuilder();
        }

        /**
         * A new view is inflated and its holder cached as the tag only when there is no
         * convertView to reuse. A row whose marker is null or not a road-package point is returned
         * as inflated or as last bound.
         */
        private View bindView(View convertView, int position) {
            ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.item_info_window_road_pack, null);
                holder.nameView = view.findViewById(R.id.name);
                holder.priceView = view.findViewById(R.id.price);
                holder.totalLengthView = view.findViewById(R.id.total_length);
                holder.roadCountView = view.findViewById(R.id.road_count);
                holder.rewardCountView = view.findViewById(R.id.reward_count);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            IMarker marker = markers.get(position);
            if (marker == null || !(marker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo)) {
                return view;
            }
            RequestModelRoadPackagePoint.PackagePointInfo packagePointInfo = (RequestModelRoadPackagePoint.PackagePointInfo) marker.getObject();
            // The row title is 道路包 followed by the package id.
            holder.nameView.setText("道路包" + packagePointInfo.roadPackageId);

            // A null or empty total price hides the price view; otherwise it shows the price
            // followed by 元.
            if (!TextUtils.isEmpty(packagePointInfo.totalPrice)) {
                // 设置价格
                holder.priceView.setVisibility(View.VISIBLE);
                priceBuilder.clear();
                priceBuilder.append(packagePointInfo.totalPrice);
                priceBuilder.append("元");
                holder.priceView.setText(priceBuilder);
            } else {
                holder.priceView.setVisibility(View.GONE);
            }

            holder.totalLengthView.setText(packagePointInfo.totalMile + "米");

            holder.roadCountView.setText(String.valueOf(packagePointInfo.roadNum) + "条");


            // The reward count is hidden when zero and otherwise shown as a bare number.
            if (packagePointInfo.rewardRoadNum == 0) {
                holder.rewardCountView.setVisibility(View.GONE);
            } else {
                holder.rewardCountView.setVisibility(View.VISIBLE);
                holder.rewardCountView.setText(String.valueOf(packagePointInfo.rewardRoadNum));
            }

            return view;
        }


        /**
         * Copies the list, so later changes to the window's list do not reach the adapter until
         * setData is called again.
         */
        public void setData(List<IMarker> dataSource) {
            markers.clear();
            markers.addAll(dataSource);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return markers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the marker.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            IMarker marker = markers.get(position);
            if (marker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
                return VIEW_TYPE_ROAD_PACKAGE;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindView(convertView, position);
        }
    }


    /**
     * Cached as the row view's tag by bindView so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView totalLengthView;
        public TextView roadCountView;
        public TextView rewardCountView;
    }

    /**
     * Sorts GoldInfo2 markers by mMax_price in ascending order, after them the markers without a
     * GoldInfo2 object.
     */
    public static class MarkerComparator implements Comparator<IMarker> {

        /**
         * Any two non-GoldInfo2 markers compare as equal, and Collections.sort is stable, so a
         * list of only road-package points keeps the order that normalizeAllMarker returned.
         */
        @Override
        public int compare(IMarker o1, IMarker o2) {

            if (!(o1.getObject() instanceof GoldInfo2)) {
                return o2.getObject() instanceof GoldInfo2 ? 1 : 0;
            }
            if (!(o2.getObject() instanceof GoldInfo2)) {
                return -1;
            }
            GoldInfo2 object1 = (GoldInfo2) o1.getObject();
            GoldInfo2 object2 = (GoldInfo2) o2.getObject();
            if (object1 == null || object2 == null) {
                return 1;
            }
            // For example, maximum prices 3.0 and 5.0 return −1, which puts the cheaper marker
            // first.
            if (object1.mMax_price < object2.mMax_price) {
                return -1;
            } else if (object1.mMax_price > object2.mMax_price) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
