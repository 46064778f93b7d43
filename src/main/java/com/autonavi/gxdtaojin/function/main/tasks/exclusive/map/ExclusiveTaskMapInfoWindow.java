/*
 * Builds the map info window shown for a tapped marker. getWindowView asks the map drawer for
 * every marker grouped with the tapped one, sorts them with MarkerComparator and hands them to
 * MarkerAdapter. The adapter picks one of five row layouts per marker by the type of its payload:
 * gold POI, POI road task, road package, or yard POI that can or cannot be taken. The outer
 * markers list is refilled on each getWindowView call and read by onItemClick by row position, so
 * it must keep the same order as the adapter's copy. Tapping a row forwards the marker's target to
 * the registered listener, while the button on a takeable yard POI row sends a local broadcast
 * instead.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.OriginalInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelRoadPackagePoint;
import com.autonavi.gxdtaojin.function.main.tasks.model.RequestModelYardPOI;
import com.autonavi.gxdtaojin.toolbox.utils.CategoryUtils;
import com.autonavi.mapcontroller.drawables.IMarker;
import com.autonavi.mapcontroller.view.BaseInfoWindowView;
import com.autonavi.mapcontroller.view.IBizContext;
import com.autonavi.mapcontroller.view.IInfoWindowView;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExclusiveTaskMapInfoWindow extends BaseInfoWindowView<ExclusiveTaskMapAssembler> implements AdapterView.OnItemClickListener {

    /**
     * Markers of the window currently shown. getWindowView clears and refills it, and onItemClick
     * indexes it by row position, so its order must match the list passed to
     * MarkerAdapter.setMarkers.
     */
    private List<IMarker> markers = new ArrayList<IMarker>();
    /**
     * Inflated on first need and then reused for every later window, so all windows share one view
     * tree.
     */
    private View contentView;
    /**
     * Stays null until setOnInfoWindowItemClickListener is called; onItemClick does nothing while
     * it is null.
     */
    private IInfoWindowView.OnInfoWindowItemClickListener itemClickListener;
    /**
     * Edge length in dp of the square icons built by getTaskTypeView.
     */
    private final static int ICON_SIZE_DP = 15;

    public ExclusiveTaskMapInfoWindow(ExclusiveTaskMapAssembler mapContext, IBizContext viewContext) {
        super(mapContext, viewContext);
    }

    /**
     * Inflates with no parent only when contentView is still null, so every call after the first
     * returns the same instance.
     */
    private View inflateListView() {
        if (null == contentView) {
            contentView = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.custom_info_list, null);
        }
        return contentView;
    }

    /**
     * Builds a square icon of ICON_SIZE_DP dp with a 5 dp left margin, using the application
     * context rather than the window's context. getPoiRoadView adds these to its icon row.
     */
    public View getTaskTypeView(int resId) {
        ImageView view = new ImageView(CPApplication.mContext);
        // Converts dp to pixels and truncates with the int cast; for example, 15 dp at a density
        // of 2.0 gives 30 px.
        int size = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_SIZE_DP, CPApplication.mContext.getResources().getDisplayMetrics()));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, CPApplication.mContext.getResources().getDisplayMetrics()));
        view.setLayoutParams(params);
        view.setImageResource(resId);
        return view;
    }

    @Override
    public View getWindowView(IMarker marker) {
        // Only the tapped marker's payload decides the list height used further down, even when
        // other markers with other payloads are listed too.
        Object object = marker.getObject();
        View contentView = inflateListView();
        // Clearing before the refill keeps markers from an earlier window out of the positions
        // onItemClick reads.
        markers.clear();
        ListView list = (ListView) contentView.findViewById(R.id.list);

        ViewGroup.LayoutParams givedLayoutParams = list.getLayoutParams();
        // The cast assumes the list's parent in the inflated layout is a LinearLayout; any other
        // parent would make it throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) givedLayoutParams;
        // Width is the screen width minus 20 dp; for example, a 1080 px wide screen at density 3
        // gives 1080 - 60 = 1020 px.
        layoutParams.width = CPApplication.mContext.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2Px(CPApplication.mContext, 20);
        list.setLayoutParams(layoutParams);
        list.setOnItemClickListener(this);
        // Height in dp that is applied only when more than one marker is listed: 150 by default,
        // 179 for GoldInfo2, and for yard POIs 139 or 175 depending on isCanTake.
        int specifyHeight = 150;
        if(object instanceof GoldInfo2 ) specifyHeight = 179;
        if (object instanceof RequestModelYardPOI.YardPOIInfo) {
            RequestModelYardPOI.YardPOIInfo obj = (RequestModelYardPOI.YardPOIInfo) object;
            if (obj.isCanTake) {
                specifyHeight = 139;
            }  else {
                specifyHeight = 175;
            }
        }
        
        // The map drawer is cast to ExclusiveTaskMapDrawer, whose normalizeAllMarker supplies the
        // markers to list for this tap.
        markers.addAll(((ExclusiveTaskMapDrawer) getMapContext().getMapDrawer()).normalizeAllMarker(marker));
        // The sort has to run before setMarkers copies the list, so that adapter positions and the
        // outer markers positions point at the same marker.
        Collections.sort(markers, new MarkerComparator());
        MarkerAdapter adapter = new MarkerAdapter();
        list.setAdapter(adapter);
        adapter.setMarkers(markers);
        // With several markers the list gets a fixed height, so it scrolls inside the window, and
        // a divider. A single marker wraps its content and has no divider; for example, two
        // markers on a GoldInfo2 tap give a height of 179 dp.
        if (markers.size() > 1) {
            layoutParams.height = DisplayUtils.dp2Px(CPApplication.mContext, specifyHeight);
            list.setLayoutParams(layoutParams);
            list.setDivider(CPApplication.mContext.getResources().getDrawable(R.drawable.main_line));
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            list.setLayoutParams(layoutParams);
            list.setDivider(null);
        }

        return contentView;
    }

    // Orders GoldInfo2 markers by max price, lowest first
    public static class MarkerComparator implements Comparator<IMarker> {
        /**
         * Two markers that are both not GoldInfo2 compare equal, and Collections.sort is stable,
         * so they keep their order from normalizeAllMarker after all GoldInfo2 markers. For
         * example, prices 8, a road package, then 3 sort to 3, 8, road package.
         */
        @Override
        public int compare(IMarker o1, IMarker o2) {
            // A first argument that is not a GoldInfo2 compares greater than a GoldInfo2 one.
            if (!(o1.getObject() instanceof GoldInfo2)) return o2.getObject() instanceof GoldInfo2 ? 1 : 0;
            // This mirrors the check above: a GoldInfo2 first argument sorts before a second
            // argument that is not a GoldInfo2.
            if (!(o2.getObject() instanceof GoldInfo2)) return -1;
            com.autonavi.gxdtaojin.data.GoldInfo2 g1 = (com.autonavi.gxdtaojin.data.GoldInfo2)o1.getObject();
            GoldInfo2 g2 = (GoldInfo2) o2.getObject();
            if (null == g1 || null == g2)
                return 1;
            // Equal max prices return 0, so the stable sort keeps those markers in their input
            // order.
            if (g1.mMax_price < g2.mMax_price) {
                return -1;
            } else if (g1.mMax_price > g2.mMax_price) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Caches a gold row's child views in the row's tag so that recycled rows skip findViewById.
     * Each holder class belongs to one layout and one view type from getItemViewType, which is
     * what makes the cast on getTag hold.
     */
    public static class GoldInfoHolder {
        public TextView titleView;
        public TextView snippetView;
        public TextView moneyView;
        public TextView shootTypeView;
        public ImageView badgeView;
        public TextView distanceView;
    }
    /**
     * Child views of a POI road task row, including the container that getPoiRoadView refills with
     * task type icons.
     */
    public static class PoiRoadHolder {
        public TextView nameView;
        public TextView priceView;
        public View priceDotView;
        public TextView distanceView;
        public TextView totalPriceView;
        public LinearLayout taskTypeIconLayout;
    }

    /**
     * Child views of a road package row, filled by getRoadPackageView.
     */
    public static class RoadPackageHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView totalLengthView;
        public TextView roadCountView;
        public TextView rewardCountView;
    }

    /**
     * Child views of a takeable yard POI row; buttonView gets a new click listener on each bind.
     */
    public static class YardPoiHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView buttonView;
    }
    /**
     * Child views of a yard POI row that cannot be taken, which shows tips text instead of a
     * button.
     */
    public static class YardPoiDisabledHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView timeView;
    }
    /**
     * Keeps its own copy of the markers and maps each payload type to a layout and holder.
     * ListView recycling requires every value from getItemViewType to be below getViewTypeCount,
     * which is why typeCount is 5 for the types 0 to 4.
     */
    public class MarkerAdapter extends BaseAdapter {

        private final int typeGold = 0;
        private final int typePoiRoad = 1;
        private final int typeRoadPackage = 2;
        private final int typeYardPoi = 3;
        private final int typeYardPoiDisabled = 4;
        /**
         * Must stay larger than the highest view type constant above.
         */
        private final int typeCount = 5;
        /**
         * Separate from the outer markers list and filled only through setMarkers.
         */
        private List<IMarker> markers = new ArrayList<>();

        /**
         * ListView hands back convertView only for rows of the same view type, so its tag is
         * always a GoldInfoHolder here.
         */
        private View getGoldInfoView(View convertView, int position) {
            View view = null;
            GoldInfoHolder holder = null;
            if (null == convertView) {
                holder = new GoldInfoHolder();
                view = LayoutInflater.from(ExclusiveTaskMapInfoWindow.this.getBizContext().getViewContext()).inflate(R.layout.costom_info_item, null);
                holder.titleView = (TextView) view.findViewById(R.id.title);
                holder.snippetView = (TextView) view.findViewById(R.id.snippet);
                holder.moneyView = (TextView) view.findViewById(R.id.money);
                holder.shootTypeView = (TextView) view.findViewById(R.id.shootTypeTv);
                holder.badgeView = (ImageView) view.findViewById(R.id.badge);
                holder.distanceView = (TextView) view.findViewById(R.id.distanceTv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (GoldInfoHolder) view.getTag();
            }

            // If the marker is null or its payload is not a GoldInfo2, the row is returned without
            // being bound.
            IMarker marker = markers.get(position);
            if (marker != null && marker.getObject() instanceof GoldInfo2) {

                GoldInfo2 info = (GoldInfo2) marker.getObject();
                // Wraps the raw mOriginalInfo so that its name and address can be read.
                OriginalInfo originalInfo = new OriginalInfo(info.mOriginalInfo);

                holder.titleView.setText(originalInfo.getName());
                holder.snippetView.setText(originalInfo.getAddr());
                // These visibilities are reset on each bind because a recycled row may come from
                // the type 0 branch, which hides the snippet.
                holder.badgeView.setVisibility(View.GONE);
                holder.moneyView.setVisibility(View.VISIBLE);
                holder.snippetView.setVisibility(View.VISIBLE);

                // This branch sets the distance text itself before it returns.
                if (info.mType == 0){                   // 新增点
                    // For type 0 the money label shows mType_info and a fixed background instead
                    // of a price from setMoneyText.
                    holder.moneyView.setText(info.mType_info);
                    holder.moneyView.setBackgroundResource(R.drawable.added_bg);
                    holder.shootTypeView.setVisibility(View.VISIBLE);
                    holder.shootTypeView.setText(R.string.added_tip);
                    holder.snippetView.setVisibility(View.GONE); // 不展示地址
                    if (null != holder.distanceView) {
                        holder.distanceView.setText(String.valueOf((int)info.mDistance)+"m");
                    }
                    return view;
                }else{
                    // setMoneyText chooses the price text and background from the special type,
                    // the finish type and the price range.
                    ExclusiveTaskMapInfoWindow.this.setMoneyText(info, holder.moneyView);
                    String shootType = CategoryUtils.getInstance().getUnshotItemsText(info);
                    holder.shootTypeView.setVisibility(View.VISIBLE);

                    String textContent = "";

                    // Special types 20 and 21 add a prefix to a name parsed from the original
                    // name, type 22 shows empty text, and any other type lists unshot items from
                    // CategoryUtils. Each case falls back to the default string when it has
                    // nothing to show.
                    switch (info.mSpecialType) {
                        case 20:
                        case 21: {
                            // The prefixed name is shown only while the POI is not verified and
                            // its max price is above zero; for example, a max price of 0 leads to
                            // the default string.
                            if (info.mFinish_type != Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value) &&
                                    !(info.mMax_price <= 0.0)) {
                                textContent = "可赚钱:" + GoldInfo2.parseNameFrom(originalInfo.getName());
                            } else {
                                textContent = CPApplication.mContext.getResources().getString(R.string.default_poi_all_shoot);
                            }
                            holder.shootTypeView.setText(textContent);
                            break;
                        }
                        case 22: {
                            if (info.mFinish_type != Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value) &&
                                    !(info.mMax_price <= 0.0)) {
                                textContent = "";
                            } else {
                                textContent = CPApplication.mContext.getResources().getString(R.string.default_poi_all_shoot);
                            }
                            holder.shootTypeView.setText(textContent);
                            break;
                        }
                        default: {
                            // An empty unshot items text means the default string is shown instead
                            // of the prefixed list.
                            if (TextUtils.isEmpty(shootType)) {
                                textContent = CPApplication.mContext.getResources().getString(R.string.default_poi_all_shoot);
                            } else {
                                textContent = "可赚钱:" + shootType.toString();
                            }
                            holder.shootTypeView.setText(textContent);
                            break;
                        }
                    }
                }
                // Distance is truncated to whole meters; for example, 123.9 is shown as "123m".
                if (null != holder.distanceView) {
                    holder.distanceView.setText(String.valueOf((int)info.mDistance)+"m");
                }
            }
            return view;
        }

        /**
         * Price mode 1 hides the per unit price and its dot and shows the total without a sign.
         * Every other mode shows the unit price and puts the approximate sign before the total.
         */
        private View getPoiRoadView(View convertView, int position) {
            View view = null;
            PoiRoadHolder holder = null;
            if (null == convertView) {
                holder = new PoiRoadHolder();
                view = LayoutInflater.from(ExclusiveTaskMapInfoWindow.this.getBizContext().getViewContext()).inflate(R.layout.infowindow_poiroad, null);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.priceView = (TextView) view.findViewById(R.id.price);
                holder.priceDotView = view.findViewById(R.id.price_dot);
                holder.distanceView = (TextView) view.findViewById(R.id.distance);
                holder.totalPriceView = (TextView) view.findViewById(R.id.total_price);
                holder.taskTypeIconLayout = (LinearLayout) view.findViewById(R.id.task_type_icon_layout);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (PoiRoadHolder) view.getTag();
            }
            IMarker marker = markers.get(position);
            if (marker != null && marker.getObject() instanceof PoiRoadTaskInfo) {
                PoiRoadTaskInfo info = (PoiRoadTaskInfo) marker.getObject();
                String sign = "";
                if (info.getPriceMode() != 1) {
                    sign = "约";
                    holder.priceView.setVisibility(View.VISIBLE);
                    holder.priceDotView.setVisibility(View.VISIBLE);
                    holder.priceView.setText((info.getmPoiPrice() + "元/个"));
                } else {
                    holder.priceView.setVisibility(View.GONE);
                    holder.priceDotView.setVisibility(View.GONE);
                    sign = "";
                }

                // The name field shows the road id, not a place name.
                holder.nameView.setText(info.getmRoadId());
                holder.totalPriceView.setText(sign + info.getmTotalPrice() + "元");
                holder.distanceView.setText(info.getmPassMiles());
                // The icon row is cleared first so that a recycled row does not pile up icons from
                // earlier binds.
                holder.taskTypeIconLayout.removeAllViews();
                if(info.isStreetGate()) {
                    holder.taskTypeIconLayout.addView(getTaskTypeView(R.drawable.icon_frontage_task));
                }
            }
            return view;
        }

        /**
         * Shared by every road package row and cleared before each use. The color span is made
         * once, when the adapter is created, from the application's resources.
         */
        private SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        private ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(CPApplication.mContext.getResources().getColor(R.color.Color_Y));
        private View getRoadPackageView(View convertView, int position) {
            View view = null;
            RoadPackageHolder holder = null;
            if (convertView == null) {
                holder = new RoadPackageHolder();
                view = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.item_info_window_road_pack, null);
                holder.nameView = (TextView) view.findViewById(R.id.name);
                holder.priceView = (TextView) view.findViewById(R.id.price);
                holder.totalLengthView = (TextView) view.findViewById(R.id.total_length);
                holder.roadCountView = (TextView) view.findViewById(R.id.road_count);
                holder.rewardCountView = (TextView) view.findViewById(R.id.reward_count);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RoadPackageHolder) view.getTag();
            }

            IMarker marker = markers.get(position);
            if (marker != null && marker.getObject() instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
                RequestModelRoadPackagePoint.PackagePointInfo info = (RequestModelRoadPackagePoint.PackagePointInfo) marker.getObject();
                holder.nameView.setText("道路包" + info.roadPackageId);
                if (!TextUtils.isEmpty(info.totalPrice)) {
                    holder.priceView.setVisibility(View.VISIBLE);
                    priceBuilder.clear();
                    priceBuilder.append(info.totalPrice);//价格
                    priceBuilder.append("元");//单位
                    // The span covers only the price digits, not the unit; for example, "12.5"
                    // gives a span from 0 to 4 over "12.5元".
                    priceBuilder.setSpan(priceColorSpan, 0, info.totalPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.priceView.setText(priceBuilder);
                } else {
                    holder.priceView.setVisibility(View.GONE);
                }
                holder.totalLengthView.setText(info.totalMile + "米");
                holder.roadCountView.setText(String.valueOf(info.roadNum) + "条");
                // A reward road count of 0 hides the count view instead of showing 0.
                if (info.rewardRoadNum == 0) {
                    holder.rewardCountView.setVisibility(View.GONE);
                } else {
                    holder.rewardCountView.setVisibility(View.VISIBLE);
                    holder.rewardCountView.setText(String.valueOf(info.rewardRoadNum));
                }

            }
            return view;
        }
        
        /**
         * Binds a takeable yard POI row: name, price with two decimals, and a button that asks for
         * the POI through a local broadcast.
         */
        private View getYardPoiView(View convertView, int position) {
            View view = null;
            final YardPoiHolder holder;
            if (convertView == null) {
                holder = new YardPoiHolder();
                view = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.infowindow_yardpoi, null);
                holder.nameView = (TextView) view.findViewById(R.id.item_yard_poi_name_tv);
                holder.priceView = (TextView) view.findViewById(R.id.item_yard_poi_price_tv);
                holder.buttonView = (TextView) view.findViewById(R.id.item_yard_poi_btn);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (YardPoiHolder) view.getTag();
            }
            IMarker marker = markers.get(position);
            if (marker != null && marker.getObject() instanceof RequestModelYardPOI.YardPOIInfo) {
                final RequestModelYardPOI.YardPOIInfo obj = (RequestModelYardPOI.YardPOIInfo)marker.getObject();
                holder.nameView.setText(obj.name);
                // Formats with two decimals in the default locale; for example, 3.5 becomes "3.50"
                // followed by the unit.
                holder.priceView.setText(String.format("%.2f", obj.price) + "元");
                // A new listener is set on each bind and captures this row's POI, so a recycled
                // row broadcasts the data of the POI it shows now.
                holder.buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("productId", obj.productID);
                        mBundle.putString("productType", obj.productType);
                        mBundle.putString("lng", String.valueOf(obj.lng));
                        mBundle.putString("lat", String.valueOf(obj.lat));
                        Intent intent = new Intent();
                        intent.putExtras(mBundle);
                        intent.setAction("obtain_yard_poi_exclusive");
                        // The broadcast carries productId, productType, lng and lat as strings
                        // under the action "obtain_yard_poi_exclusive". LocalBroadcastManager
                        // delivers it only to receivers registered in this app process.
                        LocalBroadcastManager.getInstance(CPApplication.mContext).sendBroadcast(intent);
                    }
                });
            }
            return view;
        }

        /**
         * Binds a yard POI that cannot be taken. It shows showTips in place of the button and has
         * no click handling of its own.
         */
        private View getYardPoiDisabledView(View convertView, int position) {
            View view = null;
            final YardPoiDisabledHolder holder;
            if (convertView == null) {
                holder = new YardPoiDisabledHolder();
                view = LayoutInflater.from(getBizContext().getViewContext()).inflate(R.layout.infowindow_yardpoi_disable, null);
                holder.nameView = (TextView) view.findViewById(R.id.item_yard_poi_name_tv);
                holder.priceView = (TextView) view.findViewById(R.id.item_yard_poi_price_tv);
                holder.timeView = (TextView) view.findViewById(R.id.item_yard_poi_time_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (YardPoiDisabledHolder) view.getTag();
            }
            IMarker marker = markers.get(position);
            if (marker != null && marker.getObject() instanceof RequestModelYardPOI.YardPOIInfo) {
                final RequestModelYardPOI.YardPOIInfo obj = (RequestModelYardPOI.YardPOIInfo)marker.getObject();
                holder.nameView.setText(obj.name);
                holder.priceView.setText(String.format("%.2f", obj.price) + "元");
                holder.timeView.setText(obj.showTips);
            }
            return view;
        }

        /**
         * Copies the list, so getWindowView clearing its own list on the next call does not change
         * these rows until setMarkers runs again.
         */
        public void setMarkers(List<IMarker> markers) {
            this.markers.clear();
            this.markers.addAll(markers);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return markers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the marker; onItemClick looks the marker up by
            // position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return typeCount;
        }

        /**
         * Any payload outside the four known types falls through to BaseAdapter, which returns 0.
         * That is typeGold, so such a row is bound as a gold row and left unfilled.
         */
        @Override
        public int getItemViewType(int position) {
            IMarker marker = markers.get(position);
            Object obj = marker.getObject();

            if (obj instanceof GoldInfo2) {
                return typeGold;
            }

            if (obj instanceof PoiRoadTaskInfo) {
                return typePoiRoad;
            }

            if (obj instanceof RequestModelRoadPackagePoint.PackagePointInfo) {
                return typeRoadPackage;
            }

            if (obj instanceof RequestModelYardPOI.YardPOIInfo) {
                RequestModelYardPOI.YardPOIInfo yardobj = (RequestModelYardPOI.YardPOIInfo)obj;
                if (yardobj.isCanTake) {
                    return typeYardPoi;
                } else {
                    return typeYardPoiDisabled;
                }
            }

            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // typeGold and any unknown type share the gold binding.
            switch (getItemViewType(position)) {
                case typePoiRoad: {
                    return getPoiRoadView(convertView, position);
                }
                case typeRoadPackage: {
                    return getRoadPackageView(convertView, position);
                }
                case typeYardPoi: {
                    return getYardPoiView(convertView, position);
                }
                case typeYardPoiDisabled: {
                    return getYardPoiDisabledView(convertView, position);
                }
                case typeGold:
                default: {
                    return getGoldInfoView(convertView, position);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onInfoWindowItemClick(markers.get(position).getTarget());
        }
    }

    @Override
    public void setOnInfoWindowItemClickListener(IInfoWindowView.OnInfoWindowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * For special type 15, an inside user gets the zero price text when the POI is unverified or
     * the mined text when it is verified; anyone else always gets the mined text. For other
     * special types, an unverified POI shows the zero price text when its max price is 0 or less,
     * otherwise a single price or a range. A verified POI shows the mined text. Any other finish
     * type leaves the view's text and background unchanged.
     */
    public void setMoneyText(GoldInfo2 info, TextView view) {

        if (info.mSpecialType == 15) {
            if (ConfigDataManager.mInsideUserStatus){
                if (info.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_No_Verified.value)) {
                    view.setText(R.string.zero_price);
                    view.setBackgroundResource(R.drawable.shape_solid_ffff5e33_4dp);
                }else if (info.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
                    view.setText(R.string.main_task_mined);
                    view.setBackgroundResource(R.drawable.yikaicai_bg);
                }
            }else{
                view.setText(R.string.main_task_mined);
                view.setBackgroundResource(R.drawable.yikaicai_bg);
            }
        } else {
            if (info.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_No_Verified.value)) {
                if (info.mMax_price <= 0.0) {
                    view.setText(R.string.zero_price);
                    view.setBackgroundResource(R.drawable.yikaicai_bg);
                } else {
                    // Equal bounds show one value; for example, a min of 2.0 and a max of 5.0 give
                    // "2.0-5.0元", while 5.0 and 5.0 give "5.0元".
                    if (info.mMin_price == info.mMax_price) {
                        view.setText(info.mMax_price + "元");
                    } else {
                        view.setText(info.mMin_price + "-" + info.mMax_price + "元");
                    }
                    view.setBackgroundResource(R.drawable.shape_solid_ffff5e33_4dp);
                }
            } else if (info.mFinish_type == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
                view.setText(R.string.main_task_mined);
                view.setBackgroundResource(R.drawable.yikaicai_bg);
            }
        }
    }
}
