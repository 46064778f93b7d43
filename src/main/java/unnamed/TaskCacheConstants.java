/*
 * Holds the shared constants for the task cache: numeric codes, the field separator in plain and
 * regex form, key names, cache directory paths under one root folder, seven long seeds, and string
 * ids for tracking events. The class has no methods and no mutable state. Every field is public
 * static final and set from a literal or a join of literals, so Java treats each one as a constant
 * expression copied into every class that reads it. A changed value therefore reaches other
 * classes only after they are recompiled. Several fields share one value, so code that matches by
 * value cannot tell those fields apart.
 */
package unnamed;

/**
 * 关于任务cache的一些常量定义
 */
public class TaskCacheConstants {
    /** 数字常量 */
    public static final int CODE_0 = 0;
    /**
     * The codes are plain int literals, so they can serve as case labels in a switch. One switch
     * may use only one field from each equal group, because duplicate case labels fail to compile:
     * CODE_2 and CODE_2_SECONDARY are both 2, the three CODE_3 fields are all 3, and both CODE_4
     * fields are 4.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    /**
     * Equal to CODE_2, so an equality test cannot tell which name produced a value; value ==
     * CODE_2 and value == CODE_2_SECONDARY are both true for 2.
     */
    public static final int CODE_2_SECONDARY = 2;
    public static final int CODE_3 = 3;
    /**
     * CODE_3, CODE_3_SECONDARY and CODE_3_TERTIARY all hold 3, so a 3 read back from storage or a
     * response matches all three names at once.
     */
    public static final int CODE_3_SECONDARY = 3;
    public static final int CODE_3_TERTIARY = 3;
    public static final int CODE_4 = 4;
    /**
     * Same value as CODE_4, with the same limits on switch labels and equality tests as the CODE_2
     * and CODE_3 groups.
     */
    public static final int CODE_4_SECONDARY = 4;
    public static final int CODE_14 = 14;
    public static final int CODE_16 = 16;
    public static final int CODE_20 = 20;
    public static final int CODE_21 = 21;
    /**
     * The 103 to 107 codes are consecutive, so a range test such as value >= CODE_103 && value <=
     * CODE_107 covers exactly five codes: 103, 104, 105, 106 and 107.
     */
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_4010 = 4010;
    /**
     * The only negative code. A check for value < CODE_0 matches it, since -3 < 0, and matches no
     * other code here.
     */
    public static final int CODE_NEG_3 = -3;

    /** 字段分隔符（注意某些情况下"|"前须加"\\"） */
    public static final String FIELD_SEPARATOR = "|";
    /**
     * String.split and replaceAll take a regular expression, in which a bare | means "empty or
     * empty" and matches between every character. So "a|b".split(FIELD_SEPARATOR) yields ["a",
     * "|", "b"], while "a|b".split(ESCAPED_SEPARATOR_REGEX) yields ["a", "b"]. Use the plain form
     * for joining and for literal methods such as indexOf or contains. split drops trailing empty
     * strings, so "a|b||" also gives ["a", "b"], while an empty input gives one empty element.
     */
    public static final String ESCAPED_SEPARATOR_REGEX = "\\|";

    /** 1到5以下划线串接 */
    public static final String SEQUENCE_LIST = "1_2_3_4_5";

    /**
     * Same text as PHOTO_ACCURACY_KEY, so writing both into one map leaves only the later value
     * under the single key "accuracy".
     */
    public static final String ACCURACY_KEY = "accuracy";  // 精度
    public static final String ADDR_KEY = "addr";  // 地址
    public static final String ALL_FLOOR_KEY = "all_floor";  // 楼层归总
    public static final String AUDIT_TYPE_KEY = "audit_type";  // 审核类型
    public static final String BRANCH_NAME_KEY = "branch_name";  // 分支名称
    public static final String BUILD_DOOR_KEY = "build_door";  // 建筑物门
    /**
     * Starts and ends with a slash, so a subfolder name can be appended directly, as APP_DIR does
     * to get "/GXDLorvaRioCache/app/".
     */
    public static final String CACHE_ROOT_DIR = "/GXDLorvaRioCache/";  // 公共目录
    /**
     * Joining two string constants with + gives another constant expression, so this path is fixed
     * at compile time like a literal, as are the other directory fields built from the root.
     */
    public static final String APP_DIR = CACHE_ROOT_DIR + "app/";
    public static final String CAMERA_ACR_KEY = "camera_acr";  // 拍摄时半径
    public static final String CAMERA_LAT_KEY = "camera_lat";  // 拍摄时纬度
    public static final String CAMERA_LNG_KEY = "camera_lng";  // 拍摄时经度
    /**
     * The key text is "camera_oritation", spelled unlike the field name. Lookups use the literal
     * value, so the value must stay as it is wherever the key is read or written, while the field
     * itself can be renamed without changing any key.
     */
    public static final String CAMERA_ORIENTATION_KEY = "camera_oritation";  // 拍摄时朝向
    public static final String CAMERA_ZOOM_KEY = "camera_zoom";  // 拍摄时缩放比例
    public static final String CELL_DOOR_TYPE_KEY = "cell_door_type";  // 小区门详情
    public static final String CHARGE_BRAND_KEY = "charge_brand";  // 充电站属性:（充电相关）品牌
    public static final String CHARGE_PAY_KEY = "charge_pay";  // 充电站属性:（充电相关）支付方式
    public static final String CHARGE_PILE_KEY = "charge_pile";  // 充电站属性:（充电相关）充电桩
    public static final String CHARGE_STATION_KEY = "charge_station";  // 充电站属性:（充电相关）充电站
    /**
     * A charset name string rather than a Charset object. String.getBytes(String) and new
     * String(byte[], String) accept it but declare the checked UnsupportedEncodingException, which
     * callers must catch or declare even though every Java platform supports UTF-8.
     */
    public static final String CHARSET_NAME = "UTF-8";  // 采用的字符集名字
    public static final String COMMENT_KEY = "comment";  // （通用）附加评论
    public static final String CONFIG_STORE_KEY = "autonavi_config_store_key";  // 配置存储key
    public static final String CORE_USER_STATUS_KEY = "core_user_status";  // 核心用户标记
    public static final String DATA_SOURCE_KEY = "data_source";  // 数据来源
    public static final String DAOLU_TIPS_KEY = "daolu_tips";  // 道路提示
    public static final String DOOR_KEY = "door";  // 广义上的门
    /**
     * Unlike IMAGE_CACHE_DIR, this path has no trailing slash, so a file name appended with + runs
     * into the folder name: adding "a.jpg" gives "/GXDLorvaRioCache/EditTaskImageCachea.jpg". Add
     * a separator, or pass parent and child to a File constructor, when building paths under it.
     */
    public static final String EDIT_TASK_IMAGE_CACHE_DIR = CACHE_ROOT_DIR + "EditTaskImageCache";
    public static final String FLOOR_KEY = "floor";  // 楼层拼接
    public static final String FROM_KEY = "from";  // 来源
    public static final String GATE_KEY = "gate";  // 门
    public static final String GATE_LIST_KEY = "gate_list";  // 门描述集合
    /**
     * These values exceed the int range, whose largest value is 2147483647, so the L suffix is
     * required for the literals to compile. Storing one in an int needs an explicit cast, which
     * keeps only the low 32 bits.
     */
    public static final long ID_SEED_A = 39855648292463L;
    public static final long ID_SEED_B = 12595648265913L;
    /**
     * ID_SEED_C through ID_SEED_G share their leading digits and differ only at the end. All seven
     * seeds are distinct long values.
     */
    public static final long ID_SEED_C = 1234567891101L;
    public static final long ID_SEED_D = 1234567891102L;
    public static final long ID_SEED_E = 1234567891104L;
    public static final long ID_SEED_F = 1234567891105L;
    public static final long ID_SEED_G = 1234567891106L;
    /**
     * Ends with a slash, as do APP_DIR, INDOOR_IMAGE_DIR, LOGS_DIR, POI_ROAD_IMAGE_DIR and
     * XUANSHANG_IMAGE_DIR, so a file name can be appended directly: IMAGE_CACHE_DIR + "a.jpg"
     * gives "/GXDLorvaRioCache/Image/a.jpg".
     */
    public static final String IMAGE_CACHE_DIR = CACHE_ROOT_DIR + "Image/";
    public static final String IMEI_KEY = "imei";  // IMEI
    public static final String INDOOR_IMAGE_DIR = CACHE_ROOT_DIR + "Image_Indoor/";
    /**
     * The plain "lat" and "lng" keys differ from the "camera_" and "user_" variants, so each
     * coordinate pair is stored under its own keys and none overwrites another in a shared map.
     */
    public static final String LAT_KEY = "lat";  // 纬度
    public static final String LNG_KEY = "lng";  // 经度
    public static final String LOGS_DIR = CACHE_ROOT_DIR + "logs/";
    public static final String MODE_KEY = "mode";  // 模式
    public static final String MODIFY_CATEGORY_KEY = "modify_category";
    public static final String MODIFY_TEXT_KEY = "modify_text";
    public static final String MOVED_COORD_KEY = "moved_coord";
    public static final String NAME_KEY = "name";  // “名字”键值
    public static final String NAV_KEY = "nav";
    public static final String NUM_KEY = "num";  // 数量

    public static final String OIL_KEY = "oil";  // 油号选择
    public static final String OPEN_TIME_KEY = "open_time";  // 开门时间
    public static final String ORIG_INFO_KEY = "orig_info";  // 原始信息
    public static final String PARK_ENTRANCE_KEY = "park_entrance";  // 公园/风景区入口
    public static final String PARK_FEES_KEY = "park_fees";   // 公园/风景区门票价格
    public static final String PASSINFO_KEY = "passinfo";  // passinfo
    public static final String PHONE_KEY = "phone";  // 电话
    /**
     * Holds "accuracy", the same text as ACCURACY_KEY. The two are interchangeable wherever keys
     * are compared with equals, and even with ==, because equal string constants are interned to
     * one instance.
     */
    public static final String PHOTO_ACCURACY_KEY = "accuracy";  // 照片精度
    public static final String PICS_KEY = "pics";  // 图片
    /**
     * The count keys "num", "pnum", "poi_num", "shoot_num" and "shooted_num" are all different
     * strings, so these counts can sit side by side in one map. The exception is SHOOTED_NUM_KEY
     * and its secondary field, which are one key.
     */
    public static final String PNUM_KEY = "pnum";
    public static final String POI_ID_KEY = "poiid";  // poi id
    public static final String POI_NUM_KEY = "poi_num";  // poi数
    public static final String POI_ROAD_IMAGE_DIR = CACHE_ROOT_DIR + "Image_PoiRoad/";
    /**
     * The pre_shooted_ keys differ from FLOOR_KEY, SHOOTED_FLOOR_KEY and OIL_KEY, so a value
     * recorded under one of them is kept separately from the others in the same map.
     */
    public static final String PRE_SHOOTED_FLOOR_KEY = "pre_shooted_floor";  // 拍摄前记录的楼层
    public static final String PRE_SHOOTED_OIL_KEY = "pre_shooted_oil";  // 拍摄前记录的油站类型
    public static final String PRICE_KEY = "price";  // price
    /**
     * Like EDIT_TASK_IMAGE_CACHE_DIR, this path has no trailing slash, so a separator is needed
     * before any appended file name.
     */
    public static final String REPORT_IMAGE_CACHE_DIR = CACHE_ROOT_DIR + "ReportImageCache";
    public static final String ROAD_OBJECT_KEY =  "road_obj";  // 道路对象
    public static final String ROAD_PASS_KEY =  "road_pass";  // 当前任务中经过的路
    public static final String ROOT_STATUS_KEY = "root_status";  // root状态
    public static final String RT_KEY = "rt";  // rt
    public static final String SCENIC_GATE_KEY = "scenic_gate";  // 景区门列表
    public static final String SEARCH_KEY =  "search_key";  // 搜索关键字
    public static final String SEARCH_RESULT_LIST_PRICE_KEY = "search_result_list_price";  // 搜索结果列表中价格的key值
    public static final String SEARCH_TEXT_KEY =  "search_text";  // 搜索文本
    /**
     * The two service-term flags use different key strings, so a confirmation saved under one is
     * not seen when reading the other; each must be read and written with its own constant.
     */
    public static final String SERVICE_TERM_CONFIRM_FLAG_6500 = "lorvario_service_term_confirm_flag_6500";  // 是否点击确定过服务条款的对话框
    public static final String SERVICE_TERM_CONFIRM_FLAG_N74 = "lorvario_service_term_confirm_flag_N74";  // 是否点击确定过服务条款的对话框
    public static final String SHINEI_TIPS_KEY = "shinei_tips";  // 室内提示
    public static final String SHINEI_TITLE_KEY = "shinei_title";  // 室内标题
    public static final String SHOOT_NUM_KEY = "shoot_num";  // 拍摄或任务数
    /**
     * Same text as SHOOT_ORIENT_KEY on the next line, "shoot_orient". A value stored through
     * either name is found through the other.
     */
    public static final String SHOOT_ORIENT_KEY_2 = "shoot_orient";
    public static final String SHOOT_ORIENT_KEY = "shoot_orient";  // 拍摄时的朝向
    public static final String SHOOTED_KEY = "shooted";  // 已拍摄
    public static final String SHOOTED_DOOR_KEY = "shooted_door";  // 已拍摄的门
    public static final String SHOOTED_FLOOR_KEY = "shooted_floor";  // 已拍摄的楼层
    public static final String SHOOTED_INFO_KEY = "shooted_info";  // 拍摄详情
    public static final String SHOOTED_NUM_KEY = "shooted_num";  // 已拍摄数量
    /**
     * Because the value is shared, a map that receives both SHOOTED_NUM_KEY and this key ends with
     * a single entry holding the later value.
     */
    public static final String SHOOTED_NUM_SECONDARY_KEY = "shooted_num";  // 已拍摄数量（与SHOOTED_NUM_KEY同值）
    public static final String SIGN_KEY = "sign";  // 签名
    public static final String SIGNING_SECRET = "YOUR_SIGNING_SECRET";  // 签名密钥
    public static final String SHOOT_TYPE_KEY = "shoot_type";  // 拍摄类型
    public static final String SPECIAL_TYPE_KEY = "special_type";  // 特殊类型
    /**
     * A constant false, so a test such as if (SWITCH_OFF) is a constant expression and its guarded
     * branch never runs. Because the boolean is copied into each reading class, changing it takes
     * effect there only after that class is recompiled.
     */
    public static final boolean SWITCH_OFF = false;  // 开关关闭
    public static final String TEXT_PRICE_KEY = "text_price";  // 价格文字段
    /**
     * Tracking ids are matched by their string value, not the field name, and the leading part
     * varies: these two discovery ids use TJ20, while the road, indoor, yard-package and scatter
     * discovery ids further down use TJ64.
     */
    public static final String TRACK_DISCOVERY_FAQ = "TJ20_DISCOVERY_FAQ";
    public static final String TRACK_DISCOVERY_LIST = "TJ20_DISCOVERY_LIST";  // 跟踪日志id
    public static final String TYPE_KEY = "type";  // 类型
    /**
     * Splitting SEQUENCE_LIST on this gives five parts, "1" to "5". An underscore has no special
     * meaning in a regular expression, so unlike FIELD_SEPARATOR it needs no escaped form for
     * split.
     */
    public static final String UNDERSCORE = "_";  // 下划线
    public static final String USER_LAT_KEY = "user_lat";  // 用户拍摄时纬度
    public static final String USER_LNG_KEY = "user_lng";  // 用户拍摄时经度
    public static final String VERIFY_KEY = "verify";  // verify
    public static final String VERIFY_POI_KEY = "verify_poi";  // 验证poi
    public static final String VERSION_KEY = "version";  // 版本
    public static final String WATERY_KEY = "watery";
    public static final String WORDS_KEY = "words";  // 词
    public static final String XUANSHUANG_KEY = "xuanshuang";  // 悬赏
    public static final String XUANSHUANG_TIPS_KEY = "xuanshuang_tips";  // 悬赏提示
    public static final String XUANSHANG_IMAGE_DIR = CACHE_ROOT_DIR + "Image_Xuanshang/";

    /** 跟踪日志id */
    public static final String TRACK_MINE_MYINFO_CLICK = "TJ30_MINE_MYINFO_CLICK";  // 我的-个人信息-点击我的工卡
    /**
     * Each tracking id is a fixed string. The field name after TRACK_ mostly matches the value,
     * but not always, so find uses in code by the field and find events in records by the value.
     */
    public static final String TRACK_MINE_MYINFO_WORKCARD_HELPCLICK = "TJ30_MINE_MYINFO_WORKCARD_HELPCLICK";  // 我的-个人信息-点击我的工卡-帮助
    public static final String TRACK_MINE_MYINFO_WORKCARD_HEADPORTAIT_CHANGE = "TJ30_MINE_MYINFO_WORKCARD_HEADPORTAIT_CHANGE";  // 我的-个人信息-点击工卡-点击头像-弹出选择图片对话框
    public static final String TRACK_MINE_MYINFO_WORKCARD_HEADPORTAIT_CHANGE_OK = "TJ30_MINE_MYINFO_WORKCARD_HEADPORTAIT_CHANGE_OK";  // 我的-个人信息-点击工卡-点击头像-点击同意对话框
    public static final String TRACK_MINE_ACTIVITYCENTER_CLICK = "TJ30_MINE_ACTIVITYCENTER_CLICK";  // 我的-点击活动中心
    /**
     * The REGIONTASK ids and the ROADTASK ids further down share many suffixes, such as TASK_INFO,
     * TASK_LOCATE and TASK_ZOOM, but the full values differ, so the same action on either screen
     * gives a different id.
     */
    public static final String TRACK_REGIONTASK_TASK_INFO = "TJ30_REGIONTASK_TASK_INFO";  // 区域任务-点击“详细说明”
    public static final String TRACK_REGIONTASK_TASK_LOCATE = "TJ30_REGIONTASK_TASK_LOCATE";  // 区域任务-点击“定位”
    public static final String TRACK_REGIONTASK_TASK_OVERVIEW = "TJ30_REGIONTASK_TASK_OVERVIEW";  // 区域任务-点击“完整说明”
    public static final String TRACK_REGIONTASK_TASK_ZOOM = "TJ30_REGIONTASK_TASK_ZOOM";  // 区域任务-点击“缩放”
    public static final String TRACK_REGIONTASK_TASK_DETECTION = "TJ30_REGIONTASK_TASK_DETECTION";  // 区域任务-点击“地图示意”
    public static final String TRACK_REGIONTASK_TASK_PHOTOLIST = "TJ30_REGIONTASK_TASK_PHOTOLIST";  // 区域任务-点击“已拍照片”
    public static final String TRACK_REGIONTASK_TASK_HELP = "TJ30_REGIONTASK_TASK_HELP";  // 区域任务-点击“帮助”
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_CLICK = "TJ30_REGIONTASK_TASK_ADDROAD_CLICK";  // 区域任务-点击增加道路
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_SHOOT_BACK = "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_BACK";  // 区域任务-点击增加道路-采集页-点击“x”
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_SHOOT_DETECTION_CLICK = "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_DETECTION_CLICK";  // 区域任务-点击增加道路-采集页-点击“查看采集示意”
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHSHOOT = "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHSHOOT";  // 区域任务-点击增加道路-采集页-点击“结束采集”
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHFAIL = "TJ30_REGIONTASK_TASK_ADDROAD_SHOOT_FINISHFAIL";  // 区域任务-点击增加道路-采集页-结束采集失败
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_ADD_FINISHADD = "TJ30_REGIONTASK_TASK_ADDROAD_ADD_FINISHADD";  // 区域任务-点击增加道路-编辑页-点击“确定”
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE = "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE";  // 区域任务-点击增加道路-编辑页-点击正反向列表里一项
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE_BACK = "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CHOOSESIDE_BACK";  // 区域任务-点击增加道路-编辑页-点击正反向列表\"取消\"按钮
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_ADD_CONFIRM_SEPOINT = "TJ30_REGIONTASK_TASK_ADDROAD_ADD_CONFIRM_SEPOINT";  // 区域任务-点击增加道路-编辑页-点击\"设置起终点\"按钮
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERTIME = "TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERTIME";  // 区域任务-点击增加道路-编辑页-保存-失败-保存超时
    public static final String TRACK_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERADD = "TJ30_REGIONTASK_TASK_ADDROAD_ADD_ADDFAIL_OVERADD";  // 区域任务-点击增加道路-编辑页-保存-失败-增加过多
    public static final String TRACK_REGIONTASK_TASK_MAP_ROADERROR_CLICK = "TJ30_REGIONTASK_TASK_MAP_ROADERROR_CLICK";  // 区域任务-地图示意-地图上道路-点击有问题的道路
    public static final String TRACK_REGIONTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK = "TJ30_REGIONTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK";  // 区域任务-地图示意-地图上道路-点击有问题的道路-删除节点
    public static final String TRACK_REGIONTASK_TASK_MAP_ROADERROR_GIVEUPROAD_CLICK = "TJ30_REGIONTASK_TASK_MAP_ROADERROR_GIVEUPROAD_CLICK";  // 区域任务-地图示意-地图上道路-点击有问题的道路-放弃道路
    public static final String TRACK_REGIONTASK_TASK_PHOTOLIST_PHOTOPREVIEW = "TJ30_REGIONTASK_TASK_PHOTOLIST_PHOTOPREVIEW";  // 区域任务-拍摄列表-点击图片预览大图
    public static final String TRACK_REGIONTASK_TASK_PHOTOLIST_DELETEPHOTO = "TJ30_REGIONTASK_TASK_PHOTOLIST_DELETEPHOTO";  // 区域任务-拍摄列表-点击删除
    public static final String TRACK_REGIONTASK_TASK_PHOTOLIST_FILTER = "TJ30_REGIONTASK_TASK_PHOTOLIST_FILTER";  // 区域任务-拍摄列表-切换筛选列表
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO = "TJ30_REGIONTASK_TASK_TAKEPHOTO";  // 区域任务-拍摄页
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_PHOTOGRAPH = "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOGRAPH";  // 区域任务-拍摄页-拍照
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_PHOTOLIST = "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOLIST";  // 区域任务-拍摄页-点击“图片列表”
    public static final String TRACK_REGIONTASK_TASK_REPORTBOSTACLE = "TJ30_REGIONTASK_TASK_REPORTBOSTACLE";  // 区域任务-拍摄页-进入“反馈有问题路段”
    public static final String TRACK_REGIONTASK_TASK_REPORTBOSTACLE_CANCEL = "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCEL";  // 区域任务-反馈有问题路段-点击取消
    public static final String TRACK_REGIONTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM = "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM";  // 区域任务-反馈有问题路段-点击取消-点击“确定”
    public static final String TRACK_REGIONTASK_TASK_REPORTBOSTACLE_BACK = "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_BACK";  // 区域任务-退出“反馈有问题路段页”
    public static final String TRACK_REGIONTASK_TASK_REPORTBOSTACLE_REMARK = "TJ30_REGIONTASK_TASK_REPORTBOSTACLE_REMARK";  // 区域任务-反馈有问题路段-备注信息输入框
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_BACK = "TJ30_REGIONTASK_TASK_TAKEPHOTO_BACK";  // 区域任务-点击“返回”按钮
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_USEPHOTO = "TJ30_REGIONTASK_TASK_TAKEPHOTO_USEPHOTO";  // 区域任务-点击“用这张”
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_RESHOOT = "TJ30_REGIONTASK_TASK_TAKEPHOTO_RESHOOT";  // 区域任务-点击“重拍”
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_ROADERROR = "TJ30_REGIONTASK_TASK_TAKEPHOTO_ROADERROR";  // 区域任务-点击拍摄-拍摄按钮下的"有问题"
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH = "TJ30_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH";  // 区域任务-点击拍摄-设置-滑动按钮自动拍摄
    /**
     * The value starts with TJ40, while the REGIONTASK ids around it start with TJ30, so code that
     * groups or filters ids by their leading part will place this one apart from its neighbours.
     */
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE = "TJ40_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE";  // 任务拍摄-点击拍摄-设置-点击滑动"自动拍摄"-打开-拍完照编辑分开
    /**
     * The three auto-shoot ids here carry TJ32, TJ31 and TJ33 in their values, so they also differ
     * in their leading part from the surrounding TJ30 ids and from each other.
     */
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME = "TJ32_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME";  // 区域任务-点击拍摄-设置-自动拍摄设置-照片预览时间
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME = "TJ31_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME";  // 区域任务-点击拍摄-设置-自动拍摄设置-拍摄间隔
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO = "TJ33_REGIONTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO";  // 区域任务-自动拍摄照片
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT = "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT";  // 区域任务-点击拍摄-设置-滑动按钮“闪光灯”
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_ZOOM = "TJ30_REGIONTASK_TASK_TAKEPHOTO_ZOOM";  // 区域任务-点击拍摄-缩放-调整比例
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION = "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION";  // 区域任务-点击拍摄-设置-点击“音量键功能”
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYUP_RESHOOT = "TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYUP_RESHOOT";  // 区域任务-拍摄页-音量加按钮-重拍
    public static final String TRACK_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO = "TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO";  // 区域任务-拍摄页-音量减按钮-用这张
    /**
     * These two MINING ids share the VOLUMEKEYUP_RESHOOT and VOLUMEKEYDOWN_USEPHOTO endings with
     * the REGIONTASK ids just above but differ in the middle, so the same key press is recorded
     * under separate ids.
     */
    public static final String TRACK_MINING_TAKEPHOTO_VOLUMEKEYUP_RESHOOT = "TJ30_MINING_TAKEPHOTO_VOLUMEKEYUP_RESHOOT";  // 拍摄页-音量加按钮-重拍
    public static final String TRACK_MINING_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO = "TJ30_MINING_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO";  // 拍摄页-音量减按钮-用这张
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_PHOTOROTATE = "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOROTATE";  // 区域任务-名字编辑页-旋转按钮
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TAG_ADD = "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_ADD";  // 区域任务-名字编辑页-撒点-端点添加
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TAG_INPUT = "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_INPUT";  // 区域任务-名字编辑页-撒点-输入
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOESE = "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOESE";  // 区域任务-名字编辑页-撒点-端点选择
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TAG_EDIT = "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_EDIT";  // 区域任务-名字编辑页-撒点-端点编辑
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TAG_MOVE = "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_MOVE";  // 区域任务-名字编辑页-撒点-端点移动
    /**
     * The name says LORVARIO, but the value is the REGIONTASK NAMEEDIT_TAG_REVERSE id. The road-task
     * counterpart with its own value is TRACK_ROADTASK_TASK_NAMEEDIT_TAG_REVERSE.
     */
    public static final String TRACK_LORVARIO_NAMEEDIT_TAG_REVERSE = "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_REVERSE";  // 区域任务-名字编辑页-撒点-端点翻转
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TAG_DELETE = "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_DELETE";  // 区域任务-名字编辑页-撒点-点击“删除”按钮
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOSESUG = "TJ30_REGIONTASK_TASK_NAMEEDIT_TAG_CHOOSESUG";  // 区域任务-名字编辑页-撒点-输入名字并选择一个名称
    /**
     * The trailing comments on these two describe a different page, but only the string value
     * identifies the event, and that value carries REGIONTASK_TASK_NAMEEDIT.
     */
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT = "TJ30_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT";  // 任务拍摄-点击拍摄-撒点-输入名字-点击“取消”
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_DELETEALL = "TJ30_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_DELETEALL";  // 任务拍摄-点击拍摄-撒点-输入名字-点击“x”
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO = "TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO";  // 区域任务-名字编辑页-点击删除
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM = "TJ30_REGIONTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM";  // 区域任务-名字编辑页-点击删除-点击确定
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH = "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH";  // 区域任务-名字编辑页-切换照片
    public static final String TRACK_REGIONTASK_TASK_SUBMIT = "TJ30_REGIONTASK_TASK_SUBMIT";  // 区域任务-提交
    public static final String TRACK_REGIONTASK_TASK_SUBMIT_NAMEEDIT_CONFIRM = "TJ30_REGIONTASK_TASK_SUBMIT_NAMEEDIT_CONFIRM";  // 区域任务-提交命名-点击确定
    public static final String TRACK_REGIONTASK_TASK_SUBMIT_BREAKOFF = "TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF";  // 区域任务-提交拍摄结果页-提交中断
    public static final String TRACK_REGIONTASK_TASK_SUBMIT_WIFICONFIRM = "TJ30_REGIONTASK_TASK_SUBMIT_WIFICONFIRM";  // 区域任务-点击后台提交-弹框提示
    public static final String TRACK_REGIONTASK_TASK_SUBMIT_BREAKOFF_CONFIRM = "TJ30_REGIONTASK_TASK_SUBMIT_BREAKOFF_CONFIRM";  // 区域任务-提交拍摄结果页-提交中断-点击“确定”
    public static final String TRACK_REGIONTASK_TASK_NAMEEDIT_EDITGUIDEGIF_CLICK = "TJ30_REGIONTASK_TASK_NAMEEDIT_EDITGUIDEGIF_CLICK";  // 任务编辑-编辑动画示意-点击
    public static final String TRACK_REGIONTASK_TASK_SHOOTGUIDEGIF_CLICK = "TJ30_REGIONTASK_TASK_SHOOTGUIDEGIF_CLICK";  // 任务拍摄-拍摄示意-点击

    public static final String TRACK_REGIONTASK_TASK_SUBMIT_PICMISSING_CONFIRM = "TJ30_REGIONTASK_TASK_SUBMIT_PICMISSING_CONFIRM";  // 区域任务-提交拍摄页-遗漏照片-弹框提示
    public static final String TRACK_REGIONTASK_TASK_SUBMIT_FINISHAGAIN = "TJ30_REGIONTASK_TASK_SUBMIT_FINISHAGAIN";  // 区域任务-提交拍摄页-二次回到提交拍摄页-提交拍摄
    /**
     * The value begins TJ40, unlike the neighbouring TJ30 ids. Id matching is exact and
     * case-sensitive, so any copy of this string elsewhere must match it character for character.
     */
    public static final String TRACK_REGIONTASK_TASK_DETECTIONERRO_SHOOT_CLICK = "TJ40_REGIONTASK_TASK_DETECTIONERRO_SHOOT_CLICK";  // 区域任务-任务示意-查看拍摄示意
    public static final String TRACK_REGIONTASK_TASK_BACKGROUNDSUBMIT_PAUSE = "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_PAUSE";  // 区域任务-后台提交弹框-点击暂停
    public static final String TRACK_REGIONTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM = "TJ30_REGIONTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM";  // 区域任务-后台提交弹框-点击继续提交
    public static final String TRACK_DISCOVERY_ROAD = "TJ64_DISCOVERY_ROAD";
    public static final String TRACK_DISCOVERY_INDOOR = "TJ64_DISCOVERY_INDOOR";
    public static final String TRACK_DISCOVERY_YARDPACKAGE = "TJ64_DISCOVERY_YARDPACKAGE";
    public static final String TRACK_DISCOVERY_SCATTER = "TJ64_DISCOVERY_SCATTER";
    public static final String TRACK_RECORD_TASK_CLICK = "TJ44_RECORD_TASK_CLICK";
    public static final String TRACK_RECORD_UNFINISHTASK_INMAPVIEW_CLICK = "TJ51_RECORD_UNFINISHTASK_INMAPVIEW_CLICK";
    public static final String TRACK_MINING_SERVICESTERMS_CLICK = "TJ51_MINING_SERVICESTERMS_CLICK";
    /**
     * Road-task ids use TJ43 for this one and for the REPORTBOSTACLE group below, and TJ30 for
     * most of the rest, so both leading parts belong to road-task events.
     */
    public static final String TRACK_ROADTASK_ROAD_TASKGET_REPORTBOSTACLE = "TJ43_ROADTASK_ROAD_TASKGET_REPORTBOSTACLE";  // 道路任务-领取任务页-反馈有问题路段
    /**
     * Distinct from TRACK_ROADTASK_TASK_LOCATE and TRACK_ROADTASK_TASK_ZOOM further down, whose
     * values contain TASK instead of ROAD. Both pairs exist as separate ids even though their
     * trailing comments read alike.
     */
    public static final String TRACK_ROADTASK_ROAD_LOCATE = "TJ30_ROADTASK_ROAD_LOCATE";  // 道路任务-点击“定位”
    public static final String TRACK_ROADTASK_ROAD_ZOOM = "TJ30_ROADTASK_ROAD_ZOOM";  // 道路任务-点击“缩放”
    public static final String TRACK_ROADTASK_ROAD_TASKGET_CLICK = "TJ30_ROADTASK_ROAD_TASKGET_CLICK";  // 道路任务-点击“领取任务”按钮
    public static final String TRACK_ROADTASK_ROAD_TASKGET_HELP = "TJ30_ROADTASK_ROAD_TASKGET_HELP";  // 道路任务-领取任务-点击“帮助”
    public static final String TRACK_ROADTASK_TASK_DETECTION = "TJ30_ROADTASK_TASK_DETECTION";  // 道路任务-点击“地图示意”
    public static final String TRACK_ROADTASK_TASK_PHOTOLIST = "TJ30_ROADTASK_TASK_PHOTOLIST";  // 道路任务-点击“已拍照片”
    public static final String TRACK_ROADTASK_TASK_BACKGROUNDSUBMIT_PAUSE = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_PAUSE";  // 道路任务-后台提交弹框-点击暂停
    public static final String TRACK_ROADTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_SWITCHTOMN_CONFIRM";  // 道路任务-后台提交弹框-点击继续提交
    public static final String TRACK_ROADTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM = "TJ30_ROADTASK_TASK_BACKGROUNDSUBMIT_WIFICONFIRM";  // 道路任务-点击后台提交-弹框提示
    public static final String TRACK_ROADTASK_TASK_SHOOTGUIDEGIF_CLICK = "TJ30_ROADTASK_TASK_SHOOTGUIDEGIF_CLICK";  // 道路任务-拍摄示意-点击
    public static final String TRACK_ROADTASK_TASK_HELP = "TJ30_ROADTASK_TASK_HELP";  // 道路任务-点击“帮助”
    public static final String TRACK_ROADTASK_TASK_INFO = "TJ30_ROADTASK_TASK_INFO";  // 道路任务-点击“详细说明”
    public static final String TRACK_ROADTASK_TASK_OVERVIEW = "TJ30_ROADTASK_TASK_OVERVIEW";  // 道路任务-点击“完整说明”
    public static final String TRACK_ROADTASK_TASK_LOCATE = "TJ30_ROADTASK_TASK_LOCATE";  // 道路任务-点击“定位”
    public static final String TRACK_ROADTASK_TASK_ZOOM = "TJ30_ROADTASK_TASK_ZOOM";  // 道路任务-点击“缩放”
    public static final String TRACK_ROADTASK_TASK_SUBMIT_BREAKOFF = "TJ30_ROADTASK_TASK_SUBMIT_BREAKOFF";    // 道路任务-提交拍摄结果页-提交中断
    public static final String TRACK_ROADTASK_TASK_SUBMIT_WIFICONFIRM = "TJ30_ROADTASK_TASK_SUBMIT_WIFICONFIRM";  // 道路任务-点击后台提交-弹框提示
    public static final String TRACK_ROADTASK_TASK_REPORTBOSTACLE_CANCEL = "TJ43_ROADTASK_TASK_REPORTBOSTACLE_CANCEL";  // 道路任务-反馈有问题路段-点击“取消”
    public static final String TRACK_ROADTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM = "TJ43_ROADTASK_TASK_REPORTBOSTACLE_CANCELCONFIRM";  // 道路任务-反馈有问题路段-点击“取消”-确认
    public static final String TRACK_ROADTASK_TASK_REPORTBOSTACLE = "TJ43_ROADTASK_TASK_REPORTBOSTACLE";  // 道路任务-点击“有问题”按钮
    public static final String TRACK_ROADTASK_TASK_REPORTBOSTACLE_BACK = "TJ43_ROADTASK_TASK_REPORTBOSTACLE_BACK";  // 道路任务-反馈有问题路段-返回
    public static final String TRACK_ROADTASK_TASK_PHOTOLIST_DELETEPHOTO = "TJ30_ROADTASK_TASK_PHOTOLIST_DELETEPHOTO";  // 道路任务-拍摄列表-点击删除
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO = "TJ30_ROADTASK_TASK_TAKEPHOTO";  // 道路任务-拍摄页
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO_BACK = "TJ30_ROADTASK_TASK_TAKEPHOTO_BACK";  // 道路任务-点击“返回”按钮
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO_USEPHOTO = "TJ30_ROADTASK_TASK_TAKEPHOTO_USEPHOTO";  // 道路任务-点击“用这张”
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO_RESHOOT = "TJ30_ROADTASK_TASK_TAKEPHOTO_RESHOOT";  // 道路任务-点击“重拍”
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT = "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT";  // 道路任务-点击拍摄-设置-滑动按钮“闪光灯”
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO_ZOOM = "TJ30_ROADTASK_TASK_TAKEPHOTO_ZOOM";  // 道路任务-点击拍摄-缩放-调整比例
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION = "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION";  // 道路任务-点击拍摄-设置-点击“音量键功能”
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE = "TJ30_ROADTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE";  // 道路任务-点击拍摄-设置-自动拍摄-拍完照编辑分开
    public static final String TRACK_ROADTASK_TASK_TAKEPHOTO_PHOTOGRAPH = "TJ30_ROADTASK_TASK_TAKEPHOTO_PHOTOGRAPH";
    public static final String TRACK_ROADTASK_TASK_MAP_ROADERROR_CLICK = "TJ30_ROADTASK_TASK_MAP_ROADERROR_CLICK";    // 道路任务-地图示意-地图上道路-点击有问题的道路
    public static final String TRACK_ROADTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK = "TJ30_ROADTASK_TASK_MAP_ROADERROR_DELETEDOTS_CLICK";    // 道路任务-地图示意-地图上道路-点击有问题的道路-删除节点
    public static final String TRACK_ROADTASK_TASK_SUBMIT = "TJ30_ROADTASK_TASK_SUBMIT";  // 道路任务-提交
    public static final String TRACK_ROADTASK_TASK_SUBMIT_PICMISSING_CONFIRM = "TJ30_ROADTASK_TASK_SUBMIT_PICMISSING_CONFIRM";    // 道路任务-提交拍摄页-遗漏照片-弹框提示
    public static final String TRACK_ROADTASK_TASK_SUBMIT_FINISHAGAIN = "TJ30_ROADTASK_TASK_SUBMIT_FINISHAGAIN";  // 道路任务-提交拍摄页-二次回到提交拍摄页-提交拍摄
    public static final String TRACK_ROADTASK_TASK_SUBMIT_BREAKOFF_CONFIRM = "TJ30_ROADTASK_TASK_SUBMIT_BREAKOFF_CONFIRM";  // 道路任务-提交拍摄结果页-提交中断-点击“确定”
    public static final String TRACK_ROADTASK_TASK_DETECTIONERRO_SHOOT_CLICK = "TJ40_ROADTASK_TASK_DETECTIONERRO_SHOOT_CLICK";  // 道路任务-任务示意-查看拍摄示意
    public static final String TRACK_ROADTASK_TASK_NAMEEDIT_TEXTINPUT_DELETEALL = "TJ30_ROADTASK_TASK_NAMEEDIT_TEXTINPUT_DELETEALL";  // 道路任务-撒点-输入名字-点击“x”
    public static final String TRACK_ROADTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT = "TJ30_ROADTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT";  // 道路任务-撒点-输入名字-点击“取消”
    public static final String TRACK_ROADTASK_TASK_NAMEEDIT_TAG_CHOOSESUG = "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_CHOOSESUG";  // 道路任务-名字编辑页-撒点-输入名字并选择一个名称
    public static final String TRACK_ROADTASK_TASK_NAMEEDIT_TAG_REVERSE = "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_REVERSE";  // 道路任务-名字编辑页-撒点-端点翻转
    public static final String TRACK_ROADTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM = "TJ30_ROADTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM";  // 道路任务-名字编辑页-点击删除-点击确定
    /**
     * The field name says ROADRECORD, but the value reads TJ30_ROADTASK_RECORD_, and the same
     * holds for the next two fields. Searches by value must therefore use ROADTASK_RECORD, while
     * the three AUDITRESULT package ids below do carry ROADRECORD in their values.
     */
    public static final String TRACK_ROADRECORD_PRESUBMIT_DELETETASK = "TJ30_ROADTASK_RECORD_PRESUBMIT_DELETETASK";
    public static final String TRACK_ROADRECORD_WAITFORAUDIT_CLICK = "TJ30_ROADTASK_RECORD_WAITFORAUDIT_CLICK";
    public static final String TRACK_ROADRECORD_AUDITRESULT_CLICK = "TJ30_ROADTASK_RECORD_AUDITRESULT_CLICK";
    public static final String TRACK_ROADRECORD_AUDITRESULT_EXCELLENTPACKAGE = "TJ64_ROADRECORD_AUDITRESULT_EXCELLENTPACKAGE";
    public static final String TRACK_ROADRECORD_AUDITRESULT_OKPACKAGE = "TJ64_ROADRECORD_AUDITRESULT_OKPACKAGE";
    public static final String TRACK_ROADRECORD_AUDITRESULT_NGPACKAGE = "TJ64_ROADRECORD_AUDITRESULT_NGPACKAGE";
    public static final String TRACK_ROADTASK_RECORD_BULK_CLICK = "TJ55_ROADTASK_RECORD_BULK_CLICK";
    /**
     * Every ROADPACKAGETASK id here uses TJ54 as its leading part, so a TJ54 filter also picks up
     * the unrelated TJ54 WiFi failure id.
     */
    public static final String TRACK_ROADPACKAGETASK_TASK_ZOOM = "TJ54_ROADPACKAGETASK_TASK_ZOOM";  // 任务包任务-点击“缩放”
    public static final String TRACK_ROADPACKAGETASK_TASK_TAKEPHOTO = "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO";  // 任务包任务-点击拍摄
    public static final String TRACK_ROADPACKAGETASK_TASK_DETECTION = "TJ54_ROADPACKAGETASK_TASK_DETECTION";  // 任务包任务-点击“地图示意”
    public static final String TRACK_ROADPACKAGETASK_TASK_HELP = "TJ54_ROADPACKAGETASK_TASK_HELP";  // 任务包任务-点击“帮助”
    public static final String TRACK_ROADPACKAGETASK_TASK_LOCATE = "TJ54_ROADPACKAGETASK_TASK_LOCATE";  // 任务包任务-点击“定位”
    public static final String TRACK_ROADPACKAGETASK_TASK_ROADLIST = "TJ54_ROADPACKAGETASK_TASK_ROADLIST";  // 任务包任务-点击“道路列表”
    public static final String TRACK_ROADPACKAGETASK_TASK_OVERVIEW = "TJ54_ROADPACKAGETASK_TASK_OVERVIEW";  // 任务包任务-点击“完整任务说明”
    public static final String TRACK_ROADPACKAGETASK_TASK_PHOTOLIST = "TJ54_ROADPACKAGETASK_TASK_PHOTOLIST";  // 任务包任务-点击“已拍照片”
    public static final String TRACK_ROADPACKAGETASK_TASK_REPORTBOSTACLE = "TJ54_ROADPACKAGETASK_TASK_REPORTBOSTACLE";  // 任务包任务-点击“有问题”按钮
    public static final String TRACK_ROADPACKAGETASK_TASK_SUBMIT = "TJ54_ROADPACKAGETASK_TASK_SUBMIT";  // 任务包任务-提交
    public static final String TRACK_ROADPACKAGETASK_RECORD_ROAD_CLICK = "TJ54_ROADPACKAGETASK_RECORD_ROAD_CLICK";  // 任务包任务-任务记录-点击任务包道路
    /**
     * The value includes MAP_ROADERROR, while the field name leaves out MAP. Refer to this field
     * rather than a name rebuilt from the value.
     */
    public static final String TRACK_ROADPACKAGETASK_TASK_ROADERROR_CLICK = "TJ54_ROADPACKAGETASK_TASK_MAP_ROADERROR_CLICK";    // 任务包任务-地图示意-点击有问题的道路
    public static final String TRACK_ROADPACKAGETASK_TASK_MAP_ROADCLICK = "TJ54_ROADPACKAGETASK_TASK_MAP_ROADCLICK";    // 任务包任务-地图示意-点击地图上任务包道路
    public static final String TRACK_UPGRADE_FOR_RELOAD = "TJ30_UPGRADE_FOR_RELOAD";
    public static final String TRACK_UPGRADE_FOR_RELOADINBROWSER = "TJ30_UPGRADE_FOR_RELOADINBROWSER";
    public static final String TRACK_UPGRADE_NOREMIND = "TJ30_UPGRADE_NOREMIND";
    public static final String TRACK_UPGRADE_SUG_RELOAD = "TJ30_UPGRADE_SUG_RELOAD";
    public static final String TRACK_UPGRADE_SUG_RELOADINBROWSER = "TJ30_UPGRADE_SUG_RELOADINBROWSER";

    public static final String TRACK_MINE_ABOUT = "TJ20_MINE_ABOUT";  // 关于
    public static final String TRACK_MINE_ABOUT_AGREEMENT = "TJ20_MINE_ABOUT_AGREEMENT";  // 关于-协议
    public static final String TRACK_MINE_ABOUT_CONTACTUS = "TJ20_MINE_ABOUT_CONTACTUS";  // 关于-联系我们
    public static final String TRACK_MINE_ABOUT_UPGRADE = "TJ20_MINE_ABOUT_UPGRADE";  // 关于-检测更新
    public static final String TRACK_MINE_FEEDBACK = "TJ20_MINE_FEEDBACK";  // 反馈
    public static final String TRACK_MINE_INCOME = "TJ20_MINE_INCOME";  // 收益
    public static final String TRACK_MINE_INCOME_WITHDRAW = "TJ20_MINE_INCOME_WITHDRAW";  // 收益-提现
    /**
     * Uses TJ30, while the other MINE ids in this group use TJ20.
     */
    public static final String TRACK_MINE_SETTING_CLEARUPCACHE = "TJ30_MINE_SETTING_CLEARUPCACHE";  // 设置-清理缓存
    public static final String TRACK_RECORDS_FALSE_CLICK = "TJ20_RECORDS_FALSE_CLICK";  // 任务记录-待拍摄（available）待考核（failed）
    public static final String TRACK_RECORDS_FALSE_PICSHOW = "TJ20_RECORDS_FALSE_PICSHOW";
    public static final String TRACK_RECORDS_LOCAL_DELETE = "TJ20_RECORDS_LOCAL_DELETE";
    public static final String TRACK_RECORDS_TRUE_CLICK = "TJ20_RECORDS_TRUE_CLICK";  // 任务记录-进行中（running&succeeded）已考核（finished）
    public static final String TRACK_RECORDS_TRUE_PICSHOW = "TJ20_RECORDS_TRUE_PICSHOW";
    public static final String TRACK_GET_WIFI_MAC_ADDRESS_FAILURE = "TJ54_GET_WIFI_MAC_ADDRESS_FAILURE";  // 获取WiFi和Mac地址失败
    public static final String TRACK_LOGIN_AUTONAVI = "TJ20_LOGIN_AUTONAVI";  // 账号登录键
    public static final String TRACK_LOGIN_AUTONAVI_FORGETPW = "TJ20_LOGIN_AUTONAVI_FORGETPW";  // 账号忘记密码
    public static final String TRACK_LOGIN_AUTONAVI_SIGNUP = "TJ20_LOGIN_AUTONAVI_SIGNUP";  // 账号-注册
    /**
     * These eight ID_CP ids carry no TJ prefix, and all but the first two start with GXD_, so a
     * filter that keeps only TJ-prefixed ids would drop every one of them.
     */
    public static final String TRACK_ID_CP_QUEUE_FAILED_TEST2 = "ID_CP_QUEUE_FAILED_TEST2";
    public static final String TRACK_ID_CP_LOGIN_TB = "ID_CP_LOGIN_TB";
    public static final String TRACK_ID_CP_LOGIN_GD_ID = "GXD_ID_CP_LOGIN_GD_ID";
    public static final String TRACK_ID_CP_LOGIN_GD_PASSWORD = "GXD_ID_CP_LOGIN_GD_PASSWORD";
    public static final String TRACK_ID_CP_REGISTER_GD = "GXD_ID_CP_REGISTER_GD";
    public static final String TRACK_ID_CP_WX_CLICK = "GXD_ID_CP_WX_CLICK";
    public static final String TRACK_ID_CP_YX_CLICK = "GXD_ID_CP_YX_CLICK";
    public static final String TRACK_ID_CP_SH_CLICK = "GXD_ID_CP_SH_CLICK";
    /**
     * Uses TJ20 like the other TRACK_LOGIN_ ids above, unlike the ID_CP group just before it.
     */
    public static final String TRACK_LOGIN_TAOBAO = "TJ20_LOGIN_TAOBAO";  // 淘宝账号登录键
}
