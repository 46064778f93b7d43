/*
 * Sends a road-check request for an area task and turns the server's reply into state that callers
 * read back through the getters. A caller fills mInput with put, and requestData then builds a
 * POST whose URL and body depend on the force flag. parseJSON decodes the reply into a set of bad
 * points, a list of finished roads, the error fields and a per-road result list, all held in this
 * manager. ParserSuccess posts the task to the request's Handler. The parsed state persists across
 * requests until parseJSON overwrites it or resetData restores the defaults.
 */
package com.autonavi.gxdtaojin.model.rewardrecord.map;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域赏，道路检测
 */
public class CPAreaCheckModelManager extends ModelManagerBase {
	
	private final static String logTag = "CPAreaCheckModelManager";
	
	private final static String keyPicId = "pic_id"; // 图片id
	private final static String keyOper = "oper"; // 操作
	private final static String keyLng = "lng"; // 经度
	private final static String keyLat = "lat"; // 纬度
	private final static String keyShootOrient = "shoot_orient"; // 拍摄方向
	private final static String keyAccuracy = "accuracy"; // 精度
	private final static String keyMode = "mode"; // 模式
	private final static String keyShootTime = "shoot_time"; // 拍照时间
	private final static String keyRoadEvent = "road_event"; // 道路事件
	
	
	/**
	 * Per-road result codes from road_list. parseJSON treats 101, 103, 106, 107 and 108 as the
	 * codes that set errnoToCamera and roadIdToCamera.
	 */
	public final static int CHECK_RETURN_CODE_100 = 100;
	public final static int CHECK_RETURN_CODE_101 = 101;
	public final static int CHECK_RETURN_CODE_102 = 102;
	public final static int CHECK_RETURN_CODE_103 = 103;
	public final static int CHECK_RETURN_CODE_104 = 104;
	public final static int CHECK_RETURN_CODE_105 = 105;
	public final static int CHECK_RETURN_CODE_106 = 106;
	public final static int CHECK_RETURN_CODE_107 = 107;
	public final static int CHECK_RETURN_CODE_108 = 108;
	
	/** 错误码 */
	private int errno;
	/** 错误信息 */
	private String errinfo;
	/** 路况检测结果 */
	private int total;
	
	/** 需要进行补拍 后提示的code */
	private int errnoToCamera = -1;                         // 需要进行补拍 后提示的code
	/**
	 * Id of the road whose code set errnoToCamera. It is null after resetData and stays unchanged
	 * while no matching code has been seen.
	 */
	public  String roadIdToCamera;                          // 需要弹窗提示的道路
	
	/**
	 * These are the values resetData restores. errno keeps its default until a reply with a
	 * nonzero ret is parsed.
	 */
	public final static int DEFAULT_ERRNO = 10000;          // 默认错误码
    public final static String DEFAULT_ERRINFO = "";        // 默认错误提示信息
    public final static int DEFAULT_TOTAL = 0;              // 默认检测结果	
	
	/**
	 * Request inputs that requestData reads. Fill them with put before each request.
	 */
	public InputParam mInput = new InputParam();
	
	// 废点（返回数组）
	private HashSet<String> badPoints = new HashSet<String>();
	// 返回检测完成的道路（数组）
	private ArrayList<CPPolyline> finishedRoads = new ArrayList<CPPolyline>(); 
	// 返回检测结果列表
	private List<AreaRoadCheckInfo> checkReturnList = new java.util.ArrayList<AreaRoadCheckInfo>();
	
	
	public class InputParam {
        /** 区域id */
		public String mAreaId;
		/** 任务id */
		public String mTaskId;
		/** 轨迹json */
		public String mList;
		/** 是否强制检测 */
		public boolean isForceCheck;
		
		public void clear() {

		}

		/**
		 * On a forced check the track list is not encoded, so mList keeps whatever an earlier put
		 * left; requestData does not send it in that case anyway.
		 */
		public void put(String areaId, String taskId, List<UserCaptureTrackInfo> tracks, boolean forcecheck) {
			KXLog.d(logTag, "put");
			mAreaId = areaId;
			mTaskId = taskId;
			isForceCheck = forcecheck;
			if(!forcecheck)
			    mList = toTrackJson(tracks);
		}
	}

	/**
	 * Request task for this manager. Two tasks count as equal when both the request type and the
	 * model manager type match, whatever their other fields hold.
	 */
	public static class AreaCheckReqInfoTask extends ReqInfoTaskBase {
		public AreaCheckReqInfoTask(int ModelManagerType) {
			super(ModelManagerType);
		}

		public AreaCheckReqInfoTask(int ModelManagerType, int nReqType, int nCount, long sCtime, Handler handle, int nConsumeId) {
			super(ModelManagerType, nReqType, sCtime, nCount, handle, nConsumeId);
			KXLog.w(logTag,"TaskNumReqInfoTask...");
		}
		
		
		@Override
		public boolean isEqure(ReqInfoTaskBase m) {
			if( (m.getReqType() == this.getReqType()) &&
					(m.getModelManagerType() == this.getModelManagerType()))
				return true;
				else
					return false;			
		}
		
		
	}

	/**
	 * Only logs the response state; the actual parsing is left to the base class.
	 */
	@Override
	public boolean ParserData(ReqInfoTaskBase m, boolean iLoadCache) {
		KXLog.d(logTag, "CPAreaDistributionModelManager ParserData()...");

		
		if (m == null || m.mRespStr != null) {
			KXLog.w(logTag, "ParserData...");
		}
		
		if (m != null && m.mRespStr != null && m.getHandle()!=null) {
			KXLog.d(logTag, "CPAreaDistributionModelManager ParserData()...have data");
			
			if (m.getReqType() != 1) {
				m.getReqType();
			}
		}
		return super.ParserData(m, iLoadCache);
	}
	
	
	@Override
	public void ParserSuccess(ReqInfoTaskBase m) {
		KXLog.d(logTag, "CPAreaDistributionModelManager ParserSuccess()...");

		// Posts the finished task to its Handler with a fixed what code, the request type in arg1
		// and the task itself in obj. Nothing is sent when the task has no Handler.
		if (m != null && m.getHandle() != null) {
			Message msg = Message.obtain();
			msg.what = 106;
			msg.arg1 = m.getReqType();
			msg.obj = m;
			m.getHandle().sendMessage(msg);

			KXLog.d(logTag, "sendMessage");
		}
	}

	/**
	 * 拼接路线信息
	 * @param strCoord
	 * @param roadId
	 * @param finish_type
	 * @return
	 */
	private CPPolyline buildPolyline(String strCoord, String roadId, int finish_type) {
		// An empty coordinate string yields a bare CPPolyline with no points, id or finish type
		// set.
		if (TextUtils.isEmpty(strCoord)) {
			return new CPPolyline();
		}
		
		// Only the first two ';'-separated pairs are used, as start and end. Each pair is split on
		// ',' and its second part is passed to LatLng first. For "a,b;c,d" the start comes from
		// (b, a) and the end from (d, c); any further pairs are ignored.
		String[] arrLatlng = strCoord.split(";");
		CPPolyline.LatLng point1 = new CPPolyline.LatLng(Double.parseDouble(arrLatlng[0]
				.split(",")[1]), Double.parseDouble(arrLatlng[0].split(",")[0]));
		CPPolyline.LatLng point2 = new CPPolyline.LatLng(Double.parseDouble(arrLatlng[1]
				.split(",")[1]), Double.parseDouble(arrLatlng[1].split(",")[0]));
		CPPolyline polyline = new CPPolyline();
		polyline.setStartPoint(point1);
		polyline.setEndPoint(point2);
		polyline.setRoadId(roadId);
		polyline.setFinishType(finish_type);
		return polyline;
	}
	
	/**
	 * 拼接json里面的tracks串，哎～
	 * 
	 * @param tracks
	 * @return
	 */
	private String toTrackJson(List<UserCaptureTrackInfo> tracks) {
		// Null tracks give null, while an empty list gives "[]".
		if (tracks == null)
			return null;
		JSONArray ret = new JSONArray();
		for (UserCaptureTrackInfo d : tracks) {
			JSONObject j = new JSONObject();
			try {
				j.put(keyPicId, d.mPictureId);
				j.put(keyOper, d.mOper);
				j.put(keyLng, d.mLng);
				j.put(keyLat, d.mLat);
				j.put(keyShootOrient, d.mShootOrient);
				j.put(keyAccuracy, d.mAccuracy);
				j.put(keyMode, d.mMode);
				j.put(keyShootTime, d.mShootTime);
				j.put(keyRoadEvent, d.mRoadEvent);
				// The object is appended only after all nine fields were put, so a track whose put
				// throws is logged and left out of the array.
				ret.put(j);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ret.toString();
	}

	/**
	 * Returns true only when ret is 0. Bad points and finished roads are refreshed before ret is
	 * checked, so both success and failure replies update them. The error fields and
	 * checkReturnList are rewritten only when ret is nonzero, and that path always returns false.
	 */
	@Override
	public boolean parseJSON(ReqInfoTaskBase reqInfo) {

		String res = reqInfo.mRespStr;
		JSONObject json;
		KXLog.d(logTag, "json:" + res);
		try {
			json = new JSONObject(res);
			
			CPRoadCheckController.getInstance().writeLog("检测返回数据内容(model)：" + json.toString());
			
			int ret = json.optInt("ret");
			// 废点
			badPoints.clear(); // 清空之前的废点信息
			// A missing bad_point leaves the set empty. Because it is a set, duplicate ids
			// collapse into one entry.
			JSONArray bad_point = json.optJSONArray("bad_point");
			if (bad_point != null) {
				for (int i = 0; i < bad_point.length(); i++) {
					badPoints.add(bad_point.optString(i));
				}
			}
			// 返回检测完成的道路（数组）
			finishedRoads.clear();
			JSONArray finishRoads = json.optJSONArray("road_finish_list");
			CPPolyline finishPolyline = null;
			if(finishRoads != null)
            {
                for(int i = 0; i < finishRoads.length(); i++)
                {
                	JSONObject finishedRoadInfo = finishRoads.optJSONObject(i);
                	// getInt throws when type is missing. That ends parsing through the
                	// JSONException catch with false, leaving finishedRoads holding only the roads
                	// built so far.
                	finishPolyline = buildPolyline(finishedRoadInfo.optString("coord"), finishedRoadInfo.optString("id"), finishedRoadInfo.getInt("type"));
                	finishedRoads.add(finishPolyline);
                }
            }
			
			// 如果返回错误，则返回错误信息
			if (ret != 0) {
				errno = json.optInt("errno");
				errinfo = json.optString("errinfo");
				total = json.optInt("total");
				
				// 检测返回列表
				checkReturnList.clear();
				// Without road_list the method returns false with checkReturnList already emptied.
				JSONArray roadCheckList = json.optJSONArray("road_list");
				if(roadCheckList == null)
				{
				    return false;
				}
				else
				{	
				    AreaRoadCheckInfo tmpRoad = null;
				    for(int i = 0; i < roadCheckList.length(); i++)
				    {
				    	JSONObject roadJson = roadCheckList.optJSONObject(i);
				    	tmpRoad = new AreaRoadCheckInfo();
				    	// 解析路线信息
						CPPolyline roadPolyline = buildPolyline(roadJson.optString("road"), roadJson.optString("id"), 0);
				    	tmpRoad.setmRoad(roadPolyline);
				    	int checkResult = roadJson.optInt("code");
				    	tmpRoad.setmCode(checkResult);
				    	
				    	// errnoToCamera is not reset here. Once a code has been recorded, later
				    	// replies leave it and roadIdToCamera alone until resetData sets it back
				    	// to -1.
				    	if(errnoToCamera < 0) // 只记录第一条需要提示的道路
				    	{
				    	    if(checkResult == CHECK_RETURN_CODE_101 ||
				    	    		checkResult == CHECK_RETURN_CODE_103 ||
				    	    		checkResult == CHECK_RETURN_CODE_106 ||
				    	    		checkResult == CHECK_RETURN_CODE_107 ||
				    	    		checkResult == CHECK_RETURN_CODE_108)
				    	    {
				    	        errnoToCamera = checkResult;
				    	        roadIdToCamera = roadJson.optString("id");
				    	    }
				    	}
				    	
				    	tmpRoad.setmInfo(roadJson.optString("info"));
				    	JSONArray pic_ids = roadJson.optJSONArray("pic_ids");
			            if(pic_ids != null)
			            {
			                for(int j = 0;j < pic_ids.length();j++)
			                {
			                    tmpRoad.getmPicIds().add(pic_ids.optString(j));
			                }
			            }
			            // oper为"0"或"2"时照用，其余按1处理
			            String roadOper = roadJson.optString("oper");
			            // A missing oper reads as the empty string and so becomes 1.
			            if("0".equals(roadOper))
			            {
			                tmpRoad.setmOper(0);
			            }
			            else if("2".equals(roadOper))
			            {
			                tmpRoad.setmOper(2);
			            }
			            else
			            {
			                tmpRoad.setmOper(1);
			            }
			            
			            tmpRoad.setmMarkCoor(roadJson.optString("mark_coor"));
			            tmpRoad.parseTodoEndPoints(roadJson.optString("todo_endpoint"));
			            
			            JSONArray showPoints = roadJson.optJSONArray("show_points");
			            if(showPoints != null)
			            {
			                for(int k = 0;k < showPoints.length();k++)
			                {
			                    tmpRoad.getmShowPoints().add(showPoints.optString(k));
			                }
			            }
			            checkReturnList.add(tmpRoad);
				    }
				    // A nonzero ret counts as failure even though the road list was filled;
				    // callers read getCheckReturnList for the per-road details.
				    return false;
				}
			} else {
				// ret = 0 直接返回检测成功
				return true;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			// Any other runtime failure, such as a coordinate string with fewer than two pairs or
			// a non-numeric part, also ends as false.
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase reqInfo) {
		super.requestData(reqInfo);

		// Request type 4 skips parameter building, and the log marks that branch as a cache read.
		// Every other type builds a POST.
		if (reqInfo.getReqType() != 4) { // 拼接请求参数
			KXLog.w(logTag, "make protocol");

			KXLog.d(logTag, "============after protocol : need to use network!!!");
			reqInfo.mHttpType = "POST";
			
			RequestParams p = new RequestParams();
			reqInfo.mParams = p;
			// A forced check goes to Urls.areaCheckEmpty without the track list. A normal check
			// goes to Urls.areaCheck and sends mList as "list".
			if(mInput.isForceCheck)
			{
			    reqInfo.mUrl = Urls.areaCheckEmpty;
			}
			else
			{
			    reqInfo.mUrl = Urls.areaCheck;
			    p.put("list", mInput.mList);
			}
			reqInfo.mParams.put("area_id", mInput.mAreaId);
			reqInfo.mParams.put("task_id", mInput.mTaskId);
			setCommonParam(reqInfo);
		} else {
			KXLog.d(logTag,"============get cache file , skip from requestData!!!");
		}

		return reqInfo;
	}

	@Override
	public void clear(int iSessionID) {

	}

    /**
     * 获取废点集合
     * 
     * @return
     */
    public HashSet<String> getBadPoint()
    {
        // Returns the live set that parseJSON clears and refills, not a copy.
        return badPoints;
    }

    public int getErrno()
    {
        return errno;
    }
    
    public int getErrnoToCamera()
    {
        return errnoToCamera;
    }

    public String getErrinfo()
    {
        return errinfo;
    }
    
    public int getTotal()
    {
        return total;
    }
    
    /**
     * 获取检测完成的道路
     * @return
     */
    public ArrayList<CPPolyline> getFinishedRoad()
    {
        // Returns the live list that parseJSON clears and refills on every reply.
        return finishedRoads;
    }
    
    /**
     * Restores the error fields to their defaults and clears the retake prompt, the bad points and
     * the check results. finishedRoads is left as is and is only replaced by the next parseJSON.
     */
    public void resetData()
    {
        errno = DEFAULT_ERRNO;
        errinfo = DEFAULT_ERRINFO;
        total = DEFAULT_TOTAL;
        errnoToCamera = -1;
        roadIdToCamera = null;
                
        if(badPoints != null)
            badPoints.clear();
        
        if(checkReturnList != null)
            checkReturnList.clear();
    }
    
    /**
     * 获取检测结果列表
     * @return
     */
    public List<AreaRoadCheckInfo> getCheckReturnList()
    {
        // Returns the live list. It is rewritten only by failure replies or resetData, so after a
        // ret-0 reply it still holds earlier results.
        return checkReturnList;
    }
}
