/*
 * Draws one indoor floor on a map: dotted outline polylines, a polygon per shop-type entry, and a
 * marker per shop, with icons and colours chosen by isWorking and isWorked. One shop is selected
 * at a time; changing it clears the old shop's isWorking, redraws its icon and polygon, marks the
 * new one and reports it to the listener. showFloor stores the floor and redraws through
 * ThreadDispatcher2.runSerial, while marker taps are handled on the main thread and ask through a
 * dialog first when the activity has pending changes. shopPolygons holds each shop's drawn polygon
 * so a single one can be replaced after a colour change.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;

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
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorWorkShopActivity;
import com.autonavi.gxdtaojin.function.fineindoor.logic.FineIndoorDetailResponse;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ShopMarkerDrawer extends BaseMapOverlay {
    public static final String TAG = "FineIndoorShopMapDrawer";

    /**
     * Set together with selectedShop by selectMarker or by drawing an isWorking shop, and cleared
     * together by clearSelection.
     */
    public Marker selectedMarker;
    public FineIndoorDetailResponse.ShopInfo selectedShop;

    public HashMap<FineIndoorDetailResponse.ShopInfo, Polygon> shopPolygons = new HashMap<>();
    public FineIndoorDetailResponse.FloorInfo floorInfoData;
    public FineIndoorWorkShopActivity activity;
    /**
     * When false, shops already worked get no marker, though their polygons are still drawn.
     */
    public boolean showAll = true;

    public ShopMarkerDrawer(MapView mapView, FineIndoorWorkShopActivity activity) {
        super(mapView);
        this.activity = activity;
    }

    @Override
    public void onMapReady() {
        this.enableMyLocation();
    }

    /**
     * Redraws the stored floor so the new filter applies; before any floor is shown it only stores
     * the flag.
     */
    public void setShowAll(boolean isShowAll) {
        this.showAll = isShowAll;
        if (this.floorInfoData != null) {
            this.showFloor(this.floorInfoData);
        }
    }

    /**
     * Wipes earlier overlays, then the helpers draw from floorInfoData, which showFloor set to
     * this same floor; a null floor leaves the map empty.
     */
    private void drawFloor(FineIndoorDetailResponse.FloorInfo floorInfo) {
        this.aMap.clear(true);
        if (floorInfo != null) {
            this.drawPolylines();
            this.drawShopPolygons();
            this.drawShopMarkers();
        }

    }

    /**
     * The previous shop's polygon is removed and redrawn because its colours follow isWorking,
     * which was just cleared. If the marker carries no object, selectedShop becomes null,
     * selectedMarker keeps the old marker and the listener is not called.
     */
    public final void selectMarker(Marker marker, boolean isSave) {
        if (this.selectedMarker != null && this.selectedShop != null) {
            this.selectedShop.isWorking = false;
            this.selectedMarker.setIcon(this.createShopIcon(this.mapView.getContext(), this.selectedShop));
            Polygon previousPolygon = this.shopPolygons.get(this.selectedShop);
            if (previousPolygon != null) {
                previousPolygon.remove();
            }
            this.shopPolygons.remove(this.selectedShop);
            this.drawShopPolygon(this.selectedShop);
        }

        this.selectedShop = (FineIndoorDetailResponse.ShopInfo)marker.getObject();
        if (this.selectedShop != null) {
            this.selectedShop.isWorking = true;
            marker.setIcon(this.createShopIcon(this.mapView.getContext(), this.selectedShop));
            Polygon polygon = this.shopPolygons.get(this.selectedShop);
            if (polygon != null) {
                polygon.remove();
            }
            this.shopPolygons.remove(this.selectedShop);
            this.drawShopPolygon(this.selectedShop);
            this.selectedMarker = marker;
            if (this.listener != null) {
                this.listener.onShopSelected(this.selectedShop, isSave);
            }

        }
    }

    /**
     * Each geometry string is parsed into points by CPCoodrsParser and drawn as its own 10-pixel
     * dotted line.
     */
    public final void drawPolylines() {
        if (this.floorInfoData.geometry != null) {
            Iterator iterator = this.floorInfoData.geometry.iterator();

            while(iterator.hasNext()) {
                String item = (String)iterator.next();
                List<LatLng> latLngs = CPCoodrsParser.parse(item);
                PolylineOptions polylineOptions = (new PolylineOptions()).addAll(latLngs).width(10.0F).color(Color.parseColor("#0d5ffd")).setDottedLineType(PolylineOptions.LineCapType.LineCapButt.getTypeValue());
                this.aMap.addPolyline(polylineOptions).setDottedLine(true);
            }
        }

    }

    public void showFloor(FineIndoorDetailResponse.FloorInfo floorInfo) {
        // Stored before drawing is queued, so setShowAll redraws the latest floor even if the
        // queued draw has not run.
        this.floorInfoData = floorInfo;
        ThreadDispatcher2.runSerial(() -> {
            this.drawFloor(floorInfo);
        });
    }

    public final void drawShopPolygons() {
        // The polygon map is only reset when the floor has shops; with an empty list its old
        // entries stay.
        if (this.floorInfoData.shopInfos != null && !this.floorInfoData.shopInfos.isEmpty()) {
            this.shopPolygons.clear();
            Iterator iterator = this.floorInfoData.shopInfos.iterator();

            while(iterator.hasNext()) {
                FineIndoorDetailResponse.ShopInfo item = (FineIndoorDetailResponse.ShopInfo)iterator.next();
                this.drawShopPolygon(item);
            }
        }

    }

    /**
     * Walks the shops once, skipping non-shop types; after the loop it installs the tap listener.
     * Any exception, such as from a null shop list or shop type, is logged and the listener is
     * then not installed.
     */
    public final void drawShopMarkers() {
        try {
            Iterator iterator = this.floorInfoData.shopInfos.iterator();

            while(true) {
                while(true) {
                    FineIndoorDetailResponse.ShopInfo item;
                    do {
                        if (!iterator.hasNext()) {
                            this.aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                                @Override
                                public boolean onMarkerClick(final Marker marker) {
                                    ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Tapping the already selected marker does nothing;
                                            // switching to another asks first when the activity
                                            // reports unsaved changes.
                                            if (ShopMarkerDrawer.this.selectedMarker != null) {
                                                if (ShopMarkerDrawer.this.selectedMarker != marker) {
                                                    if (activity.hasPendingChanges()) {
                                                        ShopMarkerDrawer.this.showUnsavedDialog(marker);
                                                    } else {
                                                        ShopMarkerDrawer.this.selectMarker(marker, false);
                                                    }
                                                }
                                            } else {
                                                ShopMarkerDrawer.this.selectMarker(marker, false);
                                            }

                                        }
                                    });
                                    // Returning false leaves the click unconsumed, so the map's
                                    // default marker handling still runs.
                                    return false;
                                }
                            });
                            return;
                        }

                        item = (FineIndoorDetailResponse.ShopInfo)iterator.next();
                    } while(!item.shopType.equals("shop"));

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(item.shopLat, item.shopLng));
                    markerOptions.icon(this.createShopIcon(this.mapView.getContext(), item));
                    // A shop drawn as working becomes the selection and is reported with isSave
                    // false; if several are working, the last one drawn stays selected.
                    if (item.isWorking) {
                        this.selectedMarker = this.aMap.addMarker(markerOptions);
                        this.selectedMarker.setObject(item);
                        this.selectedShop = item;
                        if (this.listener != null) {
                            this.listener.onShopSelected(item, false);
                        }
                    } else if (item.isWorked) {
                        if (this.showAll) {
                            Marker marker = this.aMap.addMarker(markerOptions);
                            marker.setObject(item);
                        }
                    } else {
                        Marker marker = this.aMap.addMarker(markerOptions);
                        marker.setObject(item);
                    }
                }
            }
        } catch (Exception e) {
            Logger6.error("FineIndoorShopMapDrawer", e.getMessage());
        }

    }

    /**
     * Inflates a fresh layout per call and renders it to a bitmap; working is checked before
     * worked, so a shop with both flags shows the working icon.
     */
    public BitmapDescriptor createShopIcon(Context context, FineIndoorDetailResponse.ShopInfo shopInfo) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.point_marker_fine_indoor_shop, null);
        ImageView markerTypeIcon = (ImageView)inflate.findViewById(R.id.marker_type_icon);
        if (shopInfo.isWorking) {
            markerTypeIcon.setImageResource(R.drawable.icon_select_location_big_red);
        } else if (shopInfo.isWorked) {
            markerTypeIcon.setImageResource(R.drawable.icon_location_blue_worked);
        } else {
            markerTypeIcon.setImageResource(R.drawable.icon_region_location_blue);
        }

        return BitmapDescriptorFactory.fromView(inflate);
    }

    /**
     * Working takes precedence over worked, as in createShopIcon, so the three fills match the
     * three icons.
     */
    public final String fillColorFor(FineIndoorDetailResponse.ShopInfo shopInfo) {
        if (shopInfo.isWorking) {
            return "#66FF4B4B";
        } else {
            return shopInfo.isWorked ? "#D4D4F5" : "#E6E9ED";
        }
    }

    public final String strokeColorFor(FineIndoorDetailResponse.ShopInfo shopInfo) {
        return shopInfo.isWorking ? "#FF4B4B" : "#ffffff";
    }

    public FineIndoorDetailResponse.ShopInfo getSelectedShop() {
        return this.selectedShop;
    }

    /**
     * Called from onMapReady; shows the user's position with its own stroke and accuracy-circle
     * colours.
     */
    public final void enableMyLocation() {
        this.aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.strokeColor(Color.parseColor("#200091FF"));
        myLocationStyle.radiusFillColor(Color.parseColor("#150091FF"));
        this.aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Same restore as the start of selectMarker but without notifying the listener; does nothing
     * when no marker is selected.
     */
    public void clearSelection() {
        if (this.selectedMarker != null) {
            if (this.selectedShop != null) {
                this.selectedShop.isWorking = false;
                this.selectedMarker.setIcon(this.createShopIcon(this.mapView.getContext(), this.selectedShop));
                Polygon polygon = this.shopPolygons.get(this.selectedShop);
                if (polygon != null) {
                    polygon.remove();
                }
                this.shopPolygons.remove(this.selectedShop);
                this.drawShopPolygon(this.selectedShop);
            }
            this.selectedMarker = null;
            this.selectedShop = null;
        }

    }

    public ShopSelectListener listener;

    public void setSelectionListener(ShopSelectListener onMarkerClick) {
        this.listener = onMarkerClick;
    }

    /**
     * Both buttons dismiss and then switch to the tapped marker: the left passes isSave false, the
     * right true.
     */
    public final void showUnsavedDialog(Marker marker) {
        CPCommonDialog cpCommonDialog = new CPCommonDialog(this.mapView.getContext());
        cpCommonDialog.showTwoButtonDialog((String)null, "当前店铺结果还未保存，确定前往下一个店铺吗？", "保存", "残忍离开", new CPCommonDialog.ConfirmCallback() {
            @Override
            public void onLeftClick() {
                cpCommonDialog.dismiss();
                ShopMarkerDrawer.this.selectMarker(marker, false);
            }

            @Override
            public void onRightClick() {
                cpCommonDialog.dismiss();
                ShopMarkerDrawer.this.selectMarker(marker, true);
            }
        });
        cpCommonDialog.show();
    }

    /**
     * Only shop types with geometry get a polygon; callers remove the previous one first, since
     * put would otherwise drop the only reference to it.
     */
    public final void drawShopPolygon(FineIndoorDetailResponse.ShopInfo item) {
        if (item.shopType.equals("shop") && !TextUtils.isEmpty(item.shopGeometry)) {
            PolygonOptions polygonOptions = (new PolygonOptions()).addAll(CPCoodrsParser.parse(item.shopGeometry));
            polygonOptions.strokeWidth(4.0F).strokeColor(Color.parseColor(this.strokeColorFor(item))).fillColor(Color.parseColor(this.fillColorFor(item))).addHoles();
            Polygon polygon = this.aMap.addPolygon(polygonOptions);
            this.shopPolygons.put(item, polygon);
        }

    }

    public interface ShopSelectListener {
        void onShopSelected(FineIndoorDetailResponse.ShopInfo shopInfo, boolean isSave);
    }
}
