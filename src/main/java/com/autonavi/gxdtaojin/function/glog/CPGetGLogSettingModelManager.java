/*
 * Fetches the server's log settings and keeps the parsed result in logConfig. requestData fills a
 * GET request with op=get_config and the common parameters, except for request type 4, which the
 * log line treats as a cache read. parseJSON accepts only a response with errno 0 and a non-empty
 * logsettings string, which Gson maps to a GLogConfig. ParserSuccess then posts message 106
 * carrying the task to the task's own handler, and hasData reports whether a config has been
 * parsed.
 */
package com.autonavi.gxdtaojin.function.glog;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.network.RequestParams;
import com.autonavi.gxdtaojin.application.Urls;

public class CPGetGLogSettingModelManager extends ModelManagerBase {

    private static final String TAG = "CPGetGLogSettingModelManager";
    /**
     * Stays null until parseJSON succeeds; it is assigned only after Gson returns a non-null
     * object, so a failed parse keeps the previous config.
     */
    public GLogConfig logConfig;

    @Override
    public boolean ParserData(ReqInfoTaskBase res, boolean is_cache) {
        AppLogger.log(TAG, "CPGetGLogSettingModelManager ParserData()...");
        // A missing response ends parsing with false before the superclass sees it.
        if (res == null || res.mRespStr == null) {
            return false;
        }

        if (res != null && res.mRespStr != null && res.getHandle() != null) {
            AppLogger.log(TAG, "CPGetGLogSettingModelManager ParserData() data:" + res.mRespStr);
            if (res.getReqType() != 1) {
                res.getReqType();
            }
        }

        // The final result is whatever the superclass ParserData returns for this response.
        return super.ParserData(res, is_cache);
    }

    @Override
    public void ParserSuccess(ReqInfoTaskBase res) {
        AppLogger.log(TAG, "CPGetGLogSettingModelManager ParserSuccess()...");

        if (res == null || res.getHandle() == null) {
            return;
        }

        // Message 106 carries the request type in arg1 and the result in obj; the receiving
        // handler casts obj back to ReqInfoTaskBase.
        Message msg = Message.obtain();
        msg.what = 106;
        msg.arg1 = res.getReqType();
        msg.obj = res;
        res.getHandle().sendMessage(msg);
    }

    @Override
    public boolean hasData() {
        return logConfig != null;
    }

    @Override
    public void clear(int flag) {

    }

    @Override
    public ReqInfoTaskBase requestData(ReqInfoTaskBase req) {
        super.requestData(req);
        // Request type 4 gets no URL or parameters here, because the log line marks it as served
        // from a cache file.
        if (req.getReqType() != 4) {
            req.mHttpType = "GET";
            req.mUrl = Urls.glogSetting;
            req.mParams = new RequestParams();
            req.mParams.put("op", "get_config");
            // 设置公共请求参数
            setCommonParam(req);
        } else {
            AppLogger.log(TAG, "============get cache file , skip from requestData!!!");
        }
        return req;
    }


    @Override
    public boolean parseJSON(ReqInfoTaskBase ReqInfoTaskBase) {
        if (ReqInfoTaskBase == null) {
            AppLogger.log("CPGetGLogSettingModelManager", "parseJson ReqInfoTaskBase null return false");
            return false;
        }

        String jsonStr = ReqInfoTaskBase.mRespStr;
        AppLogger.log("CPGetGLogSettingModelManager", "parseJson mRespStr:" + jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            AppLogger.log("CPGetGLogSettingModelManager", "parseJson jsonStr null return");
            return false;
        }

        try {
            JSONObject rootObj = new JSONObject(jsonStr);
            // optInt yields 0 when errno is absent, so a response without errno is treated as
            // success.
            int errno = rootObj.optInt("errno");
            AppLogger.log("CPGetGLogSettingModelManager", "errno=" + errno);
            if (errno != 0) {
                AppLogger.log("CPGetGLogSettingModelManager", "errno not 0, return false" + errno);
                return false;
            }

            // A missing or empty logsettings value falls to the else branch and the method ends
            // with false.
            String logsetings = rootObj.optString("logsettings");
            if (!TextUtils.isEmpty(logsetings)) {
                AppLogger.log("CPGetGLogSettingModelManager", "parseJson logsettings is:" + logsetings);

                Gson gson = new Gson();
                GLogConfig parsed = gson.fromJson(logsetings, GLogConfig.class);
                if (parsed == null) {
                    AppLogger.log("CPGetGLogSettingModelManager", "parseJson logsettings is null");
                    return false;
                }
                logConfig = parsed;

                AppLogger.log("CPGetGLogSettingModelManager", "parseJson logsettings:" + logConfig.toString());
                return true;
            } else {
                AppLogger.log("CPGetGLogSettingModelManager", "parseJson logsettings is null");
            }
        } catch (JSONException e) {
            // A malformed JSON body and a Gson mapping error are handled the same way: logConfig
            // is unchanged and the result is false.
            AppLogger.logError("CPGetGLogSettingModelManager", "parseJson", e);
            return false;
        } catch (JsonParseException e) {
            AppLogger.logError("CPGetGLogSettingModelManager", "parseJson", e);
            return false;
        }


        return false;
    }


    /**
     * Request task for the log settings; the six-argument constructor passes key before priority
     * to the superclass.
     */
    public static class GLogSettingTask extends ReqInfoTaskBase {
        public GLogSettingTask(int modelManagerType) {
            super(modelManagerType);
        }

        public GLogSettingTask(int modelManagerType, int reqType, int priority, long key, Handler handle, int cancelinfo) {
            super(modelManagerType, reqType, key, priority, handle, cancelinfo);
        }

        @Override
        public boolean isEqure(ReqInfoTaskBase info) {
            // Two tasks match when their request type and manager type agree, whatever their key,
            // priority or handler.
            return info.getReqType() == this.getReqType() &&
                    info.getModelManagerType() == this.getModelManagerType();
        }
    }
}
