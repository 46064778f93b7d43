/*
 * Draws one floor of an indoor building on an AMap map: dotted floor outlines, a filled polygon
 * for each shop and a marker for each shop, with colours and icons chosen from each shop's
 * isWorking and isWorked flags. drawBuildingMap stores the floor and queues drawFloor, which
 * clears the map and then draws outlines, polygons and markers in that order. The current
 * selection lives in workingMarker and workingShopInfo. Selecting or deselecting flips isWorking,
 * swaps the marker icon and replaces that shop's polygon through shopPolygons. A marker tap goes
 * through the activity's pending-changes check and may open a confirmation dialog before the
 * OnMarkerClick listener hears of the new shop.
 */
package com.autonavi.gxdtaojin.function.fineindoor.map;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorWorkShopActivity;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import lorvario.task.region.work.view.map.CPServerCoordsParser;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.log.KXLog;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.util.HashMap;
import java.util.List;

import lorvario.task.region.base.ui.map.BaseMapHolder;

public class FineIndoorShopMapDrawer extends BaseMapHolder {
    public static final String TAG = "FineIndoorShopMapDrawer";
    /**
     * Marker of the selected shop, or null when nothing is selected; it is set in selectMarker and
     * drawShopMarkers and cleared by removeSelectedMarker.
     */
    private Marker workingMarker;
    private FineIndoorDetailResponse.FloorInfo floorInfo;
    private FineIndoorWorkShopActivity activity;
    private OnMarkerClick onMarkerClick;
    /**
     * When false, drawShopMarkers skips markers for shops already worked, but their polygons are
     * still drawn.
     */
    private boolean showAllShops = true;
    private FineIndoorDetailResponse.ShopInfo workingShopInfo;
    /**
     * Tracks the polygon drawn for each shop so it can be taken off the map and redrawn with new
     * colours when the selection changes.
     */
    private HashMap<FineIndoorDetailResponse.ShopInfo, Polygon> shopPolygons = new HashMap<>();

    public FineIndoorShopMapDrawer(MapView mapView, FineIndoorWorkShopActivity activity) {
        super(mapView);
        this.activity = activity;
    }

    /**
     * 绘制某层楼的数据
     */
    public void drawBuildingMap(FineIndoorDetailResponse.FloorInfo floor) {
        // The field must be set before drawing, because drawFloorGeometry, drawShopPolygons and
        // drawShopMarkers read floorInfo rather than the parameter.
        floorInfo = floor;
        // Drawing is handed to ThreadDispatcher.serialQueue, so the map is updated after this
        // method returns.
        ThreadDispatcher.serialQueue(() -> drawFloor(floor));
    }

    public FineIndoorDetailResponse.ShopInfo getWorkingShopInfo() {
        return workingShopInfo;
    }

    @Override
    public void onInit() {
        //显示当前位置
        enableMyLocation();
    }

    /**
     * Does nothing when there is no selected marker. Otherwise the shop is drawn unselected again
     * and both selection fields are set to null.
     */
    public void removeSelectedMarker() {
        //当前显示选中的图标和填充样式
        if (workingMarker != null) {
            if (workingShopInfo != null) {
                // isWorking must be cleared first, because getBitmapDescriptor and drawShopPolygon
                // both choose their style from it.
                workingShopInfo.isWorking = false;//当前没有选中
                workingMarker.setIcon(getBitmapDescriptor(mapView.getContext(), workingShopInfo));//更新图标
                // The old polygon is removed from the map before drawing a new one, otherwise two
                // overlapping polygons would remain for the shop.
                Polygon oldPolygon = shopPolygons.remove(workingShopInfo);
                if (oldPolygon != null) oldPolygon.remove();
                drawShopPolygon(workingShopInfo);//更新填充样式
            }
            //重置状态  都设置为空
            workingMarker = null;
            workingShopInfo = null;
        }
    }


    public void setOnMarkerClick(OnMarkerClick onMarkerClick) {
        this.onMarkerClick = onMarkerClick;
    }

    public interface OnMarkerClick {
        /**
         * showUnCompleted is false for a plain tap or an initially selected shop. It is true only
         * when the unsaved-changes dialog's positive button was pressed.
         */
        void onMarkSelected(FineIndoorDetailResponse.ShopInfo workingShop, boolean showUnCompleted);
    }


    /**
     * 1. 点击新的Marker，选中
     * 2. 原先选中的Marker，需要恢复默认
     */
    private void selectMarker(Marker marker, boolean showUnCompleted) {
        //1、点击新的marker选中
        //当前选中的不是该node，重置当前选中的
        if (workingMarker != null && workingShopInfo != null) {
            // Restores the previous selection to its unselected icon and colours before the new
            // one is marked.
            workingShopInfo.isWorking = false;//当前没有选中
            workingMarker.setIcon(getBitmapDescriptor(mapView.getContext(), workingShopInfo));//更新图标
            Polygon previousPolygon = shopPolygons.remove(workingShopInfo);
            if (previousPolygon != null) previousPolygon.remove();
            drawShopPolygon(workingShopInfo);//更新填充样式
        }
        //设置新的选中
        workingShopInfo = (FineIndoorDetailResponse.ShopInfo) marker.getObject();
        workingShopInfo.isWorking = true;
        marker.setIcon(getBitmapDescriptor(mapView.getContext(), workingShopInfo));//更新图标
        // The same remove-then-draw pattern as above, this time producing the selected style
        // because isWorking is now true.
        Polygon selectedPolygon = shopPolygons.remove(workingShopInfo);
        if (selectedPolygon != null) selectedPolygon.remove();
        drawShopPolygon(workingShopInfo);//更新填充样式
        // Stored only after the styling, so workingMarker and workingShopInfo always describe the
        // same shop when the listener is called.
        workingMarker = marker;
        //当前选中回调
        if (onMarkerClick != null) {
            onMarkerClick.onMarkSelected(workingShopInfo, showUnCompleted);
        }
    }

    private void drawFloorGeometry() {
        // Each geometry string is parsed into coordinates by CPServerCoordsParser and drawn as a
        // 10-pixel dotted polyline.
        if (floorInfo.geometry != null) {
            for (String l : floorInfo.geometry) {
                List<LatLng> polyLineList = CPServerCoordsParser.getCoordList(l);
                Polyline amapPolyLine = amap.addPolyline(new PolylineOptions().addAll(polyLineList)
                        .width(10)
                        .color(Color.parseColor("#0d5ffd"))
                        .setDottedLineType(PolylineOptions.LineCapType.LineCapButt.getTypeValue())
                );
                amapPolyLine.setDottedLine(true);
            }
        }
    }

    private void drawShopPolygons() {
        // A floor with no shops leaves shopPolygons untouched, so it still holds the previous
        // floor's entries.
        if (floorInfo.shopInfos == null || floorInfo.shopInfos.isEmpty()) {
            return;
        }
        shopPolygons.clear();
        for (FineIndoorDetailResponse.ShopInfo shopInfo : floorInfo.shopInfos) {
            drawShopPolygon(shopInfo);
        }
    }

    private void drawShopMarkers() {
        // Any exception here is caught and only logged, so the remaining markers and the click
        // listener below are then not installed. Shops whose shopType is not "shop" get no marker.
        try {
            //绘制店铺图标
            for (FineIndoorDetailResponse.ShopInfo shopInfo : floorInfo.shopInfos) {
                if (shopInfo.shopType.equals("shop")) {
                    //添加图标
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(shopInfo.shopLat, shopInfo.shopLng));
                    markerOptions.icon(getBitmapDescriptor(mapView.getContext(), shopInfo));
                    // A shop already flagged isWorking becomes the selection directly, and the
                    // listener is told with showUnCompleted false. Such a shop is always shown
                    // regardless of showAllShops.
                    if (shopInfo.isWorking) {
                        //当前选中的点位
                        Marker marker = amap.addMarker(markerOptions);
                        marker.setObject(shopInfo);
                        workingMarker = marker;
                        workingShopInfo = shopInfo;
                        if (onMarkerClick != null) {
                            onMarkerClick.onMarkSelected(shopInfo, false);
                        }
                        continue;
                    }
                    if (shopInfo.isWorked) {
                        //根据showAllShops决定是否显示
                        if (showAllShops) {
                            Marker marker = amap.addMarker(markerOptions);
                            marker.setObject(shopInfo);
                        }
                    } else {
                        //当前还没选中的、没有做过的点位
                        Marker marker = amap.addMarker(markerOptions);
                        marker.setObject(shopInfo);
                    }

                }
            }
            // A single listener replaces any earlier one each time the floor is drawn.
            amap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(final Marker marker) {
                    // The selection logic and any dialog run on the main thread, because they
                    // change markers and show UI.
                    ThreadDispatcher.defaultDispatcher().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (workingMarker != null) {
                                //确保是新的Marker
                                if (workingMarker != marker) {
                                    // With unsaved input, the switch is deferred to the dialog's
                                    // buttons instead of happening at once.
                                    if (activity.hasPendingChanges()) //有正在录入的数据
                                    {
                                        showUnsavedDialog(marker);
                                    } else {
                                        selectMarker(marker, false);
                                    }
                                }
                            } else {
                                selectMarker(marker, false);
                            }
                        }
                    });
                    // Returning false leaves the map's default marker-click behaviour in place.
                    return false;
                }
            });
        } catch (Exception ex) {
            KXLog.d(TAG, ex.getMessage());
        }
    }

    /**
     * The eight-digit form carries an alpha channel, so the selected fill is translucent. Worked
     * and untouched shops get opaque fills. A shop that is both isWorking and isWorked uses the
     * working colour.
     */
    private String getFillColor(FineIndoorDetailResponse.ShopInfo shopInfo) {
        if (shopInfo.isWorking) {
            return "#66FF4B4B";
        } else if (shopInfo.isWorked) {
            return "#D4D4F5";
        } else {
            return "#E6E9ED";
        }
    }

    /**
     * Only a selected shop gets a coloured outline; the other cases share the same value.
     */
    private String getStrokeColor(FineIndoorDetailResponse.ShopInfo shopInfo) {
        if (shopInfo.isWorking) {
            return "#FF4B4B";
        }
        if (shopInfo.isWorked) {
            return "#ffffff";
        }
        return "#ffffff";
    }

    /**
     * Turns on the my-location layer with a custom circle stroke and fill colour.
     */
    private void enableMyLocation() {
        amap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));// 设置圆形的填充颜色
        amap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 绘制楼层详情
     */
    private void drawFloor(FineIndoorDetailResponse.FloorInfo floorInfo) {
        //清除地图标记物
        amap.clear(true);
        // The null check is on the parameter, while the helpers read the field set in
        // drawBuildingMap.
        if (floorInfo != null) {
            drawFloorGeometry();//绘制楼层轮廓线
            drawShopPolygons();//根据是否已经工作完点位的，决定绘制颜色
            drawShopMarkers();//在多边型图标中间绘制马克点，同时设置点击事件
        }
    }

    private void showUnsavedDialog(Marker marker) {
        CPCommonDialog dialog = new CPCommonDialog(mapView.getContext());
        // The negative button ("残忍离开") selects the tapped marker with showUnCompleted false. The
        // positive button ("保存") selects it with true, so the listener can tell which was chosen.
        // Both dismiss the dialog first.
        dialog.prepareCustomTwoBtnDialog(null, "当前店铺结果还未保存，确定前往下一个店铺吗？", "保存", "残忍离开", new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onNegativeButtonPressed() {
                dialog.dismiss();
                selectMarker(marker, false);
            }

            @Override
            public void onPositiveButtonPressed() {
                dialog.dismiss();
                selectMarker(marker, true);
            }
        });
        dialog.show();
    }

    private void drawShopPolygon(FineIndoorDetailResponse.ShopInfo shopInfo) {
        // Only shops of type "shop" with a non-empty geometry get a polygon. put replaces any
        // existing entry for the shop, so callers remove the old polygon from the map first.
        if (shopInfo.shopType.equals("shop")) {
            if (!TextUtils.isEmpty(shopInfo.shopGeometry)) {
                //绘制多边型
                PolygonOptions polygonOptions = new PolygonOptions();
                polygonOptions.addAll(CPServerCoordsParser.getCoordList(shopInfo.shopGeometry));
                polygonOptions.strokeWidth(4)
                        .strokeColor(Color.parseColor(getStrokeColor(shopInfo)))
                        .fillColor(Color.parseColor(getFillColor(shopInfo)))
                        .addHoles();
                Polygon polygon = amap.addPolygon(polygonOptions);
                shopPolygons.put(shopInfo, polygon);
            }
        }
    }

    // --------------------------------------------------------------------------

    /**
     * 是否显示所有已经绘制完成的点位
     */
    public void changeShowAllShops(boolean showAll) {
        this.showAllShops = showAll;
        //重新绘制
        if (floorInfo != null) {
            // The whole floor is cleared and redrawn so the worked-shop markers appear or
            // disappear. Nothing happens if no floor has been drawn yet.
            drawBuildingMap(floorInfo);
        }
    }

    // --------------------------------------------------------------------------

    /**
     * 获取Marker显示的图片
     */
    public BitmapDescriptor getBitmapDescriptor(Context context, FineIndoorDetailResponse.ShopInfo shopInfo) {
        // A fresh view is inflated for every call and rendered into a bitmap by
        // BitmapDescriptorFactory.fromView. The icon follows the same isWorking, then isWorked,
        // then default precedence as the polygon colours.
        View view = LayoutInflater.from(context).inflate(R.layout.point_marker_fine_indoor_shop, null);
        ImageView markerImageView = (ImageView) view.findViewById(R.id.marker_type_icon);
        if (shopInfo.isWorking) {
            markerImageView.setImageResource(R.drawable.icon_select_location_big_red);
        } else if (shopInfo.isWorked) {
            markerImageView.setImageResource(R.drawable.icon_location_blue_worked);
        } else {
            markerImageView.setImageResource(R.drawable.icon_region_location_blue);
        }
        return BitmapDescriptorFactory.fromView(view);
    }

}
