/*
 * Defines the map controller for road tasks: subclasses implement the drawing, selection,
 * visibility and view methods on an AMap, while this base class holds the listeners that report
 * state and events and the MapManager that release destroys. The manager is reached through
 * ensureManager, which replaces a missing or destroyed one before use.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * 道路任务地图控制器
 */
public abstract class RoadTaskController {

	/**
	 * Public and set lazily: ensureManager replaces it when it is null or already destroyed.
	 */
	public MapManager manager;

	/**
	 * Set through setStateListener; may stay null, since nothing here assigns a default.
	 */
	public StateListener stateListener;

	public EventListener eventListener;

	public abstract void initMap();

	public abstract void drawPolylines(Context context, ArrayList<CPPolyline> polylines);

	public abstract void drawPolylinesWithFlag(Context context, ArrayList<CPPolyline> polylines, boolean drawLineForWorker);

	public abstract void clearPolylines();

	public abstract void updateTasks(Map<String, PoiRoadTaskInfo> tasks, String taskId, boolean animate);

	public abstract void selectTask(String taskId);

	public abstract void reset();

	public abstract void refresh();

	public abstract AMap getMap2();

	public abstract LatLng getCenter();

	public abstract void setOnMapClickListener(AMap.OnMapClickListener listener);

	public abstract String findTaskAt(LatLng latLng, PoiRoadTaskInfo selected);

	public abstract void setVisible2(boolean visible);

	public abstract void addTask(PoiRoadTaskInfo task);

	public abstract void removeTask(PoiRoadTaskInfo task);

	public abstract void setRoadVisible(String roadId, boolean visible);

	public abstract void setSelectedIds(HashSet<String> selectedIds);

	public abstract HashMap<String, Polyline> getTaskPolylines(PoiRoadTaskInfo task);

	public abstract void showTaskDetail(PoiRoadDetailInfo task, int status);

	public abstract void setTaskHighlighted(PoiRoadTaskInfo task, boolean highlighted);

	public abstract void setTaskSelected(PoiRoadTaskInfo task, boolean selected);

	public abstract void setInteractive(boolean iterative);

	public abstract void setLoading(boolean loading);

	public abstract void resetView();

	public abstract void clearMarkers();

	/**
	 * A null or destroyed manager is swapped for a fresh DefaultMapManager(true), so the result is
	 * never null and was not destroyed when checked.
	 */
	private MapManager ensureManager() {
		if (manager == null || manager.isDestroyed()) {
			manager = new DefaultMapManager(true);
		}
		return manager;
	}

	public void setEventListener(EventListener eventListener) {
		this.eventListener = eventListener;
	}

	public void setStateListener(StateListener stateListener) {
		this.stateListener = stateListener;
	}

	/**
	 * If no live manager exists, this builds a new one only to destroy it at once.
	 */
	public void release() {
		ensureManager().destroy();
	}

	public interface StateListener {
		void onStateChanged(boolean interactive, boolean isSatellite, float scaleLevel);
	}

	public interface EventListener {
		/**
		 * Event codes given as the first argument of onEvent.
		 */
		int EVENT_NONE = 0;

		int EVENT_START = 1;

		int EVENT_STOP = 2;

		void onEvent(int event, Object data);
	}
}
