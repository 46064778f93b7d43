/*
 * Lets a user sign up for, or quit, a reward activity. On creation it fetches the signup detail
 * through the request engine and also reverse-geocodes the best known location into a GPS province
 * and city. When the detail arrives, updateSuccessData stores it and showSignupStatus sets the
 * views by detail.status. It fills selectedProvince and selectedCity either from the registration
 * or from the first entry of the province map. Picker dialogs write the chosen city, date and quit
 * reason into shared fields, which requestSignupData packs into the submit request. A successful
 * submit shows a closing dialog that finishes the activity; a successful quit re-requests the
 * detail so the screen redraws.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.OneWheelDialog;
import com.autonavi.gxdtaojin.base.view.TwoWheelDialog;
import com.autonavi.gxdtaojin.base.view.YearMonthDayDialog;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.RewardSignupDetail;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardActivitySignupModelManager;
import com.autonavi.gxdtaojin.model.rewardrecord.RewardSignupDetailModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CPRewardSignupActivity extends CPBaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

	private static final String ID_KEY = "id";
	private static final String TITLE_KEY = "title";
	/**
	 * Static, so it is shared by every call to show: a call within 800 ms of the last accepted one
	 * is dropped. For example, a second tap 300 ms after the first starts nothing.
	 */
	private static long lastShowTime;

	// 本次请求的类型信息
	private int requestType;
	/**
	 * Request kinds passed to requestSignupData; submit and retry send the same signup request,
	 * with status 0 and 1 respectively.
	 */
	private static final int SIGNUP_TYPE_DETAIL = 1;	// 报名详情请求
	private static final int SIGNUP_TYPE_SUBMIT = 2;	// 提交报名请求
	private static final int SIGNUP_TYPE_RETRY = 3;		// 提交重新报名请求

	private GeocodeSearch geocodeSearch;	// 地址搜索
	private CPCommonDialog quitDialog;		// 退出报名弹窗
	private CPCommonDialog finishDialog;	// 完成报名弹窗
	private OneWheelDialog reasonDialog;	// 退出原因弹窗
	private TwoWheelDialog cityDialog;		// 选择城市弹窗
	private YearMonthDayDialog dateDialog;	// 选择日期弹窗

	private String activityId;	// 活动id
	private String title;		// 活动标题
	private TextView detailView;
	private View timeAndCountLayout;
	private TextView auditView;
	private TextView cityView;
	private TextView countView;
	private TextView dateView;
	private Button signupButton;

	// 报名详情
	private RewardSignupDetail detail;

	// 用户选择的数据
	private String selectedReason;		// 退出原因
	private String selectedProvince;	// 选择的省份
	private String selectedCity;		// 选择的城市
	private String selectedDate;		// 选择的日期

	// GPS信息
	private String gpsProvince;
	private String gpsCity;

	// 用于显示选择城市的二级弹框数据
	private List<String> provinceNames = new ArrayList<String>();
	/**
	 * Filled by updateProvinceList from detail.provinces. Each city list keeps the order of its
	 * source list, so a picker cityIndex also indexes detail.provinces for that province.
	 */
	private Map<String, List<String>> cityNamesByProvince = new LinkedHashMap<String, List<String>>();

	public static void show(Activity activity, String id, String title, int requestCode) {
		if(System.currentTimeMillis() - lastShowTime < 800) {
			return;
		}
		lastShowTime = System.currentTimeMillis();

		Intent intent = new Intent(activity, CPRewardSignupActivity.class);
		intent.putExtra(ID_KEY, id);
		intent.putExtra(TITLE_KEY, title);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reward_signup);

		activityId = getIntent().getStringExtra(ID_KEY);
		title = getIntent().getStringExtra(TITLE_KEY);

		initView();
		// The detail request goes out before the geocoder exists; the geocoder only fills
		// gpsProvince and gpsCity, which are not read until validation or a quit.
		requestSignupData(SIGNUP_TYPE_DETAIL);

		try {
			geocodeSearch = new GeocodeSearch(this);
			geocodeSearch.setOnGeocodeSearchListener(this);

			// If construction throws, geocodeSearch stays null and every later
			// requestLocationAddress call sends nothing, so the GPS fields stay null.
			requestLocationAddress();
		} catch (Exception e) { // the served search SDK (7.9.0) constructor declares no AMapException
			e.printStackTrace();
		}
	}

	private void initView() {
		initTitleBar();

		detailView = (TextView) findViewById(R.id.tvDetail);
		cityView = (TextView) findViewById(R.id.tvCity);
		dateView = (TextView) findViewById(R.id.tvDate);
		countView = (TextView) findViewById(R.id.tvCount);
		auditView = (TextView) findViewById(R.id.tvAudit);
		signupButton = (Button) findViewById(R.id.btSignup);
		timeAndCountLayout = findViewById(R.id.layoutTimeAndCount);
		// Hidden until showSignupStatus picks a status that shows the city, date and count.
		timeAndCountLayout.setVisibility(View.GONE);

		signupButton.setOnClickListener(this);
		// Stays disabled until showSignupStatus enables it for status 0, 2 or 3, so the button
		// handler only runs once detail is loaded.
		signupButton.setEnabled(false);
		cityView.setOnClickListener(this);
		dateView.setOnClickListener(this);
	}

	/**
	 * 发起获取报名信息请求
	 */
	private void requestSignupData(int type) {
		// Stored so updateSuccessData can tell a submit from a retry, since both come back as type
		// 8118.
		requestType = type;
		showDialog(getResources().getString(R.string.poi_get_nearby_task));

		ModelManagerBase.ReqInfoTaskBase task = null;
		// The task and the manager's mInput are both set before RequestData; the manager is looked
		// up by the same type number the task carries.
		if(type == SIGNUP_TYPE_DETAIL) {
			task = new RewardSignupDetailModelManager.RewardSignupDetailReqInfoTask(8117,
					1, 20, -1, mHandler, getActivityId());
			RewardSignupDetailModelManager manager = (RewardSignupDetailModelManager) RequestDataEngine.getInstance().findByInfo(8117);
			manager.mInput.put(activityId);
		} else if(type == SIGNUP_TYPE_SUBMIT || type == SIGNUP_TYPE_RETRY) {
			task = new RewardActivitySignupModelManager.RewardActivitySignupReqInfoTask(8118,
					1, 20, -1, mHandler, getActivityId());
			RewardActivitySignupModelManager manager = (RewardActivitySignupModelManager) RequestDataEngine.getInstance().findByInfo(8118);

			// Submit sends status 0 and clears any quit reason. Retry sends status 1, which is the
			// quit path, and reuses the GPS province and city recorded at registration, so detail
			// must already be loaded.
			int status = type == SIGNUP_TYPE_SUBMIT ? 0 : 1;
			if(status == 0) {
				selectedReason = null;
			} else {
				RewardSignupDetail.RegisterInfo info = detail.registerInfo;
				gpsProvince = info.gpsProvince;
				gpsCity = info.gpsCity;
			}
			// Argument order is activity id, status, reason, chosen province and city, GPS
			// province and city, then start date; some may be null, for example selectedReason on
			// a submit.
			manager.mInput.put(activityId, status, selectedReason, selectedProvince, selectedCity, gpsProvince, gpsCity, selectedDate);
		}
		RequestDataEngine.getInstance().RequestData(task);
	}

	private void showSignupStatus() {
		detailView.setText(detail.describe);

		// Each render first restores the signup label and the selectable city colour, because an
		// earlier status 0 or 1 render may have changed them.
		signupButton.setText(R.string.signup);
		cityView.setTextColor(getResources().getColorStateList(R.color.xml_city_select));

		// A status other than 0 to 3 updates only the description, label and colour set above.
		switch(detail.status) {
			case 1: {
				// 已报名待审核
				timeAndCountLayout.setVisibility(View.VISIBLE);
				RewardSignupDetail.RegisterInfo info = detail.registerInfo;
				selectedProvince = info.province;
				selectedCity = info.city;

				cityView.setTextColor(getResources().getColor(R.color.plot_tip));
				cityView.setText(selectedProvince + " " + selectedCity);
				dateView.setText(detail.registerInfo.startTime);
				cityView.setEnabled(false);
				dateView.setEnabled(false);

				// Finds the registered city's head count; if no city name matches, countView keeps
				// its previous text.
				for(RewardSignupDetail.CityInfo city : detail.provinces.get(selectedProvince)) {
					if(city.cityName.equals(selectedCity)) {
						countView.setText(city.humanCount + "人");
						break;
					}
				}

				signupButton.setEnabled(false);
				auditView.setVisibility(View.VISIBLE);
				auditView.setText("报名审核中，请等待");
				break;
			}
			case 2: {
				// 报名失败允许重新报名
				resetCitySelection();

				auditView.setVisibility(View.VISIBLE);
				auditView.setText("报名不通过，详情请在QQ咨询");
				break;
			}
			case 3: {
				// 允许重新报名
				resetCitySelection();

				auditView.setVisibility(View.GONE);
				break;
			}
			case 0: {
				// 已经成功报名，可退出报名
				timeAndCountLayout.setVisibility(View.GONE);
				// The city is shown but locked. The button becomes quit, which onClick routes to
				// the reason dialog because status is 0.
				RewardSignupDetail.RegisterInfo info = detail.registerInfo;
				selectedProvince = info.province;
				selectedCity = info.city;
				cityView.setText(selectedProvince + " " + selectedCity);
				cityView.setEnabled(false);

				auditView.setVisibility(View.GONE);
				signupButton.setText(R.string.quit_signup);
				signupButton.setEnabled(true);
				break;
			}
		}
	}

	/**
	 * 当前报名失败或者被退出，需要重新选择省市等信息
	 */
	private void resetCitySelection() {
		// Rebuilds the picker lists first so that provinceNames.get(0) reflects the current
		// detail. updateSuccessData only renders when provinces is non-empty, so index 0 exists.
		updateProvinceList();
		timeAndCountLayout.setVisibility(View.VISIBLE);

		// Defaults to the first province and its first city. For example, provinces {A: [x with 5,
		// y with 0]} shows "A x" and "5人".
		selectedProvince = provinceNames.get(0);
		selectedCity = detail.provinces.get(selectedProvince).get(0).cityName;
		int num = detail.provinces.get(selectedProvince).get(0).humanCount;
		cityView.setText(selectedProvince + " " + selectedCity);
		countView.setText(num + "人");
		cityView.setEnabled(true);
		dateView.setEnabled(true);
		dateView.setText("");
		// Clearing the date makes validateSignupInput demand a fresh pick before submitting.
		selectedDate = null;

		signupButton.setEnabled(true);
	}

	private void showCityDialog() {
		// Built once; later calls only move the wheels to the current province and city.
		if(cityDialog == null) {
			cityDialog = new TwoWheelDialog(this, new TwoWheelDialog.OnSelectListener() {
				@Override
				public void onSelect(String province, int provinceIndex, String city, int cityIndex) {
					selectedProvince = province;
					selectedCity = city;
					cityView.setText(selectedProvince + " " + selectedCity);
					// cityIndex indexes detail.provinces directly, which lines up because
					// cityNamesByProvince was built from that list in the same order.
					countView.setText(detail.provinces.get(selectedProvince).get(cityIndex).humanCount + "人");
				}
			}, provinceNames, cityNamesByProvince, null, null);
		} else {
			cityDialog.setSelectItem(selectedProvince, selectedCity);
		}
		cityDialog.show();
	}

	private void showDateDialog() {
		if(detail == null) {
			return;
		}
		if(dateDialog == null) {
			dateDialog = new YearMonthDayDialog(this, new YearMonthDayDialog.OnSelectListener() {
				@Override
				public void onSelect(int year, int month, int day) {
					// Month and day are zero-padded to two digits, so month 3 and day 7 become 03
					// and 07.
					selectedDate = String.format("%d-%02d-%02d", year, month, day);
					dateView.setText(selectedDate);
				}
			});
		} else {
			// Reopens at the previous pick; selectedDate is null after resetCitySelection.
			dateDialog.setSelectDate(selectedDate);
		}
		dateDialog.show();
	}

	/**
	 * 已报名用户点击退出报名，提示用户选择退出原因
	 */
	private void showReasonDialog() {
		if(detail == null) {
			return;
		}
		// Built once with a fixed reason list. Picking a reason stores it and moves straight on to
		// the confirmation dialog.
		if(reasonDialog == null) {
			List<String> list = new ArrayList<String>();
			list.add("任务收入不符合预期");
			list.add("剩余任务不好做");
			list.add("隔壁的任务更诱人");
			list.add("临时有事，迫不得已");
			list.add("其他");

			reasonDialog = new OneWheelDialog(this, new OneWheelDialog.OnSelectListener() {
				@Override
				public void onSelect(String reason) {
					selectedReason = reason;
					showQuitDialog();
				}
			}, list, null);
		}
		reasonDialog.show();
	}

	private void showQuitDialog() {
		if (quitDialog == null) {
			quitDialog = new CPCommonDialog(this);
			quitDialog.setCancelable(false);
			// Not cancelable, so the user must choose. Confirming sends the retry request carrying
			// selectedReason.
			quitDialog.prepareCustomTwoBtnDialog(null,
					"确认退出本轮任务吗？提交后所有任务将被撤回，将可能影响下次资格",
					getResources().getString(R.string.sure),
					getResources().getString(R.string.cancel),
					new CPCommonDialog.OnDialogButtonsPressedListener() {

						@Override
						public void onPositiveButtonPressed() {
							quitDialog.dismiss();
							requestSignupData(SIGNUP_TYPE_RETRY);
						}

						@Override
						public void onNegativeButtonPressed() {
							quitDialog.dismiss();
						}
					});
			quitDialog.show();
		} else {
			// Reused after the first build; the check avoids showing a dialog that is already on
			// screen.
			if (!quitDialog.isShowing()) {
				quitDialog.show();
			}
		}
	}

	private void showFinishDialog() {
		if(finishDialog == null) {
			finishDialog = new CPCommonDialog(this);
			finishDialog.setCancelable(false);

			// Its only button dismisses it and finishes the activity; this is how the screen
			// closes after a successful submit.
			finishDialog.prepareCustomOneBtnDialog(null,
					"报名申请已提交，将会在3天内完成审核。注意本次申请仅当前账号和设备",
					getResources().getString(R.string.reward_ok),
					new CPCommonDialog.OnDialogButtonPressedListener() {
						@Override
						public void onPressed() {
							finishDialog.dismiss();
							finish();
						}
					});

			finishDialog.show();
		} else {
			if (!finishDialog.isShowing()) {
				finishDialog.show();
			}
		}
	}

	private boolean validateSignupInput() {
		// Only signups from status 2 or 3 are checked, and any other status passes. The count text
		// is compared with "0人", the form written by resetCitySelection and the city picker when a
		// city has no places left.
		if(detail.status == 3 || detail.status == 2) {
			if("0人".equals(countView.getText())) {
				showToast("报名已满");
				return false;
			}
			if(selectedDate == null) {
				showToast("请选择可开始任务的时间");
				return false;
			}
			// A missing GPS city triggers another reverse geocode so that a later tap can pass.
			if(gpsProvince == null || gpsCity == null) {
				requestLocationAddress();
				showToast("未获取到当前城市信息，请稍后再试");
				return false;
			}
		}
		return true;
	}

	/**
	 * 请求当前位置
	 */
	private void requestLocationAddress() {
		PersonLocation location = LocationSourceManager.getInstance().getBestLocation();
		if (null != location) {
			LatLonPoint point = new LatLonPoint(location.mLat, location.mLng);
			// Reverse geocode within 200 metres in AMap coordinates; the answer arrives in
			// onRegeocodeSearched. With no known location, nothing is sent.
			RegeocodeQuery query = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
			if(geocodeSearch != null) {
				geocodeSearch.getFromLocationAsyn(query);
			}
		}
	}

	/**
	 * 为了实现两级联动，将城市列表按省分类
	 */
	private void updateProvinceList() {
		provinceNames.clear();
		cityNamesByProvince.clear();

		// Province order follows the map's iteration order, which sets the picker order and the
		// province resetCitySelection picks first.
		provinceNames.addAll(detail.provinces.keySet());
		for(String province : provinceNames) {
			List<String> cities = new ArrayList<String>();

			for(RewardSignupDetail.CityInfo info : detail.provinces.get(province)) {
				cities.add(info.cityName);
			}
			cityNamesByProvince.put(province, cities);
		}
	}

	/**
	 * 初始化顶部按钮栏
	 */
	private void initTitleBar() {
		FrameLayout layout = (FrameLayout) findViewById(R.id.title_layout);
		BaseTitleLayout titleLayout = new BaseTitleLayout(this, layout);
		titleLayout.getTitleMiddle().setText(title);
		titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
			@Override
			public void onLeftClickListener() {
				onBackPressed();
			}
		});
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// The GPS fields change only when rCode is 0 and the address has formatted text; otherwise
		// they keep their old values.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				try {
					RegeocodeAddress address = result.getRegeocodeAddress();
					gpsProvince = address.getProvince();
					gpsCity = address.getCity();
					// When a province is found but the city is empty, the district stands in for
					// the city.
					if(!TextUtils.isEmpty(gpsProvince) && TextUtils.isEmpty(gpsCity)) {
						gpsCity = address.getDistrict();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvCity:
				showCityDialog();
				break;
			case R.id.tvDate:
				showDateDialog();
				break;
			case R.id.btSignup: {
				// Status 0 means the button reads quit, so it starts the quit flow instead of
				// validating.
				if(detail.status == 0) {
					// 已经报名，点击按钮请求退出
					showReasonDialog();
					break;
				}

				// 点击提交报名，需要验证所有数据
				if(!validateSignupInput()) {
					return;
				}
				requestSignupData(SIGNUP_TYPE_SUBMIT);
				break;
			}
		}
	}

	@Override
	public void networkFailed(int nType, Object result) {
		// Shows the same toast for any failed request type.
		showToast(getString(R.string.poi_no_server));
	}

	@Override
	public boolean updateSuccessData(int nType, Object result) {
		dismissDialog();

		ModelManagerBase.ReqInfoTaskBase task = (ModelManagerBase.ReqInfoTaskBase) result;
		int type = task.getModelManagerType();
		if(type == 8117) {
			RewardSignupDetailModelManager manager = (RewardSignupDetailModelManager) RequestDataEngine.getInstance()
					.findByInfo(8117);
			detail = manager.detail;
			// With no provinces the screen stays as initialised, with the button disabled, because
			// resetCitySelection needs a first province.
			if(detail.provinces.size() > 0) {
				showSignupStatus();
			} else {
				showToast("服务器没有下发城市数据");
				return true;
			}
		} else if(type == 8118) {
			RewardActivitySignupModelManager manager = (RewardActivitySignupModelManager) RequestDataEngine.getInstance()
					.findByInfo(8118);

			// A retry success reloads the detail, which then renders the new status through
			// showSignupStatus.
			if(requestType == SIGNUP_TYPE_SUBMIT) {
				// 结束
				showFinishDialog();
			} else if(requestType == SIGNUP_TYPE_RETRY) {
				// 退出成功，重新请求详情
				requestSignupData(SIGNUP_TYPE_DETAIL);
			}
		}
		return true;
	}
}
