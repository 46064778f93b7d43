/*
 * Shows the user's complaint records as three swipeable pages (pending audit, valid, invalid)
 * under a header of three tab layouts, each with a count. On creation it fills the counts from the
 * "autonavi_config" SharedPreferences cache, registers with the ComplaintEventManager singleton,
 * builds the pager and sends the complaint request. updateSuccessData reads a TaskNum from the
 * model manager, writes the header counts, keeps them in the last*Count fields, passes the visible
 * page's count to its fragment and caches the positive counts. Manager events can change single
 * counts, start a reload or flip a flag. onDestroy removes the listener and clears
 * ComplaintDataManager.
 */
package com.autonavi.gxdtaojin.function.mygold.complaint;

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

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.BaseFragmentActivity;

import unnamed.TitleBarHelper;
import unnamed.ComplaintEventManager;
import com.autonavi.gxdtaojin.data.TaskNum;
import com.autonavi.gxdtaojin.model.CPAllMyComplaintModelManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.ComplaintDataManager;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

public class CPMyComplaintActivity extends BaseFragmentActivity implements ComplaintEventManager.Listener{

    /**
     * Bundle key for the pager index, the only state this activity saves and restores across
     * recreation.
     */
    private static final String KEY_FRAGMENT_INDEX = "fragment_index";
    
    public static final int TAB_AUDIT = 0;
    public static final int TAB_VALID = 1;
    public static final int TAB_INVALID = 2;
    public static final int TAB_OTHER = 3;
    
    /**
     *  申诉管理数据变化
     */
    public static final int EVENT_AUDIT_COUNT = 0;
	public static final int EVENT_VALID_COUNT = 1;
	public static final int EVENT_INVALID_COUNT = 2;
	/**
	 * The count events use param as the new number to show; EVENT_RELOAD and EVENT_TOGGLE ignore
	 * param in onComplaintEvent.
	 */
	public static final int EVENT_RELOAD = 3;
	public static final int EVENT_TOGGLE = 4;
	
	public static final String STATUS_AUDIT = "1";
	public static final String STATUS_VALID = "2";
	public static final String STATUS_INVALID = "3";
	public static final String STATUS_REJECTED = "3";

    /**
     * Pager positions; they match the order MyAdapter.getItem returns fragments in and the indices
     * the tab click handlers pass to setCurrentItem.
     */
    public static final int PAGE_AUDIT = 0;
    public static final int PAGE_VALID = 1;
    public static final int PAGE_INVALID = 2;

    private Context context;
    private ViewPager pager;
    private LinearLayout auditLayout;
    private TextView auditNumText;
    private TextView validNumText;
    private TextView invalidNumText;
    private LinearLayout validLayout;
    private LinearLayout invalidLayout;
    private ComplaintAuditFragment auditFragment;
    private ComplaintValidFragment validFragment;
    private ComplaintInvalidFragment invalidFragment;
    private int currentPage;
    private FrameLayout titleLayout;
    /**
     * Flipped on each EVENT_TOGGLE.
     */
    private boolean toggled = false;
    /**
     * Counts from the latest server response, zero until the first one arrives; onPageSelected
     * reuses them so a fragment gets its count when its page becomes current.
     */
    private int lastAuditCount;
    private int lastValidCount;
    private int lastInvalidCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mycomplaint_activity);
        ActivityStackUtils.pushStack(this);
        this.context = this;
        // Paired with removeListener in onDestroy, so the singleton stops calling onComplaintEvent
        // on this activity once it is destroyed.
        ComplaintEventManager.getInstance().addListener(this);
        // Order matters: initViews finds the views that the title bar, click listeners and pager
        // setup then use, and it also shows the cached counts.
        initViews();
        initTitleBar();
        initClickListeners();
        initPager();
        // Request complaints from server.
        requestComplaintData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bundle is cleared first so only the pager index is carried over.
        outState.clear();
        outState.putInt(KEY_FRAGMENT_INDEX, pager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the pager and its adapter already exist; a missing key
        // reads as 0, the audit page.
        int i = savedInstanceState.getInt(KEY_FRAGMENT_INDEX);
        pager.setCurrentItem(i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        auditLayout = (LinearLayout) findViewById(R.id.audit_linearyout);
        validLayout = (LinearLayout) findViewById(R.id.effective_linearyout);
        invalidLayout = (LinearLayout) findViewById(R.id.invalid_linearyout);
        auditNumText = (TextView) findViewById(R.id.audit_num);
        validNumText = (TextView) findViewById(R.id.effective_num);
        invalidNumText = (TextView) findViewById(R.id.invalid_num);
        // The audit tab starts selected to match the pager's initial item 0.
        auditLayout.setSelected(true);
        // Must come after the count TextViews are found above.
        loadCounts();
    }

    private void initPager() {
        // The three fragments are created once and kept in fields so updateFragments and
        // onComplaintEvent can call them directly.
        auditFragment = new ComplaintAuditFragment();
        validFragment = new ComplaintValidFragment();
        invalidFragment = new ComplaintInvalidFragment();
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager());
        pager.setAdapter(myAdapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage must be set before updateFragments, which uses it to pick the
                // fragment to update.
                currentPage = position;
                switch (currentPage) {
                    case PAGE_AUDIT:
                        auditLayout.setSelected(true);
                        validLayout.setSelected(false);
                        invalidLayout.setSelected(false);
                        // Passing the last loaded counts here does not wipe the cache, because
                        // saveCounts skips values that are not positive.
                        updateFragments(lastAuditCount, lastValidCount, lastInvalidCount);
                        break;

                    case PAGE_VALID:
                        auditLayout.setSelected(false);
                        validLayout.setSelected(true);
                        invalidLayout.setSelected(false);
                        updateFragments(lastAuditCount, lastValidCount, lastInvalidCount);
                        break;

                    case PAGE_INVALID:
                        auditLayout.setSelected(false);
                        validLayout.setSelected(false);
                        invalidLayout.setSelected(true);
                        updateFragments(lastAuditCount, lastValidCount, lastInvalidCount);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initClickListeners() {
        auditLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                auditLayout.setSelected(true);
                validLayout.setSelected(false);
                invalidLayout.setSelected(false);
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // repeats this selection and passes the count to that page's fragment.
                pager.setCurrentItem(0);
                currentPage = PAGE_AUDIT;
            }
        });

        validLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                auditLayout.setSelected(false);
                validLayout.setSelected(true);
                invalidLayout.setSelected(false);
                pager.setCurrentItem(1);
                currentPage = PAGE_VALID;
            }
        });

        invalidLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                auditLayout.setSelected(false);
                validLayout.setSelected(false);
                invalidLayout.setSelected(true);
                pager.setCurrentItem(2);
                currentPage = PAGE_INVALID;
            }
        });
    }

    private void initTitleBar() {
        TitleBarHelper titleHelper = new TitleBarHelper(context, titleLayout);

        TextView textView = titleHelper.getTitleView();

        titleHelper.setOnTitleClickListener(new TitleBarHelper.OnTitleClickListener() {
            @Override
            public void onLeftClickListener() {
                // The left title button closes the screen.
                finish();
            }
        });

        textView.setText(context.getResources().getString(R.string.mygold_complaint_record));
        titleHelper.setRightVisibility(View.INVISIBLE);
    }

    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Fixed at three pages; getItem returns null for any other position.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case PAGE_AUDIT:
                    return auditFragment;

                case PAGE_VALID:
                    return validFragment;

                case PAGE_INVALID:
                    return invalidFragment;

            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup viewPage, int position, Object object) {
            super.destroyItem(viewPage, position, object);
        }
    }

    @Override
    public void onDestroy() {
        ComplaintEventManager.getInstance().removeListener(this);
        ActivityStackUtils.popStack(this);
        // Drops the complaint data held by ComplaintDataManager once this screen is destroyed.
        ComplaintDataManager.getInstance().clear();
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CPMyComplaintActivity.class));
    }

    /**
     * 加载统计数量
     */
    private void loadCounts() {
        // Reads the values saveCounts writes; a key that has never been written reads as 0.
        SharedPreferences settings = getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);
        auditNumText.setText("" + settings.getInt("submit_complaint_audit_num", 0));
        validNumText.setText("" + settings.getInt("submit_complaint_valid_num", 0));
        invalidNumText.setText("" + settings.getInt("submit_complaint_invalid_num", 0));
    }

	@Override
	public void onComplaintEvent(int which, int param) {
		switch (which) {
		case EVENT_AUDIT_COUNT:
			// Only the header text changes here; the last*Count fields keep the server values, so
			// the next page switch sends the server number to the fragment again.
			auditNumText.setText("" + param);
			break;
		case EVENT_VALID_COUNT:
			validNumText.setText("" + param);
			break;
		case EVENT_INVALID_COUNT:
			invalidNumText.setText("" + param);
			break;
		case EVENT_RELOAD:
			// A reload sends the count request again and refreshes the audit page's list through
			// its fragment.
			requestComplaintData();
			auditFragment.reload();
			break;
		case EVENT_TOGGLE:
			toggled = !toggled;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean updateSuccessData(int transID, Object dataModel) {
		// 8047: complaint list request id
		CPAllMyComplaintModelManager request = (CPAllMyComplaintModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_ALLMYCOMPLAINT_MODEL);
		TaskNum dataModel2 = request.getTaskNum();
		auditNumText.setText("" + dataModel2.getmTodoNum());
		validNumText.setText("" + dataModel2.getmSuccessNum());
		invalidNumText.setText("" + dataModel2.getmFailedNum());
		lastAuditCount = dataModel2.getmTodoNum();
		lastValidCount = dataModel2.getmSuccessNum();
		lastInvalidCount = dataModel2.getmFailedNum();
		updateFragments(lastAuditCount, lastValidCount, lastInvalidCount);
		return true;
	}

	private void saveCounts(int auditCount, int validCount, int invalidCount) {
		SharedPreferences settings = getSharedPreferences("autonavi_config", Context.MODE_PRIVATE);

		// Each count is committed on its own; a count that drops to 0 leaves the earlier positive
		// value in the cache for the next loadCounts.
		if (auditCount > 0) {
			settings.edit().putInt("submit_complaint_audit_num", auditCount).commit();
		}
		
		if (validCount > 0) {
			settings.edit().putInt("submit_complaint_valid_num", validCount).commit();
		}
		
		if (invalidCount > 0) {
			settings.edit().putInt("submit_complaint_invalid_num", invalidCount).commit();
		}
	}
	
	private void updateFragments(int auditCount, int validCount, int invalidCount) {		
		// Only the fragment of the visible page gets its count; the others get theirs when
		// onPageSelected runs for them.
		if (currentPage == PAGE_AUDIT) {
			auditFragment.setAuditCount(auditCount);
		} else if (currentPage == PAGE_VALID) {
			validFragment.setValidCount(validCount);
		} else if (currentPage == PAGE_INVALID) {
			invalidFragment.setInvalidCount(invalidCount);
		}
		
		// save into cache
		saveCounts(auditCount, validCount, invalidCount);
	}
	
	protected int requestComplaintData() {
		// Action 1 is used for the first load and for EVENT_RELOAD; the result is the engine's
		// request id.
		return sendRequest(1);
	}
	
    /**
     * Sends the complaint list request for the given action.
     */
	protected int sendRequest(int action) {
		
		CPAllMyComplaintModelManager.TaskNumReqInfoTask params = null;
		// Actions 1, 2 and 4 build the same request and differ only in the action value passed;
		// the other arguments are fixed.
		switch (action) {
		case 1:
		case 2:
		case 4:
			params = new CPAllMyComplaintModelManager.TaskNumReqInfoTask(CPModelTypeDefine.AUTONAVI_ALLMYCOMPLAINT_MODEL, action, 20, -1L, taskHandler, 1);
			break;
		}
        int nRequestID = RequestDataEngine.getInstance().RequestData(params);
		return nRequestID;
	}	
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
}
