/*
 * Builds the upload request for one indoor shooting record and reads the server's reply to it. A
 * caller stores the record and task type in mInput through put before the request is built,
 * because requestData reads that shared input. requestData sends the record's fields to
 * Urls.indoorPoi by POST, then attaches either the picture file (task type "nomap") or a bd_info
 * field built from the shoot info. parseJSON keeps the reply's errno and error text on the manager
 * for getErrno and getmErrInfo. ParserSuccess hands the finished task to its Handler as message
 * 106.
 */
package com.autonavi.gxdtaojin.model.indoortask.indoorrecord;

import android.os.Handler;
import android.os.Message;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CPIndoorSubmitModelManager extends ModelManagerBase {

	private String logTag = "CPIndoorSubmitModelManager";
	/**
	 * Set only when errno is nonzero, so after a later success it still holds the text of the last
	 * failure.
	 */
	private String errInfo;
	/**
	 * Overwritten by each reply that parses as JSON; a reply that fails to parse leaves the
	 * previous value in place.
	 */
	private int errno = 0;

	@Override
	public void clear(int nConsumerId) {

	}

	@Override
	public String getCacheFileName() {
		return null;
	}

	@Override
	public boolean ParserData(ReqInfoTaskBase obj, boolean bUpdateCache) {
		return super.ParserData(obj, bUpdateCache);
	}

	@Override
	public void ParserSuccess(ReqInfoTaskBase obj) {
		KXLog.d(logTag, "CPIndoorSubmitModelManager ParserSuccess()...");
		// Without a task or a Handler there is nobody to notify, so the result is dropped quietly.
		if (obj == null || obj.getHandle() == null) {
			return;
		}

			Message m = Message.obtain();
			m.what = 106;
			// The value 106 does not say which request finished, so arg1 carries the request type
			// and obj carries the task itself for the receiver to read.
			m.arg1 = obj.getReqType();
			m.obj = obj;
			obj.getHandle().sendMessage(m);

	}

	static public class SubmitIndoorReqInfoTask extends ReqInfoTaskBase {

		public SubmitIndoorReqInfoTask(int ctype, int reqType,
				int modelmanagertype, long cacheForever, Handler handle,
				int consumeid) {
			super(ctype, reqType, cacheForever, modelmanagertype, handle,
					consumeid);
		}

		@Override
		public boolean isEqure(ReqInfoTaskBase obj) {
			// Two tasks count as the same when request type, manager type and consumer id all
			// match; the Handler and cache settings are not compared.
			return obj.getReqType() == getReqType()
					&& obj.getModelManagerType() == getModelManagerType()&&obj.getConsumerId() == getConsumerId();

		}

	}

	/**
	 * A single instance lives in mInput and is read by every request this manager builds, so put
	 * replaces the record that the next request will send.
	 */
	public class InputParam {

		private IndoorTaskDataInfo indoorTaskDataInfo;
		private String taskType;

		public void put(IndoorTaskDataInfo IndoorTaskDataInfo, String taskType) {
			indoorTaskDataInfo = IndoorTaskDataInfo;
			this.taskType = taskType;
		}

		public IndoorTaskDataInfo getmIndoorTaskDataInfo() {
			return indoorTaskDataInfo;
		}

		public static String getTaskType(InputParam input) {
			return input.taskType;
		}

	}

	public InputParam mInput = new InputParam();

	public int getErrno() {
		return errno;
	}

	public String getmErrInfo() {
		return errInfo;
	}

	@Override
	public boolean parseJSON(ReqInfoTaskBase obj) {
		final String json = obj.mRespStr;
		KXLog.d(logTag, "json:" + json);

		JSONObject reader;
		try {
			reader = new JSONObject(json);
			// optInt gives 0 when the key is missing, so a JSON reply without errno counts as
			// success.
			errno = reader.optInt("errno");
			if (errno == 0) {
				KXLog.d(logTag, "上传室内图片成功");
				return true;
			} else {
				errInfo = reader.optString("errinfo");
				KXLog.d(logTag, "errInfo=" + errInfo + " ,上传室内任务图片失败");
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only when the response text is not valid JSON; the stack trace is printed and
		// false is returned.
		return false;
	}

	@Override
	public ReqInfoTaskBase requestData(ReqInfoTaskBase obj) {
		// The base setup runs first; for every request type except 4, the method then replaces the
		// HTTP method, URL and parameters, so any parameters the base put into mParams are
		// discarded.
		super.requestData(obj);

		if (obj.getReqType() != 4) {
			KXLog.w(logTag, "make protocol");
			obj.mHttpType = "POST";
			obj.mUrl = Urls.indoorPoi;
			obj.mParams = new RequestParams();

			IndoorTaskDataInfo indoorTaskDataInfo = mInput
					.getmIndoorTaskDataInfo();
			// Must come after the new RequestParams above, or the common parameters would land in
			// the object that was just replaced.
			setCommonParam(obj);
			// Without a record, the request carries only the common parameters.
			if (indoorTaskDataInfo != null) {
				obj.mParams.put("uuid",
						indoorTaskDataInfo.mPoiShootInfo.getmUuid());
				obj.mParams.put("task_id", indoorTaskDataInfo.getmTaskId());
				obj.mParams.put("marker_id", indoorTaskDataInfo.getmMarkerId());
				obj.mParams
						.put("shoot_type",
								String.valueOf(indoorTaskDataInfo.mPoiShootInfo
										.getmShootType()));
				obj.mParams
						.put("shoot_time",
								String.valueOf(indoorTaskDataInfo.mPoiShootInfo
										.getmShootTime()));
				obj.mParams.put("floor", indoorTaskDataInfo.getmFloorNum());
				obj.mParams.put("name", indoorTaskDataInfo.getmMarkerName());
				obj.mParams.put("env_info",
						indoorTaskDataInfo.mPoiShootInfo.getJsonEnvInfoSubmit());
				// The task type must be non-null whenever a record is set, because the next line
				// compares it with equals.
				obj.mParams.put("task_type",
						InputParam.getTaskType(mInput));
				if (InputParam.getTaskType(mInput).equals("nomap")) {

					obj.mParams.put(
							"shoot_auto",
							String.valueOf(indoorTaskDataInfo.mPoiShootInfo.mShootAuto));
					obj.mParams.put("name_list",
							indoorTaskDataInfo.getJSonArrayNameList());
					// A fresh id for each request: the md5 of a random UUID joined with the user
					// id. It is sent as pic_id and also names the file part, which ties the two
					// together.
					String picid = StringUtil.md5(UUIDUtil.getUUID()
							+ UserInfoManager.getInstance().getUserInfoId());
					obj.mParams.put("pic_id", picid);
					try {
						File file = new File(indoorTaskDataInfo.mPicturePath);
						// A missing picture does not stop the request; it goes out without the
						// file, and an analytics event records the user and the reason.
						if (file.exists()) {
							obj.mParams.put(picid, file);
						} else {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("user_id",
									UserInfoManager.getInstance()
											.getUserInfoId());
							map.put("type", "nomap");
							map.put("error_info", "file not exist");
							MobclickAgent.onEvent(CPApplication.mContext,
									"TJ56_INDOOR_SUBMIT_IMAGE_ERROR", map);
						}

					} catch (Exception e) {
						// Any exception while attaching the file is reported the same way, with
						// its message as error_info, and the request still goes out.
						e.printStackTrace();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("user_id", UserInfoManager.getInstance()
								.getUserInfoId());
						map.put("type", "nomap");
						map.put("error_info", e.getMessage());
						MobclickAgent.onEvent(CPApplication.mContext,
								"TJ56_INDOOR_SUBMIT_IMAGE_ERROR", map);
					}

				} else {
					try {
						// Task types other than "nomap" send bd_info instead of a file; the shoot
						// info receives the request's parameters while building it.
						obj.mParams.put("bd_info", indoorTaskDataInfo.mPoiShootInfo.getJsonShootContentMapSubmit(obj.mParams));
					} catch (Exception e) {
						// If building bd_info throws, the request goes out without it and the
						// analytics event is tagged with type "map".
						e.printStackTrace();
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("user_id", UserInfoManager.getInstance()
								.getUserInfoId());
						map.put("type", "map");
						map.put("error_info", e.getMessage());
						MobclickAgent.onEvent(CPApplication.mContext,
								"TJ56_INDOOR_SUBMIT_IMAGE_ERROR", map);
					}
				}
			}
		}

		return obj;
	}

}
