/*
 * Runs the launch screen and decides where the user goes next. onCreate does one of three things.
 * If opened by the "gdtj" scheme while activities are already on the stacks, it hands off at once.
 * If declared permissions are missing, it stops behind a blocking dialog. Otherwise it sets up
 * push, location and log config, then shows the guide pager once per build, the service-term page
 * when its flag is unset, or the splash. A remote splash runs a one-second Timer whose ticks reach
 * the main thread through handler and end in navigateAfterSplash; the local splash navigates after
 * a 200 ms post. Each splash and guide exit checks the security-term flag first, then login state,
 * and finishes after opening the security page, login selection or home.
 */
package com.autonavi.gxdtaojin.function.welcome;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.amap.api.maps.MapsInitializer;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.TaobaoIntentService;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.base.view.indicator.CirclePageIndicator;
import com.autonavi.gxdtaojin.function.CPWebPortalPageActivity;
import com.autonavi.gxdtaojin.function.glog.GLogController;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.tab.IMaterialModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

import com.autonavi.gxdtaojin.application.Urls;
import unnamed.PathManager;
import unnamed.ConfirmDialog;
import unnamed.MaterialProvider;
import unnamed.OfflineMapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.PushRegistry;
import unnamed.RequiredPermissions;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.StatisticsUtils;
import unnamed.UserInitializer;
import unnamed.UserSession;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.BuildConfig;

public class CPMainActivity extends CPBaseActivity {
    /**
     * Message codes sent from the timer thread: MSG_JUMP ends the splash, MSG_COUNTDOWN refreshes
     * the skip label.
     */
    private static final int MSG_JUMP = 1;
    private static final int MSG_COUNTDOWN = 2;
    /**
     * Both are created in startCountdown and cleared to null by stopCountdown, so a null timer
     * means no countdown is running.
     */
    Timer timer;
    TimerTask timerTask;
    private Context context;
    private LayoutInflater inflater;
    private CPSharedPreferences prefs;
    private TextView skipView;
    private GLogController glogController;
    /**
     * Set in onCreate before anything else; when true, onPause and onResume skip the countdown
     * handling because this activity finishes at once.
     */
    private boolean fromScheme;
    private ArrayList<View> guidePages = new ArrayList<>();
    /**
     * Seconds shown on the skip label; remainingSeconds is never reset, so a countdown stopped in
     * onPause resumes from where it stopped.
     */
    private final int countdownSeconds = 3;
    int remainingSeconds = countdownSeconds;
    /**
     * Set only once a remote splash image is shown; startCountdown does nothing while it is false,
     * which also means skipView is bound before any tick arrives.
     */
    boolean hasRemoteSplash = false;
    /**
     * Created on the main thread during field initialisation, so it handles the timer's messages
     * on that thread, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_JUMP:
                    navigateAfterSplash();
                    stopCountdown();
                    break;
                // Shows the current value, then decrements; the TimerTask reads the same field on
                // its own thread to choose between the two messages.
                case MSG_COUNTDOWN:
                    skipView.setText(remainingSeconds + " 跳过");
                    remainingSeconds--;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Called from every onResume. Worked timing from 3: the label shows 3 at start, ticks at 1 s,
     * 2 s and 3 s show 3, 2 and 1 and leave 0, and the 4 s tick sends MSG_JUMP, so the jump comes
     * about four seconds after the splash appears.
     */
    private void startCountdown() {
        if (!hasRemoteSplash) return;

        // Only the first run makes the label visible; on later resumes it is already visible and
        // keeps its last text until the next tick.
        if (skipView.getVisibility() == View.GONE) {
            skipView.setVisibility(View.VISIBLE);
            skipView.setText(remainingSeconds + " 跳过");
        }

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (remainingSeconds <= 0) {
                    handler.sendEmptyMessage(MSG_JUMP);
                } else {
                    handler.sendEmptyMessage(MSG_COUNTDOWN);
                }
            }
        };

        // First tick after one second, then every second; a fresh Timer is created on each call
        // because a cancelled Timer cannot be scheduled again.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Can be called more than once from skip, jump, image tap and onPause; the null checks make
     * repeated calls do nothing.
     */
    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The scheme and the stack sizes are read before super.onCreate, and fromScheme decides
        // whether this instance does any work at all.
        final Intent intent = getIntent();
        final String intentScheme = intent.getScheme();

        /*
         * 通过scheme方式启动且任务栈中已有activity时,不做任何处理
         */
        if ((ActivityStackUtils.getSGlobalActivityStack().size() > 0 || ActivityStackUtils.getMLoginActivityStack().size() > 0)
                && "gdtj".equals(intentScheme)) {
            fromScheme = true;
        }
        super.onCreate(savedInstanceState);

        setTheme(R.style.MainActivityTheme);

        // On a scheme launch with existing activities, a self-closing activity is started in a new
        // task and this one finishes without inflating the welcome layout.
        if (fromScheme) {
            AutoFinishActivity.launch(this);

            finish();

            return;
        }

        setContentView(R.layout.welcome_activity);

        // True means the blocking dialog is showing; startup stops here and only the dialog's
        // button leads anywhere.
        if (verifyPermissions()) {
            return;
        }

        // 设置SDcard路径,存放离线地图数据
        MapsInitializer.sdcardDir = PathManager.getInstance().getSdcardDir();
        context = this;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        prefs = new CPSharedPreferences(context);

        PushInfo.setPushUserID(UserSession.getInstance().getUserId(), context);

        TaobaoIntentService.reportLocation(context, null);
        TaobaoIntentService.registerPush(context);
        PushRegistry.getInstance(context).register();

        // get glog config
        glogController = new GLogController();
        glogController.getConfig(getActivityId());

        ensureShortcut();

        // needsGuide is true when the stored guide version differs from this build. The guide path
        // checks the service terms on its last page. The other path checks them now and, once they
        // are confirmed, continues in enterMainFlow.
        if (!needsGuide()) {
            if (!isServiceTermConfirmed()) {
                showServiceTerm(false);
                return;
            }
            // 不是从引导页打开
            enterMainFlow();
        } else {
            showGuidePages();
            OfflineMapManager.getInstance().onFirstStart();
        }
    }

    /**
     * Shared by the normal start and the service-term callback with startHome false. It sets up a
     * user only when the stored token is empty, then shows the splash, copies the account into the
     * cached user info and tells the offline-map manager this is a normal start.
     */
    private void enterMainFlow() {
        if (UserSession.getInstance().getToken().isEmpty()) {
            UserInitializer.initialize(this);
        }

        showRemoteSplash();

        GlobalCacheKt.getUserInfo().mLoginName = UserSession.getInstance().getAccount();
        OfflineMapManager.getInstance().onNormalStart();
    }

    /**
     * Checks the package's declared permissions against RequiredPermissions.PERMISSIONS. If any
     * entry is missing, it shows a non-cancelable dialog whose button opens the download page, and
     * returns true. Any exception is printed and yields false, so startup continues; this includes
     * a package with no declared permissions, where the null array makes Arrays.asList throw.
     */
    private boolean verifyPermissions() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PERMISSIONS);

            String[] reqPermissions = packageInfo.requestedPermissions;
            List<String> permissionList = Arrays.asList(reqPermissions);
            boolean allPermission = true;
            for (String permission : RequiredPermissions.PERMISSIONS) {
                if (!permissionList.contains(permission)) {
                    allPermission = false;
                    break;
                }
            }

            if (!allPermission) {
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setCancelable(false);
                dialog.setup(
                        null,
                        "程序被权限管理或别的软件篡改，无法正常运行，请去示例应用官网下载最新版本",
                        "打开示例应用官网",
                        () -> CPMainActivity.this.openDownloadPage()).show();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the URI in whatever app handles ACTION_VIEW; a failure such as no handler is printed
     * and ignored.
     */
    private void openDownloadPage() {
        try {
            Uri _url = Uri.parse("http://download.example/index.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, _url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动页面
     */
    private void showRemoteSplash() {
        ((ViewStub) findViewById(R.id.welcome_vs_normal)).inflate();
        // The lookup can return no model, or a model without a file; either case falls back to the
        // local splash, which navigates on its own delay instead of the countdown.
        IMaterialModel model = MaterialProvider.getMaterial(this, 2);
        if (model != null) {
            File imgFile = model.getFile(null);
            final String title = model.getName();
            if (imgFile != null) {
                ((ViewStub) findViewById(R.id.welcome_vs_normal_remote)).inflate();
                GifImageView img = (GifImageView) findViewById(R.id.welcome_vs_normal_remote_image);
                skipView = (TextView) findViewById(R.id.welcome_vs_normal_remote_btn_step);

                // Skip logs an event and navigates at once, then stops the timer so no later tick
                // can navigate a second time.
                skipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        StatisticsUtils.onEvent(context, "TJ30_MINE_ACTIVITYCENTER_SLASHSCREEN_SKIP");
                        navigateAfterSplash();
                        stopCountdown();
                    }
                });

                Drawable drawable = null;
                try {
                    // GifDrawable throws IOException for files it cannot read as GIF; drawable
                    // then stays null and the file is decoded as a plain image by
                    // Drawable.createFromPath.
                    drawable = new GifDrawable(imgFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (null == drawable) {
                    drawable = Drawable.createFromPath(imgFile.getPath());
                }
                img.setBackgroundDrawable(drawable);

                // Tapping the image stops the countdown and opens a help page without finishing;
                // when this activity resumes, onResume starts a new countdown from the remaining
                // seconds.
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsUtils.onEvent(context, "TJ30_MINE_ACTIVITYCENTER_SLASHSCREEN_CLICK");
                        stopCountdown();
                        CPWebPortalPageActivity.startHelpPage(context, title, "");
                    }
                });
                // Set after the views are bound, so the onResume that follows onCreate starts the
                // countdown.
                hasRemoteSplash = true;
            } else {
                showLocalSplash();
            }
        } else {
            showLocalSplash();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (fromScheme) {
            return;
        }

        // Stopping here keeps ticks from navigating while the screen is hidden; onResume restarts
        // from remainingSeconds.
        stopCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fromScheme) {
            return;
        }

        startCountdown();
    }

    /**
     * Unaccepted security terms win over login state, and every branch finishes this activity so
     * Back does not return to the splash.
     */
    private void navigateAfterSplash() {
        // 如果安全条约没勾选的话,先跳转到安全条约界面
        if (!isSecurityAccepted()) {
            CPSecurityTemsActivity.launch(context);
            finish();
        } else {
            if (!UserSession.getInstance().isLoggedIn()) {
                openLoginSelect();
                finish();
            } else {
                openHome();
                finish();
            }
        }
    }

    private void openLoginSelect() {
        CPLoginSelectActivity.start(context, false);
    }

    private void openHome() {
        // 跳转到首页
        HomeRootFragmentActivity.startWithPage(context, 0);
    }

    /**
     * Follows the same decision order as navigateAfterSplash, with a 200 ms delay. In the
     * logged-in branch, the 200 ms delay on the decor view starts only after the first post to it
     * has run. The other two branches use the application handler.
     */
    private void showLocalSplash() {
        ((ViewStub) findViewById(R.id.welcome_vs_normal_local)).inflate();

        if (!isSecurityAccepted()) {
            CPApplication.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CPSecurityTemsActivity.launch(context);
                    finish();
                }
            }, 200);
        } else {
            if (!UserSession.getInstance().isLoggedIn()) {
                CPApplication.mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openLoginSelect();
                        finish();
                    }
                }, 200);
            } else {
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().getDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                openHome();
                                finish();
                            }
                        }, 200);
                    }
                });
            }
        }
    }

    /**
     * The "short_cut_new" flag reads false until set, so the first launch broadcasts a shortcut
     * removal and stores true; later launches skip it until app data is cleared.
     */
    private void ensureShortcut() {
        boolean shortCutNew = prefs.getBooleanValue("short_cut_new", false);
        if (!shortCutNew) {
            removeLauncherShortcut();
            prefs.putBooleanValue("short_cut_new", true);
        }
    }

    /**
     * A missing value reads as 0. For example, stored 0 against a build code of 120 gives true;
     * once proceedAfterGuide stores 120, the next launch gives false.
     */
    private boolean needsGuide() {
        int oldVersionCode = prefs.getIntValue("open_guide_version_code", 0);
        return oldVersionCode != BuildConfig.VERSION_CODE;
    }

    private void saveGuideVersion() {
        prefs.putIntValue("open_guide_version_code", BuildConfig.VERSION_CODE);
    }

    /**
     * Same preference key that CPSecurityTemsActivity sets when its button is pressed.
     */
    private boolean isSecurityAccepted() {
        return prefs.getBooleanValue("accept_agree_security", false);
    }

    /**
     * 协议是否已勾选
     */
    private boolean isServiceTermConfirmed() {
        // Written only by onServiceTermConfirmed.
        return prefs.getBooleanValue("lorvario_service_term_confirm_flag_N74", false);
    }

    /**
     * The adapter is attached before any pages exist, so notifyDataSetChanged after the loop is
     * what makes the pager show them. Fewer than three images hide the indicator; for example, two
     * images show no dots. Entries without a valid resource id are skipped because getResourceId
     * falls back to -1. The TypedArray is recycled in finally, even when the lookup throws.
     */
    private void showGuidePages() {
        ((ViewStub) findViewById(R.id.welcome_vs_first)).inflate();

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        MyPagerAdapter adapter = new MyPagerAdapter();
        viewPager.setAdapter(adapter);

        final CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        TypedArray imgResIds = null;
        try {
            imgResIds = getResources().obtainTypedArray(R.array.main_guide_imgs);
            if (imgResIds == null) {
                return;
            }

            int count = imgResIds.length();
            if (count < 3) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < count; ++i) {
                int imgId = imgResIds.getResourceId(i, -1);
                if (imgId > 0) {
                    View pageView = inflater.inflate(R.layout.welcome_item, null);
                    pageView.findViewById(R.id.welcome_image).setBackgroundResource(imgId);
                    View startBtn = pageView.findViewById(R.id.jump);
                    View beginBtn = pageView.findViewById(R.id.btnStart);
                    // Only the page at the last index shows the start button wired to
                    // onGuideStart; earlier pages show a skip button that jumps to that index.
                    if (i == count - 1) {
                        startBtn.setVisibility(View.GONE);
                        beginBtn.setVisibility(View.VISIBLE);
                        beginBtn.setOnClickListener((View v)-> CPMainActivity.this.onGuideStart(v));
                    } else {
                        startBtn.setVisibility(View.VISIBLE);
                        startBtn.setOnClickListener((View v)-> CPMainActivity.this.onGuideSkip(viewPager, count, v));
                        beginBtn.setVisibility(View.GONE);
                    }
                    guidePages.add(pageView);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } finally {
            if (imgResIds != null) {
                imgResIds.recycle();
            }
        }
    }

    /**
     * If the terms are not yet confirmed, the term page opens with startHome true, so confirming
     * it continues into proceedAfterGuide; otherwise the guide proceeds directly.
     */
    private void onGuideStart(View v) {
        if (!isServiceTermConfirmed()) {
            showServiceTerm(true);
        } else {
            proceedAfterGuide();
        }
    }

    /**
     * Jumps to the final page, index count - 1 (3 for four images), instead of leaving the guide.
     */
    private void onGuideSkip(ViewPager viewPager, int count, View v) {
        StatisticsUtils.onEvent(context, "TJ30_MINING_GUIDANCE_SKIP");
        viewPager.setCurrentItem(count - 1);
    }

    /**
     * The listener is registered after starting the term page and captures startHome, which picks
     * the next step in onServiceTermConfirmed.
     */
    private void showServiceTerm(boolean startHome) {
        GTServiceTermWebActivity.start(context, Urls.AGREE_GAOXIAODE_ABOUT,
                getResources().getString(R.string.gd_service_help));
        GTServiceTermWebActivity.setAgreementListener(() -> CPMainActivity.this.onServiceTermConfirmed(startHome));
    }

    /**
     * The flag is stored before the application setup and the next step, so later launches skip
     * the term page.
     */
    private void onServiceTermConfirmed(boolean startHome) {
        prefs.putBooleanValue("lorvario_service_term_confirm_flag_N74", true);
        CPApplication.getInstance().initCP();
        CPApplication.getInstance().initRetrofitNetwork();
        if (startHome) {
            proceedAfterGuide();
        } else {
            enterMainFlow();
        }
    }

    /**
     * Storing this build's version code is what stops needsGuide from showing the guide again. The
     * guide then ends with the same security-then-login checks as the splash, and this activity
     * finishes in every branch.
     */
    private void proceedAfterGuide() {
        saveGuideVersion();
        if (isSecurityAccepted()) {
            if (UserSession.getInstance().isLoggedIn()) {
                GlobalCacheKt.getUserInfo().mLoginName = UserSession.getInstance().getAccount();
                openHome();
            } else {
                openLoginSelect();
            }
        } else {
            CPSecurityTemsActivity.launch(context);
        }
        finish();
    }

    /**
     * Each page object is the View itself from guidePages, so isViewFromObject compares identity
     * and add/remove look up the list by position; state saving does nothing.
     */
    public class MyPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(View view, int position, Object object) {
            ((ViewPager) view).removeView(guidePages.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return guidePages.size();
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(guidePages.get(position), 0);
            return guidePages.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    private void addLauncherShortcut() {
        try {
            Intent intent = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                    getString(R.string.app_name));
            intent.putExtra("duplicate", false);
            Intent actionIntent = new Intent(Intent.ACTION_MAIN);
            actionIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            actionIntent.setComponent(new ComponentName(this, getClass()));
            actionIntent
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, actionIntent);
            intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource
                    .fromContext(this, R.drawable.ic_launcher));

            sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除当前应用在Launcher上的快捷方式
     */
    private void removeLauncherShortcut() {
        // Identifies the shortcut by the app's label and by a launcher intent naming a
        // permission-check activity by package and class, not this activity.
        Intent intent = new Intent(
                "com.android.launcher.action.UNINSTALL_SHORTCUT");
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                getString(R.string.app_name));

        Intent actionIntent = new Intent(Intent.ACTION_MAIN);
        actionIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        actionIntent.setClassName("com.autonavi.gxdtaojin",
                "com.autonavi.collection.permissions.PermissionCheckActivity");
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, actionIntent);
        sendBroadcast(intent);
    }

    /**
     * Back only finishes this screen; onPause stops the countdown as it goes.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
