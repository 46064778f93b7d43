/*
 * Draws an area-reward task on a small map: the area outline, road lines textured by check result,
 * markers for pending road endpoints, and picture markers colored by status. onMapLoaded reads the
 * task id from the launching Activity's intent, loads the task and draws the polygon and
 * endpoints. It then either hands the road extra to RoadCameraTask or draws the roads itself and
 * starts LoadPackTasksTask. That task loads picture records into packTaskInfos on a background
 * thread, and refreshPickMarkers then redraws the markers. A static listener registered in onInit
 * lets dispatchAreaData push new task data into showTaskArea until onDestroy clears it; every
 * overlay is kept in maps keyed by road or picture id, so redrawing an id replaces its old
 * overlay.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DensityUtil;

public class RewardSmallMapLayout extends SmallMapLayout {

	/**
	 * Static, so only the most recently initialised layout receives dispatchAreaData; onDestroy
	 * nulls it for every instance.
	 */
	private static AreaTaskListener sListener;

	public static final String EXTRA_AREA_TASK_ID = "extra_area_task_id";
	public static final String EXTRA_ROAD = "extra_road";
	public static final String EXTRA_ROAD_ID = "extra_road_id";
	/** 漏拍区域-报错的点 **/
	public static final String EXTRA_ADD_ROAD_BAD = "extra_add_road_bad";
	/** 漏拍区域-所有的点 **/
	public static final String EXTRA_ADD_ROAD_CHECK = "extra_add_road_check";

	private List<Polygon> polygons = new ArrayList<Polygon>();
	/**
	 * Keyed by road id; when several check entries share a road, their endpoint markers are merged
	 * into one list.
	 */
	private HashMap<String, ArrayList<Marker>> todoEndpointMarkers = new HashMap<String, ArrayList<Marker>>();
	/** 新增的完成道路,即以完成道路 **/
	private HashMap<String, Polyline> finishedRoadLines = new HashMap<String, Polyline>();
	/** 新增的已加的路 **/
	private HashMap<String, Polyline> addedRoadLines = new HashMap<String, Polyline>();


	/**
	 * Keyed by picture id (mPicTrueId) and replaced as a whole by LoadPackTasksTask; until that
	 * finishes it is empty, so refreshPickMarkers draws no markers.
	 */
	private HashMap<String, PackTaskDataInfo> packTaskInfos = new HashMap<String, PackTaskDataInfo>();

	/**
	 * Keyed by picture id; a later put for the same id removes the earlier marker, so the order of
	 * drawing decides each picture's final color.
	 */
	private ConcurrentHashMap<String, Marker> pickMarkers = new ConcurrentHashMap<String, Marker>();
	private AreaGetTaskInfo taskInfo;

	/**
	 * Road ids whose check code was neither 100 nor 105; rebuilt on every drawRoadCheckLines call.
	 */
	private HashSet<String> badRoadIds = new HashSet<String>();

	private HashMap<String, Polyline> roadLines = new HashMap<String, Polyline>();
	private ArrayList<CPPolyline> addedRoads = new ArrayList<CPPolyline>();
	private String extraRoad;
	private String extraRoadId;
	private LoadPackTasksTask loadPackTasksTask;
	private CPRoadCheckController.ReadCheckDataTask areaRoadCheckLoader;

	private static final float ROAD_WIDTH_DP = 10.0f;
	private static final float STROKE_WIDTH_DP = 3.0f;
	/**
	 * Title given to every marker this class creates.
	 */
	private static final String UNCLICKABLE_TITLE = "unclickable";

	public RewardSmallMapLayout(Context context) {
		super(context);
	}

	public RewardSmallMapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A null list leaves the current added-road lines on the map; otherwise all are removed and
	 * redrawn, skipping entries that are null or have an empty road id.
	 */
	private void drawAddedRoads(final ArrayList<CPPolyline> roadList) {
		if (roadList == null) {
			return;
		}
		clearAddedRoads();
		for (CPPolyline road : roadList) {
			if (road == null || TextUtils.isEmpty(road.getRoadId())) {
				continue;
			}

			// Width is ROAD_WIDTH_DP scaled by the factor from DensityUtil.dipToPx; with a factor
			// of 3 the line is 30 px wide.
			Polyline line = createRoadPolyline(road,
					R.drawable.road_with_side_finished,
					ROAD_WIDTH_DP * DensityUtil.dipToPx(getContext()));
			if (line != null) {
				putPolyline(addedRoadLines, road.getRoadId(), line);
			}
		}
	}

	private void clearAddedRoads() {
		for(Entry<String, Polyline> entry: addedRoadLines.entrySet()) {
			entry.getValue().remove();
		}
		addedRoadLines.clear();
	}

	/** 画新增的完成道路 **/
	private void drawFinishedRoads(final ArrayList<CPPolyline> finishedRoadList) {
		if (finishedRoadList == null) {
			return;
		}

		clearFinishedRoads();
		for (CPPolyline road : finishedRoadList) {
			if (road == null || TextUtils.isEmpty(road.getRoadId())) {
				continue;
			}

			Polyline line = createRoadPolyline(road,
					R.drawable.road_with_side_finished,
					ROAD_WIDTH_DP * DensityUtil.dipToPx(getContext()));
			if (line != null) {
				putPolyline(finishedRoadLines, road.getRoadId(), line);
			}
		}
	}

	private void clearFinishedRoads() {
		for(Entry<String, Polyline> entry: finishedRoadLines.entrySet()) {
			entry.getValue().remove();
		}
		finishedRoadLines.clear();
	}

	/**
	 * Builds a straight two-point line from the road's start point to its end point, after running
	 * CPPolyline.judgeSide on the road. Any exception, such as a missing point or texture, is
	 * printed and yields null, and every caller skips null results.
	 */
	private Polyline createRoadPolyline(CPPolyline road, int drawable,
			float roadWidth) {
		try {
			Polyline roadLine = null;
			CPPolyline.judgeSide(road);
			PolylineOptions lineOptions = new PolylineOptions();
			lineOptions
					.add(new LatLng(road.getStartPoint().getmLatitude(), road
							.getStartPoint().getmLongitude()));
			lineOptions.add(new LatLng(road.getEndPoint().getmLatitude(), road
					.getEndPoint().getmLongitude()));
			lineOptions.width(roadWidth);
			lineOptions.setCustomTexture(BitmapDescriptorFactory
					.fromResource(drawable));
			roadLine = aMap.addPolyline(lineOptions);
			return roadLine;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * taskInfo must be non-null. A non-empty check array takes precedence and draws check lines
	 * plus finished roads; otherwise the plain road array is drawn. When both are empty nothing is
	 * cleared and earlier lines stay.
	 */
	private void drawRoads(AreaGetTaskInfo taskInfo) {
		if (taskInfo.getmRoadCheckArray() != null
				&& taskInfo.getmRoadCheckArray().size() > 0) {
			drawRoadCheckLines(taskInfo.getmRoadCheckArray());
			drawFinishedRoads(taskInfo.getFinishedRoadList());
		} else if (taskInfo.getmRoadArray() != null
				&& taskInfo.getmRoadArray().size() > 0) {
			drawRoadLines(taskInfo.getmRoadArray());
		}
	}

	/**
	 * Roads whose id contains "_addroad" are skipped here.
	 */
	private void drawRoadLines(List<CPPolyline> roads) {
		if (roads == null) {
			return;
		}

		clearRoadLines();
		for (CPPolyline road : roads) {
			if (road == null) {
				continue;
			}
			if (road.getRoadId().contains("_addroad")) {
				continue;
			}

			Polyline line = createRoadPolyline(road, R.drawable.road_with_side,
					ROAD_WIDTH_DP * DensityUtil.dipToPx(getContext()));
			if (line != null) {
				putPolyline(roadLines, road.getRoadId(), line);
			}
		}
	}

	/**
	 * The check code picks the texture: 100 draws the plain road, 105 the endpoint texture, and
	 * any other code, e.g. 101, the wrong texture while also recording the road id in badRoadIds.
	 */
	private void drawRoadCheckLines(List<AreaRoadCheckInfo> checkList) {
		if (checkList == null || checkList.size() == 0) {
			return;
		}

		clearRoadLines();
		badRoadIds.clear();
		for (AreaRoadCheckInfo check : checkList) {
			if (check == null || check.getmRoad() == null
					|| TextUtils.isEmpty(check.getmRoad().getRoadId())) {
				continue;
			}

			CPPolyline road = check.getmRoad();
			int drawable;
			if (check.getmCode() == 100) {
				drawable = R.drawable.road_with_side;
			} else if (check.getmCode() == 105) {
				drawable = R.drawable.road_with_side_endpoint;
			} else {
				drawable = R.drawable.road_with_side_wrong;
				badRoadIds.add(road.getRoadId());
			}
			Polyline line = createRoadPolyline(road, drawable,
					ROAD_WIDTH_DP * DensityUtil.dipToPx(getContext()));
			if (line != null) {
				putPolyline(roadLines, road.getRoadId(), line);
			}
		}
	}

	private void clearRoadLines() {
		for (Entry<String, Polyline> entry : roadLines.entrySet()) {
			entry.getValue().remove();
		}
		roadLines.clear();
	}

	/**
	 * Removes all picture markers first and returns if no pack records are loaded yet. It then
	 * starts an asynchronous check-data read, cancelling an earlier one, and draws the synchronous
	 * markers; gray markers for bad points are drawn last so they replace any green or red marker
	 * with the same id.
	 */
	private void refreshPickMarkers() {
		clearPickMarkers();

		if (packTaskInfos == null || packTaskInfos.size() == 0) {
			return;
		}


		if (areaRoadCheckLoader != null) {
			areaRoadCheckLoader.cancel(true);
		}
		areaRoadCheckLoader = new CPRoadCheckController.ReadCheckDataTask();
		areaRoadCheckLoader.setCheckDataReadFinishListener(new CPRoadCheckController.CheckDataReadFinishListener() {
			// Runs when the background read finishes, after the synchronous drawing below.
			@Override
			public void readFinish(ArrayList<UserCaptureTrackInfo> annPoints) {
				// Markers from this callback also replace any marker stored under the same picture
				// id when it arrives; bad points are skipped so they stay gray.
				HashSet<String> badSet = taskInfo.getmBadPointSet();
				HashSet<String> addBadSet = taskInfo.getmAddRoadBadPointSet();
				for (UserCaptureTrackInfo annPoint : annPoints) {
					if ((badSet != null && badSet.contains(annPoint.mPictureId))
							|| (addBadSet != null && addBadSet.contains(annPoint.mPictureId))) {
						continue;
					}
					// Points without a loaded pack record give a null info, and createPackMarker
					// returns null for them, so they are skipped.
					PackTaskDataInfo info = packTaskInfos.get(annPoint.mPictureId);
					Marker marker = createPackMarker(info, R.drawable.marker_area_working_green);
					if (marker != null) {
						putMarker(pickMarkers,info.mPicTrueId, marker);
					}
				}
			}
		});

		areaRoadCheckLoader.executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR,
				taskInfo.getmTaskId());

		// Markers drawn here depend only on data already in memory.
		ArrayList<AreaRoadCheckInfo> checkInfos = taskInfo.getmRoadCheckArray();
		if (checkInfos != null) {
			for (AreaRoadCheckInfo check : checkInfos) {
				if (check == null) {
					continue;
				}
				// Show points are always drawn green.
				for (String cdc : check.getmShowPoints()) {
					PackTaskDataInfo info = packTaskInfos.get(cdc);
					Marker marker = createPackMarker(info, R.drawable.marker_area_working_green);
					if (marker != null) {
						putMarker(pickMarkers, info.mPicTrueId, marker);
					}
				}
				for (String rwp : check.getmPicIds()) {
					PackTaskDataInfo info = packTaskInfos.get(rwp);
					int drawable = R.drawable.marker_area_working_green;
					int radioStatus = check.getmOper();
					// Operation values 0 and 2 turn the road's pictures red; e.g. oper 1 keeps
					// them green.
					if (radioStatus == 0 || radioStatus == 2) {
						drawable = R.drawable.marker_area_working_red;
					}
					Marker marker = createPackMarker(info, drawable);
					if (marker != null) {
						putMarker(pickMarkers, info.mPicTrueId, marker);
					}
				}
			}
		} else {
			// Without any check data, every loaded picture is drawn green under its map key.
			for (Iterator<Entry<String, PackTaskDataInfo>> itr = packTaskInfos.entrySet().iterator(); itr.hasNext(); ) {
				Entry<String, PackTaskDataInfo> entry = itr.next();
				Marker marker = createPackMarker(entry.getValue(), R.drawable.marker_area_working_green);
				if (marker != null) {
					putMarker(pickMarkers, entry.getKey(), marker);
				}
			}
		}
		// Drawing bad points after the green and red passes makes putMarker replace those markers,
		// leaving these pictures gray.
		HashSet<String> bpps = taskInfo.getmBadPointSet();
		if (bpps != null) {
			for (String bpp : bpps) {
				PackTaskDataInfo info = packTaskInfos.get(bpp);
				Marker marker = createPackMarker(info, R.drawable.marker_area_working_gray);
				if (marker != null) {
					putMarker(pickMarkers, info.mPicTrueId, marker);
				}
			}
		}
		HashSet<String> arbpps = taskInfo.getmAddRoadBadPointSet();
		if (arbpps != null) {
			for (String arbpp : arbpps) {
				PackTaskDataInfo info = packTaskInfos.get(arbpp);
				Marker marker = createPackMarker(info, R.drawable.marker_area_working_gray);
				if (marker != null) {
					putMarker(pickMarkers, info.mPicTrueId, marker);
				}
			}
		}
	}

	private void clearPickMarkers() {
		for(Entry<String, Marker> entry:pickMarkers.entrySet()) {
			entry.getValue().remove();
		}
		pickMarkers.clear();

	}

	/**
	 * Marker is centred on its position and uses the icon that BitmapManager returns for the
	 * drawable id; any exception is printed and gives null.
	 */
	private Marker createMarker(LatLng latLng, int drawable, String title) {
		try {
			MarkerOptions options = new MarkerOptions();
			options.position(latLng);
			options.title(title);
			options.snippet("snippet");
			options.perspective(true);
			options.draggable(false);
			options.anchor(0.5f, 0.5f);
			options.icon(BitmapManager.getInstance().getMarkerByDrawID(drawable));
			return aMap.addMarker(options);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A null info returns null. mLat and mLng are strings parsed outside createMarker's try block,
	 * so a non-numeric value throws NumberFormatException to the caller.
	 */
	private Marker createPackMarker(PackTaskDataInfo info, int drawable) {
		if (info == null) {
			return null;
		}
		return createMarker(new LatLng(Double.parseDouble(info.mLat), Double.parseDouble(info.mLng)),
				drawable, UNCLICKABLE_TITLE);
	}

	/**
	 * A null list keeps the existing endpoint markers. Each check entry's endpoints become markers
	 * grouped by road id, and roads with no endpoints get no map entry.
	 */
	private void drawTodoEndpoints(ArrayList<AreaRoadCheckInfo> roadCheckInfos) {
		if (roadCheckInfos == null) {
			return;
		}

		clearTodoEndpointMarkers();
		for(AreaRoadCheckInfo checkInfo :roadCheckInfos) {
			ArrayList<Marker> markers = new ArrayList<Marker>();
			for(CPPolyline.LatLng p :checkInfo.getmTodoEndPoints()) {
				Marker marker = createMarker(new LatLng(p.getmLatitude(), p.getmLongitude()),
						R.drawable.marker_todo_endpoint, UNCLICKABLE_TITLE);
				if (marker != null) {
					markers.add(marker);
				}
			}
			if (markers.size() > 0) {
				ArrayList<Marker> existing = todoEndpointMarkers.get(checkInfo.getmRoad().getRoadId());
				if (existing != null) {
					existing.addAll(markers);
				} else {
					todoEndpointMarkers.put(checkInfo.getmRoad().getRoadId(),
							markers);
				}
			}
		}
	}

	private void clearTodoEndpointMarkers() {
		for(ArrayList<Marker> markers:todoEndpointMarkers.values()) {
			if (markers != null) {
				for(Marker marker:markers) {
					marker.remove();
				}
			}
		}
		todoEndpointMarkers.clear();
	}

	/**
	 * Does nothing when no layout has registered a listener.
	 */
	public static void dispatchAreaData(AreaGetTaskInfo taskInfo) {
		if (sListener != null) {
			sListener.onAreaLoaded(taskInfo);
		}
	}

	/**
	 * Removes the old marker from the map before replacing it, so a redrawn id never leaves a
	 * stale marker visible. AbstractMap lets both HashMap and ConcurrentHashMap be passed.
	 */
	private void putMarker(AbstractMap<String, Marker> markers,
			String packId, Marker marker) {
		Marker old = markers.get(packId);
		if (old != null) {
			old.remove();
			markers.remove(packId);
		}
		markers.put(packId, marker);
	}

	/**
	 * Same replace rule as putMarker, applied to road lines keyed by road id.
	 */
	private void putPolyline(HashMap<String, Polyline> lines, String roadId,
			Polyline line) {
		Polyline old = lines.get(roadId);
		if (old != null) {
			old.remove();
			lines.remove(roadId);
		}
		lines.put(roadId, line);
	}

	public static void setListener(AreaTaskListener listener) {
		sListener = listener;
	}

	public static void clearListener() {
		sListener = null;
	}

	/**
	 * Requires taskInfo. Cancelling the previous task means its onPostExecute does not run, so
	 * only the latest load updates packTaskInfos.
	 */
	private void startLoadingTask() {
		if (taskInfo == null) {
			return;
		}

		if (loadPackTasksTask != null) {
			loadPackTasksTask.cancel(true);
		}

		loadPackTasksTask = new LoadPackTasksTask();
		loadPackTasksTask.execute();
	}

	/**
	 * Reads the task's picture records off the UI thread and applies them on the UI thread in
	 * onPostExecute.
	 */
	public class LoadPackTasksTask extends AsyncTask<Void, Void, Void> {

		private HashMap<String, PackTaskDataInfo> loadedInfos;

		private LoadPackTasksTask() {
		}

		@Override
		public Void doInBackground(Void... params) {
			// Records are indexed by mPicTrueId; when two records share an id, the later one wins.
			ArrayList<PackTaskDataInfo> list = Pack_TaskDataManager.getInstance().getTaskDataByTaskId(taskInfo.getmTaskId(), 1);
			if (list != null) {
				HashMap<String, PackTaskDataInfo> infos = new HashMap<String, PackTaskDataInfo>();
				for (PackTaskDataInfo info:list) {
					infos.put(info.mPicTrueId, info);
				}
				loadedInfos = infos;
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			// A null result keeps the previous records, but markers are refreshed either way.
			if (loadedInfos != null) {
				packTaskInfos = loadedInfos;
			}
			refreshPickMarkers();
		}
	}

	public static interface AreaTaskListener {
		void onAreaLoaded(AreaGetTaskInfo taskInfo);
	}

	/**
	 * The string holds "lng,lat" pairs separated by ";", so index 1 is latitude:
	 * "116.3,39.9;116.4,39.9" yields LatLng(39.9, 116.3) and LatLng(39.9, 116.4). Each call adds
	 * another outline with a transparent fill; none are removed here.
	 */
	public void drawPolygon(String polygonLocList) {
		if (TextUtils.isEmpty(polygonLocList)) {
			return;
		}

		List<LatLng> latLngs = new ArrayList<LatLng>();
		String[] locations = polygonLocList.split(";");
		for (String location : locations) {
			String[] latlngs = location.split(",");
			latLngs.add(new LatLng(Double.parseDouble(latlngs[1]), Double
					.parseDouble(latlngs[0])));
		}

		PolygonOptions polygonOptions = new PolygonOptions();
		polygonOptions.addAll(latLngs)
				.strokeWidth(STROKE_WIDTH_DP * DensityUtil.dipToPx(getContext()))
				.strokeColor(getResources().getColor(R.color.area_gray_shape))
				.fillColor(Color.TRANSPARENT);

		Polygon polygon = aMap.addPolygon(polygonOptions);
		polygons.add(polygon);
	}

	/**
	 * Replaces the task data and redraws markers, roads and endpoints from it, then reloads pack
	 * records, which triggers a second marker refresh.
	 */
	public void showTaskArea(AreaGetTaskInfo taskInfo) {
		this.taskInfo = taskInfo;
		refreshPickMarkers();
		drawRoads(this.taskInfo);
		drawTodoEndpoints(this.taskInfo.getmRoadCheckArray());
		startLoadingTask();
	}

	/**
	 * Registers this instance as the receiver of dispatchAreaData.
	 */
	@Override
	public void onInit(Bundle savedInstanceState, RelativeLayout layout) {
		super.onInit(savedInstanceState, layout);
		RewardSmallMapLayout.setListener(new AreaTaskListener() {
			@Override
			public void onAreaLoaded(AreaGetTaskInfo taskInfo) {
				RewardSmallMapLayout.this.showTaskArea(taskInfo);
			}
		});
	}

	/**
	 * Unregisters the listener and cancels both background loads.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		RewardSmallMapLayout.clearListener();
		if (loadPackTasksTask != null) {
			loadPackTasksTask.cancel(true);
		}
		if (areaRoadCheckLoader != null) {
			areaRoadCheckLoader.cancel(true);
		}
	}

	/**
	 * The context must be an Activity, because the task id and road extras come from its intent.
	 */
	@Override
	public void onMapLoaded() {
		super.onMapLoaded();

		Intent intent = ((Activity) getContext()).getIntent();
		String taskId = intent.getStringExtra(EXTRA_AREA_TASK_ID);
		taskInfo = AreaGetTaskDataManager.getInstance().getAreaGetTaskDataById(taskId);

		drawPolygon(taskInfo.getmPolygon());
		drawTodoEndpoints(taskInfo.getmRoadCheckArray());
		extraRoad = intent.getStringExtra(EXTRA_ROAD);
		extraRoadId = intent.getStringExtra(EXTRA_ROAD_ID);
		// When a road extra is present, RoadCameraTask draws that road along with the added-road
		// error points and check points passed in the intent. Task roads, added roads and pack
		// loading are skipped in this branch.
		if (!TextUtils.isEmpty(extraRoad)) {
			RoadCameraTask roadCameraTask = new RoadCameraTask(aMap, extraRoad, extraRoadId);

			// 添加报错数据
			roadCameraTask.addRoadBadSet = (HashSet) intent.getSerializableExtra(EXTRA_ADD_ROAD_BAD);
			roadCameraTask.addRoadCheckList = (ArrayList) intent.getSerializableExtra(EXTRA_ADD_ROAD_CHECK);


			roadCameraTask.start();
		} else {
			drawRoads(this.taskInfo);
			drawAddedRoads(this.taskInfo.getAddedRoadList());
			startLoadingTask();
		}
	}

	/**
	 * Draws one green marker for a single picture, replacing any marker with the same id; the
	 * record is not added to packTaskInfos, so the next refresh removes it unless the reload
	 * includes it.
	 */
	public void addPackTaskMarker(PackTaskDataInfo packTaskInfo) {
		Marker marker = createPackMarker(packTaskInfo, R.drawable.marker_area_working_green);
		if (marker != null) {
			putMarker(pickMarkers, packTaskInfo.mPicTrueId, marker);
		}
	}
}
