/*
 * Holds the app's service endpoints and web page addresses as public static String fields that
 * callers read directly. A set of final fields carries fixed text. Most other fields start as null
 * and are filled by initUrl, which the static initializer runs once when the class is first
 * initialized. initUrl first assigns thirteen base host fields, then builds each endpoint by
 * appending a path to one of those bases. Code reading a field after class initialization
 * therefore sees the full address. Nothing here fetches, checks or caches any of these addresses.
 */
package com.autonavi.gxdtaojin.application;

import com.alsavio.basic.log.KXLog;

/**
 * 业务链接管理类
 * 
 */
public class Urls {

	/**
	 * Has no initializer, so it holds the int default 0 from class initialization onward. initUrl
	 * never assigns it, and as a public non-final field any caller may set it.
	 */
	public static int AGOO_ENV;


	/**
	 * This field and the next two are non-final but initialized in place. They hold their text
	 * before the static block runs, and code may reassign them at run time. Unlike the final
	 * literal fields, readers fetch their current value when they run instead of having the text
	 * copied into their own classes.
	 */
	public static String TAOBAO_AGOO_APPKEY = "YOUR_AGOO_APPKEY";

	public static String TAOBAO_AGOO_APPSECRET = "YOUR_AGOO_APPSECRET";

	public static String ACCS_SERVICE_ID = "cyrivik_android";

	// 服务器类型
	public final static int SERVER_TYPE_PRODUCT = 0;
	/**
	 * As static final int fields set to literals, these codes (0 to 4) are compile-time constants.
	 * The compiler copies them into every class that reads them, so after changing one here, those
	 * classes must be rebuilt too.
	 */
	public final static int SERVER_TYPE_DAILY = 1;
	public final static int SERVER_TYPE_DEV = 2;
	public final static int SERVER_TYPE_PREPUB = 3;
    public final static int SERVER_TYPE_SITE = 4;

	/**
	 * Base host fields, null until initUrl runs. Each endpoint further down is one of these bases
	 * followed by a path, so a base must be assigned before any line that appends to it.
	 */
	public static String huodongBase = null;
	public static String scatterBase = null;
	public static String editBase = null;
	public static String newServiceBase = null;
	public static String daoluBase = null;
	public static String areaBase = null;
	public static String daoluBaseForSubmit = null;
	public static String aosBase = null;
	public static String uccBase = null;
	public static String h5Base = null;
	public static String subjectBase = null;
	public static String indoorBase = null;
	public static String daoluBasePicForSubmit = null;

	/**
	 * These endpoint fields are declared "= null" above the static block. Java runs static
	 * initializers in source order, so these nulls are written first and initUrl's assignments
	 * then stand. A new field declared with "= null" below the static block would be reset to null
	 * after initUrl had filled it.
	 */
	public static String URL_NEW_TAOBAO_UCC = null;
	public static String URL_AUTONAVI_LOGOUT = null;
	public static String GXDTAOJIN_TAOBAO_SERVICE = null;
	/**
	 * Final String fields set to literals are compile-time constants. Their text is copied into
	 * each class that reads them, and reading them does not trigger this class's static block.
	 * initUrl leaves them untouched, and changing one here needs the reading classes rebuilt as
	 * well.
	 */
	public static final String GXDTAOJIN_AMAP_DOWNLOAD = "https://m.autonavi.com";
	public static final String URL_AMAP_SDK_GET_CONFIG_FILE = "http://restapi.amap.com/v3/config/resource";
	public static final String URL_AMAP_SDK_CHECK_UPDATE = "http://restapi.amap.com/v3/config/version";
	public static String AUTONAVI_LOGIN_URL = null;
	public static String AUTONAVI_LOGIN_TAOBAO_URL = null;
	public static String AUTONAVI_FEED_BACK_URL = null;
	public static String AUTONAVI_USER_DEVICE_URL = null;
	public static String URL_LORVARIO_BIILBOARD = null;
	public static String URL_LORVARIO_CELL_DOOR_RANK = null;
	public static String ADD_DOOR_HELP_URL = null;
	public static String ADD_PHONE_ADDRESS_HELP_URL = null;
	public static String VERIFY_HELP_URL = null;
	public static String VERIFY_CHARGE_HELP_URL = null;
	public static String COLLECTSTRATEGY_URL = null;
	public static String NOVICE_GUIDE_URL = null;
	public static String INCOME_HELP_URL = null;
	public static String FLOOR_HELP_URL = null;
	public static String NAV_HELP_URL = null;
	public static String OIL_HELP_URL = null;
	public static String BRANCK_BANK_HELP_URL = null;
	public static String CAR_HELP_URL = null;
	public static String PARK_HELP_URL = null;
	public static String INVALID_HELP_URL = null;
	public static String FQA_URL = null;
	public static String CONTACT_URL = null;
	public static String CORE_USER_RANK = null;
	public static String CORE_USER_H5 = null;
	public static String requestUserPrivilege = null;
	/**
	 * These three page addresses are non-final, unlike the final constants around them. They are
	 * set in place before the static block runs, and callers read whatever value they hold at that
	 * moment.
	 */
	public static String QUESTION_REWARD_H5 = "https://gd-golding.amap.com/gold/question-type-index.html";
	public static String GOLD_COIN_EXCHANGE_H5 = "https://gd-golding.amap.com/gold/gold-coins-exchange-index.html";
	public static String QUESTION_REWARD_RECORD_H5 = "https://gd-golding.amap.com/gold/result-records-index.html";

	public static final String picUrlPrefix = "https://crowd.is.autonavi.com/showpic/";
	/**
	 * The only non-final field among the privacy pages here. It stays null until initUrl assigns
	 * it its full literal address, while its final neighbours hold their text from the start.
	 */
	public static String AGREE_GAOXIAODE_ABOUT_USER_PRIVACY = null;
	public static final String AGREE_GAOXIAODE_ABOUT = "https://cache.gaode.com/activity/lowcode/h5/qI95aUo8/index.html";
	public static final String PERSONAL_INFORMATION_POLICY = "https://cache.gaode.com/activity/lowcode/h5/CgPU7BqU/index.html";
	public static final String THIRD_INFORMATION_POLICY = "https://cache.gaode.com/activity/lowcode/h5/k2hWBsuo/index.html";
	public static final String PRIVATE_GAOXIAODE_POLICY = "https://cache.gaode.com/activity/lowcode/h5/PmqgTvpl/index.html?t=1655299641324";
	public static final String ADD_NEW_POI_GUIDE = "https://cache.gaode.com/activity/lowcode/h5/ZG0eMJOp/index.html?t=1660270003491";
	public static final String OPERATION_GUIDE = "https://cache.gaode.com/activity/lowcode/h5/cBO7123T/index.html?t=1643179563203";
	public static final String INDOOR_WORK_GUIDE = "https://cache.gaode.com/activity/lowcode/h5/VRnaTQdf/index.html?t=1678265567048";
	public static final String FINE_INDOOR_WORK_GUIDE = "https://gd-golding.amap.com/legao/t3uvr";
	public static final String NEW_REGION_GUIDE = "https://gd-golding.amap.com/02d5a?title=绕楼";
	public static final String INDOOR_PRICE_GUIDE = "https://cache.gaode.com/activity/lowcode/h5/ZIIfs5Eh/index.html?t=1678265940257";
	public static final String INDOOR_ACTIVITY_GUIDE = "https://cache.gaode.com/activity/lowcode/h5/b2J4PINP/index.html?t=1678265757030";
	public static final String HOME_JOIN_GROUP = "https://cache.gaode.com/activity/lowcode/h5/qoMRMwFA/index.html?t=1663063498210";
	public static final String HOME_NEW_POI_EXCITATION_RULE = "https://cache.gaode.com/activity/lowcode/h5/NT1Wo4uU/index.html";
	public static final String HOME_NEW_POI_EXCITATION_ILLEGAL = "https://cache.gaode.com/activity/lowcode/h5/L3wQal2K/index.html";
	public static final String WITHDRAWAL_PROBLEM = "https://mp.weixin.qq.com/s?__biz=MzAxMDAzNzM1OQ==&mid=2650973013&idx=1&sn=2892692823f74b681077f1019daa0755&chksm=80a07255b7d7fb4355e5e9d812ee05df2c18614cba9b1748d47593e21914d5e52190553ef887#rd";
	public static final String AREA_EXPLORE_FIRE_PRICE_RULE = "https://cache.gaode.com/activity/lowcode/h5/naNHI2uI/index.html";

	/**
	 * Task pages and endpoints, all null until initUrl assigns them. Some of them end up with
	 * identical strings: URL_AUDIT_ROAD_PICTURE_REWARD_RULES_HELP_PAGE and
	 * URL_AUDIT_ROAD_REPORT_REWARD_RULES_HELP_PAGE get the same text in initUrl. Pointing one of
	 * them at a new page does not move the other.
	 */
	public static String URL_ROAD_TASK = null;
	public static String URL_ROAD_AROUND_TASK = null;
	public static String URL_ROAD_PACK_TASK = null;
	public static String URL_CONTRACT_TASK = null;
	public static String URL_GOLD_TASK = null;
	public static String URL_OFFLINE_MAP_HELP = null;
	public static String URL_YARD_PACK_TASK = null;
	public static String URL_AOI_PACK_TASK = null;
	public static String URL_ADD_A_POINT = null;
	public static String URL_TIME_LIMIT_TASK_LIST = null;
	public static String URL_AUDIT_PACK_RULES_HELP_PAGE = null;
	public static String URL_AUDIT_INNER_PACK_RULES_HELP_PAGE = null;
	public static String URL_AUDIT_ROAD_PICTURE_RULES_HELP_PAGE = null;
	public static String URL_AUDIT_ROAD_EDIT_RULES_HELP_PAGE = null;
	public static String URL_AUDIT_ROAD_PICTURE_REWARD_RULES_HELP_PAGE = null;
	public static String URL_AUDIT_ROAD_REPORT_REWARD_RULES_HELP_PAGE = null;
	public static String URL_AUDIT_ROAD_REPORT_RULES_HELP_PAGE = null;
	public static String URL_REPORT_RULES_HELP = null;
	public static String URL_TIME_LIMIT_INCOME_RECORD = null;
	public static String URL_FINE_INDOOR_TASK_TAKE = null;
	public static String URL_FINE_INDOOR_TASK_START_SHOOT = null;
	public static String URL_FINE_INDOOR_TASK_DETAIL = null;
	public static String URL_IMPORTANT_AREA = null;
	public static String URL_RECOMMEND_LIST = null;
	public static String URL_TIME_LIMIT_TASK_BIND = null;
	public static String URL_HOMEPAGE_CONFIG = null;
	public static String URL_BUSINESS_CONFIG = null;
	/**
	 * initUrl gives this field and URL_INDOOR_TASK_RECORD_DETAIL the same value, newServiceBase
	 * plus /task/auditDetail. Both therefore call one endpoint despite their different names.
	 */
	public static String URL_CHARGE_STATION_AUDIT_DETAIL = null;
	public static String URL_INDOOR_TASK_DETAIL = null;
	public static String URL_INDOOR_TASK_RECORD_DETAIL = null;

	public static String URL_NEW_ADD_CELL_DOOR_URL = null;
	public static String URL_VERIFY_CELL_DOOR_URL = null;
	public static String URL_LORVARIO_ZHIMAXINYONG = null;
	public static String URL_INDOOR_WORKING_MAP_URL = null;
	public static String URL_INDOOR_SHOOT_HELP_URL = null;
	public static String URL_INDOOR_VALID_INVALID_HELP = null;
	public static String URL_FINE_INDOOR_FEEDBACK = null;
	public static String URL_FINE_INDOOR_SHOP_QUESTION_CONFIG = null;
	public static String URL_FINE_INDOOR_TASK_RELEASE = null;
	public static String URL_FINE_INDOOR_SUBMIT_SHOP = null;
	public static String URL_FINE_INDOOR_SUBMIT_TASK = null;

	public static String URL_GETTASK_NEWBIE_EXAMINE = null;
	public static String URL_GETTASK_INNER_ROAD_EXAMINE = null;
	public static String URL_GETTASK_INNER_POINT_EXAMINE = null;
	public static String URL_REWARD_HELP = null;
	public static String URL_REWARD_DETAIL_HELP = null;
	public static String URL_REWARD_PIC_MILES_HELP = null;
	public static String REWARD_INVALID_HELP_URL = null;
	public static String URL_AREA_DOOR_HELP = null;
	public static String URL_AREA_DISTRIBUTION_HELP = null;
	public static String URL_AREA_ADD_ROAD_HELP = null;
	public static String URL_AREA_EDITTASK_HELP0 = null;
	public static String URL_AREA_EDITTASK_HELP1 = null;
	public static String	URL_ROAD_DISCOUNTINFO_HELP = null;
	public static String	URL_EDIT_RECEIVE_HELP	= null;
	public static String URL_EDIT_HELP_PAGE = null;
	public static String URL_VERIFY_HELP_CINEMA = null;
	public static String	URL_VERIFY_ROAD_DRIVE	= null;
	public static String	URL_VERIFY_ROAD_INFO	= null;
	public static String	URL_VERIFY_POI_INFO	= null;
	public static String ROADPACK_GET_HELP_URL = null;
	public static String URL_MY_PAGE_ACTIVE = null;
	public static String URL_PICTURE_RECORD_ENTER = null;
	public static String URL_VERIFY_LINE_ROAD_INFO = null;
	public static String URL_REAL_NAME_BOOT = null;
	public static String URL_MESSAGE_INFO = null;
	public static String URL_SIGNAL_TASK = null;
	public static String URL_SUBMIT_RISK_STATUS = null;
	public static String URL_QUESTION_REWARD = null;

	public static String URL_POI_ROAD_HELP = null;
	public static String URL_POI_ROAD_AROUND_HELP = null;
	public static String URL_POI_ROAD_PACKAGE_HELP = null;
	public static String URL_POI_ROAD_AUTO_HELP = null;
	public static String URL_POI_ROAD_DETAIL_HELP = null;
	public static String URL_POI_ROAD_AROUND_DETAIL_HELP = null;
	public static String URL_POI_ROAD_PIC_HELP = null;

	/**
	 * Road endpoints. initUrl builds every dl field as daoluBase followed by a path beginning
	 * /daolu, so moving daoluBase moves the whole group together.
	 */
	public static String dlSearch = null;
	public static String dlRoadDetail = null;
	public static String dlPoiDetail = null;
	public static String dlPictureDetail = null;
	public static String dlRoadNum = null;
	/**
	 * The road tab's task types and award note (RoadTaskFilterInfo), fetched by TaskLoader. Nothing
	 * in the tree gives its address: filled in by its name, on the road host.
	 */
	public static String dlRoadTaskFilter = null;
	public static String dlPoiNum = null;
	public static String dlTask = null;
	public static String dlCheckEmpty = null;
	public static String dlCheck = null;
	public static String dlAbandon = null;
	public static String dlRoadPackage = null;
	public static String dlRoadpackInfo = null;
	public static String dlRoadpackBindTask = null;
	public static String dlRoadPackageDetail = null;
	public static String dlRoadPackageRoadList = null;
	public static String dlRoadPictureAuditDetail = null;
	public static String dlRoadEditAuditDetail = null;
	public static String dlRoadReportAuditDetail = null;
	public static String dlRoadpackAuditNumbers = null;
	public static String dlRoadpackAuditDetail = null;
	public static String dlRoadpackPackageDetail = null;
	public static String dlRoadpackDelete = null;
	public static String dlSubmit = null;
	public static String dlFinish = null;
	public static String dlRoadpackSubmitFinish = null;

	/**
	 * Grouped by name, not by host. The area fields use areaBase, and the user and message fields
	 * use huodongBase. Most indoor fields and requestYardPoiObtainTask use newServiceBase, while
	 * indoorStartShoot uses daoluBase. Only the assignment in initUrl shows which host each one
	 * reaches.
	 */
	public static String areaAbandonRoad = null;
	public static String areaSubmitRoadEvent = null;
	public static String areaCheckRoad = null;
	public static String areaCheckEmpty = null;
	public static String areaCheck = null;
	public static String areaSuggestPoi = null;
	public static String areaRoad = null;
	public static String areaHuaXian = null;
	public static String submitArea = null;
	public static String requestYardPoiObtainTask = null;
	public static String	searchUserInfo	= null;
	public static String	sendMessage	= null;
	public static String	verifyMessage	= null;
	public static String	consummateUserInfo	= null;
	public static String	getMaterialInfo	= null;
	public static String indoorStartShoot = null;
	public static String indoorTask = null;
	public static String indoorSearch = null;
	public static String indoorSearchNew = null;
	public static String indoorFeedback = null;
	public static String indoorSubmitZhudian = null;
	public static String indoorZhudian = null;
	public static String indoorWorkDetail = null;
	public static String indoorPoi = null;
	public static String indoorPoiDetail = null;
	public static String indoorTongJi = null;

	/**
	 * The host here varies field by field across huodongBase, scatterBase, newServiceBase,
	 * areaBase, editBase and daoluBase. Similar names do not imply the same host: complaintPoiNum
	 * sits on scatterBase, but getPoiNum sits on newServiceBase.
	 */
	public static String commonConfig = null;
	public static String glogSetting = null;
	public static String finishArea = null;
	public static String clearArea = null;
	public static String getAreaDetail = null;
	public static String getAreaRouteDetail = null;
	public static String unbindArea = null;
	public static String bindArea = null;
	public static String getDistrictStatistics = null;
	public static String getDistrictPois = null;
	public static String getAreaPoiNum = null;
	public static String getAreaPoiDetail = null;
	public static String submitGlogFile = null;
	public static String getUserRecords = null;
	public static String getUserAccount = null;
	public static String URL_PRIVILEGE_RULE_INTRODUCTION = null;
	public static String getPoiNum = null;
	public static String getPoiDetail = null;
	public static String getCoreUserStatus = null;
	public static String unBindPoi = null;
	public static String submitNewbieExamineStatus = null;
	public static String requestNewbieExamineStatus = null;
	public static String hdPostRegister = null;
	public static String hdGetDetailInfo = null;
	public static String submitCoreUserInfo = null;
	public static String getClientConfig = null;
	public static String submitComplaintPoi = null;
	public static String poiBind = null;
	public static String checkUpdates = null;
	public static String searchConditionPoi = null;
	public static String searchPoiZoom = null;
	public static String searchNearPoi = null;
	public static String submitPoiEncry = null;
	public static String bindPoiEncry = null;
	public static String savePoiJudge = null;
	public static String mapPoi = null;
	public static String suggestPoi = null;
	public static String editTaskSubmit = null;
	public static String requestEditTaskNum = null;
	public static String searchArea = null;
	public static String getComplaintPoiDetail = null;
	public static String takeRegionTask = null;
	public static String getTotalTaskList = null;
	public static String receiveTask = null;
	public static String getUnreceivedTaskList = null;
	public static String finishShowUnreceivedTask = null;
	public static String getUserInfo = null;
	public static String getUnreceivedRewardNum = null;
	public static String finishNewshowUnreceivedReward = null;
	public static String getUnreceivedRewardList = null;
	public static String finishShowUnreceivedReward = null;
	public static String searchPoi = null;
	public static String userSettingUpdate = null;
	public static String requestAreaInfoById = null;
	public static String requestRoadInfoById = null;
	public static String requestSearchAllTask = null;
	public static String receiveReward = null;
	public static String complaintPoiNum = null;
	public static String getAreaNum = null;
	public static String submitUserInfo = null;
	public static String releaseRegionTask = null;
	public static String regionTaskDetail = null;
	public static String regionTaskList = null;
	public static String finishRegionTask = null;
	public static String submitUserDeviceInfo = null;
	public static String userTaskPayinfo = null;
	public static String submitUserPosition = null;
	public static String submitWifiInfo = null;
	/**
	 * Every cluster field below is set by initUrl to newServiceBase followed by a path starting
	 * with /cluster.
	 */
	public static String clusterList = null;
	public static String clusterTaskTodo = null;
	public static String clusterCityRecruitList = null;
	public static String clusterApply = null;
	public static String clusterTaskDetail = null;
	public static String clusterCityAreaList = null;
	public static String clusterUserHistory = null;
	public static String clusterUserApplyHistroy = null;
	public static String submitUserAppInfo = null;
	public static String specialPoiList = null;
	public static String realNameBootUrl = null;
	public static String requestAreaDetailInfo = null;

	public static String requestPathRouteInfo = null;
	public static String requestSpecifyTaskList = null;

	/**
	 * URL_CONTRACT_TASK_APPLY gets exactly the same page as URL_CONTRACT_TASK.
	 * URL_CONTRACT_TASK_AWARD is that page with the query name=jl appended.
	 */
	public static String URL_CONTRACT_TASK_AWARD = null;
	public static String URL_CONTRACT_TASK_APPLY = null;


	static {
		// Runs once, when the JVM initializes the class. That happens on the first read or write
		// of a non-constant static field or the first static method call. Reading only the final
		// literal constants does not trigger it, since their text is already copied into the
		// reader.
		initUrl();
	}

	/**
	 * Public, so code can call it again after class initialization. Every value it assigns is
	 * fixed text, so a second call writes the same addresses back and undoes any run-time
	 * reassignment of these fields. It assigns the bases first and the derived endpoints
	 * afterwards, and that order must be kept.
	 */
	public static void initUrl() {
		// The local server type is set to the product constant and only logged. No host below is
		// chosen by it, so changing which constant it holds changes the log line only.
		int serverType = SERVER_TYPE_PRODUCT;
		KXLog.i("ZHP_TEST", "serverType: " + serverType);
		// The bases must come before their users. Java string concatenation turns a null reference
		// into the text "null". If h5Base were assigned below its users, URL_LORVARIO_BIILBOARD
		// would become "null/app/main_rank.html" instead of failing with an error.
		huodongBase = "https://gxd-huodong.amap.com";

		// Some bases share a host. daoluBase and newServiceBase hold the same host, and so do
		// indoorBase, subjectBase and scatterBase. Endpoints split across one of these pairs reach
		// one server today, but changing only one field of a pair would split them.
		areaBase = "https://gxd-daolu.amap.com";
		daoluBase = "https://api.gxd.amap.com";
		daoluBaseForSubmit = "https://poi-gxd-api.amap.com";
        daoluBasePicForSubmit = "https://restapi.amap.com/amb/gxd";
        indoorBase = "https://gxd-sandian.amap.com";
        subjectBase = "https://gxd-sandian.amap.com";
		scatterBase = "https://gxd-sandian.amap.com";
        editBase = "https://gxd-bianji.amap.com";
		newServiceBase = "https://api.gxd.amap.com";
		aosBase = "https://sns.amap.com";
		uccBase = "https://passport.amap.com";
		// h5Base is huodongBase's host followed by /static. For example, h5Base +
		// "/app/main_rank.html" becomes that host plus /static/app/main_rank.html.
		h5Base = "https://gxd-huodong.amap.com/static";

		// The login and account endpoints are the only users of uccBase and aosBase. No other
		// group in this method builds on those two hosts.
		URL_NEW_TAOBAO_UCC = uccBase + "/ws/pp/provider/login/taobao";
		URL_AUTONAVI_LOGOUT = aosBase + "/ws/pp/account/logout";

		AUTONAVI_LOGIN_URL = aosBase + "/ws/auth";
		AUTONAVI_LOGIN_TAOBAO_URL = aosBase + "/ws/auth/taobao-lorvario-login/";
		AUTONAVI_FEED_BACK_URL = aosBase + "/ws/feedback/report";
		// This value ends with a question mark, so a caller appends query parameters straight
		// after it. Appending "a=1" yields ".../ws/auth/user-device?a=1", and adding a second "?"
		// would put two in the address.
		AUTONAVI_USER_DEVICE_URL = aosBase + "/ws/auth/user-device?";

		URL_LORVARIO_BIILBOARD = h5Base + "/app/main_rank.html";
		URL_LORVARIO_CELL_DOOR_RANK = h5Base + "/app/rank_door.html";
		ADD_DOOR_HELP_URL = h5Base + "/app/insert.html";
		ADD_PHONE_ADDRESS_HELP_URL = h5Base + "/app/help_insert_address.html";
		VERIFY_HELP_URL = h5Base + "/app/validate.html";
		VERIFY_CHARGE_HELP_URL = h5Base + "/app/charg_info.html";

		COLLECTSTRATEGY_URL = h5Base + "/app/index_new.html";
		NOVICE_GUIDE_URL = h5Base + "/app/course/index.html";

		INCOME_HELP_URL = h5Base + "/app/extract_page.html";
		FLOOR_HELP_URL = h5Base + "/app/help_water.html";
		NAV_HELP_URL = h5Base + "/app/help_guide.html";
		OIL_HELP_URL = h5Base + "/app/help_gas_station.html";
		BRANCK_BANK_HELP_URL = h5Base + "/app/help_bank.html";
		CAR_HELP_URL = h5Base + "/app/help_charge.html";
		PARK_HELP_URL = h5Base + "/app/help_car.html";
		INVALID_HELP_URL = h5Base + "/app/invalid.html";
		FQA_URL = h5Base + "/app/questionAnswer.html";
		// These two are full literal addresses, not built on any base. Changing h5Base or another
		// base leaves them as they are.
		CONTACT_URL = "https://cache.gaode.com/activity/lowcode/h5/qoMRMwFA/index.html?t=1678763067539";
		AGREE_GAOXIAODE_ABOUT_USER_PRIVACY = "https://cache.amap.com/activity/lowcode/h5/GjbcupLi/index.html";
		/*核心用户排行榜*/
		CORE_USER_RANK = h5Base + "/app/reward_rank.html";
		CORE_USER_H5 = h5Base + "/app/core_user.html";
		// Built on huodongBase with no /huodong segment, unlike commonConfig further down. Paths
		// on this host do not follow one pattern, so a new endpoint must copy its exact path.
		requestUserPrivilege = huodongBase + "/activity_get_user_privilege";
		/** 道路地址 */
		URL_POI_ROAD_HELP = h5Base + "/app/road/index.html";
		/** 环道地址*/
		URL_POI_ROAD_AROUND_HELP = h5Base + "/app/raolou_package/index.html?tab=psyq";
		/** 任务包地址 */
		URL_POI_ROAD_PACKAGE_HELP = h5Base + "/app_ios/road_package/index.html?n=0.9901066060603554";
		/** 惯道 */
		URL_POI_ROAD_AUTO_HELP = h5Base + "/app/road/index.html";
		/** 支线道地址 */
		URL_POI_ROAD_DETAIL_HELP = h5Base + "/app/road/index.html";
		/** 环道惯道地址 */
		URL_POI_ROAD_AROUND_DETAIL_HELP = h5Base + "/app/raolou_package/index.html?tab=jbcz";
		/** 照片采集标准 */
		URL_POI_ROAD_PIC_HELP = h5Base + "/app/road/road_shoot_standard.html";

		// 点编辑任务说明
		URL_REWARD_HELP = h5Base + "/app/reward/index.html";
		/** 点的奖励说明 */
		URL_REWARD_DETAIL_HELP = h5Base + "/app/reward/index.html";
		/** 新手任务审核说明 */
		URL_GETTASK_NEWBIE_EXAMINE = h5Base + "/app/road/novice_shooting.html";
		/** 道路审核探条 */
		URL_GETTASK_INNER_ROAD_EXAMINE = h5Base + "/lorvario/index-json.html?type=innerroad";
		/** 点审核探条 */
		URL_GETTASK_INNER_POINT_EXAMINE = h5Base + "/lorvario/index-json.html?type=inneryard";
		/** 里程奖励帮助页面 */
		URL_REWARD_PIC_MILES_HELP = h5Base+"/app/road/road_shoot_standard.html";
		/**找点无效说明页面*/
		REWARD_INVALID_HELP_URL = h5Base+"/app/road/road_edit_check_standard.html";
		/**酬金分布*/
		URL_AREA_DISTRIBUTION_HELP = h5Base + "/app/reward/index.html";
		/**添加道路无效说明页面*/
		URL_AREA_ADD_ROAD_HELP = h5Base + "/app/reward_desc_road.html";
		// The help pages assigned above share some targets. URL_POI_ROAD_HELP,
		// URL_POI_ROAD_AUTO_HELP and URL_POI_ROAD_DETAIL_HELP all get /app/road/index.html.
		// URL_REWARD_HELP, URL_REWARD_DETAIL_HELP and URL_AREA_DISTRIBUTION_HELP all get
		// /app/reward/index.html.
		URL_OFFLINE_MAP_HELP = h5Base + "/app/offline-map-question.html";

		/** 补录地址 */
		URL_NEW_ADD_CELL_DOOR_URL = h5Base + "/app/help_coll_door.html";
		// Gets the same page as URL_NEW_ADD_CELL_DOOR_URL just above. Changing one assignment does
		// not update the other.
		URL_VERIFY_CELL_DOOR_URL = h5Base + "/app/help_coll_door.html";

		URL_INDOOR_WORKING_MAP_URL = h5Base + "/app/indoor_base.html";
		URL_INDOOR_SHOOT_HELP_URL = h5Base + "/app/indoor_shoot_gf.html";
		URL_LORVARIO_ZHIMAXINYONG = h5Base + "/app/term_credit.html";
		/**室内测图无效说明*/
		URL_INDOOR_VALID_INVALID_HELP = h5Base + "/app/indoor_shoot.html";

		/**补录地址说明*/
		URL_AREA_DOOR_HELP = h5Base + "/app/gate_base.html";
		/** 道路编辑无效说明 */
		URL_AREA_EDITTASK_HELP0 = h5Base + "/app/road/road_how_edit.html";
		// Same page as REWARD_INVALID_HELP_URL, and also as URL_EDIT_HELP_PAGE and
		// URL_PICTURE_RECORD_ENTER below. URL_AUDIT_ROAD_EDIT_RULES_HELP_PAGE is that page plus an
		// n query value.
		URL_AREA_EDITTASK_HELP1 = h5Base + "/app/road/road_edit_check_standard.html";
		/** 我的->道路编辑任务说明和协议 */
		URL_ROAD_DISCOUNTINFO_HELP = h5Base+"/app/exam/index.html";

		// URL_EDIT_RECEIVE_HELP is a separate page under /app/exam, next to
		// URL_ROAD_DISCOUNTINFO_HELP's /app/exam/index.html. The two do not share a value.
		URL_EDIT_RECEIVE_HELP = h5Base + "/app/exam/edit_index.html";
		/** 编辑认领任务--图标帮助页面 */
		URL_EDIT_HELP_PAGE = h5Base + "/app/road/road_edit_check_standard.html";
		/** 道路编辑页面入口 */
		URL_PICTURE_RECORD_ENTER = h5Base + "/app/road/road_edit_check_standard.html";

		/** 影院帮助页面 */
		URL_VERIFY_HELP_CINEMA = h5Base + "/app/help_movie.html";
		/** 道路交通帮助页面 */
		URL_VERIFY_ROAD_DRIVE = h5Base + "/app/gold_mine/road_traffic.html";
		/** 收费站帮助页面 */
		URL_VERIFY_ROAD_INFO = h5Base + "/app/gold_mine/traffic_bz.html";
		/** poi标签修改帮助页面 */
		URL_VERIFY_POI_INFO = h5Base + "/app/site_validation.html";
		/** 验证出口上报测图 */
		URL_VERIFY_LINE_ROAD_INFO = h5Base + "/app/gold_mine/traffic_shoot_ydx.html";

		/** 道路任务包帮助页面 */
		ROADPACK_GET_HELP_URL = h5Base + "/app/road_package/index.html";
		/** 我的活动页面帮助页面 */
		URL_MY_PAGE_ACTIVE = h5Base + "/app/active/active_list.html";
		
		/** 任务大厅新道路任务 */
		URL_ROAD_TASK = h5Base + "/app/road/index_new.html";
		// Same page as URL_YARD_PACK_TASK, /lorvario/index.html, differing only in the type query
		// value (innerroad here, inneryard there). The URL_GETTASK_INNER fields use the
		// index-json.html page with the same two type values.
		URL_ROAD_AROUND_TASK = h5Base + "/lorvario/index.html?type=innerroad";
		/** 道路任务包任务 */
		URL_ROAD_PACK_TASK = h5Base + "/app/road_package/index.html";
		/** 合同任务 */
		URL_CONTRACT_TASK = h5Base + "/app/road_package/cluster.html";
		/** 找金币任务页 */
		URL_GOLD_TASK = h5Base + "/app/gold_mine/index.html";
		/** 内部信息采集 */
		URL_YARD_PACK_TASK = h5Base + "/lorvario/index.html?type=inneryard";
		/** 区域任务包内部信息采集 */
		URL_AOI_PACK_TASK = h5Base + "/lorvario/area_package/index.html";
		/** 道路任务包验收规则 */
		URL_AUDIT_PACK_RULES_HELP_PAGE = h5Base + "/app/road/QA_rate_clearing.html?n=0.6102534576645482";
		/** 内部信息任务包验收 */
		URL_AUDIT_INNER_PACK_RULES_HELP_PAGE = h5Base + "/app/raolou_package/index.html?tab=jljs";
		/** 道路测图验收 */
		URL_AUDIT_ROAD_PICTURE_RULES_HELP_PAGE = h5Base + "/app/road/road_shoot_standard.html?n=0.8134009551169494";
		/** 道路编辑验收 */
		URL_AUDIT_ROAD_EDIT_RULES_HELP_PAGE = h5Base + "/app/road/road_edit_check_standard.html?n=0.991958302519842";
		/** 道路测图奖励规则 */
		URL_AUDIT_ROAD_PICTURE_REWARD_RULES_HELP_PAGE = h5Base + "/app/road/QA_rate_clearing.html?n=0.5853025312619331";
		/** 道路事件上报奖励规则 */
		URL_AUDIT_ROAD_REPORT_REWARD_RULES_HELP_PAGE = h5Base + "/app/road/QA_rate_clearing.html?n=0.5853025312619331";
		/** 道路事件上报验收 */
		URL_AUDIT_ROAD_REPORT_RULES_HELP_PAGE = h5Base + "/app/road/road_reported_standard.html";
		// A different page from URL_AUDIT_ROAD_REPORT_RULES_HELP_PAGE above (road_report.html
		// against road_reported_standard.html), despite the similar names.
		URL_REPORT_RULES_HELP = h5Base + "/app/road/road_report.html";

		/** 合同任务奖励 */
		URL_CONTRACT_TASK_AWARD = h5Base + "/app/road_package/cluster.html?name=jl";
		/** 合同任务申请 */
		URL_CONTRACT_TASK_APPLY = h5Base + "/app/road_package/cluster.html";
		// A page on h5Base. The similarly named realNameBootUrl further down is an endpoint on
		// newServiceBase with its own path.
		URL_REAL_NAME_BOOT = h5Base + "/app/tax_guide_update.html";

		// From here to URL_CHARGE_STATION_AUDIT_DETAIL, every value is newServiceBase followed by
		// a path, so these endpoints follow that base rather than h5Base.
		URL_SIGNAL_TASK = newServiceBase + "/search/signal_task";
		URL_ADD_A_POINT = newServiceBase + "/timelimit_addapoint";
		URL_IMPORTANT_AREA = newServiceBase + "/common/importantArea";
		URL_RECOMMEND_LIST = newServiceBase + "/search/recommend_list";
		URL_MESSAGE_INFO = newServiceBase + "/search/message_info_app";
		URL_HOMEPAGE_CONFIG = newServiceBase + "/home_page/config";
		URL_SUBMIT_RISK_STATUS = newServiceBase + "/submit_risk_status";
		URL_BUSINESS_CONFIG = newServiceBase + "/search/business_config";
		URL_QUESTION_REWARD = newServiceBase + "/task/answer/total_money";
		URL_FINE_INDOOR_TASK_TAKE = newServiceBase + "/indoorMap/take";
		URL_FINE_INDOOR_TASK_START_SHOOT = newServiceBase + "/indoorMap/startShoot";
		URL_FINE_INDOOR_TASK_RELEASE = newServiceBase + "/indoorMap/release";
		URL_FINE_INDOOR_TASK_DETAIL = newServiceBase + "/indoorMap/task_detail";
		URL_FINE_INDOOR_SHOP_QUESTION_CONFIG = newServiceBase + "/indoorMap/detail_config";
		URL_FINE_INDOOR_FEEDBACK = newServiceBase + "/indoorMap/feedback";
		URL_FINE_INDOOR_SUBMIT_SHOP = newServiceBase + "/indoorMap/submitShop";
		URL_FINE_INDOOR_SUBMIT_TASK = newServiceBase + "/indoorMap/submit";
		URL_TIME_LIMIT_TASK_LIST = newServiceBase + "/time_limit_task/task_list";
		URL_TIME_LIMIT_INCOME_RECORD = newServiceBase + "/time_limit_task/reward_list";

		URL_TIME_LIMIT_TASK_BIND = newServiceBase + "/time_limit_task/task_bind";

		// Indoor task detail lives under /indoor, while the two following fields share
		// /task/auditDetail. That shared endpoint serves both the indoor record detail and the
		// charge station audit detail.
		URL_INDOOR_TASK_DETAIL = newServiceBase + "/indoor/task_detail";
		URL_INDOOR_TASK_RECORD_DETAIL = newServiceBase + "/task/auditDetail";
		URL_CHARGE_STATION_AUDIT_DETAIL = newServiceBase + "/task/auditDetail";

		// huodongBase paths vary in prefix: some start with /huodong, others with /activity_,
		// /task_center, /gxd_setting or /wifi. The base alone does not tell a path's form.
		commonConfig = huodongBase + "/huodong/gxd_config";
		glogSetting = huodongBase + "/huodong/gxd_log";
		submitUserInfo = newServiceBase + "/activity_submit_user_info";
		submitGlogFile = huodongBase + "/huodong/submit_user_client_file";
		// complaintPoiNum and the complaint POI endpoints below use scatterBase. getPoiNum and
		// unBindPoi use newServiceBase.
		complaintPoiNum = scatterBase + "/gxd_get_complaint_poi_num";
		getPoiNum = newServiceBase + "/gxd_get_poi_num";
		submitCoreUserInfo = huodongBase + "/activity_submit_core_user_info";
		poiBind = scatterBase + "/poi_bind";
		unBindPoi = newServiceBase + "/gxd_unbind_poi";
		checkUpdates = scatterBase + "/check_for_updates";

		submitComplaintPoi = scatterBase + "/gxd_submit_complaint_poi";
		getComplaintPoiDetail = scatterBase + "/gxd_get_complaint_poi_detail";
		getDistrictStatistics = scatterBase + "/get_district_statistics";
		// The POIs of one district, page by page (request 8006): nothing in the tree gives its
		// address; filled in by its name, beside the district statistics.
		getDistrictPois = scatterBase + "/get_district_pois";
		// The client config, core user status and account endpoints sit at the root of
		// huodongBase. getUserRecords sits under /huodong.
		getClientConfig = huodongBase + "/activity_get_client_config";
		getCoreUserStatus = huodongBase + "/activity_get_core_user_status";
		getUserRecords = huodongBase + "/huodong/activity_get_user_task_stat";
		getUserAccount = huodongBase + "/activity_get_user_account";
		// Path inferred from the neighbouring user endpoints: filled in by its name, as nothing in the tree sets it.
		URL_PRIVILEGE_RULE_INTRODUCTION = h5Base + "/app/privilege_rule.html";

		searchConditionPoi = scatterBase + "/gxd_search_condition_poi";
		searchPoiZoom = scatterBase + "/gxd_search_poi_zoom";
		// The POIs near a position, page by page, within a distance and a price range (request
		// 8013): nothing in the tree gives its address; filled in by its name, beside the other POI
		// searches.
		searchNearPoi = scatterBase + "/gxd_search_near_poi";
		// getTotalTaskList, receiveReward and receiveTask are the task_center endpoints on
		// huodongBase. The unreceived-task endpoints on the same host use activity_ paths instead.
		getTotalTaskList = huodongBase + "/task_center/task_list";
		receiveReward = huodongBase + "/task_center/reward_claim";
		searchPoi = newServiceBase + "/gxd_search_poi";
		getUserInfo = huodongBase + "/activity_get_user_info";
		getPoiDetail = newServiceBase + "/gxd_get_poi_detail";
		getUnreceivedRewardNum = huodongBase + "/activity_get_unreceived_reward_num";
		receiveTask = huodongBase + "/task_center/task_claim";
		getUnreceivedTaskList = huodongBase + "/activity_get_unreceived_task_list";
		finishShowUnreceivedTask = huodongBase + "/activity_finish_show_unreceived_task";
		mapPoi = scatterBase + "/gxd_map_poi";
		bindPoiEncry = newServiceBase + "/gxd_bind_poi_encry";
		submitPoiEncry = newServiceBase + "/gxd_submit_poi_app";
		// The right-or-wrong judgement of a POI (request 8004): nothing in the tree gives its
		// address; filled in by its name, beside the POI submit.
		savePoiJudge = newServiceBase + "/gxd_save_poi_judge";
		// areaSuggestPoi uses areaBase, while suggestPoi just below uses newServiceBase. The two
		// differ in host as well as path.
		areaSuggestPoi = areaBase + "/gxd_area_suggest_poi";
		suggestPoi = newServiceBase + "/gxd_suggest_poi";
		searchUserInfo = huodongBase + "/activity_search_user_info";
		sendMessage = huodongBase + "/huodong/send_message";
		verifyMessage = huodongBase + "/huodong/verify_message";
		consummateUserInfo = huodongBase + "/activity_consummate_user_info";
		getMaterialInfo = huodongBase + "/huodong/activity_get_material_info";

		// Most indoor endpoints are newServiceBase plus /indoor. The two search fields use
		// /daolu/search_all/indoor1 and /search/temp/indoor1 instead.
		indoorTask = newServiceBase +  "/indoor/task";
		// Built on daoluBase while its indoor neighbours use newServiceBase. Both bases currently
		// hold the same host, so the address shares that host, but changing only one base would
		// separate them.
		indoorStartShoot = daoluBase +  "/indoor/startShoot";
		indoorSearch = newServiceBase +  "/daolu/search_all/indoor1";
		indoorSearchNew = newServiceBase +  "/search/temp/indoor1";
		indoorFeedback = newServiceBase +  "/indoor/feedback";
		indoorSubmitZhudian = newServiceBase +  "/indoor/submitMain";
		indoorZhudian = newServiceBase +  "/indoor/submitFinish";
		indoorWorkDetail = newServiceBase +  "/indoor/workDetail";
		indoorPoi = newServiceBase +  "/indoor/submitPoi";
		indoorPoiDetail = newServiceBase +  "/indoor/poiDetail";
		indoorTongJi = newServiceBase +  "/indoor/tongji";

		// Only dlTask and the three check-or-abandon fields end in _improve. The other dl paths
		// carry no suffix.
		dlCheckEmpty = daoluBase + "/daolu/check_empty_improve";
		dlCheck = daoluBase + "/daolu/check_improve";
		dlAbandon = daoluBase + "/daolu/abandon_improve";
		dlTask = daoluBase + "/daolu/task_improve";
		dlSearch = daoluBase + "/daolu/search";
		dlRoadDetail = daoluBase + "/daolu/road_detail";
		dlRoadPackage = daoluBase + "/daolu/package_list_detail";
		dlRoadpackInfo = daoluBase + "/daolu/package/search_by_id";
		dlRoadpackBindTask = daoluBase + "/daolu/package/take";
		dlRoadPackageDetail = daoluBase + "/daolu/package_audit_detail";
		dlRoadPackageRoadList = daoluBase + "/daolu/package/inner_record_detail";
		dlRoadPictureAuditDetail = daoluBase + "/daolu/picture_audit_detail";
		dlRoadEditAuditDetail = daoluBase + "/daolu/poi_audit_detail";
		dlRoadReportAuditDetail = daoluBase + "/daolu/package/audit_event_detail";
		dlRoadpackAuditNumbers = daoluBase + "/daolu/package/record_num";
		dlRoadpackAuditDetail = daoluBase + "/daolu/package/record_detail";
		dlRoadpackPackageDetail = daoluBase + "/daolu/package/audit_record_detail";
		dlRoadpackDelete = daoluBase + "/daolu/package/delete";
		dlFinish = daoluBase + "/daolu/finish";
		dlSubmit = daoluBase + "/daolu/submit";
		dlRoadpackSubmitFinish = daoluBase + "/daolu/package/finish";
		dlPictureDetail = daoluBase + "/daolu/picture_detail";
		dlRoadNum = daoluBase + "/daolu/road_num";
		dlRoadTaskFilter = daoluBase + "/daolu/road_task_filter";
		dlPoiDetail = daoluBase + "/daolu/poi_detail";
		dlPoiNum = daoluBase + "/daolu/poi_num";

		// The area endpoints use areaBase. hdPostRegister and hdGetDetailInfo, placed among them,
		// use huodongBase under /huodong.
		finishArea = areaBase + "/gxd_finish_area";
		submitArea = areaBase + "/gxd_submit_area";
		getAreaDetail = areaBase + "/gxd_get_area_detail";
		hdPostRegister = huodongBase + "/huodong/activity_post_register";
		clearArea = areaBase + "/gxd_clear_area";
		getAreaRouteDetail = areaBase + "/gxd_get_area_route_detail";
		getAreaNum = areaBase + "/gxd_get_area_num";
		unbindArea = areaBase + "/gxd_unbind_area";
		hdGetDetailInfo = huodongBase + "/huodong/activity_get_detail_info";
		areaCheckEmpty = areaBase + "/gxd_area_check_empty_improve";
		areaCheck = areaBase + "/gxd_area_check_improve";
		searchArea = areaBase + "/gxd_search_area";
		areaRoad = areaBase + "/gxd_area_road";
		areaAbandonRoad = areaBase + "/gxd_area_abandon_road_improve";
		areaSubmitRoadEvent = areaBase + "/gxd_area_submit_road_event_improve";
		bindArea = areaBase + "/gxd_bind_area_improve";
		areaCheckRoad = areaBase + "/gxd_area_check_road_improve";
		areaHuaXian = areaBase + "/gxd_area_huaxian";
		getAreaPoiDetail = areaBase + "/gxd_get_area_poi_detail";
		getAreaPoiNum = areaBase + "/gxd_get_area_poi_num";

		// Reward-display endpoints on huodongBase. Of the two device-info fields that follow,
		// submitUserAppInfo uses scatterBase and submitUserDeviceInfo uses huodongBase.
		finishNewshowUnreceivedReward = huodongBase + "/activity_finish_newshow_unreceived_reward";
		getUnreceivedRewardList = huodongBase + "/activity_get_unreceived_reward_list";
		finishShowUnreceivedReward = huodongBase + "/activity_finish_show_unreceived_reward";
		submitUserAppInfo = scatterBase + "/gxd_submit_user_device_info";
		submitUserDeviceInfo = huodongBase + "/activity_submit_user_device_info";
		userTaskPayinfo = huodongBase + "/huodong/activity_get_user_task_payinfo";

		// requestEditTaskNum and editTaskSubmit are the only endpoints built on editBase. Moving
		// that base affects just these two.
		requestEditTaskNum = editBase + "/bianji/task_num";
		editTaskSubmit = editBase + "/bianji/submit";
		submitWifiInfo = huodongBase + "/wifi/submit_wifi_info";
		submitUserPosition = huodongBase + "/huodong/submit_user_position";

		// requestAreaDetailInfo and requestAreaInfoById both append /gxd_area_by_id, but to
		// areaBase and daoluBase respectively. They reach that path on two different hosts.
		requestSpecifyTaskList = areaBase + "/area/dingtou_list";
		requestAreaDetailInfo = areaBase + "/gxd_area_by_id";
		requestAreaInfoById = daoluBase + "/gxd_area_by_id";
		requestRoadInfoById = daoluBase + "/daolu/search_by_id";
		userSettingUpdate = huodongBase + "/gxd_setting/setting";
		requestSearchAllTask = daoluBase + "/daolu/search_all";
		// On newServiceBase under /order/create, unlike the area-based fields around it. Only the
		// assignment here shows the path.
		requestYardPoiObtainTask = newServiceBase + "/order/create";
		requestPathRouteInfo = newServiceBase + "/search/path_route_info";

		clusterList = newServiceBase + "/cluster/user/list";
		clusterCityRecruitList = newServiceBase + "/cluster/city/recruit/list";
		clusterApply = newServiceBase + "/cluster/user/apply";
		clusterTaskDetail = newServiceBase + "/cluster/task/detail";
		clusterCityAreaList = newServiceBase + "/cluster/city/apply/list";
		clusterList = newServiceBase + "/cluster/user/list";
		clusterCityRecruitList = newServiceBase + "/cluster/city/recruit/list";
		clusterTaskTodo = newServiceBase + "/cluster/task/todo";
		clusterUserHistory = newServiceBase + "/cluster/user/history";
		clusterUserApplyHistroy = newServiceBase + "/cluster/user/apply/history";

		// The newbie examine status fields both use newServiceBase, one under /user/examine and
		// the other under /user/event.
		specialPoiList = newServiceBase + "/road/poi/list";
		requestNewbieExamineStatus = newServiceBase + "/user/examine/status";
		submitNewbieExamineStatus = newServiceBase + "/user/event/status";
		realNameBootUrl = newServiceBase + "/user/realname/show_notice";
		// regionTaskList sits under /search. takeRegionTask, releaseRegionTask, regionTaskDetail
		// and finishRegionTask sit under /area, all on newServiceBase.
		regionTaskList = newServiceBase + "/search/area_package";
		takeRegionTask = newServiceBase + "/area/take";
		releaseRegionTask = newServiceBase + "/area/release";
		regionTaskDetail = newServiceBase + "/area/area_package_detail";
		finishRegionTask = newServiceBase + "/area/finish";
	}
}
