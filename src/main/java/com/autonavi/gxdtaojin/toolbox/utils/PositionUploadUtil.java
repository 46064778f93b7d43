/*
 * Periodically reports the device's latest raw location and a description of the foreground screen
 * to a server. start reads the configured period and schedules a daemon Timer. Each tick runs on
 * the timer thread, refreshes latitude, longitude and pageInfo, then posts them. Failed posts are
 * retried from the network callback, up to three attempts per tick. notifyConfigTime changes the
 * period and either reschedules or starts, and stop cancels the timer. Retries read the shared
 * fields again, so they send whatever the latest refresh stored.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.app.Activity;
import android.util.SparseArray;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.fragment.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.alsavio.basic.utils.ActivityStackUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import unnamed.ActivityLifecycleLogger;

public class PositionUploadUtil {

	/**
	 * Created eagerly; the constructor is private, so getInstance is the only access.
	 */
	private static PositionUploadUtil instance = new PositionUploadUtil();

	/**
	 * Guards start and stop so that repeated calls do not stack timers.
	 */
	private boolean running = false;

	// 默认上报频率
	private static final int defaultFrequencyMs = 300000;

	// 上传最大的失败次数
	private static final int maxRetryCount = 3;
	// 上报数据地址信息
	private String latitude;
	private String longitude;
	private String pageInfo;

	/**
	 * Replaced on every reschedule and null once stopped.
	 */
	private Timer timer;
	private int frequencyMs = defaultFrequencyMs;
	/**
	 * Counts attempts in the current tick, including the first. With a limit of 3, counts 1 and 2
	 * retry on failure but count 3 does not, so a tick sends at most three requests.
	 */
	private int failureCount;

	private PositionUploadUtil() {
	}

	public static PositionUploadUtil getInstance() {
		return instance;
	}

	/**
	 * 设置配置文件中的频率
	 */
	private void applyConfigFrequency() {
		GTClientConfigModel configModel = GTClientConfigModel.globalConfigModel();
		if (configModel != null) {
			// The config holds seconds, so 60 becomes 60000 ms. A value of 0, or no config at all,
			// keeps the current period.
			int frequence = configModel.position_frequence * 1000;
			if (frequence != 0) {
				frequencyMs = frequence;
			}
		}
	}

	private void updateLocationAndPage() {
		AMapLocation location = LocationSourceManager.getInstance().getCurrentRawLocation();
		// Blocks the timer thread and polls every 3 seconds until a location exists. Timer runs
		// tasks one after another, so later ticks wait too. An interrupt is only printed and does
		// not end the wait.
		while (location == null) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			location = LocationSourceManager.getInstance().getCurrentRawLocation();
		}
		latitude = String.valueOf(location.getLatitude());
		longitude = String.valueOf(location.getLongitude());
		// Reset first so that a foreground app with no top activity reports an empty page.
		pageInfo = "";
		if (ActivityLifecycleLogger.isForeground()) {
			StringBuilder sb = new StringBuilder();
			Activity currentActivity = ActivityStackUtils.getTopActivity();
			if (currentActivity != null) {
				sb.append(currentActivity.getClass().getSimpleName());
				List<String> fragments = new ArrayList<>();
				// 最后一个带有子Fragment的可见Fragment
				String lastFragment = null;
				Map<String, List<String>> childFragmentMap = new HashMap<>();
				if (currentActivity instanceof FragmentActivity) {
					FragmentActivity fragmentActivity = (FragmentActivity) currentActivity;
					FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
					try {
						// Active fragments are read by reflection from a field named mActive,
						// expected to be a SparseArray. A missing field or a different type
						// throws, the exception is caught, and only the names gathered so far are
						// used.
						Field mActiveField = fragmentManager.getClass().getDeclaredField("mActive");
						mActiveField.setAccessible(true);
						SparseArray<Fragment> mActive = (SparseArray<Fragment>)mActiveField.get(fragmentManager);
						if (mActive == null) {
							mActive = new SparseArray<>();
						}
						int activeCount = mActive.size();
						for (int i=0; i<activeCount; i++) {
							Fragment fragment = mActive.valueAt(i);
							if (fragment != null && fragment.isVisible() && fragment.isResumed() &&
									fragment.getView() != null) {
								ViewParent viewPager = fragment.getView().getParent();
								// Within a ViewPager, several pages can be resumed and visible at
								// once. Only the page whose left edge equals currentItem times the
								// screen width counts; item 2 on a 1080-pixel screen needs left
								// 2160.
								if (viewPager instanceof ViewPager) {
									int itemIndex = ((ViewPager) viewPager).getCurrentItem();
									if (itemIndex * SystemUtil.getScreenWidth(CPApplication.mContext)
											!= fragment.getView().getLeft()) {
										continue;
									}
								}
								String fragmentName = fragment.getClass().getSimpleName();
								fragments.add(fragmentName);
								FragmentManager childManager = fragment.getChildFragmentManager();
								Field childFragmentsField = childManager.getClass().getDeclaredField("mActive");
								childFragmentsField.setAccessible(true);
								SparseArray<Fragment> childFragments = (SparseArray<Fragment>)childFragmentsField.get(childManager);
								// Any fragment with child fragments becomes lastFragment, even if
								// none of its children pass the visibility test. In that case its
								// child list stays empty.
								if (childFragments != null && childFragments.size() > 0) {
									List<String> childNames = new ArrayList<>();
									childFragmentMap.put(fragmentName, childNames);
									lastFragment = fragmentName;
									int fragmentCount = childFragments.size();
									for (int j=0; j<fragmentCount; j++) {
										Fragment childFragment = childFragments.valueAt(j);
										if (childFragment != null && childFragment.isVisible() &&
												childFragment.isResumed() && childFragment.getView() != null) {
											ViewParent pager = childFragment.getView().getParent();
											if (pager instanceof ViewPager) {
												int pagerIndex = ((ViewPager) pager).getCurrentItem();
												if (pagerIndex * SystemUtil.getScreenWidth(CPApplication.mContext)
														!= childFragment.getView().getLeft()) {
													continue;
												}
											}
											childNames.add(childFragment.getClass().getSimpleName());
										}
									}
								}
							}
						}
					} catch (Exception fe) {
						fe.printStackTrace();
					}
				}

				// With no qualifying fragment, the string is the activity name alone. Without a
				// parent fragment, HomeRootFragmentActivity appends the last visible fragment, as
				// in Main[B], and other activities append all of them, as in Main[A, B]. When the
				// last visible fragment is the parent, its visible children are appended instead,
				// as in Main[ChildX]; otherwise it is Main[B].
				if (fragments.size() > 0) {
					if (lastFragment == null) {
						if (currentActivity instanceof HomeRootFragmentActivity) {
							sb.append("[");
							sb.append(fragments.get(fragments.size() - 1));
							sb.append("]");
						} else {
							sb.append("");
							sb.append(fragments.toString());
						}
					} else {
						if (fragments.get(fragments.size() - 1).equals(lastFragment)) {
							sb.append("");
							sb.append(childFragmentMap.get(lastFragment)
									.toString());
						} else {
							sb.append("[");
							sb.append(fragments.get(fragments.size() - 1));
							sb.append("]");
						}
					}
				}
				pageInfo = sb.toString();
			}
		} else {
			// A fixed marker replaces the page name while the app is in the background.
			pageInfo = "app_background";
		}
	}

	private void scheduleTimer() {
		cancelTimer();
		// The daemon thread does not keep the process alive. The first run comes after 400 ms,
		// then runs repeat with a fixed delay of frequencyMs between them.
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				refreshAndUpload();
			}
		}, 400, frequencyMs);
	}

	private void cancelTimer() {
		if (timer != null) {
			// Cancelling discards queued runs, but a run already in progress still completes.
			timer.cancel();
			timer = null;
		}
	}

	private void refreshAndUpload() {
		updateLocationAndPage();
		// Reset before the first attempt so that each tick starts with a fresh retry budget.
		failureCount = 0;
		uploadPosition();
	}

	private void uploadPosition() {
		// With no connection the tick is skipped, without counting an attempt or retrying.
		if (!NetworkUtils.isConnect(CPApplication.mContext)) {
			return;
		}
		failureCount++;
		AnyRequest request = new AnyRequest();
		request.setRequestType(AnyRequest.Method.POST);
		request.setUrl(Urls.submitUserPosition);
		request.addParam("uid", UserInfoManager.getInstance().getUserInfoId());
		request.addParam("lat", latitude);
		request.addParam("lng", longitude);
		request.addParam("page", pageInfo);
		// Seconds since the epoch.
		request.addParam("user_time", String.valueOf(System.currentTimeMillis() / 1000));
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
			@Override
			public void onSuccess(AnyResponse msg) {

			}

			@Override
			public void onFailure(Throwable throwable) {
				// The retry fires right away from the callback. Once failureCount reaches
				// maxRetryCount, the tick gives up.
				if (failureCount < maxRetryCount) {
					uploadPosition();
				}
			}
		});
	}

	public void notifyConfigTime(int configTimeSeconds) {
		int configTimeMs = configTimeSeconds * 1000;
		// A zero or unchanged period is ignored. When not running, start reapplies the global
		// config, so a nonzero configured period replaces the value just set.
		if (configTimeMs != 0 && configTimeMs != frequencyMs) {
			frequencyMs = configTimeMs;
			if (running) {
				scheduleTimer();
			} else {
				start();
			}
		}
	}

	public void start() {
		if (!running) {
			running = true;
			applyConfigFrequency();
			scheduleTimer();
		}
	}

	public void stop() {
		if (running) {
			cancelTimer();
			running = false;
		}
	}
}
