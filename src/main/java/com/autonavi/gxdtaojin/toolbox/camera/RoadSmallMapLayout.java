/*
 * Draws a road-check task on a small map: road segments textured by check result, finished roads,
 * markers for endpoints still to do, and markers for photo points coloured by status. Task data
 * comes from the hosting Activity's intent in onMapLoaded, or through the static listener that
 * setup registers, which dispatchTaskInfo reaches and which forwards to updateTaskInfo.
 * PointsLoadTask loads the point details in the background into pointDetails, and its completion
 * triggers drawMarkers, which posts the marker work to the worker manager. Every overlay added is
 * kept in a map keyed by road id or picture id, so a redraw can remove the old overlay before
 * adding a new one. release cancels the pending tasks, clears the listener and destroys the worker
 * manager.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AsyncTaskManager;
import unnamed.BitmapCache;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import unnamed.MapManager;
import unnamed.PoiRoadDetailManager;
import unnamed.ScreenUtils;

public class RoadSmallMapLayout extends SmallMapLayout {
	/**
	 * Callback that receives a new task; setup registers one that redraws this layout.
	 */
	public interface RoadTaskListener {
		public void onRoadTaskChanged(PoiRoadTaskInfo taskInfo);
	}

    public static final String UNCLICKABLE_TITLE = "unclickable";
    private static final String EXTRA_AREA_DATA = "extra_area_data";

    /**
     * Multiplied by screen density to get the polyline width, e.g. density 2.0 gives a width of
     * 20.
     */
    private static final float ROAD_WIDTH_SCALE = 10f;

	/**
	 * Static, so only one listener is held at a time: each setup replaces the previous one, and
	 * release clears whichever one is registered.
	 */
	private static RoadTaskListener roadTaskListener;

	public static void dispatchTaskInfo(PoiRoadTaskInfo taskInfo) {
		if (roadTaskListener != null) {
			roadTaskListener.onRoadTaskChanged(taskInfo);
		}
	}

	public static void setRoadTaskListener(RoadTaskListener listener) {
		roadTaskListener = listener;
	}

	public static void clearRoadTaskListener() {
		roadTaskListener = null;
	}

	/**
	 * Current task, set from the intent extra in onMapLoaded or by updateTaskInfo; drawing and
	 * loading read it.
	 */
	private PoiRoadTaskInfo taskInfo;
	private HashMap<String, ArrayList<Marker>> todoMarkers = new HashMap<String, ArrayList<Marker>>();
    /**
     * Polylines for plain or checked roads, keyed by road id, so redrawing a road replaces its old
     * overlay.
     */
    private HashMap<String, Polyline> roadPolylines = new HashMap<String, Polyline>();
    private HashMap<String, Polyline> finishedPolylines = new HashMap<String, Polyline>();
    /**
     * Point details keyed by mPicTrueId; PointsLoadTask.doInBackground writes them while the
     * drawing code reads them, hence a concurrent map.
     */
    private ConcurrentHashMap<String, PoiRoadDetailInfo> pointDetails = new ConcurrentHashMap<String, PoiRoadDetailInfo>();
    /**
     * Point markers keyed by picture id; putMarker keeps at most one marker per id.
     */
    private ConcurrentHashMap<String, Marker> pointMarkers = new ConcurrentHashMap<String, Marker>();
    private PointsLoadTask pointsLoadTask;
    private CPPOIRoadCheckController.ReadCheckDataTask roadDrawTask;
    /**
     * Time the last marker pass finished, checked by refreshMarkersIfStale.
     */
    private long lastDrawTime = 0;

    public RoadSmallMapLayout(Context context) {
		super(context);
	}

    public RoadSmallMapLayout(Context context, AttributeSet attrs) {
    	super(context, attrs);
    }

    /**
     * 清除路线
     */
    private void clearRoadPolylines() {
        // Each overlay is removed from the map before the index is cleared; otherwise it would
        // stay visible with no handle left to remove it.
        for (Map.Entry<String, Polyline> entry : roadPolylines.entrySet()) {
            entry.getValue().remove();
        }
        roadPolylines.clear();
    }

    private void clearFinishedPolylines() {
        for (Map.Entry<String, Polyline> entry : finishedPolylines.entrySet()) {
            entry.getValue().remove();
        }
        finishedPolylines.clear();
	}

    private void clearPointMarkers() {
        for (Map.Entry<String, Marker> entry : pointMarkers.entrySet()) {
            entry.getValue().remove();
        }
        pointMarkers.clear();
    }

    private void clearTodoMarkers() {
    	for (List<Marker> markers : todoMarkers.values()) {
    		if (markers != null) {
    			for (Marker marker : markers) {
    				marker.remove();
				}
			}
		}
    	todoMarkers.clear();
	}

    /**
     * A null list keeps the existing finished polylines, while an empty list clears them and draws
     * nothing. Roads with a null or empty id are skipped.
     */
    private void drawFinishedRoads(final ArrayList<CPPolyline> roads) {
        if (roads == null) {
            return;
        }
        clearFinishedPolylines();
        Polyline polyLine = null;
        for (CPPolyline road : roads) {
            if (road == null || TextUtils.isEmpty(road.getRoadId())) {
                continue;
            }
            int resId = R.drawable.road_with_side_finished;
            // Check status 2 uses the imperfect texture; every other status uses the finished
            // texture.
            if (road.getRoadCheckStatus() == 2) {
                resId = R.drawable.road_with_side_imperfect;
            }
            polyLine = createRoadPolyline(road, resId, ROAD_WIDTH_SCALE * ScreenUtils.getDensity(getContext()));
            if (polyLine != null) {
            	putPolyline(finishedPolylines, road.getRoadId(), polyLine);
            }
    }

    }

    /**
     * Builds a two-point polyline from the road's start to its end with the given texture. Any
     * exception, for example a null end point or no map, is caught and gives null, and callers
     * skip null results.
     */
    private Polyline createRoadPolyline(CPPolyline road, int resTexureId, float width) {
    	try {
    		CPPolyline.judgeSide(road);
    		PolylineOptions polylineOptions = new PolylineOptions();
    		polylineOptions.add(new LatLng(road.getStartPoint().getmLatitude(), road.getStartPoint().getmLongitude()));
    		polylineOptions.add(new LatLng(road.getEndPoint().getmLatitude(), road.getEndPoint().getmLongitude()));
    		polylineOptions.width(width);
    		polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(resTexureId));
    		return aMap.addPolyline(polylineOptions);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }

    /**
     * 画路
     */
    private void drawTaskRoads(PoiRoadTaskInfo taskData) {
        if (taskData == null) {
            return;
        }
        if (taskData.getmRoadCheckArray() != null
                && taskData.getmRoadCheckArray().size() > 0) {
            drawRoadCheckLines(taskData.getmRoadCheckArray());
            drawFinishedRoads(taskData.getFinishedRoadList());
        } else if (taskData.getmRoadArray() != null
                && taskData.getmRoadArray().size() > 0) {
            drawRoadLines(taskData.getmRoadArray());
        }
    }

    /**
     * 绘制道路
     */
    private void drawRoadLines(final List<CPPolyline> roads) {
        if (roads == null) {
            return;
        }
        clearRoadPolylines();
        Polyline polyLine = null;
        for (CPPolyline road : roads) {
        	if (road == null) {
				continue;
			}
            // Roads whose id contains "_addroad" are not drawn in the plain road pass.
            if (!road.getRoadId().contains("_addroad")) {
                polyLine = createRoadPolyline(road, R.drawable.road_with_side, ROAD_WIDTH_SCALE * ScreenUtils.getDensity(getContext()));
                if (polyLine != null) {
                	putPolyline(roadPolylines, road.getRoadId(), polyLine);
                }
            }
        }
    }

    /**
     * 绘制道路
     */
    private void drawRoadCheckLines(final List<AreaRoadCheckInfo> roadChecks) {
        if (roadChecks == null || roadChecks.size() == 0) {
            return;
        }
        clearRoadPolylines();
        Polyline polyLine = null;
        for (AreaRoadCheckInfo roadCheck : roadChecks) {
        	if (roadCheck == null || roadCheck.getmRoad() == null || TextUtils.isEmpty(roadCheck.getmRoad().getRoadId())) {
				continue;
			}
            CPPolyline road = roadCheck.getmRoad();
            int resId = R.drawable.road_with_side;
            // Code 100 keeps the normal texture, 105 uses the endpoint texture, and any other code
            // uses the wrong texture.
            if (roadCheck.getmCode() == 100) {
            	resId = R.drawable.road_with_side;
            } else if (roadCheck.getmCode() == 105) {
            	resId = R.drawable.road_with_side_endpoint;
            } else {
            	resId = R.drawable.road_with_side_wrong;
            }
            polyLine = createRoadPolyline(road, resId, ROAD_WIDTH_SCALE * ScreenUtils.getDensity(getContext()));
            if (polyLine != null) {
            	putPolyline(roadPolylines, road.getRoadId(), polyLine);
            }
        }
    }

    /**
     * Adds a marker centred on the point, with perspective on and dragging off. Returns null when
     * there is no map or when adding throws.
     */
    private Marker createMarker(LatLng latLng, int resId, String title) {
        try {
            MarkerOptions ops = new MarkerOptions();
            ops.position(latLng);
            ops.title(title);
            ops.snippet("snippet");
            ops.perspective(true);
            ops.draggable(false);
            ops.anchor(0.5f, 0.5f);
            ops.icon(BitmapCache.getInstance().getDescriptor(resId));
            Marker marker = null;
			if (aMap != null) {
				marker = aMap.addMarker(ops);
			}
            return marker;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return null;
    }

    private Marker createPointMarker(PoiRoadDetailInfo info, int resId) {
    	if (info == null) {
			return null;
		}
		// The latitude and longitude are stored as strings and parsed here.
		LatLng latLng = new LatLng(Double.parseDouble(info.mLat), Double.parseDouble(info.mLng));
    	// Points outside mapBounds get no marker; when no bounds are set, every point is drawn.
    	if (mapBounds != null && !mapBounds.contains(latLng)) {
    		return null;
		}
        return createMarker(latLng, resId, UNCLICKABLE_TITLE);
    }

    /**
     * Redraws every point marker in layers. Because putMarker replaces any marker already under
     * the same id, later layers win: road-check show points (green), road-check pictures (red or
     * green), then bad points (gray), then points of imperfect finished roads (green again). For
     * example, a picture marked red in the check list and also listed as bad ends up gray.
     */
    private void drawMarkers() {
		getWorkerManager().post("draw_markers", new MapManager.Task() {
			@Override
			public void doWork() {
				// Markers are cleared before the empty check, so when no details are loaded the
				// map is left with no point markers.
				clearPointMarkers();
		        if (pointDetails == null || pointDetails.size() == 0) {
		            return;
		        }
		        Marker marker = null;
		        // A previous read still running is cancelled so that it is not left running beside
		        // the new one.
		        if (roadDrawTask != null) {
		        	roadDrawTask.cancel(true);
		        }
		        roadDrawTask = new CPPOIRoadCheckController.ReadCheckDataTask();
		        roadDrawTask.setCheckDataReadFinishListener(new CPPOIRoadCheckController.CheckDataReadFinishListener() {
					@Override
					public void readFinish(ArrayList<PoiRoadCheckInfo> result) {
						// Whenever the read completes, each returned picture id gets a green
						// marker that replaces whatever marker that id already has.
						for (PoiRoadCheckInfo item : result) {
							PoiRoadDetailInfo info = pointDetails.get(item.mPictureId);
							Marker marker = createPointMarker(info, R.drawable.marker_area_working_green);
							if (marker != null) {
								putMarker(pointMarkers, info.mPicTrueId, marker);
							}
						}
					}
				});
		        roadDrawTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskInfo.getmTaskId());
		        ArrayList<AreaRoadCheckInfo> roadCheckInfoList = taskInfo.getmRoadCheckArray();
		        if (roadCheckInfoList != null) {
			        for (AreaRoadCheckInfo roadCheckInfo : roadCheckInfoList) {
						if (roadCheckInfo == null) {
							continue;
						}
						for (String pointId : roadCheckInfo.getmShowPoints()) {
							PoiRoadDetailInfo info = pointDetails.get(pointId);
							marker = createPointMarker(info, R.drawable.marker_area_working_green);
							if (marker != null) {
								putMarker(pointMarkers, info.mPicTrueId, marker);
							}
						}
			            for (String pointId : roadCheckInfo.getmPicIds()) {
							PoiRoadDetailInfo info = pointDetails.get(pointId);
						    int resId = R.drawable.marker_area_working_green;
						    // Operation 0 or 2 marks the road's pictures red; any other value
						    // leaves them green.
						    if (roadCheckInfo.getmOper() == 0
						            || roadCheckInfo.getmOper() == 2) {
						    	resId = R.drawable.marker_area_working_red;
						    }
							marker = createPointMarker(info, resId);
							if (marker != null) {
								putMarker(pointMarkers, info.mPicTrueId, marker);
							}
						}
					}
		        } else {
		        	// Without road-check data, every loaded point is drawn green under its map
		        	// key.
		        	for (Map.Entry<String, PoiRoadDetailInfo> entry : pointDetails.entrySet()) {
		        		PoiRoadDetailInfo info = entry.getValue();
		        		marker = createPointMarker(info, R.drawable.marker_area_working_green);
						if (marker != null) {
							putMarker(pointMarkers, entry.getKey(), marker);
						}
		        	}
		        }
		        HashSet<String> badPointSet = taskInfo.getmBadPointSet();
		        if (badPointSet != null) {
			        for (String idString : badPointSet) {
			        	PoiRoadDetailInfo info = pointDetails.get(idString);
			        	marker = createPointMarker(info, R.drawable.marker_area_working_gray);
			        	if (marker != null) {
							putMarker(pointMarkers, info.mPicTrueId, marker);
						}
					}
		        }
		        HashSet<String> addRoadBadPointSet = taskInfo.getmAddRoadBadPointSet();
		        if (addRoadBadPointSet != null) {
			        for (String idString : addRoadBadPointSet) {
			        	PoiRoadDetailInfo info = pointDetails.get(idString);
			        	marker = createPointMarker(info, R.drawable.marker_area_working_gray);
			        	if (marker != null) {
							putMarker(pointMarkers, info.mPicTrueId, marker);
						}
					}
		        }
		        // Runs last, so imperfect finished-road points end up green even if an earlier
		        // layer made them gray.
		        drawFinishedRoadPoints();
		        lastDrawTime = System.currentTimeMillis();
			}
		});
    }

    /**
     * Only roads with check status 2 add markers here; all other finished roads add none.
     */
    private void drawFinishedRoadPoints() {
    	for (CPPolyline polyline : taskInfo.getFinishedRoadList()) {
    		if (polyline != null && polyline.getRoadCheckStatus() == 2) {
				for (String pointId : polyline.getRelevantPoints()) {
					PoiRoadDetailInfo info = pointDetails.get(pointId);
					Marker marker = createPointMarker(info, R.drawable.marker_area_working_green);
					if (marker != null) {
						putMarker(pointMarkers, info.mPicTrueId, marker);
					}
				}
			}
		}
	}

    private void drawTodoEndPoints(ArrayList<AreaRoadCheckInfo> roadCheckInfoList) {
    	if (roadCheckInfoList == null) {
			return;
		}
    	clearTodoMarkers();
    	for (AreaRoadCheckInfo areaRoadCheckInfo : roadCheckInfoList) {
    		ArrayList<Marker> markers = new ArrayList<Marker>();
    		for (CPPolyline.LatLng latlng : areaRoadCheckInfo.getmTodoEndPoints()) {
    			LatLng realLatlng = new LatLng(latlng.getmLatitude(), latlng.getmLongitude());
				Marker marker = createMarker(realLatlng, R.drawable.marker_todo_endpoint, UNCLICKABLE_TITLE);
				if (marker != null) {
					markers.add(marker);
				}
			}
    		if (markers.size() > 0) {
    			todoMarkers.put(areaRoadCheckInfo.getmRoad().getRoadId(), markers);
			}
		}
    }

    /**
     * Removes any marker already stored under the key from the map before storing the new one, so
     * a key never leaves two overlays. Accepts both HashMap and ConcurrentHashMap through
     * AbstractMap.
     */
    private void putMarker(AbstractMap<String, Marker> map, String key, Marker value) {
    	Marker exist = map.get(key);
    	if (exist != null) {
			exist.remove();
			map.remove(key);
		}
    	map.put(key, value);
    }

    private void putPolyline(HashMap<String, Polyline> map, String key, Polyline value) {
    	Polyline exist = map.get(key);
    	if (exist != null) {
    		exist.remove();
    		map.remove(key);
    	}
    	map.put(key, value);
    }

    /**
     * The first drawMarkers call draws with the point details already in memory. loadPointDetails
     * then refetches them for the new task and redraws the markers when the fetch completes.
     */
    public void updateTaskInfo(PoiRoadTaskInfo task) {
        taskInfo = task;
		drawMarkers();
        drawTaskRoads(taskInfo);
        drawTodoEndPoints(taskInfo.getmRoadCheckArray());
        loadPointDetails();
    }

    /**
     * Cancels any earlier load before starting a new one. A cancelled AsyncTask does not run
     * onPostExecute, so only the newest load triggers a redraw.
     */
    private void loadPointDetails() {
    	if (taskInfo == null) {
			return;
		}
    	if (pointsLoadTask != null) {
			pointsLoadTask.cancel(true);
		}
    	pointsLoadTask = new PointsLoadTask();
    	pointsLoadTask.execute();
    }

    @Override
    public void refreshMarkersIfStale() {
		// Redraws only when more than 3750 ms have passed since the last completed pass. For
		// example, with a last draw at 10000 ms, a call at 13000 does nothing and a call at 14000
		// redraws.
		if (System.currentTimeMillis() - lastDrawTime > 3750) {// 3.75 seconds
			drawMarkers();
		}
	}

    /**
     * 注册监听，收到任务数据时刷新地图
     */
    @Override
    public void setup(Bundle savedInstanceState, RelativeLayout container) {
		super.setup(savedInstanceState, container);
		// Registering through the static field lets dispatchTaskInfo, called from anywhere, reach
		// this instance.
		setRoadTaskListener(new RoadTaskListener() {
			@Override
			public void onRoadTaskChanged(PoiRoadTaskInfo taskInfo) {
				updateTaskInfo(taskInfo);
			}
		});
	}

	/**
	 * 释放
	 */
	@Override
	public void release() {
		super.release();
		clearRoadTaskListener();
		if (pointsLoadTask != null) {
			pointsLoadTask.cancel(true);
			pointsLoadTask = null;
		}
		if (roadDrawTask != null) {
			roadDrawTask.cancel(true);
			roadDrawTask = null;
		}
		// getWorkerManager creates a manager first if none exists, so destroy always has an
		// instance to act on.
		getWorkerManager().destroy();
	}

    private MapManager workerManager;

    /**
     * Creates the manager lazily and again after it has been released, so work posted after
     * release gets a new manager.
     */
    public MapManager getWorkerManager() {
		if (workerManager == null
				|| workerManager.isReleased()) {
			workerManager = new AsyncTaskManager(true);
		}
		return workerManager;
	}

	@Override
    public void onMapLoaded() {
		super.onMapLoaded();
        // The context must be an Activity, since the task is read from its launching intent.
        Activity context = (Activity) getContext();
        Intent intent = context.getIntent();
        taskInfo = (PoiRoadTaskInfo) intent.getSerializableExtra(EXTRA_AREA_DATA);
        drawTaskRoads(taskInfo);
        if (taskInfo != null) {
        	drawTodoEndPoints(taskInfo.getmRoadCheckArray());
        }
        loadPointDetails();
    }

    /**
     * Adds one green marker, subject to the same bounds check; the marker is not kept in any
     * tracking map.
     */
    public void showPointMarker(PoiRoadDetailInfo poi) {
    	createPointMarker(poi, R.drawable.marker_area_working_green);
    }

    /**
     * Fetches the task's photo points off the UI thread, then redraws the markers from
     * onPostExecute.
     */
    final class PointsLoadTask extends AsyncTask<Void, Void, Void> {
    	@Override
    	protected Void doInBackground(Void... param) {
    		List<PoiRoadDetailInfo> infoList = PoiRoadDetailManager.getInstance().getPhotosByTask(taskInfo.getmTaskId(), true);
    		// A null result leaves the previously loaded details in place; otherwise they are
    		// replaced as a whole.
    		if (infoList != null) {
    			pointDetails.clear();
    			for (PoiRoadDetailInfo poiRoadDetailInfo : infoList) {
					pointDetails.put(poiRoadDetailInfo.mPicTrueId, poiRoadDetailInfo);
				}
			}
    		return null;
    	}

    	@Override
    	protected void onPostExecute(Void param) {
    		drawMarkers();
    	}
    }

}
