/*
 * Hosts the home screen: three tab views switch among map, find and "my" fragments that share one
 * container and are shown or hidden rather than replaced. A static instance, set in onCreate and
 * cleared in onDestroy, lets other code toggle tab dots and tab visibility; those static helpers
 * do nothing while it is null. onStart and onStop start and stop the service manager depending on
 * whether the app is in the foreground. A second back press within two seconds resets shared state
 * and ends the process.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.push.CPPushStartActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLogger;
import unnamed.AppState;
import unnamed.ComponentInitializer;
import unnamed.DotVisibilityRunnable;
import com.autonavi.gxdtaojin.application.ConstDefine;
import unnamed.IntentKeys;
import unnamed.PushMessageManager;
import unnamed.SessionManager;
import unnamed.ServiceManager;
import unnamed.ShutdownHelper;
import unnamed.StatTracker;
import unnamed.TabSwitchListener;
import unnamed.UserSession;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import unnamed.ActivityLifecycleLogger;

public class CPHomeTabActivity extends FragmentActivity {
	private static CPHomeTabActivity instance;
	/**
	 * Indexed like tabViews (0 map, 1 find, 2 my); selectTab and the fragment tags rely on this
	 * matching order.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * 地图模式Fragement
	 */
	public Fragment mapFragment;
	private Fragment findFragment;
	private Fragment myFragment;
	
	// 按下返回键时记录的时间
	public long lastBackPressTime = 0;
	
	private List<View> tabViews = new ArrayList<View>();
	
	public static CPHomeTabActivity getInstance() {
		return instance;
	}
	
	/**
	 * Static entry point to the private selectTab, for callers holding the activity.
	 */
	public static void selectTab(CPHomeTabActivity tabActivity, int index){
		tabActivity.selectTab(index);
	}
	
	/**
	 * A pending push is consumed once: its body is parsed, a message-centre feature goes to the
	 * push manager only with a non-empty token, then the push is routed and the flags are cleared.
	 * In that branch this activity is not started here.
	 */
	public static void launch(Context context) {
		if (CPPushStartActivity.pushHandled) {
			Bundle bundle = CPPushStartActivity.pushExtras;
			IntentKeys intentKeys = new IntentKeys();
			intentKeys.parse(bundle.getString(IntentKeys.KEY_BODY));
			if (!TextUtils.isEmpty(intentKeys.featureName)) {
				if (intentKeys.featureName.equalsIgnoreCase("OpenMessageCentre")
						&& !TextUtils.isEmpty(UserSession.getInstance().getToken())) {
					PushMessageManager.getInstance().handleMessage(intentKeys);
				}
			}
			
			CPPushStartActivity.routeFeature(context, bundle);
			CPPushStartActivity.pushExtras = null;
			CPPushStartActivity.pushHandled = false;
		} else {
			Intent intent = new Intent(context, CPHomeTabActivity.class);
			context.startActivity(intent);
		}
	}
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// 主界面
		setContentView(R.layout.activity_home_tab);
		// Must be set before initTabs, because selectTab(0) hides the map dot through the static
		// helper, which skips its work while instance is null.
		instance = this;
		CPApplication.getInstance().startTimerService();
		ActivityStackUtils.pushStack(this);
		
		initTabs(bundle);// 初始化跳转按钮

		ComponentInitializer.init(getApplicationContext());
	}

	private void initTabs(Bundle bundle) {
		tabViews.add(findViewById(R.id.tabMap));
		tabViews.add(findViewById(R.id.tabFind));
		tabViews.add(findViewById(R.id.tabMy));
		
		// With saved state the fragment manager already holds fragments tagged
		// "TabFragment"+index; reusing them keeps the same tab from being added twice. The tags
		// must match the one used in selectTab.
		if (bundle == null) {
			mapFragment = new CPMapFragment();
			findFragment = new CPFindFragment();
			myFragment = new CPMyFragment();
		} else {
			mapFragment = getSupportFragmentManager().findFragmentByTag("TabFragment"+0);
			if (mapFragment == null) {
				mapFragment = new CPMapFragment();
			}
					
			findFragment = getSupportFragmentManager().findFragmentByTag("TabFragment"+1);
			if (findFragment == null) {
				findFragment = new CPFindFragment();
			}
			
			myFragment = getSupportFragmentManager().findFragmentByTag("TabFragment"+2);
			if (myFragment == null) {
				myFragment = new CPMyFragment();
			}
		}
		
		fragments.add(mapFragment);
		fragments.add(findFragment);
		fragments.add(myFragment);
		
		// No tab is selected yet, so this always adds the map fragment; listeners are attached
		// only afterwards.
		selectTab(0);
		
		for (int i = 0; i < tabViews.size(); i++) {
			tabViews.get(i).setOnClickListener(new TabSwitchListener(this, i));
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Restarts the service if onStop stopped it while the app was in the background.
		if(!ServiceManager.getInstance().isRunning()){
			ServiceManager.getInstance().start(this);
		}
	}
	
	// 首先处理各tab 的dot,然后跳转至Tab(包括页面跳转 和 Tab背景)
	private void selectTab(int index) {
		// 统计目前点击的是哪一个Tab
		StatTracker.onEventWithLabel(this, "TJ20_NAVI_CLICK",
				String.valueOf(index + 1));
		
		// 首先处理各tab 的dot
		switch (index) {
		case 0:// 当点击地图tab时不显示小红点
			setMapDotVisible(false);
			break;
		case 1:// 当点击发现tab时不显示小红点
			setFindDotVisible(false);
			break;
		// The isSelected check makes the stat and refresh fire only when switching to this tab,
		// not when it is tapped again.
		case 2:// 首次切换到我的tab时统计点击并刷新页面
			if(!tabViews.get(index).isSelected()){
				StatTracker.onEvent(this, "GXD_ID_CP_MINE_CLICK");
				if (myFragment.isAdded()) {
					((CPMyFragment) myFragment).refresh();
				}
			}
			break;
		}
		
		// 跳转至Tab
		if (!tabViews.get(index).isSelected()) {
			for (int i = 0; i<tabViews.size(); i++) {
				if(i == index){
					tabViews.get(i).setSelected(true);
				}else {
					tabViews.get(i).setSelected(false);
				}
			}
			
			Fragment fragment = fragments.get(index);
			// Selecting 1 from 0: find is not added, so it is added with tag "TabFragment1" while
			// the visible map fragment is hidden in the same transaction.
			if (fragment.isAdded()) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.show(fragment);
				for (int i = 0; i < fragments.size(); i++) {
					Fragment f = fragments.get(i);
					if (i != index) {
						if (f.isAdded() && !f.isHidden()) {
							ft.hide(f);
						}
					}
				}
				
				ft.commit();
			} else {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(R.id.fragment, fragment, "TabFragment"+index);
				for (int i = 0; i < fragments.size(); i++) {
					Fragment f = fragments.get(i);
					if (i != index) {
						if (f.isAdded() && !f.isHidden()) {
							ft.hide(f);
						}
					}
				}
				
				ft.commit();
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with onStart; after instance is cleared, the static dot and login helpers become
		// no-ops.
		ServiceManager.getInstance().stop();
		
		ActivityStackUtils.popStack(this);
		instance = null;
	}
	
	private static void setDotVisible(boolean isVisible, int dotId) {
		if (instance == null) {
			return;
		}

		// Views may only be changed on the main thread, so other threads post the change to the
		// main looper instead.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			instance.findViewById(dotId).setVisibility(isVisible?View.VISIBLE:View.GONE);
		} else {
			new Handler(Looper.getMainLooper()).post(new DotVisibilityRunnable(dotId, isVisible));
		}
	}

	/** The tabs show only to a signed-in user; calls before onCreate or after onDestroy are ignored. */
	public static void updateLoginState(boolean loggedIn) {
		if (instance == null) {
			return;
		}
		for (View tab : instance.tabViews) {
			tab.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Each dot setter only picks the dot view id for its tab.
	 */
	public static void setMapDotVisible(boolean isVisible) {
		setDotVisible(isVisible, R.id.mIvMapDot);
	}

	public static void setFindDotVisible(boolean isVisible) {
		setDotVisible(isVisible, R.id.mIvFindDot);
	}

	public static void setMyDotVisible(boolean isVisible) {
		setDotVisible(isVisible, R.id.mIvMyDot);
	}
	
	/**
	 * 按下返回键的响应事件
	 */
	@Override
	public void onBackPressed() {
		// Press at 10000 ms with last 0: gap exceeds 2000, so the hint shows and last becomes
		// 10000. Press at 11500: gap 1500, so the app exits. Press at 12500 instead: gap 2500, so
		// the hint shows again.
		long nowBackPressTime = System.currentTimeMillis();
		
		// 当按下返回键时大于设置的时间范围时
		if (nowBackPressTime - lastBackPressTime > 2000L) {
			// 显示退出提示
			showToast("\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u9000\u51fa\u7a0b\u5e8f");
			// 记录下此次按下返回键的时间
			lastBackPressTime = nowBackPressTime;
		} else {// 退出程序
			
			// 清空Activity的栈
			ActivityStackUtils.clearStack();
			// Clears the activity stack, resets shared config and session, stops the timer service
			// and runs the shutdown helper before System.exit ends the process.
			ConfigDataManager.mCategory = ConstDefine.CategoryEnum.CATEGORY_1;
			// 是否执行有无查询POI List接口
			ConfigDataManager.mCategoryHasCheck = true;
			// 是否执行无查询事件列表接口
			ConfigDataManager.mCategoryNoCheck = true;
			// 列表中每个项目的显示类型
			ConfigDataManager.mPoiPriviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;
			SessionManager.getInstance().clear();
			
			CPApplication.getInstance().stopTimerService();
			ShutdownHelper.of(instance).shutdown();
			System.exit(0);
		}
	}
	
	/**
	 * One Toast is reused so quick repeated calls update a single message instead of queueing
	 * several.
	 */
	private Toast toast;
	public void showToast(String txt) {
		if (toast == null) {
			toast = Toast.makeText(this, txt, Toast.LENGTH_SHORT);
		} else {
			toast.setText(txt);
			toast.setDuration(Toast.LENGTH_SHORT);
		}

		toast.show();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// 判断应用是否在前台
		if (!ActivityLifecycleLogger.isForeground()) {
			AppState.inBackground = true;
			AppLogger.log(ServiceManager.TAG,"program in background");
			ServiceManager.getInstance().stop();
		} else {
			AppState.inBackground = false;
		}
	}
	
	/**
	 * Base for click listeners that carry the tab position they were built for.
	 */
	public abstract class TabClickListener implements View.OnClickListener {
		public int position;
		public TabClickListener(int position) {
			this.position = position;
		}
	}
}
