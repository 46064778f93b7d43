/*
 * Boots the app process and holds process-wide state. onCreate publishes the instance and context,
 * sets up the network layer and the module server type, and runs initCP only once the user has
 * confirmed the terms. initCP queues the SDK, database, module and logging setup on a background
 * queue. Font scaling is pinned to 1.0 through getResources. The static fields carry UI and
 * session flags read elsewhere, and the static helpers look up activities on a global activity
 * stack.
 */
package com.autonavi.gxdtaojin.application;

import com.autonavi.gxdtaojin.toolbox.imageloader.ImageLoaderConfigManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ali.user.open.core.AliMemberSDK;
import com.ali.user.open.core.callback.InitResultCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.MapsInitializer;
import com.autonavi.collection.realname.RealNameModule;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.toolbox.sdkUtils.AgooUtil;
import com.efs.sdk.base.EfsReporter;
import com.efs.sdk.pa.PAFactory;
import com.efs.sdk.pa.config.IEfsReporter;
import com.efs.sdk.pa.config.PackageLevel;
import com.alsavio.basic.network.URLManager;
import com.ta.utdid2.device.UTDevice;
import com.taobao.android.tlog.message.TLogMessage;
import com.taobao.android.tlog.message.TLogRealtimeMessenger;
import com.taobao.android.tlog.uploader.TLogUploader;
import com.taobao.sophix.SophixManager;
import com.taobao.tao.log.LogLevel;
import com.taobao.tao.log.TLog;
import com.taobao.tao.log.TLogInitializer;
import com.uc.crashsdk.export.CrashApi;
import com.uploader.export.UploaderGlobal;
import com.ut.mini.IUTApplication;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;
import com.yl.lib.sentry.hook.PrivacySentry;

import com.autonavi.gxdtaojin.model.OperationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.a;

import lorvario.task.aoi.AoiCommunityModule;
import lorvario.task.community.CommunityModule;
import lorvario.task.region.RegionCommunityModule;
import lorvario.taskdb.database.addnewpoi.AddNewPoiDatabase;
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;

import unnamed.BusinessConfigBundle;
import unnamed.ConfigDataManager;
import unnamed.CommonParametersInterceptor;
import unnamed.UserInfoManager;
import unnamed.PhotoCameraLauncher;
import unnamed.AppContext;
import unnamed.UserProfilePrefs;
import com.autonavi.gxdtaojin.toolbox.database.GxdLorvarioDB;
import com.autonavi.gxdtaojin.toolbox.retrofit.RetrofitManager;
import com.autonavi.gxdtaojin.TimerService;
import com.autonavi.gxdtaojin.toolbox.camera.saver.CommunitySinglePoiSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.PoiDataInfoSaverFactory;
import com.autonavi.gxdtaojin.toolbox.camera2.saver.AoiPkgDataInfoCamera2Saver;
import com.autonavi.gxdtaojin.toolbox.camera2.saver.FineIndoorDataInfoCamera2Saver;
import com.autonavi.gxdtaojin.toolbox.camera2.saver.RegionDataInfoCamera2Saver;
import com.autonavi.gxdtaojin.toolbox.camera2.saver.RoadDataInfoForCamera2Saver;
import com.autonavi.gxdtaojin.toolbox.camera2.saver.AddNewPoiSaver;
import com.autonavi.gxdtaojin.toolbox.camera2.saver.TaskConfigSaver;
import unnamed.UtManager;
import unnamed.ActivityLifecycleLogger;
import com.prinefen.thread.dispatcher.ThreadDispatcher;
import unnamed.Logger6;
import unnamed.UploaderDependencyAdapter;
import unnamed.ProcessNameResolver;
import unnamed.ActivityRegistry;
import unnamed.UploaderEnvSettings;
import unnamed.AppContextCallback;
import unnamed.PathManager;
import unnamed.StringNumberUtils;
import unnamed.DeviceInfoUtils;
import com.autonavi.gxdtaojin.toolbox.utils.UpgradeInfoManager;
import unnamed.RealNameManager;
import unnamed.KeyHelper;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.logic.AoiExamineAction;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.logic.ExamineAction;
import unnamed.CameraWebNavigator;
import com.autonavi.gxdlib.anynetwork.AnyNetwork;
import unnamed.IndoorTaskTracker;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import unnamed.CatchWindTracker;
import unnamed.ServerConfig;
import com.autonavi.gxdtaojin.toolbox.retrofit.AnyNetworkService;
import com.autonavi.gxdlib.anynetwork.AnyConfig;
import com.autonavi.gxdtaojin.router.AppRouterLogicMap;
import com.autonavi.router.logic.AptLogicMap;
import com.prinefen.router.logic.LogicRouter;
import lorvario.task.aoi.router.AppAoiLogicMap;
import lorvario.task.realname.router.RealNameLogicMap;
import lorvario.task.region.router.AppRegionLogicMap;

public class CPApplication extends Application {
    /**
     * Seconds since the epoch, set once in onCreate.
     */
    public static long startTime = 0L;

    /**
     * Assigned in onCreate before any other setup; getInstance throws while it is still null.
     */
    public static CPApplication instance = null;

    /**
     * Stays 0 until initModuleServerType sets it, and every module init in initCP passes it on, so
     * onCreate must call initModuleServerType before initCP.
     */
    private int serverType;

    public String TAG = "CPApplication";

    private UpgradeInfoManager mUpgradeInfoManager = null;
    /**
     * Set to true only by initRetrofitNetwork, after the global AnyNetwork is installed; later
     * calls then skip the setup.
     */
    public static boolean isNetworkInit = false;

    /** 活动公告：活动列表页展示的条目 */
    public static ArrayList<OperationItem> mOperationList = new ArrayList<>();

    /**
     * Throws instead of returning null, so a call made before onCreate fails at once rather than
     * later on a null.
     */
    public static CPApplication getInstance() {
        if (instance == null) {
            throw new RuntimeException("CPApplication has not initialed but how could you call me!!");
        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    public synchronized void initRetrofitNetwork() {
        // Runs on every call, even after the network is set up, because it comes before the early
        // return.
        URLManager.setServerType(0);
        // Builds the Retrofit client on first use; its OkHttp client honours the stored dev base URL.
        RetrofitManager.getInstance();

        if (isNetworkInit) {
            return;
        }

        // 初始化网络
        AnyConfig config = new AnyConfig();
        config.DEBUG = false;
        config.timeOut = 30;
        config.baseUrl = "https://api.collect.example";
        AnyNetworkService anyNetworkService = new AnyNetworkService(config);

        AnyNetwork proxy = new AnyNetwork();
        proxy.setService(anyNetworkService);

        AnyNetworkManager.getInstance().setGlobalAnyNetwork(proxy);

        // Set only after setGlobalAnyNetwork succeeds. If any step above throws, the flag stays
        // false and the next call retries.
        isNetworkInit = true;
    }

    // 固定字体缩放比例，不随系统字体大小变化
    @Override
    public Resources getResources() {
        // Checked on every call: a system font scale of 1.3 is overwritten with 1.0 and pushed
        // back through updateConfiguration, so sp text renders as at 1.0. Once the scale is 1.0,
        // later calls skip the update.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0F) {
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        // Reapplies the pinned scale before super forwards the change, so components see 1.0
        // again.
        if (config.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Integer division drops the milliseconds, so 12345 ms becomes 12.
        startTime = System.currentTimeMillis() / 1000;
        Logger6.log("start_time", "application onCreate:" + startTime);
        // Both statics are set before any init call, so getmContext and getInstance work in the
        // steps below and in the queued block.
        mContext = this;
        instance = this;
        GlobalCacheKt.setApplication(this);

        AppContext.init(this);
        AppContext.setEnabled(false);
        AppContext.setAppChannel(DeviceInfoUtils.getSdkVersionName());
        // Runs whatever the terms state, unlike the SDK setup in initCP.
        initRetrofitNetwork();

        initModuleServerType();

        // If the terms are not confirmed, initCP is skipped in this onCreate, and so is everything
        // it queues.
        if (DeviceInfoUtils.isTermConfirmed()) {
            initCP();
        }

        // 路由组件
        initArouter();

        com.autonavi.floor.android.modules.kassadin.Kassadin.init(this);
        com.autonavi.floor.android.ui.toast.KxToast.init(this);
        com.yl.lib.sentry.hook.a sentryConfig = new com.yl.lib.sentry.hook.a().d("buyer_privacy").s(false).g(false);
        PrivacySentry.Privacy.a_4.k(this, sentryConfig);
    }

    public void initCP() {
        PrivacySentry.Privacy.a_4.s();
        // Activity registration happens only in the main process; the queued setup below runs in
        // every process that calls initCP.
        if (DeviceInfoUtils.isMainProcess()) {
            ActivityRegistry.register(this);
        }
        // Order matters. The logic maps are registered before any logic runs, user info is refreshed
        // before the modules, ITrace and TLog read the uid or nickname, and TLog comes last.
        ThreadDispatcher.concurrentQueue(new Runnable() {
            @Override
            public void run() {
                // This block runs on the concurrent queue, so initCP returns before any of these
                // steps has finished.
                initLogic();
                initLocationSdk();
                CommonParametersInterceptor.initSecurity();
                initUTAnalytics();
                initMtop();
                initAliMemberSDK();
                initGxdLorvarioDB();
                UserInfoManager.getInstance().refresh();
                initConfigDataManager();
                initCommunityModule();
                initAoiCommunityModule();
                initRegionModule();
                initRealNameModule();
                AppContext.setCallback(new AppContextCallback());

                // Handed to the serial queue, so both databases may be created after the later
                // steps in this block have run.
                ThreadDispatcher.serialQueue(this::initDatabases);
                initPoiDataInfoSaverFactory();
                initITrace();
                initCatchWind();
                // The map SDK directory is set only after the earlier steps in this block have
                // run.
                MapsInitializer.sdcardDir = PathManager.getInstance().getSdcardDir();

                IndoorTaskTracker.init(getmContext());
                ImageLoaderConfigManager.initImageLoader(getmContext());
                AgooUtil.INSTANCE.initPush(getmContext());
                initTlog();

            }

            private void initDatabases() {
                AddNewPoiDatabase.init(getmContext());
                FineIndoorDatabase.initialize(getmContext());
            }
        });
        // Runs on the calling thread right after queuing, so the patch query can start before any
        // queued step.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    /**
     * Both callbacks only log; a failed init is not retried here.
     */
    private void initAliMemberSDK() {
        AliMemberSDK.init(this, new InitResultCallback() {

            @Override
            public void onFailure(int code, String msg) {
                Logger6.log("AliMemberSDK", "onFailure:resultcode " + code + " resultstring:" + msg);
            }

            @Override
            public void onSuccess() {
                Logger6.log("AliMemberSDK", "success");
            }

        });
        AliMemberSDK.setMasterSite("gaode");
    }

    private void initITrace() {
        // While the stored dev base URL is set, the crash SDK uploads to it, and the APM reporter,
        // which has no host setting, neither sends logs nor fetches its remote config.
        String devBaseUrl = URLManager.getDevBaseUrl();
        // Stays null when no dev base URL is stored, and the crash SDK then gets no custom
        // arguments. A non-empty URL is used for all three upload and auth keys.
        Bundle crashArgs = null;
        if (!TextUtils.isEmpty(devBaseUrl)) {
            crashArgs = new Bundle();
            crashArgs.putString("mCrashLogUploadUrl", devBaseUrl);
            crashArgs.putString("mCrashRateUploadUrl", devBaseUrl);
            crashArgs.putString("mCrashSDKAuthUrl", devBaseUrl);
        }
        CrashApi.createInstanceEx(getApplicationContext(), ServerConfig.appAccessKey, false, crashArgs);
        // Reads the uid after UserInfoManager.refresh has run earlier in the queued block.
        CrashApi.getInstance().addHeaderInfo("k_uid", UserInfoManager.getInstance().getUserInfoId());
        CrashApi.getInstance().addHeaderInfo("wk_build_type", "release");
        CrashApi.getInstance().addHeaderInfo("wk_flavor", "channel");
        CrashApi.getInstance().addHeaderInfo("wk_minor_version_name", "0");
        CrashApi.getInstance().addHeaderInfo("utdid", UTDevice.getUtdid(this));
        // Final so the anonymous IEfsReporter below can capture it.
        final EfsReporter efsReporter = new EfsReporter.Builder(this, ServerConfig.appAccessKey, ServerConfig.appSignKey)
                .uid(UserInfoManager.getInstance().getUserInfoId())
                .debug(false)
                .printLogDetail(false)
                .intl(false)
                .enableSendLog(TextUtils.isEmpty(devBaseUrl))
                .publicParams(new EfsReporter.Builder.IPublicParams() {
                    @Override
                    public HashMap<String, String> getRecordHeaders() {
                        // Capacity 1 fits the single header added below.
                        HashMap<String, String> params = new HashMap<>(1);
                        params.put("pa_level", "release");
                        return params;
                    }
                })
                .build();
        // Paired with enableSendLog above: with a dev base URL the reporter neither sends logs nor
        // refreshes its config remotely.
        if (!TextUtils.isEmpty(devBaseUrl)) {
            efsReporter.setEnableRefreshConfigFromRemote(false);
        }
        // The PA instance gets the reporter only through this callback, which returns the
        // efsReporter built above.
        PAFactory.Builder paBuilder = new PAFactory.Builder(
                this.getApplicationContext(),
                new IEfsReporter() {
                    @Override
                    public EfsReporter getReporter() {
                        return efsReporter;
                    }
                });
        paBuilder.packageLevel(PackageLevel.RELEASE);
        // The same version literal is passed to Mtop, TLog and UT in this class.
        paBuilder.serial("9.9.3.1");
        paBuilder.sver("0");
        // Timeout in milliseconds.
        paBuilder.timeoutTime(2000L);
        paBuilder.build().getPaInstance().start();
    }

    private void initTlog() {
        // The uploader globals and the environment adapter are set before the TLog builder runs.
        UploaderGlobal.k(this);
        UploaderGlobal.g(0, ServerConfig.appId2);
        // 上传配置信息
        UploaderEnvSettings settings = new UploaderEnvSettings(this);
        settings.setEnvironment(0);
        UploaderGlobal.d(new UploaderDependencyAdapter(this, settings));
        String utdid = UTDevice.getUtdid(this);
        TLogInitializer.getInstance().
                builder(this, LogLevel.V, "logs", // 日志文件名称
                        ProcessNameResolver.INSTANCE.getProcessName(), // 进程名
                        ServerConfig.appId2, // 开发者APPKEY
                        "9.9.3.1") // 应用版本
                .setApplication(this).setSecurityKey(StringNumberUtils.randomDigitString()) // 安全文件秘钥，决定了日志文件加密的秘钥
                .changeRsaPublishKey(ServerConfig.rsaPublicKey)
                .setUserNick(UserInfoManager.getInstance().getNickname()) // 设置用户昵称
                .setUtdid(utdid) // 设置 utdid
                .setAppId(ServerConfig.appId2 + "@android") // 设置 appId
                .setProcessName(ProcessNameResolver.INSTANCE.getProcessName())
                .setPackageName("com.autonavi.gxdtaojin")
                .setRealTimeMessageSender(new TLogRealtimeMessenger())
                .init();

        // These two fields are set on the TLog singleton after init() has returned.
        TLogInitializer.getInstance().accsServiceId = "ha-remote-debug";
        TLogInitializer.getInstance().ossBucketName = "motu-debug-log";
        // 日志上传
        TLogUploader tLogUploader = new TLogUploader();
        TLogInitializer.getInstance().setLogUploader(tLogUploader);
        TLogMessage tLogMessage = new TLogMessage();
        TLogInitializer.getInstance().setMessageSender(tLogMessage);
        // Logs the utdid once, through the TLog instance set up above.
        TLog.logv("CPApplication", "tlog ", "init tlog utdid " + utdid);
    }

    private void initRealNameModule() {
        // The uid comes from UserProfilePrefs, not from the UserInfoManager refreshed earlier.
        RealNameModule.init(this, serverType, UserProfilePrefs.getUid());
        RealNameModule.setRealNameManager(RealNameManager.getInstance());
        RealNameModule.setLogOutDelegate(new RealNameLogOutDelegate());
    }

    private void initRegionModule() {
        // Uses the serverType that initModuleServerType set, as do the other module inits.
        RegionCommunityModule.init(this, serverType);
        RegionCommunityModule.setRegionManager(new RegionCameraOperate());
        RegionCommunityModule.setLogOutDelegate(new RegionLogOutDelegate());
    }

    private void initArouter() {
        //路由组件初始化
        ARouter.init(this);
    }

    private void initGxdLorvarioDB() {
        new GxdLorvarioDB(this);
    }

    private void initConfigDataManager() {
        // Stored in the static field, so getConfigDataManager returns null until the queued block
        // reaches this step. Stored preferences are loaded before the default config is fetched.
        mConfigDataManager = new ConfigDataManager(getApplicationContext());
        mConfigDataManager.loadFromPreferences();
        mConfigDataManager.fetchDefaultConfig();
    }

    private void initModuleServerType() {
        // The value every module init receives.
        serverType = 3;
    }

    private void initCommunityModule() {
        // Init comes first, then each delegate the community module calls back into.
        CommunityModule.init(this, serverType);
        CommunityModule.setApplicationMethod(new CommunityApplicationMethod());
        CommunityModule.setCameraOperator(new CommunityCameraOperate());
        CommunityModule.setExamineAction(ExamineAction.getInstance());
        CommunityModule.setLogger(new CommunityLog());
        CommunityModule.setLogOutDelegate(new LogOutDelegate());
        CommunityModule.setUpdateTaskCountDelegate(new UpdateTaskCountDelegateImpl());
    }

    private void initAoiCommunityModule() {
        // Same pattern as initCommunityModule, with the AOI camera, web navigator and examine
        // guide.
        AoiCommunityModule.init(this, serverType);
        AoiCommunityModule.setCameraLauncher(new PhotoCameraLauncher());
        AoiCommunityModule.setWebNavigator(new CameraWebNavigator());
        AoiCommunityModule.setExamineGuide(AoiExamineAction.getInstance());
        AoiCommunityModule.setCameraOperator(new AoiCommunityCameraOperate());
        AoiCommunityModule.setLogOutDelegate(new AoiLogOutDelegate());
        AoiCommunityModule.setUpdateTaskCountDelegate(new AoiUpdateTaskCountDelegateImpl());

    }

    private void initLogic() {
        // Each module's logic map is registered with the router: app, aoi, region, real name, community.
        LogicRouter.addLogicMap(AppRouterLogicMap.map());
        LogicRouter.addLogicMap(AppAoiLogicMap.map());
        LogicRouter.addLogicMap(AppRegionLogicMap.map());
        LogicRouter.addLogicMap(RealNameLogicMap.map());
        LogicRouter.addLogicMap(AptLogicMap.map());
    }

    private void initMtop() {
        a.g("INNER", 1, 2);
        a.i("INNER", "9.9.3.1");
        // Sets up the "INNER" Mtop instance after the two static settings above have been applied
        // to that same instance id.
        Mtop.instance("INNER", this, "Android@采集助手").D("Android@采集助手");
    }

    private void initLocationSdk() {
        // The served map, location and search SDKs (3dmap 8.0.0, location 5.5.0, search 7.9.0) have no
        // privacy-consent switch, so there is nothing to report to them here.
    }

    /**
     * Lazily creates the manager on first call and returns the same one until
     * setUpgradeInfoManager replaces it.
     */
    public UpgradeInfoManager getUpgradeInfoManager() {
        if (mUpgradeInfoManager == null) {
            mUpgradeInfoManager = new UpgradeInfoManager(getApplicationContext());
        }

        return mUpgradeInfoManager;
    }

    /** Makes a new upgrade manager, replacing the one getUpgradeInfoManager made earlier. */
    public void setUpgradeInfoManager() {
        mUpgradeInfoManager = new UpgradeInfoManager(getApplicationContext());
    }

    /**
     * Null until initConfigDataManager has run, and it never runs if initCP does not.
     */
    public ConfigDataManager getConfigDataManager() {
        return mConfigDataManager;
    }

    public void startTimerService() {
        // Starts the service with null as its second argument.
        TimerService.start(this, null);
    }

    public void stopTimerService() {
        TimerService.stop(this);
    }

    private void initPoiDataInfoSaverFactory() {
        // Keys map to saver factories. "tag_road" and "tag_roadpack" share RoadDataInfoForCamera2Saver.
        PoiDataInfoSaverFactory.registerSaverCreator("tag_road",
                coordinate -> new RoadDataInfoForCamera2Saver(coordinate));

        PoiDataInfoSaverFactory.registerSaverCreator("tag_roadpack",
                coordinate -> new RoadDataInfoForCamera2Saver(coordinate));

        PoiDataInfoSaverFactory.registerSaverCreator("tag_aoi",
                coordinate -> new AoiPkgDataInfoCamera2Saver(coordinate));

        PoiDataInfoSaverFactory.registerSaverCreator("tag_region",
                coordinate -> new RegionDataInfoCamera2Saver(coordinate));

        // These savers ignore the tag argument.
        PoiDataInfoSaverFactory.registerSaverCreator("tag_task_config",
                coordinate -> new TaskConfigSaver());

        PoiDataInfoSaverFactory.registerSaverCreator("tag_fine_indoor",
                coordinate -> new FineIndoorDataInfoCamera2Saver());

        PoiDataInfoSaverFactory.registerSaverCreator("tag_add_new_poi",
                coordinate -> new AddNewPoiSaver());

        PoiDataInfoSaverFactory.registerSaverCreator("tag_community_single_poi",
                coordinate -> new CommunitySinglePoiSaver());
    }

    private void initUTAnalytics() {
        // 初始化UT
        UtManager.init(this, new IUTApplication() {

            @Override
            public IUTRequestAuthentication getUTRequestAuthInstance() {
                //免签构建鉴权接口
                UTSecuritySDKRequestAuthentication requestAuthentication = new UTSecuritySDKRequestAuthentication(
                        ServerConfig.appId1);
                return requestAuthentication;
            }

            //是否开启调试模式
            public boolean isUTLogEnable() {

                return false;
            }

            public String getUTAppVersion() {
                return "9.9.3.1";
            }

            //自定义异常处理
            public IUTCrashCaughtListner getUTCrashCraughtListener() {

                return null;
            }

            public String getUTChannel() {
                return DeviceInfoUtils.getChannel();
            }

            public boolean isAliyunOsSystem() {
                return false;
            }

            public boolean isUTCrashHandlerDisable() {
                return true;
            }
        });

        // The device id is reduced to its middle segment; if that gives null, the "adiu" property
        // is set to "".
        String imeiStr = AMapLocationClient.getDeviceId(this);
        String middleStr = KeyHelper.parseMiddleSegment(imeiStr);
        if (middleStr == null) {
            middleStr = "";
        }
        KeyHelper.parseFirstSegment(AMapLocationClient.getDeviceId(this));
        UtManager.setGlobalProperty("adiu", middleStr);

        //设置全局属性
        UtManager.setGlobalProperty("userid", UserInfoManager.getInstance().getUserInfoId());
        // Records the time of UT init in milliseconds; nothing in this class updates it later.
        UtManager.setGlobalProperty("timestamps", String.valueOf(System.currentTimeMillis()));
    }

    private void initCatchWind() {
        CatchWindTracker.init(this);
    }

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that first
     * loads this class.
     */
    public static final Handler mHandler = new Handler();
    /**
     * How the old screens' positions were located: "gps" positions are raw GPS (WGS-84) ones that
     * need converting for the map. The app's AMap location client reports map (GCJ-02) positions.
     */
    public static String AMAP_NETWORK = "amap";

    /**
     * Null until onCreate assigns it; getmContext returns this field as is.
     */
    public static Context mContext = null;

    /**
     * Filled by initConfigDataManager inside initCP's queued block.
     */
    public static ConfigDataManager mConfigDataManager = null;

    // 是否已经执行过请求通知权限的操作
    public static boolean hasRequestNotification = false;
    // 是否已经关闭过业务配置弹框
    public static boolean hasCloseBusinessConfig = false;
    // 保存业务通知包信息
    public static BusinessConfigBundle businessConfigBundle = null;
    public static Context getmContext() {
        return mContext;
    }

    // 首次进入首页: the home screens request the start notice once, then clear it.
    public static boolean bIsFirstStartMain = true;
    // The home map runs its startup check while this is set.
    public static boolean bIsFirst = true;
    // The old map screens: the newbie guide already shown, the task category picked on the map,
    // and whether the user works indoors.
    public static boolean mShowNewbieGuidMain = false;
    public static unnamed.GoldConstants.CategoryType mCategoryTypeCheck = unnamed.GoldConstants.CategoryType.Default;
    public static boolean mInOurRoomStatue = false;
    // Set once the beginner guide has been shown in this process, cleared on logout.
    public static boolean isNewerGuidanceShowed = false;
    // 专题通知: the text that enables the notice, and its lines.
    public static String showTopicNotice = null;
    public static List<String> topicNoticesInfo = new ArrayList<>();

    /** The task filter is at its default while the chosen category is the type-0 entry ("全部"). */
    public static boolean isCategoryDefault() {
        // Reads a static field of com.autonavi.gxdtaojin.base.ConfigDataManager, a different class
        // from the one held in mConfigDataManager.
        return com.autonavi.gxdtaojin.base.ConfigDataManager.mDataCategoryInfo.type == 0;
    }

    /** The app is running when an activity of it is on the global stack. */
    public static boolean isAppRunningNow() {
        // Empty stack means false, even while the process is alive.
        return !ActivityStackUtils.getSGlobalActivityStack().isEmpty();
    }

    /** The stacked activity of exactly this class, or null. */
    public static Activity getActivity(Class<? extends Activity> acClass) {
        for (Activity activity : ActivityStackUtils.getSGlobalActivityStack()) {
            // The test is exact class identity, so a subclass of acClass does not match; the first
            // match in stack iteration order is returned.
            if (activity.getClass() == acClass) {
                return activity;
            }
        }
        return null;
    }
}
