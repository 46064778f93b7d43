/*
 * Hosts a three-page record screen (pending submissions, pending audit, audit results) in a
 * ViewPager, with a title bar and a row of tab headers that show per-page counts. Page changes,
 * tab taps, title-bar taps and DataNumObserver callbacks all write the static currentTab, mirror
 * it into the audit-result page's auditStatus, and keep submitState in step with the submit page's
 * mode through switchMode. Counts come from PoiRoadTaskManager for the submit page and from a
 * model request of type 8096 for the two audit pages; those audit counts are cached in the
 * "autonavi_config" preferences so the tabs show the last known numbers before the request
 * returns. Title-bar taps on the right text go through a Handler message, so a burst of quick taps
 * on an empty list can cancel the mode switch before it runs.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.function.poiroadrecord.poi.CPPoiRoadRecMapPreviewFragment;

import com.autonavi.gxdtaojin.base.DataNumObserver;
import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecNum;
import com.autonavi.gxdtaojin.model.poiroadrecord.PoiRoadRecNumModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.SessionManager;
import unnamed.SharedPrefs;
import unnamed.StatTracker;

public class CPPoiRoadRecFragment extends NewBaseFragment
  implements DataNumObserver.IDataNumObserver
{
  /**
   * DELAY_MS, TAP_WINDOW_MS and MAX_TAP_COUNT hold the same values (500, 500, 5) that the handlers
   * below write as literals.
   */
  private static final int DELAY_MS = 500;
  private static final String AUDIT_NUM_KEY = "poiroad_audit_num";
  private static final String AUDITED_NUM_KEY = "poiroad_audited_num";
  public static final int TAB_SUBMIT = 0;
  public static final int TAB_AUDIT = 1;
  public static final int TAB_AUDIT_RESULT = 2;
  public static final int ACTION_REFRESH = 3;
  static final int ACTION_SUBMIT_DATA = 4;
  private static final int PAGE_SUBMIT = 0;
  private static final int PAGE_AUDIT = 1;
  private static final int PAGE_AUDIT_RESULT = 2;
  private static final int PAGE_COUNT = 3;
  private static final int MSG_CANCEL_TOAST = 1;
  private static final int MSG_SWITCH_SUBMIT_STATE = 2;
  private static final int TAP_WINDOW_MS = 500;
  private static final int MAX_TAP_COUNT = 5;
  /**
   * Static, so every instance and every other class reading it sees the same selected page; values
   * follow TAB_SUBMIT, TAB_AUDIT and TAB_AUDIT_RESULT.
   */
  public static int currentTab;
  /**
   * Static as well; set from the stored "flag" preference in initTitleBar and read when the pager
   * returns to the submit page, to decide whether the guide overlay reappears.
   */
  private static boolean showTipGuide;
  private RelativeLayout tipGuideLayout;
  private FrameLayout rightButtonLayout;
  private ImageView leftButton;
  private Context context;
  private ViewPager viewPager;
  private FrameLayout titleLayout;
  private LinearLayout submitTab;
  private LinearLayout auditTab;
  private LinearLayout auditResultTab;
  private RelativeLayout submitAllLayout;
  private TextView submitNumText;
  private TextView auditNumText;
  private TextView auditResultNumText;
  private Toast toast;
  /**
   * clickCount and lastClickTime track a run of taps on the right title text when the submit list
   * is empty; both go back to zero when a run ends or when handleSubmitState runs.
   */
  private int clickCount = 0;
  private long lastClickTime = 0L;
  private TextView rightText;
  /**
   * Mirrors the submit page's mode as last set from this class; anything other than MODE_NORMAL
   * means the submit page is in an edit state.
   */
  private int submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
  /**
   * Bound to the looper of the thread that constructs the fragment; message codes 2 and 1 carry
   * the values of MSG_SWITCH_SUBMIT_STATE and MSG_CANCEL_TOAST.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case 2:
        CPPoiRoadRecFragment.this.handleSubmitState();
        break;
      case 1:
        CPPoiRoadRecFragment.this.cancelToast();
        break;
      }
    }
  };
  /**
   * The three page fragments are created once in the constructor and handed to the pager adapter,
   * so the fields and the pager refer to the same objects.
   */
  private PoiRoadRecSubmitFragment submitFragment;
  private PoiRoadRecAuditFragment auditFragment;
  private PoiRoadRecAuditResultFragment auditResultFragment;

  public CPPoiRoadRecFragment() {
    // currentTab is static, so creating any instance resets the shared tab index to the submit
    // page. auditStatus on the audit-result page mirrors it.
    currentTab = 0;
    this.submitFragment = new PoiRoadRecSubmitFragment();
    this.auditFragment = new PoiRoadRecAuditFragment();
    this.auditResultFragment = new PoiRoadRecAuditResultFragment();
    this.auditResultFragment.auditStatus = currentTab;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Clearing the bundle before calling super means the base class gets an empty saved state, so
    // nothing saved by an earlier instance is restored into this one; onSaveInstanceState also
    // writes nothing.
    if (savedInstanceState != null)
    {
      savedInstanceState.clear();
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Setup order matters: the views must be found before the title bar, tab listeners and pager
    // use them, and loadData comes last because its success handler writes into the tab labels.
    this.rootView = inflater.inflate(com.autonavi.gxdtaojin.R.layout.poiroad_record_activity, null);
    this.context = getActivity();
    // Registered here and unregistered in onDestroyView, so count notifications only arrive while
    // the view exists.
    DataNumObserver.getInstance().registorObserver(this);

    initViews();
    initTitleBar();
    initTabListeners();
    initViewPager();
    loadData(false);
    return this.rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    DataNumObserver.getInstance().unRegistorObserver(this);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (resultCode) {
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  protected void finalize()
    throws Throwable
  {
    super.finalize();
  }

  @Override
  public void onBackPressed() {
    // Back first leaves the submit page's edit mode; only in normal mode, or on another tab, does
    // it fall through to the base back handling.
    if ((currentTab == 0) && (this.submitState != PoiRoadRecSubmitFragment.MODE_NORMAL) && (this.rightText != null)) {
      this.submitFragment.switchMode(this.submitAllLayout, this.leftButton, this.rightText, PoiRoadRecSubmitFragment.MODE_NORMAL);

      this.submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
    }
    else
    {
      super.onBackPressed();
    }
  }

  private void initViews()
  {
    this.viewPager = ((ViewPager)findView(com.autonavi.gxdtaojin.R.id.pager));
    this.titleLayout = ((FrameLayout)findView(com.autonavi.gxdtaojin.R.id.title_layout));
    this.submitTab = ((LinearLayout)findView(com.autonavi.gxdtaojin.R.id.submit_linearyout));
    this.auditTab = ((LinearLayout)findView(com.autonavi.gxdtaojin.R.id.audit_linearyout));
    this.auditResultTab = ((LinearLayout)findView(com.autonavi.gxdtaojin.R.id.auditresult_linearyout));
    this.submitNumText = ((TextView)findView(com.autonavi.gxdtaojin.R.id.submit_num));
    this.auditNumText = ((TextView)findView(com.autonavi.gxdtaojin.R.id.audit_num));
    this.auditResultNumText = ((TextView)findView(com.autonavi.gxdtaojin.R.id.auditresult_num));
    this.submitAllLayout = ((RelativeLayout)findView(com.autonavi.gxdtaojin.R.id.submit_all_layout));

    this.submitTab.setSelected(true);
    refreshTabCounts();
  }

  /**
   * Serves the three fragments held in the outer class's fields; positions 0, 1 and 2 match
   * PAGE_SUBMIT, PAGE_AUDIT and PAGE_AUDIT_RESULT, and getCount returns the same 3 as PAGE_COUNT.
   */
  public class MyAdapter extends FragmentPagerAdapter
  {
    public MyAdapter(FragmentManager fm)
    {
      super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
      return 3;
    }

    /**
     * Any index outside 0 to 2 leaves fragment null and returns null.
     */
    @Override
    public Fragment getItem(int index) {
      PoiRoadRecFragment fragment = null;
      switch (index) {
      case 0:
        fragment = CPPoiRoadRecFragment.this.submitFragment;
        break;
      case 1:
        fragment = CPPoiRoadRecFragment.this.auditFragment;
        break;
      case 2:
        fragment = CPPoiRoadRecFragment.this.auditResultFragment;
        break;
      }return fragment;
    }
  }

  private void initViewPager() {
    CPPoiRoadRecFragment.MyAdapter adapter = new CPPoiRoadRecFragment.MyAdapter(getChildFragmentManager());
    this.viewPager.setAdapter(adapter);
    this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      @Override
      public void onPageScrollStateChanged(int state)
      {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {
      }

      @Override
      public void onPageSelected(int pos)
      {
        // Swipes and tab taps both keep currentTab and the audit-result page's auditStatus in
        // step.
        CPPoiRoadRecFragment.currentTab = pos;
        CPPoiRoadRecFragment.this.auditResultFragment.auditStatus = CPPoiRoadRecFragment.currentTab;
        switch (CPPoiRoadRecFragment.currentTab) {
        case 0:
          if ((CPPoiRoadRecFragment.this.submitState != PoiRoadRecSubmitFragment.MODE_NORMAL) && (CPPoiRoadRecFragment.this.rightText != null)) {
            CPPoiRoadRecFragment.this.submitFragment.switchMode(CPPoiRoadRecFragment.this.submitAllLayout, CPPoiRoadRecFragment.this.leftButton, CPPoiRoadRecFragment.this.rightText, PoiRoadRecSubmitFragment.MODE_NORMAL);

            CPPoiRoadRecFragment.this.submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
          }
          if (CPPoiRoadRecFragment.this.rightText != null) {
            CPPoiRoadRecFragment.this.rightText.setText(com.autonavi.gxdtaojin.R.string.task_delete);
            CPPoiRoadRecFragment.this.rightText.setVisibility(View.VISIBLE);
          }
          if (CPPoiRoadRecFragment.this.rightButtonLayout != null) {
            CPPoiRoadRecFragment.this.rightButtonLayout.setVisibility(View.VISIBLE);
          }
          if ((CPPoiRoadRecFragment.this.tipGuideLayout != null) && 
            (CPPoiRoadRecFragment.showTipGuide)) {
            CPPoiRoadRecFragment.this.tipGuideLayout.setVisibility(View.VISIBLE);
          }
          CPPoiRoadRecFragment.this.submitTab.setSelected(true);
          CPPoiRoadRecFragment.this.auditTab.setSelected(false);
          CPPoiRoadRecFragment.this.auditResultTab.setSelected(false);
          break;
        case 1:
          CPPoiRoadRecFragment.this.submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
          // switchMode runs only once the submit fragment is attached, which can still be false
          // when the pager starts on another page.
          if (CPPoiRoadRecFragment.this.submitFragment.isAdded()) CPPoiRoadRecFragment.this.submitFragment.switchMode(CPPoiRoadRecFragment.this.submitAllLayout, CPPoiRoadRecFragment.this.leftButton, CPPoiRoadRecFragment.this.rightText, CPPoiRoadRecFragment.this.submitState);
          if (CPPoiRoadRecFragment.this.rightText != null) {
            CPPoiRoadRecFragment.this.rightText.setVisibility(View.INVISIBLE);
          }
          if (CPPoiRoadRecFragment.this.rightButtonLayout != null) {
            CPPoiRoadRecFragment.this.rightButtonLayout.setVisibility(View.GONE);
          }
          if (CPPoiRoadRecFragment.this.tipGuideLayout != null) {
            CPPoiRoadRecFragment.this.tipGuideLayout.setVisibility(View.GONE);
          }
          CPPoiRoadRecFragment.this.submitTab.setSelected(false);
          CPPoiRoadRecFragment.this.auditTab.setSelected(true);
          CPPoiRoadRecFragment.this.auditResultTab.setSelected(false);
          break;
        case 2:
          CPPoiRoadRecFragment.this.submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
          if (CPPoiRoadRecFragment.this.submitFragment.isAdded()) CPPoiRoadRecFragment.this.submitFragment.switchMode(CPPoiRoadRecFragment.this.submitAllLayout, CPPoiRoadRecFragment.this.leftButton, CPPoiRoadRecFragment.this.rightText, CPPoiRoadRecFragment.this.submitState);
          if (CPPoiRoadRecFragment.this.rightText != null) {
            CPPoiRoadRecFragment.this.rightText.setVisibility(View.INVISIBLE);
          }
          if (CPPoiRoadRecFragment.this.rightButtonLayout != null) {
            CPPoiRoadRecFragment.this.rightButtonLayout.setVisibility(View.GONE);
          }
          if (CPPoiRoadRecFragment.this.tipGuideLayout != null) {
            CPPoiRoadRecFragment.this.tipGuideLayout.setVisibility(View.GONE);
          }
          CPPoiRoadRecFragment.this.submitTab.setSelected(false);
          CPPoiRoadRecFragment.this.auditTab.setSelected(false);
          CPPoiRoadRecFragment.this.auditResultTab.setSelected(true);
        }

        // Passing true reloads only the audit page that is now current; for example, landing on
        // page 2 reloads the audit-result list, while the pending-audit list only gets its new
        // total.
        CPPoiRoadRecFragment.this.refreshFragments(true);
      }
    });
  }

  private void initTabListeners()
  {
    this.submitTab.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        CPPoiRoadRecFragment.this.submitTab.setSelected(true);
        CPPoiRoadRecFragment.this.auditTab.setSelected(false);
        CPPoiRoadRecFragment.this.auditResultTab.setSelected(false);
        // setCurrentItem fires onPageSelected when the page actually changes; the state below is
        // also set here, so tapping the tab already shown still updates currentTab and still
        // leaves edit mode.
        CPPoiRoadRecFragment.this.viewPager.setCurrentItem(0);

        CPPoiRoadRecFragment.currentTab = 0;
        CPPoiRoadRecFragment.this.auditResultFragment.auditStatus = CPPoiRoadRecFragment.currentTab;
        if ((CPPoiRoadRecFragment.this.submitState != PoiRoadRecSubmitFragment.MODE_NORMAL) && (CPPoiRoadRecFragment.this.rightText != null)) {
          CPPoiRoadRecFragment.this.submitFragment.switchMode(CPPoiRoadRecFragment.this.submitAllLayout, CPPoiRoadRecFragment.this.leftButton, CPPoiRoadRecFragment.this.rightText, PoiRoadRecSubmitFragment.MODE_NORMAL);

          CPPoiRoadRecFragment.this.submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
        }
      }
    });
    this.auditTab.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        StatTracker.track(CPPoiRoadRecFragment.this.context, "TJ30_ROADTASK_RECORD_WAITFORAUDIT_CLICK");
        CPPoiRoadRecFragment.this.submitTab.setSelected(false);
        CPPoiRoadRecFragment.this.auditTab.setSelected(true);
        CPPoiRoadRecFragment.this.auditResultTab.setSelected(false);
        CPPoiRoadRecFragment.this.viewPager.setCurrentItem(1);

        CPPoiRoadRecFragment.currentTab = 1;
        CPPoiRoadRecFragment.this.auditResultFragment.auditStatus = CPPoiRoadRecFragment.currentTab;
      }
    });
    this.auditResultTab.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        StatTracker.track(CPPoiRoadRecFragment.this.context, "TJ30_ROADTASK_RECORD_AUDITRESULT_CLICK");
        CPPoiRoadRecFragment.this.submitTab.setSelected(false);
        CPPoiRoadRecFragment.this.auditTab.setSelected(false);
        CPPoiRoadRecFragment.this.auditResultTab.setSelected(true);
        CPPoiRoadRecFragment.this.viewPager.setCurrentItem(2);

        CPPoiRoadRecFragment.currentTab = 2;
        CPPoiRoadRecFragment.this.auditResultFragment.auditStatus = CPPoiRoadRecFragment.currentTab;
      }
    });
  }

  /**
   * Reached through handler message 2; it toggles the submit page between normal and edit mode.
   * Edit mode is entered only when the list has tasks; an empty list instead shows a toast and
   * queues message 1 to cancel it after 500 ms.
   */
  private void handleSubmitState() {
    // Resetting the tap counters here ends any tap run, so the next tap on the right text starts a
    // fresh count.
    this.clickCount = 0;
    this.lastClickTime = 0L;
    if (this.submitFragment.getMode() == PoiRoadRecSubmitFragment.MODE_NORMAL) {
      if (this.submitFragment.getTaskCount() > 0) {
        this.submitState = PoiRoadRecSubmitFragment.MODE_EDIT;
        this.submitFragment.switchMode(this.submitAllLayout, this.leftButton, this.rightText, this.submitState);
      }
      else
      {
        showToast(this.context.getResources().getString(com.autonavi.gxdtaojin.R.string.reward_record_unsubmit_data));
        Message toastHandlerMsg = this.handler.obtainMessage(1);
        this.handler.sendMessageDelayed(toastHandlerMsg, 500L);
      }
    }
    else {
      this.submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
      this.submitFragment.switchMode(this.submitAllLayout, this.leftButton, this.rightText, this.submitState);
    }
  }

  private void initTitleBar()
  {
    TextView titleText = ((TextView)this.titleLayout.findViewById(com.autonavi.gxdtaojin.R.id.title_mid_layout_text));
    FrameLayout leftButtonLayout = ((FrameLayout)this.titleLayout.findViewById(com.autonavi.gxdtaojin.R.id.title_left_frame));
    this.leftButton = ((ImageView)this.titleLayout.findViewById(com.autonavi.gxdtaojin.R.id.title_left_button));
    leftButtonLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        // In edit mode the left button only returns to normal mode; it triggers back handling only
        // from normal mode.
        if (CPPoiRoadRecFragment.this.submitState != PoiRoadRecSubmitFragment.MODE_NORMAL) {
          CPPoiRoadRecFragment.this.submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
          CPPoiRoadRecFragment.this.submitFragment.switchMode(CPPoiRoadRecFragment.this.submitAllLayout, CPPoiRoadRecFragment.this.leftButton, CPPoiRoadRecFragment.this.rightText, CPPoiRoadRecFragment.this.submitState);
        }
        else {
          CPPoiRoadRecFragment.this.onBackPressed();
        }
      }
    });
    this.rightButtonLayout = ((FrameLayout)this.titleLayout.findViewById(com.autonavi.gxdtaojin.R.id.title_right_button));
    this.rightButtonLayout.setVisibility(View.VISIBLE);
    ((Button)this.titleLayout.findViewById(com.autonavi.gxdtaojin.R.id.title_right_button_id)).setClickable(false);
    this.rightButtonLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        StatTracker.track(CPPoiRoadRecFragment.this.context, "TJ51_RECORD_UNFINISHTASK_INMAPVIEW_CLICK", "1");

        // The preview opens only when there are tasks. If the submit page is in an edit state,
        // message 2 is queued first; it runs after this click handler returns, and
        // handleSubmitState then returns the page to normal mode.
        if (CPPoiRoadRecFragment.this.submitFragment.getTaskCount() > 0) {
          if (CPPoiRoadRecFragment.this.submitFragment.getMode() != PoiRoadRecSubmitFragment.MODE_NORMAL)
          {
            Message delayHandlerMsg = CPPoiRoadRecFragment.this.handler.obtainMessage(2);
            CPPoiRoadRecFragment.this.handler.sendMessage(delayHandlerMsg);
          }
          CPPoiRoadRecFragment.this.startFragment(new CPPoiRoadRecMapPreviewFragment());
        }
        else {
          CPPoiRoadRecFragment.this.showToast(CPPoiRoadRecFragment.this.context.getResources().getString(com.autonavi.gxdtaojin.R.string.roadimg_list_empty_text));
        }
      }
    });
    this.tipGuideLayout = ((RelativeLayout)findView(com.autonavi.gxdtaojin.R.id.tip_guide_layout));
    // The stored "flag" marks that the guide has been shown: on the first run it reads false, the
    // guide is shown and true is written, and later runs hide it.
    SharedPrefs store = new SharedPrefs(this.context);
    boolean flag = store.getBoolean("flag", false);
    if (!flag) {
      showTipGuide = true;
      store.putBoolean("flag", showTipGuide);
      this.tipGuideLayout.setVisibility(View.VISIBLE);
    } else {
      showTipGuide = false;
      this.tipGuideLayout.setVisibility(View.GONE);
    }

    this.tipGuideLayout.setOnClickListener(v -> onTipGuideClick(this, v));

    titleText.setText(this.context.getResources().getString(com.autonavi.gxdtaojin.R.string.poi_road_record));
    this.rightText = ((TextView)this.titleLayout.findViewById(com.autonavi.gxdtaojin.R.id.title_right_textview));
    this.rightText.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v) {
        // Only the submit page reacts. With tasks, the switch is queued 10 ms ahead; with an empty
        // list, the tap-window logic below decides whether it runs at all.
        if (CPPoiRoadRecFragment.currentTab == 0) {
          Message toastHandlerMsg = CPPoiRoadRecFragment.this.handler.obtainMessage(2);
          if (CPPoiRoadRecFragment.this.submitFragment.getTaskCount() == 0)
          {
            // Quick repeated taps on an empty list cancel the pending state switch
            if (CPPoiRoadRecFragment.this.clickCount == 0) {
              // First tap: the switch is queued 500 ms ahead. For taps at 0, 200 and 350 ms, the
              // second tap removes it and the count reaches 3, so no switch and no toast happen. A
              // tap at 1000 ms is 650 ms after the last one, outside the window, so the counters
              // reset and the switch runs 10 ms later.
              CPPoiRoadRecFragment.this.lastClickTime = System.currentTimeMillis();

              CPPoiRoadRecFragment.this.clickCount++;
              CPPoiRoadRecFragment.this.handler.sendMessageDelayed(toastHandlerMsg, 500L);
            }
            else if (System.currentTimeMillis() - CPPoiRoadRecFragment.this.lastClickTime < 500L) {
              CPPoiRoadRecFragment.this.clickCount++;
              CPPoiRoadRecFragment.this.handler.removeMessages(2);
              // Reaching five quick taps only resets the counters; the removed message is not
              // queued again, so the run ends with no switch.
              if (5 == CPPoiRoadRecFragment.this.clickCount) {
                CPPoiRoadRecFragment.this.clickCount = 0;
                CPPoiRoadRecFragment.this.lastClickTime = 0L;
              } else {
                CPPoiRoadRecFragment.this.lastClickTime = System.currentTimeMillis();
              }
            } else {
              CPPoiRoadRecFragment.this.clickCount = 0;
              CPPoiRoadRecFragment.this.lastClickTime = 0L;
              CPPoiRoadRecFragment.this.handler.sendMessageDelayed(toastHandlerMsg, 10L);
            }
          }
          else CPPoiRoadRecFragment.this.handler.sendMessageDelayed(toastHandlerMsg, 10L); 
        }
      }
    });
  }

  /**
   * Same check as the right button, except that a successful open also hides the guide overlay. It
   * is static and takes the fragment explicitly, with the lambda in initTitleBar passing this.
   */
  public static void onTipGuideClick(CPPoiRoadRecFragment fragment, View v)
  {
    if (fragment.submitFragment.getTaskCount() > 0) {
      fragment.startFragment(new CPPoiRoadRecMapPreviewFragment());
      fragment.tipGuideLayout.setVisibility(View.GONE);
    }
    else {
      fragment.showToast(fragment.context.getResources().getString(com.autonavi.gxdtaojin.R.string.roadimg_list_empty_text));
    }
  }

  @Override
  public void showToast(String text) {
    if (this.toast == null) {
      this.toast = Toast.makeText(this.context, text, 0);
    } else {
      this.toast.setText(text);
      this.toast.setDuration(0);
    }
    this.toast.show();
  }

  /**
   * Runs from handler message 1, 500 ms after handleSubmitState shows the empty-list toast.
   */
  public void cancelToast() {
    if (this.toast != null) this.toast.cancel(); 
  }

  @Override
  public void onDestroy()
  {
    // Clears the SessionManager instance before the base class tears the fragment down.
    SessionManager.getInstance().clear();
    super.onDestroy();
  }

  /**
   * The submit count is read live from PoiRoadTaskManager, while the two audit counts are the
   * cached values written by saveTabCounts in private-mode preferences, shown as 0 if nothing was
   * saved yet; the keys equal AUDIT_NUM_KEY and AUDITED_NUM_KEY.
   */
  private void refreshTabCounts() {
    SharedPreferences settings = this.context.getSharedPreferences("autonavi_config", 0);

    this.submitNumText.setText("待提交(" + String.valueOf(PoiRoadTaskManager.getInstance().getCount()) + ")");
    this.auditNumText.setText("待审核(" + String.valueOf(settings.getInt("poiroad_audit_num", 0)) + ")");
    this.auditResultNumText.setText("审核结果(" + String.valueOf(settings.getInt("poiroad_audited_num", 0)) + ")");
  }

  /**
   * Each count goes through its own editor and a synchronous commit, so the two writes are
   * separate.
   */
  private void saveTabCounts(int auditNum, int auditResultNum)
  {
    SharedPreferences settings = this.context.getSharedPreferences("autonavi_config", 0);
    settings.edit().putInt("poiroad_audit_num", auditNum).commit();
    settings.edit().putInt("poiroad_audited_num", auditResultNum).commit();
  }

  @Override
  public void notifyDataNumUpdate(int key, int value) {
    switch (key) {
    case 0:
      this.submitNumText.setText("待提交(" + String.valueOf(value) + ")");
      // An empty submit list resets submitState without calling switchMode, so only the stored
      // state changes here.
      if (value == 0)
        this.submitState = PoiRoadRecSubmitFragment.MODE_NORMAL;
      break;
    case 1:
      this.auditNumText.setText("待审核(" + String.valueOf(value) + ")");
      break;
    case 2:
      this.auditResultNumText.setText("审核结果(" + String.valueOf(value) + ")");
      break;
    case 3:
      // A refresh request asks the server again; the labels change when onRequestSuccess runs.
      loadData(false);
      break;
    case 4:
      // Forces the submit page into edit mode regardless of its current mode or task count.
      this.submitState = PoiRoadRecSubmitFragment.MODE_EDIT;
      this.submitFragment.switchMode(this.submitAllLayout, this.leftButton, this.rightText, this.submitState);
    }
  }

  @Override
  protected boolean onRequestSuccess(int taskId, Object resultData) {
    ModelManagerBase.ReqInfoTaskBase result = (ModelManagerBase.ReqInfoTaskBase)resultData;
    // Only results of model type 8096 are handled; any other type returns true without touching
    // the view.
    if (result.getModelManagerType() != 8096) {
      return true;
    }
    // The counts come from the model manager the engine holds for 8096, not from resultData, which
    // is used only to check the type.
    PoiRoadRecNumModelManager model = (PoiRoadRecNumModelManager)RequestDataEngine.getInstance().findByInfo(8096);
    PoiRoadRecNum counts = model.getPoiRoadRecNum();

    this.auditNumText.setText("待审核(" + String.valueOf(counts.getmAuditNum()) + ")");
    this.auditResultNumText.setText("审核结果(" + String.valueOf(counts.getmAuditedNum()) + ")");

    // Hands the new totals to the pages and also persists them through saveTabCounts.
    refreshFragments(true);

    return true;
  }

  @Override
  protected void onRequestError(int taskId, Object resultData) {
    ModelManagerBase.ReqInfoTaskBase result = (ModelManagerBase.ReqInfoTaskBase)resultData;
    // Errors are ignored for every type, so the tabs keep showing the cached counts.
    if (result.getModelManagerType() != 8096) {
      return;
    }
  }

  /**
   * Requires the 8096 model manager to be registered with the engine. The submit page is never
   * forced to reload here; each audit page reloads only when it is current and forceRefresh is
   * true. For example, with currentTab 1 and forceRefresh true, the audit page gets true and the
   * audit-result page gets false.
   */
  private void refreshFragments(boolean forceRefresh) {
    PoiRoadRecNumModelManager model = (PoiRoadRecNumModelManager)RequestDataEngine.getInstance().findByInfo(8096);
    PoiRoadRecNum counts = model.getPoiRoadRecNum();
    this.submitFragment.setTotalAndRefresh(PoiRoadTaskManager.getInstance().getCount(), false);
    this.auditFragment.setTotalAndRefresh(counts.getmAuditNum(), (currentTab == 1) && (forceRefresh));

    this.auditResultFragment.setTotalAndRefresh(counts.getmAuditedNum(), (currentTab == 2) && (forceRefresh));

    saveTabCounts(counts.getmAuditNum(), counts.getmAuditedNum());
  }

  @Override
  public void onFragmentResult(int what, boolean toClear, Bundle params)
  {
    // A clearing result on the submit page reloads its task list through startLoadTask(1).
    if ((toClear) && (currentTab == 0) && (this.submitFragment != null))
      this.submitFragment.startLoadTask(1);
  }

  /**
   * Always asks for page index 1; the flag is passed through as autoLoadNext.
   */
  private int loadData(boolean firstPage)
  {
    return requestData(1, firstPage);
  }

  protected int requestData(int pageIndex, boolean autoLoadNext) {
    PoiRoadRecNumModelManager.PoiRoadRecNumReqInfoTask request = null;
    // Indices 1, 2 and 4 build a count request for model type 8096 that reports back through
    // requestHandler; for 3 or any other index, request stays null and null is what RequestData
    // receives.
    switch (pageIndex) {
    case 1:
    case 2:
    case 4:
      request = new PoiRoadRecNumModelManager.PoiRoadRecNumReqInfoTask(8096, pageIndex, 20, -1L, this.requestHandler, 1);

      break;
    case 3:
    }

    return RequestDataEngine.getInstance().RequestData(request);
  }
}
