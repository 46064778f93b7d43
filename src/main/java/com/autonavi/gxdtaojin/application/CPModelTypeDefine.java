/*
 * Holds shared constants for network requests: the two HTTP method names and integer model-type
 * codes, most in the 8000 range. The codes are plain ints, not an enum, so nothing stops two
 * constants from sharing a value or a caller from passing an unlisted number; keep each value
 * unique when adding one.
 */
package com.autonavi.gxdtaojin.application;

/**
 * 网络请求 模块类型定义类
 * 
 */
public class CPModelTypeDefine {

    // POST 方式
    public static final String POST_METHOD = "POST";
    // GET  方式
    public static final String GET_METHOD = "GET";

    /**
     * 获取 分配的 所有任务
     */
    public static final int AUTONAVI_ALLMYTASK_MODEL = 8007;

    /**
     * 获取 配置信息
     */
    public static final int AUTONAVI_GETCONFIG_MODEL = 8008;

    /**
     * 8009 has no description here; go by its callers before changing the value.
     */
    public static final int AUTONAVI_UNCHECKED_MODEL = 8009;

    /**
     * 绑定扫码情况下的 正常逻辑
     */
    public static final int AUTONAVI_VALIDTASK_MODEL = 8010;

    /**
     * 绑定扫码情况下， 单独返回的异常类型
     */
    public static final int AUTONAVI_INVALIDTASK_MODEL = 8011;

    /**
     * 扫码绑定和 扫码移除绑定
     */
    public static final int AUTONAVI_REMOVE_CHECKBINDING_MODEL = 8012;
    
    /**
     * 绑定的任务
     */
    public static final int AUTONAVI_BIND_TASK_MODEL = 8054;

    /**
     * 提交点位信息
     */
    public static final int AUTONAVI_SUBMITPOI_MODEL = 8002;

    /**
     * 意见反馈
     */
    public static final int AUTONAVI_FEED_BACK_MODEL = 8046;

    /**
     * 投诉POI
     */
    public static final int AUTONAVI_COMPLAINT_POI_MODEL = 8023;

    /**
     * 我的投诉
     */
    public static final int AUTONAVI_ALLMYCOMPLAINT_MODEL = 8047;

    /**
     * 获取员工的基础信息
     */
    public static final int AUTONAVI_GET_USERINFO_MODEL = 8016;
    
    /**
     * 获取收益查询 接口
     */
    public static final int AUTONAVI_GET_INCOME_MODEL = 8018;

    /**
     * 8108 sits before the lower 8093 to 8103 codes; order in this file does not follow value.
     */
    public static final int AUTONAVI_POI_ROAD_LIST_INVALID_AUDITED_MODEL = 8108;
    /**
     * 领道路包接口
     */
    public static final int AUTONAVI_POI_ROAD_GET_MODEL = 8093;

    /**
     * 巡检查询
     */
    public static final int AUTONAVI_POI_ROAD_CHECK_MODEL = 8094;

    /**
     * 日常任务强制结束
     */
    public static final int AUTONAVI_POI_ROAD_FORCE_REMOVE_MODEL = 8095;

    /**
     * 日常任务提交
     */
    public static final int AUTONAVI_POI_ROAD_SUBMIT_MODEL = 8102;

    /**
     * 日常任务提交完成
     */
    public static final int AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL = 8103;

    /**
     * Undocumented; 8084 begins the run of 8084 to 8086 codes, with 8110 added after them.
     */
    public static final int AUTONAVI_ANDROAR_ROADRELATION_MODEL = 8084;

    /**
     * 获取保存的候选点
     */
    public static final int AUTONAVI_ANDROAR_ROADSAVE_MODEL = 8085;

    /**
     * 删除候选点
     */
    public static final int AUTONAVI_ANDROAR_ROADDELETED_MODEL = 8086;

    /**
     * 更新报道路包 弹窗道路包列表接口
     */
    public static final int AUTONAVI_ANDROAR_ROADSAVE_UPDATE_MODEL = 8110;

    /**
     * The six area codes below carry no descriptions and are not consecutive: 8052, 8053, 8087,
     * 8070, 8071, 8089.
     */
    public static final int AUTONAVI_AREA_GET_ROAD_MODEL = 8052;

    public static final int AUTONAVI_AREA_WRORKING_CHECK_MODEL = 8053;

    public static final int AUTONAVI_AREA_WRORKING_ADD_ROAD_CHECK_MODEL = 8087;

    public static final int AUTONAVI_AREA_ROAD_REPORT_MODEL = 8070;

    public static final int AUTONAVI_AREA_ROAD_FORCE_REMOVE_MODEL = 8071;

    public static final int AUTONAVI_AREA_ADD_ROAD_FORCE_REMOVE_MODEL = 8089;

    // 提交区域任务
    public static final int AUTONAVI_PACK_AREA_SUBMIT_MODEL = 8066;

    // 提交区域任务完成
    public static final int AUTONAVI_PACK_AREA_SUBMIT_FINISHED_MODEL = 8067;

    /**
     * 院内任务获取香农红包list接口
     */
    public static final int AUTONAVI_INDOORREC_LIST_POI_DETAIL_MODEL = 8082;

    /**
     * 香农红包刷新红包详情接口
     */
    public static final int AUTONAVI_INDOOR_MAINPOINT_SEARCH_MODEL = 8072;

    
    /**
     * 1001 and 1012 fall outside the 8000 range used by every other model code here.
     */
    public static final int IMAGE_MODEL_MANAGER = 1001;

    public static final int JP_FOUND_CATEGROY_IMAGE_MODEL = 1012;
    /**
     * 获取个人信息接口
     */
    public static final int AUTONAVI_GET_USER_INFO = 8113;

}
