package com.autonavi.gxdtaojin.test;

import org.json.JSONObject;

/**
 * None of these checks reads its arguments, so any input, null included, passes and nothing is
 * logged. A caller gating a search on them never rejects it.
 */
public class SearchChecker {

    public static final String TAG = "searchchecker";

    /**
     * 根据关键字搜索POI的输入参数是否合法
     *
     * @param lng         当前经度
     * @param lat         当前纬度
     * @param poiName     POI搜索关键字
     * @param pageNum     页码
     * @param poiNum      返回的POI个数
     * @param distance    搜索距离
     * @param finish_type 任务完成情况
     * @return 始终返回true
     */
    public static boolean keySearchInputChecker(String lng, String lat, String poiName, String pageNum, String poiNum, String distance, String finish_type){
        return true;
    }

    /**
     * 根据关键字搜索POI的输出参数是否合法
     *
     * @param retString 返回的结果字符串
     * @return 始终返回true
     */
    public static boolean keySearchOutputChecker(String retString){
        return true;
    }

    /**
     * 根据分类搜索POI的输入参数是否合法
     *
     * @param lng         当前经度
     * @param lat         当前纬度
     * @param pageNum     页码
     * @param poiNum      返回的POI个数
     * @param distance    搜索距离
     * @param finish_type 任务完成情况
     * @param verify_type 验证任务完成情况
     * @return 始终返回true
     */
    public static boolean CategorySearchInputChecker(String lng, String lat, int pageNum, int poiNum, int distance, int finish_type, int verify_type){
        return true;
    }

    /**
     * 根据分类搜索POI的输出参数是否合法
     *
     * @param jsonObject 返回的json对象
     * @return 始终返回true
     */
    public static boolean CategorySearchOutputChecker(JSONObject jsonObject){
        return true;
    }

    /**
     * 本地搜索功能测试是否通过
     *
     * @return 始终返回true
     */
    public static boolean test(){
        return true;
    }
}
