/*
 * Builds the pop-up shown when a task marker on the main task map is tapped. The pop-up is a
 * scrollable list with one row per marker that the map drawer groups with the tapped one.
 * getWindowView fills the shared marker list, sorts it and hands a copy to a new MarkerAdapter,
 * which picks one of six row layouts from each marker's payload class. Row buttons start a task
 * through TaskTakeHelper or send a local broadcast. A tap on a row body is passed to the
 * registered listener with that marker's target, looked up by position in the same sorted list.
 */
package com.autonavi.gxdtaojin.function.main.tasks.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.autonavi.floor.android.ui.wrapper.GGCOnClickListener;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.map.drawer.GTMainTaskMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelChargeStationPoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.taskconfig.TaskTakeHelper;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.BaseInfoWindowView;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.IInfoWindowView;
import com.google.gson.JsonObject;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.GsonUtils;
import com.alsavio.basic.utils.KxToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both the map assembler and the business context come from the base class. Views are inflated
 * with the context's view context, while sizes and resources come from the application context.
 */
public class CPMainTaskMapInfoWindow extends BaseInfoWindowView<GTMainTaskMapAssembler> implements AdapterView.OnItemClickListener {

    /**
     * Inflated once on first use and then returned by every later getWindowView call, so each
     * pop-up reuses the same view tree and ListView.
     */
    private View contentView;

    /**
     * Holds the sorted markers of the pop-up now on screen. onItemClick indexes into it by row
     * position, so it must keep the same order as the adapter's copy.
     */
    private List<IMarker> markers = new ArrayList<IMarker>();

    public CPMainTaskMapInfoWindow(GTMainTaskMapAssembler mMapContext, IBizContext mViewContext) {
        super(mMapContext, mViewContext);
    }

    /**
     * Lazily inflates the list layout with no parent. Later calls return the cached view without
     * inflating again.
     */
    private View getContentView(){
        if(contentView == null){
            contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.custom_info_list, null);
        }
        return contentView;
    }

    private static final int ICON_SIZE_DP = 15;

    /**
     * Returns a square badge image for the task-type icon row. For example, at display density 2
     * the 15 dp side becomes 30 px and the 5 dp left margin becomes 10 px. The returned view is
     * new on each call and not attached to any parent.
     */
    public View getTaskTypeView(int resId) {
        ImageView ivBadge = new ImageView(CPApplication.mContext);
        int tagSizePX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_SIZE_DP, CPApplication.mContext.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tagSizePX, tagSizePX);
        params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, CPApplication.mContext.getResources().getDisplayMetrics());
        ivBadge.setLayoutParams(params);
        ivBadge.setImageResource(resId);
        return ivBadge;
    }

    @Override
    public View getWindowView(IMarker marker) {
        // Only the tapped marker's payload sets the row height below. The rows themselves may hold
        // payloads of other classes.
        Object obj = marker.getObject();

        View contentView = getContentView();

        // Cleared first so markers from the previous pop-up don't stay in the list when the cached
        // view is reused.
        markers.clear();

        ListView list = (ListView) contentView.findViewById(R.id.list);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) list.getLayoutParams();

        int screenWidth = CPApplication.mContext.getResources().getDisplayMetrics().widthPixels;
        // The list is as wide as the screen minus 20 dp. For example, a 1080 px screen at density
        // 3 gives 1080 − 60 = 1020 px.
        layoutParams.width = screenWidth - DisplayUtils.dp2Px(CPApplication.mContext, 20);

        list.setLayoutParams(layoutParams);
        list.setOnItemClickListener(this);

        // This height in dp is applied to the whole list, and only when there is more than one
        // row. It is taken from the tapped marker's class, not from the rows that end up in the
        // list.
        int itemHeightDp;
        if (obj instanceof GoldInfo2) {
            itemHeightDp = 179;
        } else if (obj instanceof RequestModelYardPOI.YardPOIInfo) {
            // A yard POI that can be taken uses 139 dp and one that can't uses 175 dp. GoldInfo2
            // uses 179 dp and every other payload uses 150 dp.
            int payable = ((RequestModelYardPOI.YardPOIInfo) obj).isCanTake ? 139 : 175;
            itemHeightDp = payable;
        } else {
            itemHeightDp = 150;
        }

        GTMainTaskMapDrawer drawer = getMapContext().getMapDrawer();
        // The drawer returns the set of markers to list for this tap, and the tapped marker's own
        // position in it depends on the sort below.
        List<IMarker> markerSet = drawer.normalizeAllMarker(marker);

        markers.addAll(markerSet);
        // Collections.sort is stable, so non-gold markers keep the drawer's order and all gold
        // markers move ahead of them.
        Collections.sort(markers, new MarkerComparator());

        // A new adapter is made for each pop-up. setItems copies the sorted list, so later edits
        // to markers only reach the screen through another getWindowView call.
        MarkerAdapter mAdapter = new MarkerAdapter();
        list.setAdapter(mAdapter);
        mAdapter.setItems(markers);
        // With several rows, the list gets a fixed height (for example 150 dp, or 450 px at
        // density 3) so it scrolls, and rows are split by a divider. A single row wraps its
        // content with no divider.
        if (markers.size() > 1) {

            layoutParams.height = DisplayUtils.dp2Px(CPApplication.mContext, itemHeightDp);
            list.setLayoutParams(layoutParams);

            list.setDivider(CPApplication.mContext.getResources().getDrawable(R.drawable.main_line));
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            list.setLayoutParams(layoutParams);
            list.setDivider(null);
        }

        return contentView;
    }

    /**
     * Puts GoldInfo2 markers first, ordered by ascending mMax_price. Any two markers that aren't
     * both gold compare as equal unless exactly one of them is gold.
     */
    public static class MarkerComparator implements Comparator<IMarker> {

        @Override
        public int compare(IMarker lhs, IMarker rhs) {
            boolean leftGold = lhs.getObject() instanceof GoldInfo2;
            boolean rightGold = rhs.getObject() instanceof GoldInfo2;
            if (!leftGold || !rightGold) {
                // If only the left is gold it returns -1, if only the right is gold it returns 1,
                // and if neither is gold it returns 0.
                return leftGold == rightGold ? 0 : (leftGold ? -1 : 1);
            }

            GoldInfo2 left = (GoldInfo2) lhs.getObject();
            GoldInfo2 right = (GoldInfo2) rhs.getObject();

            if (left == null || right == null) {
                return 1;
            }

            // Prices 3 and 8 give -1, so the cheaper task is listed higher. Equal prices give 0
            // and keep the drawer's order.
            if (left.mMax_price < right.mMax_price) {
                return -1;
            } else if (left.mMax_price > right.mMax_price) {
                return 1;
            }

            return 0;

        }
    }

    /**
     * Row views for both gold and charge-station rows, taken from the same item layout. Each
     * binder shows or hides the fields it needs.
     */
    public static class ItemHolder {
        public TextView titleView;
        public TextView snippetView;
        public TextView moneyView;
        public ImageView badgeView;
        public TextView shootTypeView;
        public TextView distanceView;
        public TextView takeTaskButton;
    }

    /**
     * Row views for PoiRoadTaskInfo rows. taskTypeIconLayout holds badges added at bind time.
     */
    public static class PoiRoadHolder {
        public TextView nameView;
        public TextView priceView;
        public View priceDot;
        public TextView distanceView;
        public TextView totalPriceView;
        public LinearLayout taskTypeIconLayout;
    }

    /**
     * Row views for road-package rows. rewardCountView is hidden when the count is zero.
     */
    public static class RoadPackageHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView totalLengthView;
        public TextView roadCountView;
        public TextView rewardCountView;
    }

    /**
     * Row views for yard POIs that can be taken. Only this holder carries an action button.
     */
    public static class YardPoiHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView buyButton;
    }

    /**
     * Row views for yard POIs that can't be taken. A tip text is shown in place of a button.
     */
    public static class YardPoiDisableHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView timeView;
    }

    @Override
    public void setOnInfoWindowItemClickListener(IInfoWindowView.OnInfoWindowItemClickListener listener) {
        // Stores the listener that receives row taps. With no listener set, row taps do nothing.
        this.itemClickListener = listener;
    }

    private IInfoWindowView.OnInfoWindowItemClickListener itemClickListener;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the outer markers list, which holds the same elements in the same
        // order as the adapter's copy made in getWindowView.
        if (itemClickListener != null) {
            itemClickListener.onInfoWindowItemClick(markers.get(position).getTarget());
        }
    }

    public class MarkerAdapter extends BaseAdapter {

        /**
         * ListView recycles a convertView only within one view type. Every TYPE_ value must stay
         * within 0 to 5, and the count must cover them, or a row could get a holder of the wrong
         * class.
         */
        private final int VIEW_TYPE_COUNT = 6;
        private final int TYPE_GOLD = 0;
        private final int TYPE_CHARGE_STATION = 5;
        private final int TYPE_POI_ROAD = 1;
        private final int TYPE_ROAD_PACKAGE = 2;
        private final int TYPE_YARD_POI_TAKEABLE = 3;
        private final int TYPE_YARD_POI_DISABLED = 4;

        private List<IMarker> items = new ArrayList<>();

        /**
         * One builder is shared by every road-package row. It is cleared before each use.
         */
        private SpannableStringBuilder priceBuilder = new SpannableStringBuilder();

        public MarkerAdapter() {
        }

        /**
         * Copies the given list rather than keeping it, then asks the list to rebind its rows.
         */
        public void setItems(List<IMarker> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            // The type is chosen by the payload's class. For yard POIs, isCanTake also picks
            // between the two yard layouts.
            Object obj = items.get(position).getObject();
            if (obj instanceof GoldInfo2) {
                return TYPE_GOLD;
            } else if (obj instanceof RequestModelChargeStationPoint.ChargeStationPointInfo) {
                return TYPE_CHARGE_STATION;
            } else if (obj instanceof PoiRoadTaskInfo) {
                return TYPE_POI_ROAD;
            } else if (obj instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
                return TYPE_ROAD_PACKAGE;
            } else if (obj instanceof RequestModelYardPOI.YardPOIInfo) {
                boolean canTake = ((RequestModelYardPOI.YardPOIInfo) obj).isCanTake;
                if (canTake) {
                    return TYPE_YARD_POI_TAKEABLE;
                } else {
                    return TYPE_YARD_POI_DISABLED;
                }
            }
            // BaseAdapter's default here is 0, the same value as TYPE_GOLD. An unknown payload
            // therefore gets a gold-layout row, and getGoldView returns it without filling its
            // fields.
            return super.getItemViewType(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the marker. Code that needs the marker reads items
            // or markers by position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each case passes the recycled view to the binder for its type. The binder either
            // reuses that view's holder or inflates a new row.
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_GOLD:
                    convertView = getGoldView(convertView, position);
                    break;
                case TYPE_CHARGE_STATION:
                    convertView = getChargeStationView(convertView, position);
                    break;
                case TYPE_POI_ROAD:
                    convertView = getPoiRoadView(convertView, position);
                    break;
                case TYPE_ROAD_PACKAGE:
                    convertView = getRoadPackageView(convertView, position);
                    break;
                case TYPE_YARD_POI_TAKEABLE:
                    convertView = getYardPoiView(convertView, position);
                    break;
                case TYPE_YARD_POI_DISABLED:
                    convertView = getYardPoiDisabledView(convertView, position);
                    break;
                default:
                    break;
            }

            return convertView;
        }

        /**
         * Binds a charge-station row using the shared item layout. It shows name, address and the
         * estimated price, hides the badge and shoot-type text, and wires the take button.
         */
        private View getChargeStationView(View convertView, int position) {
            View contentView = convertView;
            ItemHolder itemHolder;
            if (contentView == null) {
                itemHolder = new ItemHolder();

                contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.costom_info_item, null);
                itemHolder.titleView = (TextView) contentView.findViewById(R.id.title);
                itemHolder.snippetView = (TextView) contentView.findViewById(R.id.snippet);
                itemHolder.moneyView = (TextView) contentView.findViewById(R.id.money);
                itemHolder.shootTypeView = (TextView) contentView.findViewById(R.id.shootTypeTv);
                itemHolder.badgeView = (ImageView) contentView.findViewById(R.id.badge);
                itemHolder.distanceView = (TextView) contentView.findViewById(R.id.distanceTv);
                itemHolder.takeTaskButton = contentView.findViewById(R.id.btn_take_task);

                contentView.setTag(itemHolder);

            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            // Set before the payload check, so a row that fails the check still shows the button
            // from this layout.
            itemHolder.takeTaskButton.setVisibility(View.VISIBLE);

            IMarker currentMarker = items.get(position);
            if (currentMarker == null || !(currentMarker.getObject() instanceof RequestModelChargeStationPoint.ChargeStationPointInfo)) {
                return contentView;
            }

            RequestModelChargeStationPoint.ChargeStationPointInfo currentPoiInfo = (RequestModelChargeStationPoint.ChargeStationPointInfo) currentMarker.getObject();

            itemHolder.badgeView.setVisibility(View.GONE);
            itemHolder.moneyView.setVisibility(View.VISIBLE);
            itemHolder.snippetView.setVisibility(View.VISIBLE);
            itemHolder.shootTypeView.setVisibility(View.GONE);
            itemHolder.takeTaskButton.setVisibility(View.VISIBLE);
            itemHolder.titleView.setText(currentPoiInfo.origInfo.name);
            itemHolder.snippetView.setText(currentPoiInfo.origInfo.addr);
            setMoneyText(currentPoiInfo,itemHolder.moneyView);
            // The listener is replaced on every bind, so a recycled row's button always takes the
            // task for the payload it now shows.
            itemHolder.takeTaskButton.setOnClickListener(btn -> takeChargeStationTask(currentPoiInfo, btn));

            return contentView;
        }

        /**
         * Binds a gold POI row: title and address come from the POI's original-info data. Price,
         * shoot-type text, distance and, only for special type 22, a take button follow.
         */
        private View getGoldView(View convertView, int position) {
            View contentView = convertView;
            ItemHolder itemHolder;
            if (contentView == null) {
                itemHolder = new ItemHolder();

                contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.costom_info_item, null);
                itemHolder.titleView = (TextView) contentView.findViewById(R.id.title);
                itemHolder.snippetView = (TextView) contentView.findViewById(R.id.snippet);
                itemHolder.moneyView = (TextView) contentView.findViewById(R.id.money);
                itemHolder.shootTypeView = (TextView) contentView.findViewById(R.id.shootTypeTv);
                itemHolder.badgeView = (ImageView) contentView.findViewById(R.id.badge);
                itemHolder.distanceView = (TextView) contentView.findViewById(R.id.distanceTv);
                itemHolder.takeTaskButton = contentView.findViewById(R.id.btn_take_task);

                contentView.setTag(itemHolder);

            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            // Hidden first because the row may be recycled from one that showed the button. Only
            // the type-22 branch below shows it again.
            itemHolder.takeTaskButton.setVisibility(View.GONE);

            IMarker currentMarker = items.get(position);
            if (currentMarker == null || !(currentMarker.getObject() instanceof GoldInfo2)) {
                return contentView;
            }

            GoldInfo2 currentPoiInfo = (GoldInfo2) currentMarker.getObject();
            // Name and address are read from a wrapper built over the POI's mOriginalInfo field.
            OriginalInfo originalInfo = new OriginalInfo(currentPoiInfo.mOriginalInfo);

            itemHolder.titleView.setText(originalInfo.getName());
            itemHolder.snippetView.setText(originalInfo.getAddr());

            itemHolder.badgeView.setVisibility(View.GONE);
            itemHolder.moneyView.setVisibility(View.VISIBLE);
            itemHolder.snippetView.setVisibility(View.VISIBLE);

            // For type 0, mType_info is shown on the added background and the method returns
            // early after setting the distance. The take button stays hidden.
            if (currentPoiInfo.mType == 0) {
                itemHolder.moneyView.setText(currentPoiInfo.mType_info);
                itemHolder.moneyView.setBackgroundResource(R.drawable.added_bg);
                itemHolder.shootTypeView.setVisibility(View.VISIBLE);
                itemHolder.shootTypeView.setText(R.string.added_tip);
                itemHolder.snippetView.setVisibility(View.GONE);
                if (null != itemHolder.distanceView) {
                    itemHolder.distanceView.setText(String.valueOf((int) currentPoiInfo.mDistance) + "m");
                }
                return contentView;

            } else {

                // From here on, the price text and background come from setMoneyText, and
                // shootType collects the text for the shoot-type view.
                setMoneyText(currentPoiInfo,itemHolder.moneyView);

                String shootType = "";
                // Computed before the switch but used only by the default case.
                String shootTypeStr = CategoryUtils.getInstance().getUnshotItemsText(currentPoiInfo);
                itemHolder.shootTypeView.setVisibility(View.VISIBLE);
                switch (currentPoiInfo.mSpecialType) {
                    case 20:
                    case 21:

                        // The all-shot default text is used when the finish type equals the
                        // verified status value or the maximum price is zero or less. Otherwise a
                        // fixed prefix is joined to the name that GoldInfo2.parseNameFrom pulls
                        // from the POI name.
                        if (currentPoiInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value) || currentPoiInfo.mMax_price <= 0) {
                            shootType = CPApplication.mContext.getResources().getString(R.string.default_poi_all_shoot);
                        } else {
                            shootType = "可赚钱:" + GoldInfo2.parseNameFrom(originalInfo.getName());
                        }

                        break;
                    case 22:
                        if (currentPoiInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value) || currentPoiInfo.mMax_price <= 0) {
                            shootType = CPApplication.mContext.getResources().getString(R.string.default_poi_all_shoot);
                        } else {
                            // Type 22 with a positive price that isn't verified swaps the
                            // shoot-type text for the take button. shootType stays empty, so the
                            // hidden shoot-type view is set to an empty string.
                            itemHolder.takeTaskButton.setVisibility(View.VISIBLE);
                            itemHolder.shootTypeView.setVisibility(View.GONE);
                            itemHolder.takeTaskButton.setOnClickListener(btn -> takeGoldTask(currentPoiInfo, btn));
                        }

                        break;
                    default:
                        // A non-empty unshot-items text gets the same fixed prefix. An empty one
                        // falls back to the all-shot default string.
                        if (!TextUtils.isEmpty(shootTypeStr)) {
                            shootType = "可赚钱:" + shootTypeStr.toString();
                        } else {
                            shootType = CPApplication.mContext.getResources().getString(R.string.default_poi_all_shoot);
                        }
                        break;
                }

                itemHolder.shootTypeView.setText(shootType);

                if (null != itemHolder.distanceView) {
                    // The cast drops the fraction, so a distance of 123.9 is shown as 123 with an
                    // "m" suffix. The null check allows a layout that has no distance view.
                    itemHolder.distanceView.setText(String.valueOf((int) currentPoiInfo.mDistance) + "m");
                }
            }
            return contentView;
        }

        /**
         * Starts a charge-station task through TaskTakeHelper using the POI id and the place's
         * name, address and coordinates as string parameters. It returns without any message when
         * origInfo is null.
         */
        private void takeChargeStationTask(RequestModelChargeStationPoint.ChargeStationPointInfo poiInfo, View view) {
            Context mContext = getBizContext().getViewContext();

            String taskId = poiInfo.poiid;

            RequestModelChargeStationPoint.ChargeStationPointInfo.OrigInfoInfo origInfo = poiInfo.origInfo;
            if (origInfo == null) {
                return;
            }

            Map<String, String> extraParams = new HashMap<>();
            extraParams.put( "position_name", origInfo.name );
            // A null address is sent as an empty string. The name is put in as it is, and
            // coordinates are converted with String.valueOf.
            extraParams.put( "position_address", origInfo.addr == null ? "" : origInfo.addr );
            extraParams.put( "position_longitude", String.valueOf( origInfo.lng ) );
            extraParams.put( "position_latitude", String.valueOf( origInfo.lat ) );
            TaskTakeHelper.taskTask( mContext, taskId,"charge_station", extraParams );
        }

        /**
         * Starts a gold POI task. In this file it is reached only from the type-22 button, so
         * task_type is always "verify_poi" here. For other special types it would be sent empty.
         */
        private void takeGoldTask(GoldInfo2 poiInfo, View view) {


            Context mContext = getBizContext().getViewContext();

            String task_type = "";
            if (poiInfo.mSpecialType == 22) {
                task_type = "verify_poi";
            }

            String taskId = poiInfo.mPoiId;

            Map<String, String> extraParams = new HashMap<>();
            // Name, address and coordinates are read from the JSON in mOriginalInfo. A null parse
            // result shows a long toast and starts no task.
            JsonObject jRoot = GsonUtils.json2Object(poiInfo.mOriginalInfo);
            if (jRoot == null) {
                KxToast.showLong("加载失败");
                return;
            }

            extraParams.put( "position_name", GsonUtils.getAsString(jRoot, "name" ) );
            extraParams.put( "position_address", GsonUtils.getAsString(jRoot, "addr" ) );
            extraParams.put( "position_longitude", GsonUtils.getAsString(jRoot, "lng" ) );
            extraParams.put( "position_latitude", GsonUtils.getAsString(jRoot, "lat" ) );
            TaskTakeHelper.taskTask( mContext, taskId,task_type, extraParams );
        }

        /**
         * Binds a POI-road task row: road id as name, total price, distance text, an optional unit
         * price, and a badge icon when the task is a street-gate task.
         */
        private View getPoiRoadView(View convertView, int position) {
            View contentView = convertView;
            PoiRoadHolder holder;
            if (convertView == null) {
                holder = new PoiRoadHolder();
                contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.infowindow_poiroad, null);
                holder.nameView = (TextView) contentView.findViewById(R.id.name);
                holder.priceView = (TextView) contentView.findViewById(R.id.price);
                holder.priceDot = contentView.findViewById(R.id.price_dot);
                holder.distanceView = (TextView) contentView.findViewById(R.id.distance);
                holder.totalPriceView = (TextView) contentView.findViewById(R.id.total_price);
                holder.taskTypeIconLayout = (LinearLayout) contentView.findViewById(R.id.task_type_icon_layout);
                contentView.setTag(holder);
            } else {
                holder = (PoiRoadHolder) convertView.getTag();
            }

            IMarker marker = items.get(position);
            if (marker == null || !(marker.getObject() instanceof PoiRoadTaskInfo)) {
                return contentView;
            }

            PoiRoadTaskInfo poiRoadTaskInfo = (PoiRoadTaskInfo) marker.getObject();

            String ave = "";
            // Any price mode other than 1 shows the per-item price and its dot and adds a prefix
            // to the total. For example, a unit price of 2 with a total of 30 shows both values,
            // with the prefix before the 30. Mode 1 hides the unit price and shows the bare total.
            if (poiRoadTaskInfo.getPriceMode() != 1) {
                holder.priceView.setVisibility(View.VISIBLE);
                holder.priceDot.setVisibility(View.VISIBLE);
                holder.priceView.setText(poiRoadTaskInfo.getmPoiPrice() + "元/个");
                ave = "约";
            } else {
                holder.priceView.setVisibility(View.GONE);
                holder.priceDot.setVisibility(View.GONE);
            }

            holder.nameView.setText(poiRoadTaskInfo.getmRoadId());
            holder.totalPriceView.setText(ave + poiRoadTaskInfo.getmTotalPrice() + "元");
            holder.distanceView.setText(poiRoadTaskInfo.getmPassMiles());

            // Cleared before any badge is added, so a recycled row doesn't keep or stack icons
            // from the task it showed before.
            holder.taskTypeIconLayout.removeAllViews();
            if(poiRoadTaskInfo.isStreetGate()){
                holder.taskTypeIconLayout.addView(getTaskTypeView(R.drawable.icon_frontage_task));
            }

            return contentView;
        }

        /**
         * Binds a road-package row: a label with the package id, an optional total price, total
         * length in meters, road count and reward-road count.
         */
        private View getRoadPackageView(View convertView, int position) {
            View contentView = convertView;
            RoadPackageHolder holder;
            if (convertView == null) {
                holder = new RoadPackageHolder();
                contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.item_info_window_road_pack, null);
                holder.nameView = contentView.findViewById(R.id.name);
                holder.priceView = contentView.findViewById(R.id.price);
                holder.totalLengthView = contentView.findViewById(R.id.total_length);
                holder.roadCountView = contentView.findViewById(R.id.road_count);
                holder.rewardCountView = contentView.findViewById(R.id.reward_count);

                contentView.setTag(holder);
            } else {
                holder = (RoadPackageHolder) convertView.getTag();

            }

            IMarker marker = items.get(position);
            if (marker == null || !(marker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo)) {
                return contentView;
            }

            RequestModelRoadPackagePoint.PackagePointInfo packagePointInfo = (RequestModelRoadPackagePoint.PackagePointInfo) marker.getObject();

            holder.nameView.setText("道路包" + packagePointInfo.roadPackageId);

            if (!TextUtils.isEmpty(packagePointInfo.totalPrice)) {
                holder.priceView.setVisibility(View.VISIBLE);
                // The shared builder still holds the last row's text, so it is cleared before the
                // new price and unit are appended.
                priceBuilder.clear();
                priceBuilder.append(packagePointInfo.totalPrice);
                priceBuilder.append("元");
                holder.priceView.setText(priceBuilder);
            } else {
                holder.priceView.setVisibility(View.GONE);
            }

            holder.totalLengthView.setText(packagePointInfo.totalMile + "米");
            holder.roadCountView.setText(String.valueOf(packagePointInfo.roadNum) + "条");

            // A reward count of zero hides the view. Any other value, negative included, is shown
            // as a number.
            if (packagePointInfo.rewardRoadNum == 0) {
                holder.rewardCountView.setVisibility(View.GONE);
            } else {
                holder.rewardCountView.setVisibility(View.VISIBLE);
                holder.rewardCountView.setText(String.valueOf(packagePointInfo.rewardRoadNum));
            }

            return contentView;
        }

        /**
         * Binds a takeable yard POI row: name, price with two decimals, and a button that asks for
         * the POI to be obtained.
         */
        private View getYardPoiView(View convertView, int position) {
            YardPoiHolder holder;
            View contentView;
            if (convertView == null) {
                holder = new YardPoiHolder();
                contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.infowindow_yardpoi, null);
                holder.nameView = contentView.findViewById(R.id.item_yard_poi_name_tv);
                holder.priceView = contentView.findViewById(R.id.item_yard_poi_price_tv);
                holder.buyButton = contentView.findViewById(R.id.item_yard_poi_btn);
                contentView.setTag(holder);
            } else {
                contentView = convertView;
                holder = (YardPoiHolder) convertView.getTag();
            }

            IMarker marker = items.get(position);
            if (marker == null || !(marker.getObject() instanceof RequestModelYardPOI.YardPOIInfo)) {
                return contentView;
            }

            RequestModelYardPOI.YardPOIInfo poiInfo = (RequestModelYardPOI.YardPOIInfo) marker.getObject();

            holder.nameView.setText(poiInfo.name);
            // The format uses the device's default locale. For example, a price of 5 shows as
            // "5.00" with a unit suffix, while some locales use a comma as the decimal mark.
            holder.priceView.setText(String.format("%.2f", poiInfo.price) + "元");
            // The tap sends a local broadcast with the "obtain_yard_poi_main" action, carrying
            // productId and the coordinates as strings. It doesn't call TaskTakeHelper, so any
            // local receiver registered for that action does the work.
            holder.buyButton.setOnClickListener( new GGCOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("productId", poiInfo.productID);
                bundle.putString("lng", String.valueOf(poiInfo.lng));
                bundle.putString("lat", String.valueOf(poiInfo.lat));

                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setAction("obtain_yard_poi_main");
                LocalBroadcastManager.getInstance(CPApplication.mContext).sendBroadcast(intent);
            }));

            return contentView;
        }



        /**
         * Binds a yard POI row that can't be taken. It shows name, two-decimal price and the POI's
         * tip text, and has no action.
         */
        private View getYardPoiDisabledView(View convertView, int position) {
            YardPoiDisableHolder disableHolder;
            View contentView;
            if (convertView == null) {
                disableHolder = new YardPoiDisableHolder();
                contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.infowindow_yardpoi_disable, null);
                disableHolder.nameView = contentView.findViewById(R.id.item_yard_poi_name_tv);
                disableHolder.priceView = contentView.findViewById(R.id.item_yard_poi_price_tv);
                disableHolder.timeView = contentView.findViewById(R.id.item_yard_poi_time_tv);
                contentView.setTag(disableHolder);
            } else {
                contentView = convertView;
                disableHolder = (YardPoiDisableHolder) convertView.getTag();
            }

            IMarker marker = items.get(position);
            if (marker == null || !(marker.getObject() instanceof RequestModelYardPOI.YardPOIInfo)) {
                return contentView;
            }

            RequestModelYardPOI.YardPOIInfo poiInfo = (RequestModelYardPOI.YardPOIInfo) marker.getObject();

            disableHolder.nameView.setText(poiInfo.name);
            disableHolder.priceView.setText(String.format("%.2f", poiInfo.price) + "元");
            disableHolder.timeView.setText(poiInfo.showTips);

            return contentView;
        }

    }

    /*设置文本信息*/
    public void setMoneyText(RequestModelChargeStationPoint.ChargeStationPointInfo currentPoiInfo, TextView mMoney) {
        // A maximum price of zero or less shows the zero-price string on the grey-style
        // background. Otherwise it shows the estimate on the orange background.
        if (currentPoiInfo.maxPrice <= 0) {
            mMoney.setText(R.string.zero_price);
            mMoney.setBackgroundResource(R.drawable.yikaicai_bg);
        } else {

            // The price is formatted with the pattern "0.00", so a maxPrice of 12.5 shows as 12.50
            // between the fixed prefix and unit.
            mMoney.setText("预估" + StringUtil.formatAsDoubleByPattern(currentPoiInfo.maxPrice, "0.00") + "元");
            mMoney.setBackgroundResource(R.drawable.shape_solid_ffff5e33_4dp);
        }

    }

    /*设置文本信息*/
    public void setMoneyText(GoldInfo2 currentPoiInfo, TextView mMoney) {
        // Special type 15 is priced by user status. Inside users see the zero-price or mined label
        // according to finish type. All other users always see the mined label.
        if (currentPoiInfo.mSpecialType == 15) {
            if (ConfigDataManager.mInsideUserStatus) {

                // For an inside user whose finish type matches neither status value, the text and
                // background are left as the recycled row had them.
                if (currentPoiInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_No_Verified.value)) {

                    mMoney.setText(R.string.zero_price);
                    mMoney.setBackgroundResource(R.drawable.shape_solid_ffff5e33_4dp);
                } else if (currentPoiInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
                    mMoney.setText("已开采");
                    mMoney.setBackgroundResource(R.drawable.yikaicai_bg);
                }
            } else {
                //非地图人员都是已开采
                mMoney.setText("已开采");
                mMoney.setBackgroundResource(R.drawable.yikaicai_bg);
            }

        } else {
            // Unverified POIs with a positive maximum show an estimate. Those with a maximum of
            // zero or less show the zero-price string.
            if (currentPoiInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_No_Verified.value)) {
                if (currentPoiInfo.mMax_price <= 0) {
                    mMoney.setText(R.string.zero_price);
                    mMoney.setBackgroundResource(R.drawable.yikaicai_bg);
                } else {

                    // Equal bounds give a single value, for example 5 shows as 5.00. Different
                    // bounds give a range, for example 3 and 8 show as 3.00-8.00 between the
                    // prefix and unit.
                    if (currentPoiInfo.mMin_price == currentPoiInfo.mMax_price) {
                        mMoney.setText("预估" + StringUtil.formatAsDoubleByPattern(currentPoiInfo.mMax_price, "0.00") + "元");
                    } else {
                        mMoney.setText("预估" + StringUtil.formatAsDoubleByPattern(currentPoiInfo.mMin_price, "0.00") + "-" + StringUtil.formatAsDoubleByPattern(currentPoiInfo.mMax_price, "0.00") + "元");
                    }

                    mMoney.setBackgroundResource(R.drawable.shape_solid_ffff5e33_4dp);
                }

            } else if (currentPoiInfo.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
                // Verified POIs show the mined label. A finish type matching neither status value
                // leaves the money view's text and background unchanged.
                mMoney.setText("已开采");
                mMoney.setBackgroundResource(R.drawable.yikaicai_bg);
            }
        }

    }



}
