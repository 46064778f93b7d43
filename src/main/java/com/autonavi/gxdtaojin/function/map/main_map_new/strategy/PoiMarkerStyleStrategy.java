/*
 * Draws POI task markers from the shared point marker layout. Clusters take their icon from the
 * product type string and always use a blue bubble with the total price. For single markers,
 * getMarkerResources picks an icon and bubble pair, first by special type and then by task level
 * and finish state. getPriceText shows the real price only for unverified tasks. Two static tables
 * map task levels 1 to 3 to their pin and bubble drawables, and every instance shares them.
 */
package com.autonavi.gxdtaojin.function.map.main_map_new.strategy;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.function.map.main_map_new.markerinfo.PoiMarkerInfo;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.mapcontroller.utils.InternalBitmapDescriptorFactory;
import com.autonavi.mapcontroller.view.marker.IStyleStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class PoiMarkerStyleStrategy implements IStyleStrategy<PoiMarkerInfo> {

    /**
     * Marks ints that must be one of the three task levels. With SOURCE retention this is checked
     * only by lint at build time, and the running code tests levels by hand.
     */
    @IntDef(value = {
            TASK_LEVEL_1,
            TASK_LEVEL_2,
            TASK_LEVEL_3
    })
    @Retention(value = RetentionPolicy.SOURCE)
    @Target(value = {ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
    public @interface TaskLevelTypeDef {

    }

    public static final int TASK_LEVEL_1 = 1;
    public static final int TASK_LEVEL_2 = 2;
    public static final int TASK_LEVEL_3 = 3;

    /**
     * Filled once in the static block below. Keys are the task levels, values are drawable ids,
     * and each pin drawable lines up with the bubble drawable at the same key.
     */
    public static final SparseArray<Integer> mPoiMarkerDrawable = new SparseArray<>();
    public static final SparseArray<Integer> mPoiMarkerPriceBgDrawable = new SparseArray<>();

    static {
        mPoiMarkerDrawable.put(TASK_LEVEL_1, R.drawable.icon_marker_img_red);
        mPoiMarkerPriceBgDrawable.put(TASK_LEVEL_1, R.drawable.icon_marker_bubble_bg_red);
        mPoiMarkerDrawable.put(TASK_LEVEL_2, R.drawable.icon_marker_img_yellow);
        mPoiMarkerPriceBgDrawable.put(TASK_LEVEL_2, R.drawable.icon_marker_bubble_bg_yellow);
        mPoiMarkerDrawable.put(TASK_LEVEL_3, R.drawable.icon_marker_img_blue);
        mPoiMarkerPriceBgDrawable.put(TASK_LEVEL_3, R.drawable.icon_marker_bubble_bg_blue);
    }

    /**
     * Returns a two-element array: index 0 is the icon background and index 1 is the bubble
     * background. Both default to 0, and setBackgroundResource(0) in handle removes a background
     * rather than setting one.
     */
    private int[] getMarkerResources(PoiMarkerInfo markerInfo) {
        int[] resources = new int[2];
        switch (markerInfo.getSpecialType()) {
            case 6: //充电桩任务
                resources[0] = R.drawable.icon_marker_charger;
                resources[1] = R.drawable.icon_marker_bubble_bg_yellow;
                break;
            case 15: //是否为高价任务
                // Special type 15 reads the static flag ConfigDataManager.mInsideUserStatus on
                // every call. When the flag is set, the icon depends on whether the finish type
                // equals the verified status, giving the grey or the red variant. When it is not
                // set, the red high-price icon is used regardless of finish type.
                if (ConfigDataManager.mInsideUserStatus) {
                    if (markerInfo.getFinishType() == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
                        //如果已审核
                        resources[0] = R.drawable.level_men_gray;
                        resources[1] = R.drawable.icon_marker_bubble_bg_grey;
                    } else {
                        resources[0] = R.drawable.level_men;
                        resources[1] = R.drawable.icon_marker_bubble_bg_red;
                    }
                } else {
                    resources[0] = R.drawable.marker_gaojia_red;
                    resources[1] = R.drawable.icon_marker_bubble_bg_red;
                }
                break;
            case 20: //回收任务
                resources[0] = R.drawable.icon_marker_recollect;
                resources[1] = R.drawable.icon_marker_bubble_bg_blue;
                break;
            case 21: //通行能力
                resources[0] = R.drawable.icon_marker_traffic_capacity;
                resources[1] = R.drawable.icon_marker_bubble_bg_purple;
                break;
            case 22:
                resources[0] = R.drawable.icon_marker_img_blue;
                resources[1] = R.drawable.icon_marker_bubble_bg_blue;
                break;
            default:
                // Levels 1, 2 and 3 look up the tables unless the task is verified, in which case
                // they get the grey pair. Any other level, such as 0 or 4, gets the grey pair
                // directly.
                if (markerInfo.getTaskLevel() == TASK_LEVEL_1
                        || markerInfo.getTaskLevel() == TASK_LEVEL_2
                        || markerInfo.getTaskLevel() == TASK_LEVEL_3) {
                    if (markerInfo.getFinishType() == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_Has_Verified.value)) {
                        //如果已审核
                        resources[0] = R.drawable.level_3_1_gray;
                        resources[1] = R.drawable.icon_marker_bubble_bg_grey;
                    } else {
                        // The BitmapManager result only decides whether the table values are used,
                        // and the descriptor itself is discarded. If it is null, both entries stay
                        // 0 and the marker is drawn with no icon or bubble background.
                        BitmapDescriptor bitmapDescriptor =
                                BitmapManager.getInstance().getMarkerByDrawID(mPoiMarkerDrawable.get(markerInfo.getTaskLevel()));//加载1,2,3级marker图标
                        if (bitmapDescriptor != null) {
                            resources[0] = mPoiMarkerDrawable.get(markerInfo.getTaskLevel());
                            resources[1] = mPoiMarkerPriceBgDrawable.get(markerInfo.getTaskLevel());
                        }
                    }
                } else {
                    resources[0] = R.drawable.level_3_1_gray;
                    resources[1] = R.drawable.icon_marker_bubble_bg_grey;
                }
        }
        return resources;
    }

    /**
     * Only the finish type equal to the not-verified status shows the real price. Every other
     * finish type, verified included, shows the fixed text ￥0.00.
     */
    private String getPriceText(PoiMarkerInfo markerInfo) {
        if (markerInfo.getFinishType() == Integer.parseInt(ConstDefine.RequestSerachPoiStatueType.POI_No_Verified.value)) {
            return markerInfo.getPrice();
        } else {
            return "￥0.00";
        }
    }

    @Override
    public BitmapDescriptor handle(Context context, PoiMarkerInfo markerInfo, InternalBitmapDescriptorFactory factory) {
        View mView = LayoutInflater.from(context).inflate(R.layout.point_marker_layout, null);
        TextView priceTv = (TextView) mView.findViewById(R.id.marker_price_tv);
        View typeIconImgv = mView.findViewById(R.id.marker_type_icon);
        if (markerInfo.isCluster()) {
            // The product type strings charge, road_obj and road_pass pick their own cluster
            // icons. Any other value, null included, gets the generic cluster point icon.
            if (TextUtils.equals(markerInfo.getProductType(), "charge")) {
                typeIconImgv.setBackgroundResource(R.drawable.marker_cluster_charger);
            } else if (TextUtils.equals(markerInfo.getProductType(), "road_obj")) {
                typeIconImgv.setBackgroundResource(R.drawable.marker_cluster_recollect);
            } else if (TextUtils.equals(markerInfo.getProductType(), "road_pass")) {
                typeIconImgv.setBackgroundResource(R.drawable.marker_cluster_traffic_capacity);
            } else {
                typeIconImgv.setBackgroundResource(R.drawable.marker_cluster_point);
            }
            priceTv.setBackgroundResource(R.drawable.icon_marker_bubble_bg_blue);
            priceTv.setText(markerInfo.getTotalPrice());
        } else {
            if (!markerInfo.isNeedShowBubble()) {
                priceTv.setVisibility(View.GONE);
            }
            // The pair is computed before use: element 1 is the bubble background and element 0 is
            // the icon background.
            int[] markerResId = getMarkerResources(markerInfo);
            priceTv.setText(getPriceText(markerInfo));
            priceTv.setBackgroundResource(markerResId[1]);
            typeIconImgv.setBackgroundResource(markerResId[0]);

        }
        return BitmapDescriptorFactory.fromView(mView);
    }
}
