/*
 * Shows the user's tasks on a four-page ViewPager and keeps the tab strip and the pager in step
 * through currentTab. Tab counts are first read from the "autonavi_config" preferences. They are
 * then updated by EventCenter callbacks in onCountChanged and by the request stored under id 8007
 * in onTaskResult, which also passes the counts to the fragments and saves them. onCreate runs
 * initViews first because initTitleBar, initListeners, initFragments and loadFirstPage use the
 * views, filterMenu, pager and taskType it sets. The title-bar delete button, event key 5 and the
 * back key change selectionMode, which moves the submit list into or out of delete mode.
 */
package com.autonavi.gxdtaojin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.BaseFragment;
import com.autonavi.gxdtaojin.base.BaseFragmentActivity;
import com.autonavi.gxdtaojin.base.EventCenter;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.model.TaskCount;
import com.autonavi.gxdtaojin.net.RequestManager;
import com.autonavi.gxdtaojin.request.BaseRequest;
import com.autonavi.gxdtaojin.request.TaskListRequest;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.view.CategoryPopupList;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

public class CPMyTaskActivity extends BaseFragmentActivity implements EventCenter.EventListener {
	/**
	 * TYPE_* values match pager positions 0 to 3; loadPage also compares its page argument with
	 * TYPE_SUBMIT, TYPE_AUDIT and TYPE_INVALID.
	 */
	public static final int TYPE_ALL = 0;// 所有
	public static final int TYPE_SUBMIT = 1;// 已提交
	public static final int TYPE_AUDIT = 2;// 审核中
	public static final int TYPE_VALID = 3;// 有效
	public static final int TYPE_INVALID = 4;// 无效

	public static final int STATE_0= 0;
	public static final int STATE_1= 1;
	public static final int STATE_2= 2;
	public static final int STATE_3= 3;
	public static final int STATE_4= 4;
	public static final int STATE_5= 5;
	public static final String KIND_1= "1";
	public static final String KIND_2= "2";
	public static final String KIND_3= "3";
	public static final String KIND_0= "0";
	public static final String TAB_1= "1";
	public static final String TAB_2= "2";
	public static final String TAB_3= "3";
	public static final String TAB_4= "4";
	public static final int LEVEL_0= 0;
	public static final int LEVEL_1= 1;
	public static final int LEVEL_2= 2;
	public static final int LEVEL_DEFAULT = 1;
	public static final int DELAY_MS= 500;
	FrameLayout titleLayout;
	TextView titleText   ;
	ImageView titleImage;
	/** Context */
	Context context;
	// tab
	LinearLayout submitLayout, auditLayout,
	validLayout, invalidLayout;
	

	private ProgressDialog progressDialog;

	/**
	 * Labels for the title-bar category popup. initListeners uses the popup's checked position as
	 * an index into this array, so the order must match the popup rows.
	 */
	String[] filterItems = new String[]{
			"\u5168\u90e8\u91d1\u77ff(\u9ed8\u8ba4)",
			"\u65b0\u589e\u91d1\u77ff",
			"\u9a8c\u8bc1\u91d1\u77ff"
	};

	// page
	ViewPager pager;

	// 分类对话框
	CategoryPopupList filterMenu;

	//任务分类判断标识
	int currentTab;
	private TextView submitNumText;
	private TextView auditNumText;
	private TextView validNumText;
	private TextView invalidNumText;
	
	SubmitFragment submitFragment;
	private AuditFragment auditFragment;
	private ValidFragment validFragment;
	private InvalidFragment invalidFragment;
	/**
	 * Fragments in tab order; MyAdapter reads the four separate fields, not this array.
	 */
	BaseFragment[] fragments;
	
	/**
	 * True while the submit list is in delete mode. The delete button and event key 5 toggle it,
	 * and back on the first tab clears it.
	 */
	boolean selectionMode = false;
	String taskType;
	
	TextView deleteButton;
	
	private Toast toast;
	TitleBar titleBar;
	/**
	 * Bound to the looper of the thread that builds the activity. A message with what == 1
	 * refreshes the audit list; any other what is ignored.
	 */
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (auditFragment != null) {
					auditFragment.refresh();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	protected void onCreate(Bundle instance) {
		super.onCreate(instance);
		// Must come before setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mytask_activity);
		// Paired with popStack in onDestroy.
		ActivityStackUtils.pushStack(this);
		
		context = CPMyTaskActivity.this;
		progressDialog = new ProgressDialog(context);

		ActivityHelper.getInstance(context).onActivityCreated();

		// Paired with unregister in onDestroy, so onCountChanged stops once the activity is
		// destroyed.
		EventCenter.getInstance().register(this);

		initViews();
		initTitleBar();
		initListeners();
		initFragments();
		// Submits page 1 with the taskType that initViews set.
		loadFirstPage();
	}

	@Override
	public void onResume() {
		// Only when the submit page is current and its adapter exists. The cast requires that
		// adapter to be a SubmitTaskAdapter.
		if (currentTab == 0 && submitFragment != null && submitFragment.getAdapter() != null) {
			((SubmitTaskAdapter) submitFragment.getAdapter()).setCheckedPosition(-1);
		}
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		// On the first tab in delete mode, back leaves delete mode instead of closing. The adapter
		// gets !selectionMode (false), and a second press closes the activity.
		if (currentTab == TYPE_ALL && selectionMode && deleteButton != null) {
			((SubmitTaskAdapter) submitFragment.getAdapter()).setDeleteMode(deleteButton,  !selectionMode);
			selectionMode = false;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/** 初始化View */
	private void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		submitLayout = (LinearLayout) findViewById(R.id.submit_linearyout);
		auditLayout = (LinearLayout) findViewById(R.id.audit_linearyout);
		validLayout = (LinearLayout) findViewById(R.id.effective_linearyout);
		invalidLayout = (LinearLayout) findViewById(R.id.invalid_linearyout);
		submitNumText = (TextView) findViewById(R.id.submit_num);
		auditNumText = (TextView) findViewById(R.id.audit_num);
		validNumText = (TextView) findViewById(R.id.effective_num);
		invalidNumText= (TextView) findViewById(R.id.invalid_num);
		
		// Pre-selects the first tab to match pager page 0, because onPageSelected is not called
		// for the initial page.
		submitLayout.setSelected(true);
		
		// Shows cached counts before any request returns. The submit count is not stored, so it
		// changes only through onCountChanged key 0.
		refreshCounts();
		// loadPage sends this task type with every list request.
		taskType = KIND_3;
		
		filterMenu = new CategoryPopupList(context);
		filterMenu.setItems(filterItems);
		filterMenu.setSelection(0);
		filterMenu.setOnCategoryChangedListener(new CategoryPopupList.OnCategoryChagedListener() {
			
			@Override
			public void onCategoryChanged() {
				// titleImage is assigned later in initTitleBar, so this callback works only after
				// onCreate has finished.
				titleImage.clearAnimation();
				titleImage.setImageResource(R.drawable.category_open_selector);
			}
		});
	}
	
	private void initFragments() {
		submitFragment = new SubmitFragment();
		auditFragment = new AuditFragment();
		validFragment = new ValidFragment();
		invalidFragment = new InvalidFragment();
		fragments = new BaseFragment[]{
				submitFragment,
				auditFragment,
				validFragment,
				invalidFragment,
		};
		MyAdapter adapter = new MyAdapter( getSupportFragmentManager());
		pager.setAdapter( adapter);
		// Each selection updates currentTab and the tab highlight. Pages 1 to 3 refresh every time
		// they are selected; page 0 does not.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentTab =position;
				submitLayout.setSelected( position == 0);
				auditLayout.setSelected( position == 1);
				validLayout.setSelected( position == 2);
				invalidLayout.setSelected( position == 3);
				if (position == 1) {
					auditFragment.refresh();
				} else if (position == 2) {
					validFragment.refresh();
				} else if (position == 3) {
					invalidFragment.refresh();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

	/** 为各按钮添加ClickListener */
	private void initListeners() {
		submitLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tab click only moves the pager; highlighting and refreshing happen in
				// onPageSelected.
				pager.setCurrentItem(0);
			}
		});
		auditLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(1);
			}
		});
		validLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(2);
			}
		});
		invalidLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(3);
			}
		});
		filterMenu.setOnCategoryCheckedListener(new CategoryPopupList.OnCategoryCheckedListener() {
			@Override
			public String onCategoryChecked(View v, int position) {
				// The chosen label becomes the title and the pager jumps back to the submit page.
				// The text is also returned to the popup.
				String text = filterItems[position];
				titleText.setText(text);
				pager.setCurrentItem(0);
				return text;
			}});
	}

	/** 初始化标题栏 */
	private void initTitleBar() {
		titleBar=new TitleBar(context, titleLayout);
		titleText=titleBar.getTitleText();
		titleImage = titleBar.getTitleImage();
		titleImage.setImageResource(R.drawable.category_open_selector);
		titleImage.setVisibility(View.VISIBLE);
		//返回
		titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//我的任务标题
		titleText.setText(context.getResources().getString(R.string.cpmytaskactivity_title));

		titleBar.getTitleLayout().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The filter popup opens only on the submit page; taps on the title elsewhere do
				// nothing.
				if (currentTab == 0) {
					if (filterMenu.isShowing()) {
						filterMenu.setVisible(false);
					} else {
						filterMenu.show();
					}
				}
			}
		});
		// 0 equals View.VISIBLE.
		titleBar.setRightTextVisibility(0);
		deleteButton=titleBar.getRightText();
		deleteButton.setText(R.string.task_delete);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				((SubmitTaskAdapter) submitFragment.getAdapter()).setDeleteMode(deleteButton,  !selectionMode);
				// The adapter has already received the new value (!selectionMode), so the field
				// flips after the call to stay in step.
				if (selectionMode) {
					selectionMode = false;
				} else {
					selectionMode = true;
				}
			}
		});
	}

	public void showToast(String msg){
		// One Toast is reused, so a new message replaces the text of the current one instead of
		// queueing another. Duration 0 equals Toast.LENGTH_SHORT.
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
			toast.setDuration(0);
		}
		toast.show();
	}

	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations made in onCreate, then hides the popup and clears the title
		// image.
		EventCenter.getInstance().unregister(this);
		ActivityStackUtils.popStack(this);
		if (filterMenu != null) {
			filterMenu.setVisible(false);
		}
		if (titleImage != null) {
			titleImage.setImageBitmap(null);
			titleImage.setVisibility(View.GONE);
		}
		// The ImageLoader cache is cleared every time this activity is destroyed.
		ImageLoader.getInstance().clearCache();
		super.onDestroy();
	}
	
	public void showProgress(String message) {
		// progressDialog is created in onCreate, so this may only be called after onCreate.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(message);
		progressDialog.show();
	}
	
	public void dismissProgress() {
		// Dismissal errors, for example after the window has gone, are printed rather than thrown.
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context,CPMyTaskActivity.class));
	}
	
	/**
	 * 刷新各个任务数量
	 */
	private void refreshCounts() {
		Context context = CPMyTaskActivity.this;
		// Uses the same keys that saveCounts writes; each count reads as 0 before the first save.
		SharedPreferences preferences = getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
		int auditCount = preferences.getInt("submit_audit_num", 0);
		int validCount = preferences.getInt("submit_valid_num", 0);
		int invalidCount = preferences.getInt("submit_invalid_num", 0);
		auditNumText.setText(auditCount+"");
		validNumText.setText(validCount+"");
		invalidNumText.setText(invalidCount+"");

	}

	@Override
	public void onCountChanged(int key, int count) {
		// Keys 0 to 3 set the matching tab count. Key 4 reloads page 1 and refreshes the audit
		// list. Key 5 toggles selectionMode and lets submitFragment apply it to the delete button.
		switch (key) {
		case 0:
			submitNumText.setText(count + "");
			break;
		case 1:
			auditNumText.setText(count + "");
			break;
		case 2:
			validNumText.setText(count + "");
			break;
		case 3:
			invalidNumText.setText(count + "");
			break;
		case 4:
			loadFirstPage();
			auditFragment.refresh();
			break;
			case 5:{
				if (selectionMode) {
					selectionMode = false;
				} else {
					selectionMode = true;
				}
				submitFragment.applyView(deleteButton, selectionMode);
				break;
			}
		default:
			break;
		}
	}

	@Override
	protected boolean onTaskResult(int requestType, Object obj) {
		((BaseRequest.Params) obj).getRequestId();

			// Reads the count set held by the 8007 request. loadTaskCounts reads it again to
			// update the fragments and persist it.
			TaskListRequest taskResponse_allcount = (TaskListRequest)RequestManager.getInstance().getRequest(8007);
			TaskCount count = taskResponse_allcount.getTaskCount();

			auditNumText.setText(count.audit+"");
			validNumText.setText(count.valid+ "");
			invalidNumText.setText(count.invalid+ "");
		loadTaskCounts();
		return true;
	}

	private void saveCounts(int auditNum, int validNum, int invalidNum){
		Context context = CPMyTaskActivity.this;
		SharedPreferences preferences = getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
		// Each line opens its own editor and commits synchronously, so three separate writes
		// happen.
		preferences.edit().putInt("submit_audit_num", auditNum).commit();
		preferences.edit().putInt("submit_valid_num", validNum).commit();
		preferences.edit().putInt("submit_invalid_num", invalidNum).commit();
	}

	final void loadTaskCounts () {
		TaskListRequest taskResponse_allcount = (TaskListRequest)RequestManager.getInstance().getRequest(8007);
		TaskCount count = taskResponse_allcount.getTaskCount();
		auditFragment.setCount(count.audit);
		validFragment.setCount(count.valid);
		invalidFragment.setCount(count.invalid);
		saveCounts(count.audit, count.valid, count.invalid);
	}
	
	protected int loadFirstPage(){
		return loadPage(1);
	}
	
	/**
	 * Only pages 1, 2 and 4 build parameters, with page size 20. For example, loadFirstPage passes
	 * 1, which matches TYPE_SUBMIT.
	 */
	protected int loadPage(int page) {
		TaskListRequest taskResponse = (TaskListRequest) RequestManager.getInstance().getRequest(8007);
		taskResponse.setTaskType(taskType);
		TaskListRequest.Params task = null;
		switch (page) {
		case TYPE_SUBMIT:
		case TYPE_AUDIT:
		case TYPE_INVALID:
			task = new TaskListRequest.Params(
					8007,
					page, 20, -1L, taskHandler, 1);
			break;
		default:
			break;

		}
		return RequestManager.getInstance().submit(task);
	}
	
	/**
	 * 任务列表项目数据来源
	 * **/
	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public int getCount() {
			// Fixed at four to match the four fragments.
			return 4;
		}
		
		@Override
		public Fragment getItem(int tabIndex) {
			// Returns the fragments built in initFragments; any index outside 0 to 3 returns null.
			BaseFragment fragment =null;
			switch (tabIndex) {
			case 0:
				fragment = submitFragment;
				break;
			case 1:
				fragment = auditFragment;
				break;
			case 2:
				fragment = validFragment;
				break;
			case 3:
				fragment = invalidFragment;
				break;
			default:
				break;
			}
			return fragment ;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object obj) {
			super.destroyItem(container, position, obj);
		}
	}
}
