/*
 * Coordinates the contract-apply map. It supplies the drawer and camera callback that the base
 * assembler wires up, and it zooms the camera to fit a polygon given as a coordinate string.
 * overView can save the current camera first, and exitOverView later moves back to that saved
 * position, so entering with saveSnapshot set to true is what makes the pair round-trip. The
 * bottom padding given at construction widens the vertical margins used when framing the polygon.
 */
package com.autonavi.gxdtaojin.function.contract.apply.ui.map;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.gxdtaojin.function.map.main_map_new.base.InternalBaseMapAssembler;
import com.autonavi.gxdtaojin.toolbox.location.CPCoodrsParser;
import com.autonavi.gxdtaojin.toolbox.utils.GTAMapUtils;
import com.autonavi.mapcontroller.operator.IMapDrawer;
import com.autonavi.mapcontroller.operator.IMapOperatorCallback;
import com.autonavi.mapcontroller.view.IBizContext;
import com.alsavio.basic.utils.DisplayUtils;

import java.util.List;

public class MapAssembler extends InternalBaseMapAssembler<MapDrawer, MapCallback> {

    /**
     * Camera position captured by overView only when saveSnapshot is true; exitOverView restores
     * it, and later calls that pass false leave it unchanged.
     */
    private CameraPosition savedCameraPosition;
    /**
     * Extra pixels added to both the top and the bottom margin of the overview framing.
     */
    private int paddingBottom;

    public MapAssembler(IBizContext bizContext, int paddingBottom) {
        super(bizContext);
        this.paddingBottom = paddingBottom;
    }


    /**
     * 退出地图概览模式，恢复到进入概览模式前的地图状态
     */
    public void exitOverView() {
        this.getMapCamera().move(savedCameraPosition, false);
    }


    /**
     * 快速初始化回调处理器的方法
     *
     * @param bizContext 地图控件的上下文
     * @return {@link MapCallback}一个创建完毕的回调处理器
     */
    @Override
    public IMapOperatorCallback initCallback(IBizContext bizContext) {
        return new MapCallback(this,bizContext);
    }

    /**
     * 快速初始化地图绘制器的方法
     *
     * @param bizContext 地图控件的上下文
     * @return {@link MapDrawer} 一个创建完毕的地图绘制器
     */
    @Override
    public IMapDrawer initMapDrawer(IBizContext bizContext) {
        return new MapDrawer(this, bizContext);
    }

    /**
     * 地图概览模式
     *
     * @param context       上下文 获取像素密度
     * @param polygonCoords 多边形坐标
     * @param saveSnapshot  保存快照
     */
    public void overView(Context context, String polygonCoords, boolean saveSnapshot) {

        if (TextUtils.isEmpty(polygonCoords)) {
            return;
        }

        if (saveSnapshot) {
            this.savedCameraPosition = getMapCamera().getCameraPosition();
        }

        List<LatLng> tLatLngList = CPCoodrsParser.parse(polygonCoords);
        LatLngBounds.Builder tBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : tLatLngList) {
            tBuilder.include(latLng);
        }
        LatLngBounds tDestBounds = GTAMapUtils.amend(tBuilder.build());

        int overViewMapTopAndBorderPadding = DisplayUtils.dp2Px(context, 64);
        // Left and right margins get 64 dp, while top and bottom each get paddingBottom plus 64
        // dp, following AMap's left, right, top, bottom argument order, so the polygon stays
        // vertically centred. For example, at 3 px per dp with paddingBottom 300, the margins are
        // 192, 192, 492 and 492 px.
        CameraUpdate tCameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(tDestBounds,
                overViewMapTopAndBorderPadding,
                overViewMapTopAndBorderPadding,
                paddingBottom + overViewMapTopAndBorderPadding,
                paddingBottom + overViewMapTopAndBorderPadding);
        // A failing move is printed and swallowed, which leaves the camera where it was.
        try {
            this.getMapCamera().move(tCameraUpdate, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
