/*
 * Draws a region task's polygon and its markers onto the detail map. It owns two sub-drawers, one
 * for polygons and one for markers. In the constructor it registers itself with each as the drawer
 * that does the actual drawing, so drawTaskPolygon and drawMarker only forward their data to the
 * matching sub-drawer.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.detail.map;

import com.autonavi.gxdtaojin.function.contract.preview.model.CPRegionMarkerInfo;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPolygonInfo;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.map.IndividualRegionMarkerMapDrawer;
import com.autonavi.gxdtaojin.function.main.tasks.region.home.map.IndividualRegionPolygonMapDrawer;
import com.autonavi.mapcontroller.drawables.options.IPolygonOption;
import com.autonavi.mapcontroller.operator.BaseMapDrawer;
import com.autonavi.mapcontroller.operator.IIndividualBaseMapDrawer;
import com.autonavi.mapcontroller.operator.ITransformer;
import com.autonavi.mapcontroller.view.IBizContext;

import lorvario.task.region.work.view.map.RegionDetailMapPolygonTransformer;

public class CPRegionDetailDrawer extends BaseMapDrawer<CPRegionDetailMapAssembler> {

	/** 任务区域多边形的Drawer */
	private IIndividualBaseMapDrawer<ContractPolygonInfo> taskPolygonDrawer = new IndividualRegionPolygonMapDrawer();
	/**
	 * Draws CPRegionMarkerInfo markers. Like the polygon drawer, it is created with the field and
	 * bound to this drawer in the constructor.
	 */
	private IIndividualBaseMapDrawer<CPRegionMarkerInfo> markerDrawer = new IndividualRegionMarkerMapDrawer();
	/**
	 * Turns a polygon option into a String. One instance is created per drawer in the constructor.
	 */
	public ITransformer<IPolygonOption, String> polygonTransformer;

	public CPRegionDetailDrawer(CPRegionDetailMapAssembler mContext, IBizContext viewContext) {
		super(mContext, viewContext);
		// Both sub-drawers are given this drawer right after super, so the binding is in place
		// before any drawMarker or drawTaskPolygon call can reach them.
		this.taskPolygonDrawer.setActualDrawer(this);
		this.markerDrawer.setActualDrawer(this);

		this.polygonTransformer = new RegionDetailMapPolygonTransformer();
	}

	public void drawMarker(CPRegionMarkerInfo info) {
		this.markerDrawer.draw(info);
	}

	/**
	 * 绘制任务区域多边形
	 */
	public void drawTaskPolygon(ContractPolygonInfo info) {
		this.taskPolygonDrawer.draw(info);
	}

}
