/*
 * Builds the task-list, claim-reward and claim-task requests, sends them through the global
 * AnyNetwork instance, and turns each reply into either a JSONObject or an error code with a
 * message, both handed to a NetworkResult. The two list builders,
 * transNetworkResultToDataForHistory and transNetworkResultToDataForRecent, start from a
 * successful task-list reply. They first get the flat list filtered by
 * CPMyTaskItemInfo.isDataRight(), then interleave CPMyTaskGroupInfo headers, grouping by finish
 * time for history or by task type in server-given order for the recent view. The delayed test
 * methods never touch the network: each waits two seconds on a new thread and then reports either
 * a fixed failure or a locally built JSON reply, so callers can exercise both outcomes.
 */
package com.autonavi.gxdtaojin.function.myprofile.mytasks.utils;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskGroupInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>标题：我的任务界面网络请求相关的的类</p>
 */
public class CPMyTaskNetworkUtil {
    /**
     * Private so the class is never instantiated; every member is static.
     */
    private CPMyTaskNetworkUtil() {
    }

    /**
     * Code passed to NetworkResult.onFail when the transport itself fails, that is on the
     * IAnyAsyncCallback.onFailure path, rather than when a reply arrives.
     */
    public static int NETWORK_RETURN_ERROR = -101;
    /**
     * Code passed to onFail when a reply arrives but cannot be parsed as JSON or carries a nonzero
     * errno; the two cases are not told apart. The delayed failing task-list method reports it
     * too.
     */
    public static int NETWORK_RETURN_DATA_PARSE_ERROR = -102;

    /**
     * 请求任务列表
     *
     * @param listType   "total" ：所有任务列表" 、"reward"：待领取任务包括等级任务、"recent"：最近的完成任务列表
     */
    public static AnyRequestId requestTaskList(String listType, int eachPageNum, int pageIndex, final NetworkResult callback) {
        // Paging is sent as two string parameters, so for example eachPageNum 20 and pageIndex 2
        // become task_num "20" and page_num "2".
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(0);
        anyRequest.setUrl(Urls.getTotalTaskList);
        anyRequest.addParam("list_type", listType);
        anyRequest.addParam("task_num", String.valueOf(eachPageNum));
        anyRequest.addParam("page_num", String.valueOf(pageIndex));

        // The returned AnyRequestId comes straight from asyncRequest. The callback below runs
        // later, so the parsed reply reaches the caller only through NetworkResult.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                // With no callback the reply is neither parsed nor reported.
                if (callback == null) {
                    return;
                }

                JSONObject jsonObject = null;
                try {
                    // Any exception is caught here and leaves jsonObject null, which then falls to
                    // the parse-error branch. That covers malformed JSON and also a null
                    // getData(), whose toString() call would throw.
                    jsonObject = new JSONObject(anyResponse.getData().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // org.json optInt returns 0 when errno is absent or not a number, so such a reply
                // counts as success. Any nonzero errno, for example 1, is reported as
                // NETWORK_RETURN_DATA_PARSE_ERROR, and the server's errinfo is not passed on.
                if (jsonObject != null && jsonObject.optInt("errno") == 0) {
                    callback.onSuccess(jsonObject);
                    return;
                }

                callback.onFail(NETWORK_RETURN_DATA_PARSE_ERROR, "解析出错");
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The Throwable is not forwarded; the caller only learns NETWORK_RETURN_ERROR and
                // a fixed message.
                if (callback != null) {
                    callback.onFail(NETWORK_RETURN_ERROR, "网络出错");
                }
            }
        });
    }

    /**
     * 测试用延迟了2秒的错误请求
     */
    public static AnyRequestId requestTestTaskListForFailed(final String listType, final int eachPageNum, final int pageIndex, final NetworkResult result) {
        // Simulates a slow failing request. After 2000 ms the failure is delivered on this new
        // background thread, not on the calling thread. If the sleep is interrupted, the callback
        // is never invoked. result must not be null, since it is called without a check.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    result.onFail(NETWORK_RETURN_DATA_PARSE_ERROR, "测试方法返回错误");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // The id is newly constructed here rather than issued by AnyNetworkManager.
        return new AnyRequestId();
    }

    /**
     * 测试用延迟了2秒的正确请求
     */
    public static AnyRequestId requestTestTaskListForSuccess(final String listType, final int eachPageNum, final int pageIndex, final NetworkResult result) {

        // Same timing as the failing variant: after a 2000 ms sleep on a new thread, a fixed reply
        // is parsed and passed to onSuccess on that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    try {
                        // The fixed reply has errno 0, a task_list whose entries vary in status
                        // and task_type, and a task_group_order array, so it can be fed to either
                        // list builder.
                        JSONObject jsonObject = new JSONObject("{\n" +
                                "    \"db_id\": \"8\",\n" +
                                "    \"errno\": 0,\n" +
                                "    \"task_list\": [\n" +
                                "        {\n" +
                                "            \"status\": 1,\n" +
                                "            \"task_type\": 2,\n" +
                                "            \"task_id\": 10,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"\",\n" +
                                "                \"time_limit\": \"6天\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"VIP任务_0\",\n" +
                                "                \"finish_time\": \"2017-6\",\n" +
                                "                \"progress_description\": \"\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"等级任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"task_link\": \"area\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": 2,\n" +
                                "            \"task_type\": 1,\n" +
                                "            \"task_id\": 11,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>\",\n" +
                                "                \"time_limit\": \"12天\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"VIP任务_1\",\n" +
                                "                \"finish_time\": \"2017-6\",\n" +
                                "                \"progress_description\": \"\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"新手任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"task_link\": \"area\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": 3,\n" +
                                "            \"task_type\": 3,\n" +
                                "            \"task_id\": 12,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>\",\n" +
                                "                \"time_limit\": \"6天\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"VIP任务_2\",\n" +
                                "                \"finish_time\": \"2017-6\",\n" +
                                "                \"progress_description\": \"已完成<b>3/3</b>条道路，<b>10/10</b>条编辑\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"功能任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"android_task_link\": \"https://test-activity.example/static/app/questionAnswer.html\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": 3,\n" +
                                "            \"task_type\": 3,\n" +
                                "            \"task_id\": 12,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>\",\n" +
                                "                \"time_limit\": \"\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"个人信息填写\",\n" +
                                "                \"finish_time\": \"2017-6\",\n" +
                                "                \"progress_description\": \"已完成<b>3/3</b>条道路，<b>10/10</b>条编辑\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"功能任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"android_task_link\": \"androidgdtj://openFeature?FeatureName=editPersonalInfo\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": 4,\n" +
                                "            \"task_type\": 2,\n" +
                                "            \"task_id\": 13,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>\",\n" +
                                "                \"time_limit\": \"2017年7月6日-2017年7月8日24时\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"VIP任务_3\",\n" +
                                "                \"finish_time\": \"2017-7\",\n" +
                                "                \"progress_description\": \"\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"等级任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"task_link\": \"area\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": 5,\n" +
                                "            \"task_type\": 2,\n" +
                                "            \"task_id\": 14,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>，奖励经验值也支持换行显示换行啊换行\",\n" +
                                "                \"time_limit\": \"6天，2017年8月29日-2019年10月12日\",\n" +
                                "                \"begin_limit\": \"到达8级，等到8级才行哦。不够继续努力哦，一直要等到8级哦。\",\n" +
                                "                \"task_description\": \"完成3条道路的采集，完成完成，一定要完成啊一定要完成\",\n" +
                                "                \"task_name\": \"VIP任务_文本需要换行的测试任务，这个长度够不够长\",\n" +
                                "                \"finish_time\": \"2017-7\",\n" +
                                "                \"progress_description\": \"增加一个超长的progress文本，测试换行问题\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"等级任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"task_link\": \"area\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": 5,\n" +
                                "            \"task_type\": 1,\n" +
                                "            \"task_id\": 15,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>\",\n" +
                                "                \"time_limit\": \"10天\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"VIP任务_5\",\n" +
                                "                \"finish_time\": \"2017-8\",\n" +
                                "                \"progress_description\": \"\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"新手任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"task_link\": \"area\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": -1,\n" +
                                "            \"task_type\": 3,\n" +
                                "            \"task_id\": 17,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>\",\n" +
                                "                \"time_limit\": \"6天\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"VIP任务_6\",\n" +
                                "                \"finish_time\": \"2017-8\",\n" +
                                "                \"progress_description\": \"\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"功能任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"task_link\": \"area\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": 1,\n" +
                                "            \"task_type\": 2,\n" +
                                "            \"task_id\": 17,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>\",\n" +
                                "                \"time_limit\": \"6天\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"VIP任务_7\",\n" +
                                "                \"finish_time\": \"2017-8\",\n" +
                                "                \"progress_description\": \"\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"等级任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"task_link\": \"area\"\n" +
                                "        },\n" +
                                "        {\n" +
                                "            \"status\": 1,\n" +
                                "            \"task_type\": 2,\n" +
                                "            \"task_id\": 18,\n" +
                                "            \"task_detail\": {\n" +
                                "                \"reward_description\": \"奖励经验值<b>30</b>\",\n" +
                                "                \"time_limit\": \"6天\",\n" +
                                "                \"begin_limit\": \"到达8级\",\n" +
                                "                \"task_description\": \"完成3条道路的采集\",\n" +
                                "                \"task_name\": \"VIP任务_8\",\n" +
                                "                \"finish_time\": \"2017-9\",\n" +
                                "                \"progress_description\": \"\"\n" +
                                "            },\n" +
                                "            \"task_type_name\": \"等级任务\",\n" +
                                "            \"task_icon\": \"image.com\",\n" +
                                "            \"task_link\": \"area\"\n" +
                                "        }\n" +
                                "    ],\n" +
                                "    \"total\": 10,\n" +
                                "    \"errinfo\": \"测试错误数据使用\",\n" +
                                "    \"user_level\": 15,\n" +
                                "    \"task_group_order\": [\n" +
                                "        2,\n" +
                                "        1,\n" +
                                "        4,\n" +
                                "        3\n" +
                                "    ]\n" +
                                "}");
                        // Reached only if the literal parses. On a JSONException the stack trace
                        // is printed and the callback is never called.
                        result.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        return new AnyRequestId();
    }

    /**
     * 任务列表请求结果转化为历史任务列表的数据形式
     */
    @NonNull
    public static List<CPMyTaskBaseInfo> transNetworkResultToDataForHistory(@NonNull JSONObject jsonObject) {
        // 已经经过筛选的任务列表
        ArrayList<CPMyTaskItemInfo> taskItemList = transNetworkResultToListWithOriginalOrder(jsonObject);

        // Walks the filtered items in reply order and adds a header each time finishTime changes.
        // Equal finishTime values are therefore grouped only when they are adjacent in the reply.
        // For finishTime values A, A, B the output is header(A), item1, item2, header(B), item3.
        List<CPMyTaskBaseInfo> dataList = new LinkedList<>();
        // Holds the finishTime of the most recent header, which is compared with each item's
        // finishTime.
        String lastGroupName = "";
        CPMyTaskItemInfo lastInfo = null;
        for (CPMyTaskItemInfo itemInfo : taskItemList) {
            if (!itemInfo.finishTime.equals(lastGroupName)) {
                lastGroupName = itemInfo.finishTime;
                // History headers use -100 as their group type and the finishTime text as their
                // title.
                CPMyTaskGroupInfo taskGroupInfo = new CPMyTaskGroupInfo(-100, lastGroupName);
                dataList.add(taskGroupInfo);
            }

            // When finishTime changes, the previous item is flagged as the last of its group; for
            // A, A, B the second item gets isLastOne = true. This loop never flags the final item
            // of the whole list.
            if (lastInfo != null && !lastInfo.finishTime.equals(itemInfo.finishTime)) {
                // 设置分割标志
                lastInfo.isLastOne = true;
            }

            lastInfo = itemInfo;
            dataList.add(lastInfo);
        }

        return dataList;
    }

    /**
     * 任务列表请求结果转化为overview任务列表的数据形式
     */
    @NonNull
    public static List<CPMyTaskBaseInfo> transNetworkResultToDataForRecent(@NonNull JSONObject jsonObject) {
        // 已经经过筛选的任务列表
        ArrayList<CPMyTaskItemInfo> taskItemList = transNetworkResultToListWithOriginalOrder(jsonObject);

        // 重新排序
        SparseIntArray groupMap = new SparseIntArray();
        // task_group_order lists task types in display order, and each type is mapped to its
        // index: [2, 1, 4, 3] gives 2→0, 1→1, 4→2, 3→3. If a type is listed twice, the later index
        // wins, because SparseIntArray.put overwrites.
        JSONArray jsonArray = jsonObject.optJSONArray("task_group_order");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); ++i) {
                try {
                    // getInt throws JSONException for an entry that cannot be read as an int. The
                    // map is then emptied, so no partial order reaches the comparator.
                    groupMap.put(jsonArray.getInt(i), i);
                } catch (JSONException e) {
                    // 存在错误直接清空
                    groupMap.clear();
                    break;
                }
            }
        }

        // The ordering is defined by CPMyTaskItemComparator, which receives the type-to-position
        // map, possibly empty. Collections.sort is stable, so items that compare equal keep their
        // reply order.
        Collections.sort(taskItemList, new CPMyTaskItemComparator(groupMap));

        List<CPMyTaskBaseInfo> dataList = new LinkedList<>();
        // -1 means no header yet, so the first item gets a header unless its own taskType is -1.
        int lastGroupType = -1;
        for (CPMyTaskItemInfo itemInfo : taskItemList) {
            // A header is added whenever taskType differs from the previous item's. A type that
            // ends up in two separate runs after sorting therefore gets two headers. For sorted
            // types 2, 2, 1 the output is header(2), item, item, header(1), item.
            if (itemInfo.taskType != lastGroupType) {
                lastGroupType = itemInfo.taskType;
                // Unlike history headers, these carry the real task type and take their title from
                // the taskTypeName of the first item in the run.
                CPMyTaskGroupInfo taskGroupInfo = new CPMyTaskGroupInfo(itemInfo.taskType, itemInfo.taskTypeName);
                dataList.add(taskGroupInfo);
            }

            dataList.add(itemInfo);
        }

        return dataList;
    }

    /**
     * 返回有序的未经修改的任务列表
     */
    @NonNull
    public static ArrayList<CPMyTaskItemInfo> transNetworkResultToListWithOriginalOrder(@NonNull JSONObject jsonObject) {
        ArrayList<CPMyTaskItemInfo> taskItemList;
        // get task list from json object
        if (jsonObject.has("task_list")) {
            JSONArray taskList = jsonObject.optJSONArray("task_list");
            // Capacity matches the raw array. Entries rejected by isDataRight() are skipped, so
            // the result can be shorter than task_list but keeps the reply order.
            taskItemList = new ArrayList<CPMyTaskItemInfo>(taskList.length());
            for (int i = 0; i < taskList.length(); ++i) {
                // org.json optJSONObject yields null for an entry that is not an object; that
                // value goes to the CPMyTaskItemInfo constructor unchanged.
                JSONObject itemJsonObject = taskList.optJSONObject(i);

                CPMyTaskItemInfo temp = new CPMyTaskItemInfo(itemJsonObject);
                if (temp.isDataRight()) {
                    taskItemList.add(temp);
                }
            }
        } else {
            // Without a task_list key the result is an empty list, never null, matching the
            // @NonNull contract relied on by both list builders.
            taskItemList = new ArrayList<>(0);
        }

        return taskItemList;
    }

    /**
     * 请求领取奖励
     */
    public static AnyRequestId requestGetReward(@NonNull List<String> taskids, final NetworkResult callback) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(AnyRequest.Method.POST);
        anyRequest.setUrl(Urls.receiveReward);

        // Task ids are joined with commas into one task_ids parameter. ["10", "11", "12"] gives
        // "10,11,12", a single id is sent as is, and an empty list sends an empty string.
        String param = "";
        for (String taskid : taskids) {
            // The comma is skipped only while param is still empty, which puts separators between
            // ids but none before the first.
            param += (param.length() == 0) ? taskid : ("," + taskid);
        }
        anyRequest.addParam("task_ids", param);

        // Replies are handled as in requestTaskList. An errno of 0, or no errno, gives onSuccess
        // with the whole JSON. An unparsable reply or a nonzero errno gives
        // NETWORK_RETURN_DATA_PARSE_ERROR, and a transport failure gives NETWORK_RETURN_ERROR.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                if (callback == null) {
                    return;
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(anyResponse.getData().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null && jsonObject.optInt("errno") == 0) {
                    callback.onSuccess(jsonObject);
                    return;
                }

                callback.onFail(NETWORK_RETURN_DATA_PARSE_ERROR, "解析出错");
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    callback.onFail(NETWORK_RETURN_ERROR, "网络出错");
                }
            }
        });
    }

    /**
     * 请求领取任务
     */
    public static AnyRequestId requestGetTask(@NonNull List<String> taskids, final NetworkResult callback) {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(AnyRequest.Method.POST);
        anyRequest.setUrl(Urls.receiveTask);

        // Same comma joining as requestGetReward, so ["10", "11"] is sent as "10,11"; only the URL
        // differs.
        String param = "";
        for (String taskid : taskids) {
            param += (param.length() == 0) ? taskid : ("," + taskid);
        }
        anyRequest.addParam("task_ids", param);

        // Same reply handling as requestGetReward.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                if (callback == null) {
                    return;
                }

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(anyResponse.getData().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject != null && jsonObject.optInt("errno") == 0) {
                    callback.onSuccess(jsonObject);
                    return;
                }

                callback.onFail(NETWORK_RETURN_DATA_PARSE_ERROR, "解析出错");
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    callback.onFail(NETWORK_RETURN_ERROR, "网络出错");
                }
            }
        });
    }

    /**
     * 测试用延迟了2秒的领取任务或领取奖励失败请求
     */
    public static AnyRequestId requestGetTaskOrRewardForFail(final List<String> taksdids, final NetworkResult result) {
        // After 2000 ms on a new thread this always fails with code -100, which differs from both
        // class constants. If interrupted while sleeping, it never calls back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    result.onFail(-100, "测试方法返回失败");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return new AnyRequestId();
    }

    /**
     * 测试用延迟了2秒的领取任务或领取奖励成功请求
     */
    public static AnyRequestId requestGetTaskOrRewardForSuccess(final List<String> taksdids, final NetworkResult result) {

        // Builds a reply shaped like a claim success: errno 0 and a tasks array with one entry per
        // id, where each entry has errno 0 and the id as a task_id string.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);

                    try {
                        String jsonResult = "{\n" +
                                "    \"errno\": 0,\n" +
                                "    \"errinfo\": \"\",\n" +
                                "    \"tasks\": [\n";

                        for (String taskid : taksdids) {
                            // A comma is added only once jsonResult is longer than the fixed
                            // opening text, which means before every entry except the first. For
                            // ids ["10", "11"], the first pass finds the lengths equal and adds
                            // nothing; the second finds it longer and adds ",".
                            jsonResult += (jsonResult.length() > "{\n    \"errno\": 0,\n    \"errinfo\": \"\",\n    \"tasks\": [\n".length()) ? "," : "";
                            jsonResult += String.format("        {\n" +
                                    "            \"errno\": 0,\n" +
                                    "            \"errinfo\": \"\",\n" +
                                    "            \"task_id\": \"%s\"\n" +
                                    "        }", taskid);
                        }

                        // Closes the array and the object; an empty id list yields an empty tasks
                        // array, which still parses.
                        jsonResult += "]}";

                        JSONObject jsonObject = new JSONObject(jsonResult);
                        // Delivered on the background thread started above; a JSONException skips
                        // the callback entirely.
                        result.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return new AnyRequestId();
    }


    /**
     * Result contract shared by every request method here. onSuccess gets the parsed reply. onFail
     * gets NETWORK_RETURN_ERROR or NETWORK_RETURN_DATA_PARSE_ERROR, or -100 from the failing claim
     * method.
     */
    public interface NetworkResult {
        void onSuccess(JSONObject jsonObject);

        /**
         * message is a fixed string chosen in this class, never text taken from the server reply.
         */
        void onFail(int networkRecvResult, String message);
    }

}
