/*
 * Shows one road's record on three pages (valid points, invalid points and photos) in a ViewPager
 * whose tab headers stay in step with the page shown. The road info arrives in the launch intent.
 * On create the activity registers with DataNumObserver and sends a count request (8104) through
 * RequestDataEngine. When updateSuccessData runs, it relabels the tabs, gives each fragment its
 * total and stores the counts in SharedPreferences, which loadCounts shows at the next start
 * before any reply. Updates pushed through notifyDataNumUpdate relabel one tab or, for
 * UPDATE_DONE, request the counts again.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.BaseFragmentActivity;
import com.autonavi.gxdtaojin.base.fragment.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.CPPageH5ShowActivity;
import com.autonavi.gxdtaojin.function.welcome.CPMainActivity;

import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecResultInfo;
import com.autonavi.gxdtaojin.data.poiroadrecord.poi.PoiRoadRecPoiNum;
import com.autonavi.gxdtaojin.model.poiroadrecord.poi.PoiRoadRecPoiNumModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

public class CPPoiRoadRecPoiActivity extends BaseFragmentActivity implements DataNumObserver.IDataNumObserver{
	/**
	 * These codes are the type values that notifyDataNumUpdate switches on and the request types
	 * that requestData accepts; only UPDATE_INVALID, UPDATE_PIC and UPDATE_REFRESH lead
	 * requestData to build a task.
	 */
	static final int UPDATE_VALID = 0;
	static final int UPDATE_INVALID = 1;
	static final int UPDATE_PIC = 2;
	public static final int UPDATE_DONE = 3;
	static final int UPDATE_REFRESH = 4;
	/**
	 * These keys live in the "autonavi_config" preferences; saveCounts writes them after each
	 * refresh and loadCounts reads them back on create.
	 */
	private static final String KEY_VALID_NUM = "poi_road_valid_poi_num";
	private static final String KEY_INVALID_NUM = "poi_road_invalid_poi_num";
	private static final String KEY_MILE_NUM = "poi_road_mile_poi_num";
	private static final String KEY_FRAGMENT_INDEX = "fragment_index";
	private static final int PAGE_COUNT = 3;
	/**
	 * These page indexes must match the positions handled in MyAdapter.getItem and stay below
	 * PAGE_COUNT; reordering pages means changing both.
	 */
	private static final int PAGE_VALID = 0;
	private static final int PAGE_INVALID = 1;
	private static final int PAGE_MILE = 2;
	private TextView titleRightText;
	private LinearLayout validTab;
	private LinearLayout invalidTab;
	private LinearLayout milesTab;
	private ViewPager viewPager;
	/**
	 * Holds the selected page, and starts at 0 (PAGE_VALID) to match the pager's first item and
	 * the tab selected in initViews; the help button and refreshFragments both branch on it.
	 */
	private int currentTab;
	private TextView validNumText;
	private TextView invalidNumText;
	private TextView milesNumText;
	private PoiRoadRecPoiValidFragment validFragment;
	private PoiRoadRecPoiInvalidFragment invalidFragment;
	private PoiRoadRecPoiPicFragment picFragment;
	private Context context;
	private Toast toast;
	private TextView titleMidText;
	private FrameLayout titleLayout;
	/**
	 * Holds an empty default instance until onCreate replaces it with the intent extra, so later
	 * reads of road and task ids never hit null.
	 */
	public PoiRoadRecResultInfo resultInfo = new PoiRoadRecResultInfo();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.poiroad_rec_poi_activity);
		ActivityStackUtils.pushStack(this);
		context = this;
		// The launching intent normally carries a Serializable extra under "PoiRoadRecResultInfo",
		// and the default empty info is kept when it is absent. The title bar and every request
		// read its road id and name, so it has to be set before initTitleBar and requestData run.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getSerializable("PoiRoadRecResultInfo") != null) {
			resultInfo = (PoiRoadRecResultInfo)extras.getSerializable("PoiRoadRecResultInfo");
		}
		// Order matters: initViews finds titleLayout, which initTitleBar needs, and initTitleBar
		// sets titleRightText before initPager installs a listener that uses it.
		initViews();
		initTitleBar();
		initTabClicks();
		initPager();
		// The observer is registered before the first request so that no update pushed during the
		// initial load is missed.
		DataNumObserver.getInstance().registorObserver(this);
		// Sends the count request; the reply later drives updateSuccessData.
		requestStatistics(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override 
    protected void onActivityResult( 
            final int requestCode, final int resultCode,final Intent data ) {
		switch (resultCode) {
		case RESULT_OK:
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Anything already in the bundle is discarded, so only the pager index survives a recreate
		// and everything else is rebuilt by onCreate.
		outState.clear();
		outState.putInt(KEY_FRAGMENT_INDEX, viewPager.getCurrentItem());
	}

	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// getInt returns 0 when the key is absent, which lands on the valid-points page.
		int fragment_index = savedInstanceState.getInt(KEY_FRAGMENT_INDEX);
		viewPager.setCurrentItem(fragment_index);
	}
	//手机back键
	@Override
	public void onBackPressed() {
		// Logged in: back goes to the previous screen only if the home activity is already
		// stacked; otherwise CPMainActivity is opened and this activity finished.
		if (UserInfoManager.getInstance().checkLogin()) {
			//主程序已经启动了，判断是否包含主程序activity
			if (ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class)) {
				super.onBackPressed();
			}else {
				Intent intent = new Intent(this, CPMainActivity.class);
				this.startActivity(intent);
				this.finish();
			}
		}else {
			//主程序未启动
			if (ActivityStackUtils.hasLoginPushedStack()) {
				// Logged out: the same choice is made on whether a login screen is stacked.
				super.onBackPressed();
			}else {
				Intent intent = new Intent(this, CPMainActivity.class);
				this.startActivity(intent);
				this.finish();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void initViews() {
		viewPager = (ViewPager) this.findViewById(R.id.pager);
		titleLayout = (FrameLayout) this.findViewById(R.id.title_layout);
		validTab = (LinearLayout) this.findViewById(R.id.valid_linearyout);
		invalidTab = (LinearLayout) this.findViewById(R.id.invlaid_linearyout);
		milesTab = (LinearLayout) this.findViewById(R.id.miles_linearyout);
		validNumText = (TextView) this.findViewById(R.id.valid_num);
		invalidNumText = (TextView) this.findViewById(R.id.invalid_num);
		milesNumText = (TextView) this.findViewById(R.id.miles_num);
		// Matches the pager's initial item 0; later selection changes come from onPageSelected and
		// the tab click handlers.
		validTab.setSelected(true);
		// Shows cached counts as bare numbers (0 if never saved) until a reply or update writes
		// the labelled text.
		loadCounts();
	}

	private void initPager() {
		// The three fragments are created once and kept in fields; the adapter hands out these
		// instances, and refreshFragments talks to them directly.
		validFragment = new PoiRoadRecPoiValidFragment();
		invalidFragment = new PoiRoadRecPoiInvalidFragment();
		picFragment = new PoiRoadRecPoiPicFragment();
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Each page change records the page and redraws the tab selection; the help button
				// is hidden only on the valid page.
				currentTab = position;
				switch (currentTab) {
				case PAGE_VALID:
					titleRightText.setVisibility(View.GONE);
					validTab.setSelected(true);
					invalidTab.setSelected(false);
					milesTab.setSelected(false);
					break;
				case PAGE_INVALID:
					titleRightText.setVisibility(View.VISIBLE);
					validTab.setSelected(false);
					invalidTab.setSelected(true);
					milesTab.setSelected(false);
					break;
				case PAGE_MILE:
					titleRightText.setVisibility(View.VISIBLE);
					validTab.setSelected(false);
					invalidTab.setSelected(false);
					milesTab.setSelected(true);
					break;
				default:
					break;
				}
				// Only the fragment of the page just selected gets newSearch true; swiping to page
				// 1, for example, calls invalidFragment.setTotalCount(n, true) and the other two
				// get false.
				refreshFragments(true);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

	}

	private void initTabClicks() {
		validTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				validTab.setSelected(true);
				invalidTab.setSelected(false);
				milesTab.setSelected(false);
				// setCurrentItem fires onPageSelected when the page actually changes, which sets
				// selection and currentTab again and refreshes the fragments; the lines here also
				// cover tapping the tab of the page already shown.
				viewPager.setCurrentItem(PAGE_VALID);
				currentTab = PAGE_VALID;
			}
		});
		invalidTab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				validTab.setSelected(false);
				invalidTab.setSelected(true);
				milesTab.setSelected(false);
				viewPager.setCurrentItem(PAGE_INVALID);
				currentTab = PAGE_INVALID;
			}
		});
		milesTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				validTab.setSelected(false);
				invalidTab.setSelected(false);
				milesTab.setSelected(true);
				viewPager.setCurrentItem(PAGE_MILE);
				currentTab = PAGE_MILE;
			}
		});
	}

	public class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public Fragment getItem(int position) {
			// Positions outside 0..2 would return null; getCount keeps the pager within that
			// range.
			PoiRoadRecPoiFragment fragment = null;
			switch (position) {
			case 0:
				fragment = validFragment;
				break;
			case 1:
				fragment = invalidFragment;
				break;
			case 2:
				fragment = picFragment;
				break;
			}
			return fragment;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}
	
	/**
	 *初始化Title
	 */
	private void initTitleBar(){
		titleMidText = (TextView) titleLayout.findViewById(R.id.title_mid_layout_text);
		FrameLayout leftButton = (FrameLayout) titleLayout.findViewById(R.id.title_left_frame);
		leftButton.setOnClickListener(new View.OnClickListener() {
				//返回按钮点击事件
				@Override
				public void onClick(View v) {
					// Logged in: finish if the home activity is stacked, otherwise open home while
					// this activity stays open. Logged out: start CPMainActivity without
					// finishing.
					if (UserInfoManager.getInstance().checkLogin()) {
						if (ActivityStackUtils.hasActivityPushedStack(HomeRootFragmentActivity.class)) {
							finish();
						}else {
							HomeRootFragmentActivity.show(context);
						}
					}else {
						//主程序未启动
						Intent intent = new Intent(context, CPMainActivity.class);
						context.startActivity(intent);
					}
					
				}
			}
		);

		// The title is a fixed label followed by the road id from resultInfo, so it reflects the
		// intent extra read in onCreate.
		titleMidText.setText("道路"+resultInfo.getmRoadId());
		
		titleRightText=(TextView) titleLayout.findViewById(R.id.title_right_textview);
		titleRightText.setBackgroundResource(R.drawable.cy_title_help);
		titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help page depends on the current tab; on the valid page a tap does nothing.
                if (currentTab == PAGE_INVALID) {
                	String webpageurl = Urls.INVALID_HELP_URL;
    				CPPageH5ShowActivity.startWithTitle(context, webpageurl,getResources().getString(R.string.reward_invalid_help_title));
                }else if (currentTab == PAGE_MILE) {
                	String webpageurl = Urls.URL_REWARD_PIC_MILES_HELP;
    				CPPageH5ShowActivity.startWithTitle(context, webpageurl,getResources().getString(R.string.reward_help_audit_balance));
                }
            }
        });
	}

	public void showToast(String string) {
		// One Toast is reused, so repeated calls replace the text shown instead of queuing new
		// toasts.
		if (toast == null) {
			toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
		}else {
			toast.setText(string);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public void cancelToast(){
		if (toast != null) {
			toast.cancel();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Leaves the activity stack and stops observing, then cancels work registered under 1, the
		// value every request task in requestData is built with as its last argument.
		ActivityStackUtils.popStack(this);
		//解除监听
		DataNumObserver.getInstance().unRegistorObserver(this);
		RequestDataEngine.getInstance().cancelConsumer(1);
		super.onDestroy();
	}
	
	/**
	 * Starts without the "PoiRoadRecResultInfo" extra, so the page runs on the empty default
	 * resultInfo.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, CPPoiRoadRecPoiActivity.class);
		context.startActivity(intent);
	}
	private void loadCounts(){
		SharedPreferences mSharedPreferences = getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
		validNumText.setText(String.valueOf(mSharedPreferences.getInt(KEY_VALID_NUM, 0)));
		invalidNumText.setText(String.valueOf(mSharedPreferences.getInt(KEY_INVALID_NUM, 0)));
		milesNumText.setText(String.valueOf(mSharedPreferences.getInt(KEY_MILE_NUM, 0)));
	}
	
	
	@Override
	public void notifyDataNumUpdate(int type, int count) {
		switch (type) {
		case UPDATE_VALID:
			validNumText.setText("有效点("+count+")");
			break;
		case UPDATE_INVALID:
			invalidNumText.setText("无效点("+count+")");
			break;
		case UPDATE_PIC:
			milesNumText.setText("照片("+count+")");
			break;
		case UPDATE_DONE:
			// A finished update triggers a new count request, whose reply refreshes the tabs and
			// fragments.
			requestStatistics(false);
			break;
		default:
			break;
		}	
	}

	@Override
	public boolean updateSuccessData(int requestId, Object result) {
		// The counts are read from the model manager filed under 8104, not from result; a valid
		// count of 12, for example, gives "有效点(12)".
		PoiRoadRecPoiNum counts = ((PoiRoadRecPoiNumModelManager)RequestDataEngine.getInstance().findByInfo(8104)).getPoiRoadRecPoiNum();
		validNumText.setText(String.valueOf("有效点"+"("+counts.getmValidNum())+")");
		invalidNumText.setText(String.valueOf("无效点"+"("+counts.getmInvalidNum())+")");
		milesNumText.setText(String.valueOf("照片"+"("+counts.getmPicNum())+")");
		// Passes the new totals to the fragments, starts a new search in the current one, and
		// caches the counts.
		refreshFragments(true);
		return true;
	}
	private void saveCounts(int validNum,int invalidNum,int milesNum){
		SharedPreferences mSharedPreferences = getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
		// Each value goes through its own editor, and each commit writes synchronously on the
		// calling thread.
		mSharedPreferences.edit().putInt(KEY_VALID_NUM, validNum).commit();		
		mSharedPreferences.edit().putInt(KEY_INVALID_NUM, invalidNum).commit();
		mSharedPreferences.edit().putInt(KEY_MILE_NUM, milesNum).commit();
	}
	private void refreshFragments(boolean newSearch){
		PoiRoadRecPoiNum counts = ((PoiRoadRecPoiNumModelManager)RequestDataEngine.getInstance().findByInfo(8104)).getPoiRoadRecPoiNum();
		// Every fragment gets its total, but only the one matching currentTab gets newSearch true.
		validFragment.setTotalCount(counts.getmValidNum(), currentTab == PAGE_VALID && newSearch);
		invalidFragment.setTotalCount(counts.getmInvalidNum(), currentTab == PAGE_INVALID && newSearch);
		picFragment.setTotalCount(counts.getmPicNum(), currentTab == PAGE_MILE && newSearch);
		saveCounts(counts.getmValidNum(),counts.getmInvalidNum(),counts.getmPicNum());
	}
	
	private int requestStatistics(boolean newSearch){
		// Always requests with type UPDATE_INVALID; the result is whatever RequestData returns.
		return requestData(UPDATE_INVALID, newSearch);
	}
	
	protected int requestData(int requestType, boolean newSearch) {
		PoiRoadRecPoiNumModelManager.PoiRoadPoiNumReqInfoTask requestItem = null;
		switch (requestType) {
			case UPDATE_INVALID:
			case UPDATE_PIC:
			case UPDATE_REFRESH:
				((PoiRoadRecPoiNumModelManager)RequestDataEngine.getInstance().findByInfo(8104)).mInput.put(resultInfo.getmTaskId(), resultInfo.getmRoadId());
		       	requestItem = new PoiRoadRecPoiNumModelManager.PoiRoadPoiNumReqInfoTask(8104, requestType, 20, -1L, messageHandler, 1);
				break;
		}
		return RequestDataEngine.getInstance().RequestData(requestItem);
	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
