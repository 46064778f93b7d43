/*
 * Sends task-related requests and turns task-list JSON into display lists. The three fetch methods
 * build an AnyRequest, send it through the global network asynchronously, and report to a
 * TaskCallback: the parsed JSON when errno is 0, otherwise a parse or network error code. The
 * async mock variants start a thread that sleeps two seconds and then reports a fixed error, a
 * generated success or a canned list. buildFlatList and buildOrderedList both start from
 * parseTaskList and place CPMyTaskGroupInfo headers among the CPMyTaskItemInfo items, grouping by
 * finish time in one case and by sorted task type in the other.
 */
package unnamed;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskBaseInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskGroupInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPMyTaskItemComparator;

public class TaskRepository {

    /**
     * Code that each fetch method's onFailure passes to onError, that is, when the request itself
     * fails.
     */
    public static int NETWORK_ERROR_CODE = -101;
    /**
     * Code passed to onError when the response body cannot be turned into a JSONObject or its
     * errno is non-zero; mockError reports it too.
     */
    public static int PARSE_ERROR_CODE = -102;

    /**
     * Blocks the calling thread for two seconds and then reports -100, which differs from both
     * constants. If the sleep is interrupted, only the stack trace is printed and the callback is
     * never called.
     */
    public static void mockFailure(TaskCallback callback) {
        try {
            Thread.sleep(2000);
            callback.onError(-100, "测试方法返回失败");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves like mockFailure but reports PARSE_ERROR_CODE, the same code a real fetch sends for
     * an unparseable or errno-nonzero response.
     */
    public static void mockError(TaskCallback callback) {
        try {
            Thread.sleep(2000);
            callback.onError(PARSE_ERROR_CODE, "测试方法返回错误");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a success payload by string concatenation, one entry per id with errno 0 and the id
     * as task_id, then parses it and passes the JSONObject to onSuccess. An empty list yields an
     * empty tasks array. A JSONException or an interruption is only printed, and the callback is
     * not called.
     */
    public static void mockSuccessWithIds(List<String> ids, TaskCallback callback) {
        try {
            Thread.sleep(2000);
            try {
                String json = "{\n" +
                        "    \"errno\": 0,\n" +
                        "    \"errinfo\": \"\",\n" +
                        "    \"tasks\": [\n";
                for (String id : ids) {
                    if (json.length() > 52) {
                        json += ",";
                    }
                    json += String.format("        {\n" +
                                    "            \"errno\": 0,\n" +
                                    "            \"errinfo\": \"\",\n" +
                                    "            \"task_id\": \"%s\"\n" +
                                    "        }",
                            id);
                }
                // Closes the tasks array and the outer object right after the last entry, so no
                // trailing comma is produced.
                json += "]}";
                JSONObject jsonObject = new JSONObject(json);
                callback.onSuccess(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * After the same two-second block, parses the given text and passes it to onSuccess with no
     * errno check, unlike the real fetches. A parse failure or an interruption leaves the callback
     * uncalled.
     */
    public static void mockJson(TaskCallback callback, String json) {
        try {
            Thread.sleep(2000);
            try {
                JSONObject jsonObject = new JSONObject(json);
                callback.onSuccess(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the ids, comma-joined in list order, as task_ids to Urls.receiveReward with request
     * type 1, and returns the id from asyncRequest. A null callback is accepted, and any outcome
     * is then ignored.
     */
    public static AnyRequestId fetchTasksByIds(@NonNull List<String> taskIds, final TaskCallback callback) {
        AnyRequest params = new AnyRequest();
        params.setRequestType(1);
        params.setUrl(Urls.receiveReward);

        String ids = "";
        for (String id : taskIds) {
            // The separator is added only once the accumulated string is non-empty: ["3","7","9"]
            // gives "3,7,9", a single id gets no comma, an empty list sends "", and ["","5"] gives
            // "5".
            ids = ids + (ids.length() == 0 ? "" : ",") + id;
        }
        params.addParam("task_ids", ids);

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                // With no callback the method returns before touching the response body.
                if (callback == null) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    // Any exception while reading or parsing the body leaves jsonObject null,
                    // which the check below turns into PARSE_ERROR_CODE.
                    jsonObject = new JSONObject(anyResponse.getData().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // optInt returns 0 when errno is missing or not numeric, so a body without errno
                // counts as success. Any other value, such as 1, falls through to the parse error.
                // On success the whole response object is passed on, not just the task part.
                if (jsonObject != null && jsonObject.optInt("errno") == 0) {
                    callback.onSuccess(jsonObject);
                    return;
                }

                // Reached both for unparseable bodies and for a non-zero errno, so callers cannot
                // tell these two cases apart by code.
                callback.onError(PARSE_ERROR_CODE, "解析出错");
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The Throwable is discarded; the callback gets only NETWORK_ERROR_CODE and a
                // fixed message.
                if (callback != null) {
                    callback.onError(NETWORK_ERROR_CODE, "网络异常，请检查网络连接");
                }
            }
        });
    }

    /**
     * Same request shape, id joining and result handling as fetchTasksByIds, but sent to
     * Urls.receiveTask.
     */
    public static AnyRequestId fetchTaskStatus(@NonNull List<String> taskIds, final TaskCallback callback) {
        AnyRequest params = new AnyRequest();
        params.setRequestType(1);
        params.setUrl(Urls.receiveTask);

        String ids = "";
        for (String id : taskIds) {
            // Joins the same way as in fetchTasksByIds: ["4","8"] gives "4,8", and an empty list
            // sends an empty task_ids value.
            ids = ids + (ids.length() == 0 ? "" : ",") + id;
        }
        params.addParam("task_ids", ids);

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                // The null-callback guard again comes before any parsing.
                if (callback == null) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    // Any failure here leads to PARSE_ERROR_CODE below.
                    jsonObject = new JSONObject(anyResponse.getData().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing errno or an errno of 0 means success; every other value becomes a
                // parse error.
                if (jsonObject != null && jsonObject.optInt("errno") == 0) {
                    callback.onSuccess(jsonObject);
                    return;
                }

                callback.onError(PARSE_ERROR_CODE, "解析出错");
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Transport failures map to NETWORK_ERROR_CODE, and the Throwable itself is not
                // passed on.
                if (callback != null) {
                    callback.onError(NETWORK_ERROR_CODE, "网络异常，请检查网络连接");
                }
            }
        });
    }

    /**
     * 测试方法，用可控制的代码模拟获取Task领奖结果
     *
     * @param taskIds 任务列表
     * @param result  结果回调
     */
    public static AnyRequestId mockFailureAsync(List<String> taskIds, final TaskCallback result) {
        // taskIds is ignored. The callback runs on a new thread, not the caller's, and the
        // returned AnyRequestId is a fresh object not linked to that thread.
        new Thread(() -> mockFailure(result)).start();
        return new AnyRequestId();
    }

    /**
     * 测试方法，用可控制的代码模拟获取Task领奖结果
     *
     * @param taskIds 任务列表
     * @param result  结果回调
     */
    public static AnyRequestId mockSuccessAsync(List<String> taskIds, final TaskCallback result) {
        // Unlike mockFailureAsync, this passes the ids on, so the success payload echoes each
        // requested id. The returned AnyRequestId has no link to the started thread.
        new Thread(() -> mockSuccessWithIds(taskIds, result)).start();
        return new AnyRequestId();
    }

    /**
     * 从服务器获取Task列表
     *
     * @param listType    列表类型
     * @param eachPageNum 每页条数
     * @param pageIndex   页码
     * @param callback    结果回调
     */
    public static AnyRequestId fetchTaskList(String listType, int eachPageNum, int pageIndex, final TaskCallback callback) {
        // Uses request type 0, whereas the two id-based fetches use 1. The paging values go out as
        // strings, for example task_num "20" and page_num "1".
        AnyRequest params = new AnyRequest();
        params.setRequestType(0);
        params.setUrl(Urls.getTotalTaskList);

        params.addParam("list_type", listType);
        params.addParam("task_num", String.valueOf(eachPageNum));
        params.addParam("page_num", String.valueOf(pageIndex));

        // Response handling is the same as in the id-based fetches: parsed JSON with errno 0 (or
        // no errno) goes to onSuccess, and everything else goes to onError.
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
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
                // Because optInt defaults to 0, a list response that has no errno field is still
                // delivered as success.
                if (jsonObject != null && jsonObject.optInt("errno") == 0) {
                    callback.onSuccess(jsonObject);
                    return;
                }

                callback.onError(PARSE_ERROR_CODE, "解析出错");
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    // As elsewhere, only the fixed network code and message reach the callback.
                    callback.onError(NETWORK_ERROR_CODE, "网络异常，请检查网络连接");
                }
            }
        });
    }

    /**
     * 测试方法，用可控制的代码模拟获取Task列表失败
     *
     * @param listType    列表类型
     * @param eachPageNum 每页条数
     * @param pageIndex   页码
     * @param result      结果回调
     */
    public static AnyRequestId mockErrorAsync(String listType, int eachPageNum, int pageIndex, final TaskCallback result) {
        // All arguments are ignored. After two seconds on the new thread, the callback receives
        // PARSE_ERROR_CODE.
        new Thread(() -> mockError(result)).start();
        return new AnyRequestId();
    }

    /**
     * 测试方法，用可控制的代码模拟获取Task列表
     *
     * @param listType    列表类型
     * @param eachPageNum 每页条数
     * @param pageIndex   页码
     * @param result      结果回调
     */
    public static AnyRequestId mockTaskListAsync(String listType, int eachPageNum, int pageIndex, final TaskCallback result) {
        // All arguments are ignored. After two seconds, the fixed payload below is parsed and
        // passed to onSuccess on the new thread, with no errno check. Its task_group_order
        // [2,1,4,3] is what buildOrderedList reads, giving type 2 position 0, type 1 position 1,
        // type 4 position 2 and type 3 position 3. No task has type 4, so that type would get no
        // header.
        new Thread(() -> mockJson(result, "{\n" +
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
                "            \"android_task_link\": \"https://test-host.example/static/app/questionAnswer.html\"\n" +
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
                "            \"android_task_link\": \"androidapp://openFeature?FeatureName=editPersonalInfo\"\n" +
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
                "}")).start();
        // The returned id is a new object with no link to the thread started above.
        return new AnyRequestId();
    }

    /**
     * 把从后台获取到的任务列表转换成任务内容链表
     * 创建所有的{@link CPMyTaskGroupInfo}和{@link CPMyTaskItemInfo}
     * 在任务分类变化的位置插入TaskGroupHeader，并标记分类变化前的最后一个任务
     *
     * @param taskList 从服务器获取到的任务列表
     * @return 任务链表
     */
    public static List<CPMyTaskBaseInfo> buildFlatList(@NonNull JSONObject taskList) {
        // Only entries that pass isDataRight reach the grouping loop.
        ArrayList<CPMyTaskItemInfo> tasks = parseTaskList(taskList);

        List<CPMyTaskBaseInfo> children = new LinkedList<>();
        // Groups follow runs of equal finishTime in server order, and nothing is sorted first, so
        // a finish time that comes back later starts a new group. Finish times A,A,B,A get headers
        // before the 1st, 3rd and 4th tasks. Because this starts empty, the first task gets a
        // header unless its finishTime is itself empty.
        String sampleName = "";
        CPMyTaskItemInfo lastTask = null;
        for (CPMyTaskItemInfo task : tasks) {
            if (!task.finishTime.equals(sampleName)) {
                sampleName = task.finishTime;
                // Every finish-time header uses id -100 and carries the finish-time string.
                children.add(new CPMyTaskGroupInfo(-100, sampleName));
            }

            // Marks the previous task when the finish time changes, so with A,A,B the second A is
            // marked. Marking needs a following task, so the last task in the list keeps whatever
            // isLastOne value it was built with.
            if (lastTask != null && !lastTask.finishTime.equals(task.finishTime)) {
                lastTask.isLastOne = true;
            }
            children.add(task);
            lastTask = task;
        }
        return children;
    }

    /**
     * 把从后台获取到的任务列表转换成任务内容链表
     * 创建所有的{@link CPMyTaskGroupInfo}和{@link CPMyTaskItemInfo}
     * 任务按task_group_order给出的任务组顺序排序，在任务组变化的位置插入TaskGroupHeader
     *
     * @param taskList 从服务器获取到的任务列表
     * @return 有序的任务链表
     */
    public static List<CPMyTaskBaseInfo> buildOrderedList(@NonNull JSONObject taskList) {
        // Parses and filters in the same way as buildFlatList, before sorting.
        ArrayList<CPMyTaskItemInfo> tasks = parseTaskList(taskList);

        final SparseIntArray groupOrder = new SparseIntArray();
        JSONArray taskGroupOrder = taskList.optJSONArray("task_group_order");
        if (taskGroupOrder != null) {
            try {
                for (int i = 0; i < taskGroupOrder.length(); i++) {
                    // Maps each type to its index in the array: [2,1,4,3] gives 2→0, 1→1, 4→2,
                    // 3→3. If a type is repeated, its last index wins, because put overwrites.
                    groupOrder.put(taskGroupOrder.getInt(i), i);
                }
            } catch (JSONException e) {
                // A non-integer entry throws; clearing then discards the partial mapping, so the
                // comparator receives an empty table rather than a half-filled one.
                groupOrder.clear();
            }
        }

        // Sorts in place with CPMyTaskItemComparator and the order table. Collections.sort is
        // stable, so tasks the comparator treats as equal keep their server order.
        Collections.sort(tasks, new CPMyTaskItemComparator(groupOrder));

        List<CPMyTaskBaseInfo> children = new LinkedList<>();
        // Starting at -1 puts a header before the first task unless its taskType is -1. A header
        // is added wherever taskType changes between neighbours, so there is one header per
        // contiguous run: sorted types 2,2,1 give header 2, two tasks, header 1, one task.
        int lastGroupId = -1;
        for (CPMyTaskItemInfo task : tasks) {
            if (task.taskType != lastGroupId) {
                // The header takes the type as its id, and the taskTypeName of the first task in
                // the run as its title.
                children.add(new CPMyTaskGroupInfo(task.taskType, task.taskTypeName));
                lastGroupId = task.taskType;
            }
            children.add(task);
        }
        return children;
    }

    /**
     * Returns the task_list entries that pass isDataRight, in array order. Without a task_list key
     * the result is an empty list. An element that is not an object reaches the constructor as
     * null from optJSONObject.
     */
    public static ArrayList<CPMyTaskItemInfo> parseTaskList(@NonNull JSONObject taskList) {
        ArrayList<CPMyTaskItemInfo> tasks;
        if (taskList.has("task_list")) {
            JSONArray taskArray = taskList.optJSONArray("task_list");
            // Capacity is set to the array length, though filtering may leave fewer items.
            tasks = new ArrayList<>(taskArray.length());
            for (int i = 0; i < taskArray.length(); ++i) {
                JSONObject item = taskArray.optJSONObject(i);
                CPMyTaskItemInfo task = new CPMyTaskItemInfo(item);
                if (task.isDataRight()) {
                    tasks.add(task);
                }
            }
        } else {
            tasks = new ArrayList<>(0);
        }
        return tasks;
    }

    /**
     * Receives outcomes from the fetches and the mocks: onSuccess gets the entire parsed response,
     * and onError gets NETWORK_ERROR_CODE, PARSE_ERROR_CODE or -100. The mock variants call it
     * from a newly started thread.
     */
    public interface TaskCallback {
        void onSuccess(JSONObject result);

        void onError(int code, String message);
    }
}
