/*
 * Handles push messages for the current user. It stores the push id being handled and a boolean
 * flag in the "push" SharedPreferences, builds the requests that load the message box and upload
 * read statuses, and turns the server's message list into GTPushInfo objects. It also sends a
 * tapped push to its target screen by its feature name. Every per-user key starts with the
 * logged-in user id, or with the push user id when that is empty, so the getters and the setter
 * must work out the same prefix to reach the same entries. Marking a message read builds a status
 * entry with getReadedStatusInfoFromPushInfo and posts it through syncLocalReadedMsgs, and can
 * also write the message to the local database.
 */
package com.autonavi.gxdtaojin.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.CPHomeTabFragment;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.fragment.FragmentContainerActivity;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfoParser;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPAreaDetailFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadDetailFragment;
import com.autonavi.gxdtaojin.function.myprofile.CPMyIncomeActivity;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPHistoryTaskListFragment;
import com.autonavi.gxdtaojin.function.profile.view.GTProfileInfoActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.push.database.PushInfoDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.AESHelper;
import com.google.gson.Gson;
import com.alsavio.basic.log.KXLog;

import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {
    /**
     * Bundle key under which the message center's result carries the push id, set in the main-map
     * branch of openPushDestPages.
     */
    public static final String GO_BACK_TO_MAINMAP_FROM_MSG_CENTER_KEY = "go_back_to_mainmap_from_msg_center";
    public static final int GO_BACK_TO_MAINMAP_FROM_MSG_CENTER = 0x271a;//10010
    /**
     * Name of the preferences file that every id and flag getter and the setter open.
     */
    private static final String PUSH_PREFS_NAME = "push";

    /**
     * Writes a null id and a false flag through the setter. Passing null to SharedPreferences
     * putString removes the key, so getCurrentPushId then returns its null default.
     */
    public static void clearCurrentPushId(Context mContext) {
        setCurrentPushId2Sharepreference(null, mContext, false);
    }
    /**
     * Returns "" only for a null context. When no id is stored, the preference default makes it
     * return null, so callers must handle both empty and null.
     */
    public static String getCurrentPushId(Context mContext) {
        if (mContext == null) {
            return "";
        } else {
            // The key prefix has to be worked out exactly as in setCurrentPushId2Sharepreference,
            // or the lookup misses the stored entry.
            String prefix = GlobalCacheKt.getUserInfo().mUserId;
            if (TextUtils.isEmpty(prefix)) {
                prefix = PushInfo.getPushUserID(CPApplication.mContext);
            }

            SharedPreferences pref = mContext.getSharedPreferences(PUSH_PREFS_NAME, Context.MODE_MULTI_PROCESS);
            return pref.getString(prefix + "_push_id", null);
        }
    }

    /**
     * Builds the message-box query. onlyUnread becomes only_unread "1" or "0", and uid uses the
     * same user-id fallback as the preference keys.
     */
    public static AnyRequest getLoadMsgRequest(boolean onlyUnread) {
        AnyRequest receiveMsgRequest = new AnyRequest();
        receiveMsgRequest.setRequestType(0);
        receiveMsgRequest.setUrl(Urls.daoluBase + "/push/message_box");
        receiveMsgRequest.addParam("platform", "android");

        String prefix = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(prefix)) {
            prefix = PushInfo.getPushUserID(CPApplication.mContext);
        }

        receiveMsgRequest.addParam("uid", prefix);

        if (onlyUnread) {
            receiveMsgRequest.addParam("only_unread", "1");
        } else {
            receiveMsgRequest.addParam("only_unread", "0");
        }

        return receiveMsgRequest;
    }

    /**
     * Builds an upload entry that marks info.pushId as read. The info object itself is not
     * changed.
     */
    public static MessageReadStatusInfo getReadedStatusInfoFromPushInfo(GTPushInfo info) {
        MessageReadStatusInfo messageReadStatusInfo = new MessageReadStatusInfo();
        messageReadStatusInfo.setMessage_id(info.pushId);
        messageReadStatusInfo.setStatus(GTPushInfo.PUSH_HAS_READ);

        return messageReadStatusInfo;
    }

    /**
     * Reads the flag stored as isFromDead by setCurrentPushId2Sharepreference. It returns false
     * for a null context or when nothing has been stored for this user.
     */
    public static boolean isCurrentPushLunchFromDead(Context mContext) {
        if (mContext == null) {
            return false;
        } else {
            String prefix = GlobalCacheKt.getUserInfo().mUserId;
            if (TextUtils.isEmpty(prefix)) {
                prefix = PushInfo.getPushUserID(CPApplication.mContext);
            }

            SharedPreferences pref = mContext.getSharedPreferences(PUSH_PREFS_NAME, Context.MODE_MULTI_PROCESS);
            return pref.getBoolean(prefix + "_push_lengqidong", false);
        }
    }

    /**
     * Sends the request asynchronously and asks only for unread messages. The result and any
     * failure go to the callback.
     */
    public static void loadUnreadedMsgNumsFromServer(IAnyAsyncCallback callback) {
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(PushUtil.getLoadMsgRequest(true), callback);
    }

    /**
     * @param serverPushInfo 从服务器MessageBox接口拿到的结果
     * @Title: mergeServerUnreadedMsgsByLocal
     * @Description: 将服务器结果逐条写入或更新到本地
     */
    public static void mergeServerUnreadedMsgsByLocal(List<GTPushInfo> serverPushInfo) {

        // Each server entry goes to insertOrupdateOnePush one by one, in list order. A null list
        // throws here.
        Iterator<GTPushInfo> iterator = serverPushInfo.iterator();
        while (iterator.hasNext()) {
            GTPushInfo info = iterator.next();
            PushInfoDataManager.getInstance().insertOrupdateOnePush(info);
        }

    }

    /**
     * @Title: openPushDestPages
     * @Description: 打开PUSH跳转的目标页面
     */
    public static void openPushDestPages(final Fragment pageFragment, final GTPushInfo info) {

        // Both arguments are required. Missing either one makes the method return without doing
        // anything.
        if (info == null || pageFragment == null) {
            return;
        }

        KXLog.d("push", "now open push pages -> " + info.featureName);
        // The whole dispatch is wrapped in a try block. Any exception from a branch is printed and
        // swallowed, for example a null featureName in the switch or a fragment cast that fails.
        try {
            // Context can be null when the fragment is detached. The startActivity calls then
            // throw, and the catch below absorbs it.
            Context mContext = pageFragment.getContext();
            switch (info.featureName) {

                case "openWebURL": {//web inner
                    if (info instanceof GTPushWebInfo) {
                        // The page opens only when the push carries no user id or its user id
                        // matches the logged-in user. Anything else is logged and dropped.
                        if (((GTPushWebInfo) info).userId == null || (((GTPushWebInfo) info).userId).equals
                                (GlobalCacheKt.getUserInfo().mUserId)) {
                            String originUrl = ((GTPushWebInfo) info).url;
                            // The url field holds an encrypted, compressed payload, and only the
                            // decoded result is a usable address.
                            String decodedStr = AESHelper.getInstance().decryptAndDecompress(originUrl);
                            KXLog.d("push", "after AES: url = " + decodedStr);
                            WebViewActivity.openUrlWithTitle(mContext,
                                    decodedStr,
                                    ((GTPushWebInfo) info).webName);
                        } else {
                            KXLog.d("push", "userID 不匹配, 直接忽略此条push");
                        }

                    } else {
                        KXLog.e("push", "app内打开h5时，参数类型不是GTPushWebInfo, id = " + GlobalCacheKt.getUserInfo().mUserId);
                    }
                    break;
                }

                case "defaultOpenURL": {//h5 outer
                    if (info instanceof GTPushDefaultWebInfo) {

                        String originUrl = ((GTPushDefaultWebInfo) info).url;
                        // Decoded the same way as openWebURL, but opened outside the app and
                        // without the user-id check.
                        String decodedStr = AESHelper.getInstance().decryptAndDecompress(originUrl);
                        openUrlByDefaultBrowser(mContext, decodedStr);
                    }
                    break;
                }
                case "messageBox": {  //消息盒子
                    // Skips pushing a second message center when the caller already is one.
                    if (!(pageFragment instanceof GTMessageCenterFragment)) {
                        ((PlugBaseFragment) pageFragment).startFragment(new GTMessageCenterFragment());
                    }
                    break;
                }

                case "myIncome": {//我的收益
                    Intent intent = new Intent(mContext, CPMyIncomeActivity.class);
                    mContext.startActivity(intent);
                    break;
                }

                case "editPersonalInfo": {//进入编辑信息框
                    GTProfileInfoActivity.start(pageFragment.getActivity());
                    break;
                }


                case "roadGet": {
                    // Both type checks must pass, because pageFragment is later cast to
                    // PlugBaseFragment inside the async callback. The road is fetched by id before
                    // the detail page can open.
                    if (!(info instanceof GTPushRoadInfo) || !(pageFragment instanceof PlugBaseFragment))
                        break;

                    final AnyRequest request = new AnyRequest();
                    request.setUrl(Urls.requestRoadInfoById);
                    request.setRequestType(0);
                    request.addParam("road_ids", ((GTPushRoadInfo) info).roadId);
                    AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
                        @Override
                        public void onFailure(Throwable throwable) {
                            KXLog.d("push", "onFailure roadGet");
                        }

                        @Override
                        public void onSuccess(AnyResponse response) {
                            JSONObject job = null;
                            try {
                                String data = response.getData().toString();
                                KXLog.d("push", "onSuccess: " + "roadGet -> " + data);
                                job = new JSONObject(data);
                                JSONArray arr = job.optJSONArray("list");
                                // Only the first element of "list" is used. A missing list throws,
                                // the catch sets job to null, and nothing opens.
                                job = arr.optJSONObject(0);

                            } catch (Exception e) {
                                e.printStackTrace();
                                job = null;
                            }

                            if (job != null) {
                                // optInt returns 0 for a missing key, so an element without errno
                                // counts as a success.
                                if (job.optInt("errno") == 0) { // 请求成功
                                    PoiRoadTaskInfo mPoiRoadInfo = PoiRoadTaskInfoParser.parseByJSONObject(job);
                                    if (null == mPoiRoadInfo) return;
                                    // The parsed task is passed to CPPOIRoadDetailFragment under
                                    // the key "PoiRoadTaskDataInfo" and started for a result with
                                    // request code 1004.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("PoiRoadTaskDataInfo", mPoiRoadInfo);
                                    CPPOIRoadDetailFragment fragment = new CPPOIRoadDetailFragment();
                                    fragment.setArguments(bundle);

                                    ((PlugBaseFragment) pageFragment).startFragmentForResult(fragment, 1004);
                                }
                            }
                        }
                    });
                    break;
                }
                case "areaGet": {
                    // Follows the same fetch-then-open pattern as roadGet, but reads the
                    // "area_list" array and builds the task by hand.
                    if (!(info instanceof GTPushAreaInfo) || !(pageFragment instanceof PlugBaseFragment))
                        break;
                    final AnyRequest request = new AnyRequest();
                    request.setUrl(Urls.requestAreaInfoById);
                    request.setRequestType(0);
                    request.addParam("area_ids", ((GTPushAreaInfo) info).areaId);
                    AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
                        @Override
                        public void onFailure(Throwable throwable) {
                            KXLog.d("push", "onFailure: areaGet");
                        }

                        @Override
                        public void onSuccess(AnyResponse response) {
                            JSONObject job = null;
                            JSONArray area_list;
                            String data;

                            data = response.getData().toString();
                            KXLog.d("push", "onSuccess: " + "areaGet->" + data);
                            try {
                                JSONObject root = new JSONObject(data);
                                area_list = root.optJSONArray("area_list");
                                if (area_list != null && area_list.length() >= 0) {
                                    // getJSONObject throws JSONException on an empty array. The
                                    // catch leaves job null, so no page opens.
                                    job = area_list.getJSONObject(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (job != null) {
                                if (job.optInt("errno") == 0) { // 请求成功

                                    final AreaGetTaskInfo areaGetTaskInfo = new AreaGetTaskInfo();
                                    areaGetTaskInfo.setmAreaId(job.optString("area_id"));
                                    // optDouble returns NaN for a missing key, and the float cast
                                    // keeps it NaN.
                                    areaGetTaskInfo.setmLat((float) job.optDouble("lat"));

                                    areaGetTaskInfo.setmLng((float) job.optDouble("lng"));
                                    areaGetTaskInfo.setmPoiPrice(job.optString("poi_price"));

                                    areaGetTaskInfo.mTotalMiles = job.optString("total_mile");
                                    areaGetTaskInfo.setmTotalPrice(job.optString("total_price"));

                                    areaGetTaskInfo.setmDeadline(job.optInt("deadline"));

                                    // caiji_type is a bit field: bit 1 feeds the edit-task flag
                                    // and bit 0 feeds the street-gate flag. For example, 3 gives
                                    // edit 1 and gate 1, 2 gives edit 1 and gate 0, and 1 gives
                                    // edit 0 and gate 1.
                                    int caiJiFlag = job.optInt("caiji_type");
                                    areaGetTaskInfo.setmEditTask((caiJiFlag & 2) >> 1);
                                    areaGetTaskInfo.setmStreetGate(caiJiFlag & 1);

                                    areaGetTaskInfo.setmEditTaskDes(job.optString("caibian_fenli_text"));
                                    areaGetTaskInfo.setmStreetGateDes(job.optString("linjie_door_text"));

                                    areaGetTaskInfo.setmPolygon(job.optString("polygon"));

                                    areaGetTaskInfo.setmMilePrice(job.optString("mile_price"));

                                    Bundle bundle = new Bundle();
                                    // The task goes to CPAreaDetailFragment under the key
                                    // "PackTaskDataInfo", and the page is started without a
                                    // request code.
                                    bundle.putSerializable("PackTaskDataInfo", areaGetTaskInfo);
                                    CPAreaDetailFragment fragment = new CPAreaDetailFragment();
                                    fragment.setArguments(bundle);
                                    ((PlugBaseFragment) pageFragment).startFragment(fragment);
                                }
                            }
                        }

                    });
                    break;
                }

                case "messageDetail": {
                    // The cast is unchecked. A fragment that is not a PlugBaseFragment throws, and
                    // the outer catch absorbs it.
                    GTMessageDetailFragment.show((PlugBaseFragment) pageFragment, info);
                    break;
                }

                case "myTask":
                    // Opens the history list in a container activity with task type "recent",
                    // unless the caller is already that list.
                    if (!(pageFragment instanceof CPHistoryTaskListFragment)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("task_type_key", "recent");
                        FragmentContainerActivity.launch(pageFragment.getActivity(), CPHistoryTaskListFragment.class,
                                bundle);
                    }

                    break;

                case "sandian":
                case "sandianTopic":
                case "main":
                case "roadSearch": {
                    // All four features lead back to the home tab's first page. This step is
                    // skipped when no home tab instance is set.
                    if (CPHomeTabFragment.mInstance != null) {
                        CPHomeTabFragment.mInstance.selectPage(0);
                    }

                    // When called from the message center, it returns the push id as a result and
                    // closes itself, so the screen underneath receives it.
                    if (pageFragment instanceof GTMessageCenterFragment) {
                        Bundle resultBundle = new Bundle();
                        resultBundle.putString(GO_BACK_TO_MAINMAP_FROM_MSG_CENTER_KEY, info.pushId);
                        ((GTMessageCenterFragment) pageFragment).setResultData(true, resultBundle);
                        ((GTMessageCenterFragment) pageFragment).onBackPressed();
                    }
                    break;
                }

                // Unknown feature names are ignored.
                default:
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the browser. A bad URL,
     * a missing browser or a null context is swallowed without a result.
     */
    public static void openUrlByDefaultBrowser(Context context, String originUrl) {
        try {
            Uri uri = Uri.parse(originUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static String parsePushParamsFromMsgBody(String originalUrl) {
        try {
            URI fff = URI.create(URLDecoder.decode(originalUrl, "UTF-8"));
            return fff.getQuery();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * A missing "messages" array throws and yields an empty list. A failure partway through
     * returns the entries parsed so far.
     */
    public static List<GTPushInfo> praseJsonDataFromServer(String jsonData) {
        List<GTPushInfo> tmpList = new ArrayList<GTPushInfo>();
        try {
            JSONObject jsonObj = new JSONObject(jsonData);
            JSONArray jsonArr = jsonObj.optJSONArray("messages");
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonOne = (JSONObject) jsonArr.get(i);

                // The query part of action_uri is parsed twice: once to read featureName, then
                // again by the factory to build the matching GTPushInfo subclass.
                String pushParams = parsePushParamsFromMsgBody(jsonOne.optString("action_uri"));
                GTPushInfo rawPushInfo = new GTPushInfo(pushParams);
                GTPushInfo msgQueue = GTPushInfoFactory.getRealGTPushInfoByFeatureName(pushParams, rawPushInfo.featureName);

                // Fields already filled from the push parameters win. Each JSON field only fills a
                // field that is empty, or 0 for the numeric ones.
                if (TextUtils.isEmpty(msgQueue.pushId)) {
                    msgQueue.pushId = jsonOne.optString("message_id");
                }
                // Read status is the one field always taken from the server's "status", whatever
                // the parameters held.
                msgQueue.readStatus = jsonOne.optInt("status");

                if (TextUtils.isEmpty(msgQueue.pushTitle)) {
                    msgQueue.pushTitle = jsonOne.optString("title");
                }

                if (TextUtils.isEmpty(msgQueue.url)) {
                    msgQueue.url = jsonOne.optString("action_uri");
                }

                if (TextUtils.isEmpty(msgQueue.pushContent)) {
                    msgQueue.pushContent = jsonOne.optString("body");
                }

                if (msgQueue.pushTime == 0) {
                    msgQueue.pushTime = jsonOne.optInt("create_time");
                }

                if (TextUtils.isEmpty(msgQueue.message_text)) {
                    msgQueue.message_text = jsonOne.optString("message_text");
                }
                if (msgQueue.msgType == 0) {
                    msgQueue.msgType = jsonOne.optInt("msg_type");
                }
                tmpList.add(msgQueue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpList;
    }

    /**
     * Unlike the getters, it does not check for a null context. Id and flag are always written
     * together, so clearing the id also resets the flag to false.
     */
    public static void setCurrentPushId2Sharepreference(String currentIdStr, Context mContext, boolean isFromDead) {
        String prefix = GlobalCacheKt.getUserInfo().mUserId;
        if (TextUtils.isEmpty(prefix)) {
            prefix = PushInfo.getPushUserID(CPApplication.mContext);
        }

        SharedPreferences pref = mContext.getSharedPreferences(PUSH_PREFS_NAME, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = pref.edit();

        // With the same user-id fallback as the getters, a guest and a logged-in user keep
        // separate entries.
        editor.putString(prefix + "_push_id", currentIdStr);
        editor.putBoolean(prefix + "_push_lengqidong", isFromDead);
        editor.apply();
        editor.commit();
    }


    /**
     * @Title: syncLocalReadedMsgs
     * @Description: 将传入的已读状态上传服务器
     */
    public static void syncLocalReadedMsgs(List<MessageReadStatusInfo> localReadedMsgs, IAnyAsyncCallback asyncCallback) {

        final AnyRequest syncMessageToServer = new AnyRequest();
        // Posts to huodongBase, while the message-box query goes to daoluBase.
        syncMessageToServer.setRequestType(AnyRequest.Method.POST);
        syncMessageToServer.setUrl(Urls.huodongBase + "/push/message_status");
        // The whole list is serialised with Gson into one JSON string sent as the "messages"
        // parameter.
        syncMessageToServer.addParam("messages", new Gson().toJson(localReadedMsgs));
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(syncMessageToServer, asyncCallback);
    }

    /**
     * @Title: updateReadedStatus2SqlAndServer
     * @Description: 设置1个Push消息的已读状态，并更新到数据库和服务器
     */
    public static void updateReadedStatus2SqlAndServer(GTPushInfo info, boolean commitToSqliteDBIfNotMatched) {

        if (info == null)
            return;
        // first, update local sqlite.
        if (commitToSqliteDBIfNotMatched) {
            info.readStatus = GTPushInfo.PUSH_HAS_READ;
            PushInfoDataManager.getInstance().insertOrupdateOnePush(info);
        }
        // Wraps the single entry in a one-element list so it can reuse the batch upload, passing
        // no callback.
        List<MessageReadStatusInfo> statusMsgs = new ArrayList<MessageReadStatusInfo>(1);
        statusMsgs.add(PushUtil.getReadedStatusInfoFromPushInfo(info));

        syncLocalReadedMsgs(statusMsgs, null);
    }

    /**
     * @Title: updateReadedStatus2SqlAndServer
     * @Description: 设置1个Push消息的已读状态，并更新到数据库和服务器
     */
    public static void updateReadedStatus2SqlAndServer(GTPushInfo info) {
        // Defaults to writing the read status to the local database as well as the server.
        updateReadedStatus2SqlAndServer(info, true);
    }
}
