package com.autonavi.gxdtaojin.taskconfig.router;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alsavio.basic.utils.KxToast;
import com.alsavio.basic.utils.SPUtils;
import com.alsavio.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;

public class TaskRouter {

    /**
     * Compared with the lowercased scheme in run, so they must stay lowercase.
     */
    public static final String TOAST = "toast";
    public static final String VIEW = "view";
    public static final String EVENT = "event";
    public static final String AROUTER = "router";
    public static final String ALERT = "alert";
    public static final String PAGE = "page";
    public static final String SP = "sp";
    public static final String WEBVIEW = "web";
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * object.
     */
    private static volatile TaskRouter instance;
    @NonNull
    private Set<ViewEventListener> viewEventListeners = new CopyOnWriteArraySet<>();
    private TaskInfoListener taskInfoListener = null;

    public interface ViewEventListener {
        void executeMethod(@NonNull String view, @NonNull List<Pair<String, String>> params);

        void openNewConfigActivity(@NonNull String packageName, @NonNull String className, @Nullable List<Pair<String, String>> params);
    }

    public interface TaskInfoListener {
        String getTaskID();
    }


    private TaskRouter() {
    }

    private void placeholder() {
    }

    /**
     * 字符串数组的增删改
     *
     * @param spKey   spkey
     * @param operate 操作列表: add -> 新增, reset -> (旧值,新值) 替换, remove -> 删除
     */
    private void applyStringArrayOperations(String spKey, List<Pair<String, String>> operate) {
        // A missing key reads as an empty array; the list is saved back even if nothing changed.
        String[] original = SPUtils.getStringArray("ConfigWidget", spKey, new String[0]);
        List<String> list = new ArrayList<>(Arrays.asList(original));

        for (Pair<String, String> pair : operate) {
            String method = pair.first;
            String param = pair.second;

            // Pairs with an empty name or value are skipped, and unknown names are ignored.
            if (TextUtils.isEmpty(method) || TextUtils.isEmpty(param)) {
                continue;
            }

            if (method.equals("add")) {
                // 获取当前列表的字符串对象集合
                Set<String> itemSet = new HashSet<>(list);

                // 如果集合不包含新的字符串，则添加到列表中
                if (!itemSet.contains(param)) {
                    list.add(param);
                }
            } else if (method.equals("reset")) {
                // 去掉括号并按逗号分割参数
                String[] parts = param.replace("(", "").replace(")", "").split(",");
                if (parts.length != 2) {
                    continue; // 参数格式应为 "(first, second)"
                }

                // 遍历列表，替换 first 字符串为 second 字符串
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(parts[0])) {
                        list.set(i, parts[1]);
                    }
                }
            } else if (method.equals("remove")) {
                // 遍历列表，删除所有等于 param 的字符串项
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).equals(param)) {
                        list.remove(i);
                    }
                }
            }
        }

        // 将修改后的列表转换为数组并保存
        SPUtils.putStringArray("ConfigWidget", spKey, list.toArray(new String[0]));
    }

    /**
     * Keeps order and duplicates, but only segments that split into exactly two parts:
     * ?add=x&flag&a=b=c yields just (add, x).
     */
    private List<Pair<String, String>> parseQueryPairs(@NonNull Uri uri) {
        List<Pair<String, String>> params = new ArrayList<>();

        String queryString = uri.getQuery(); // 获取查询部分 method=change&param=...
        if (TextUtils.isEmpty(queryString)) {
            return params;
        }
        // 分割查询字符串为键值对
        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            if (keyValue.length == 2) {
                params.add(new Pair<>(keyValue[0], keyValue[1]));
            }
        }

        return params;
    }

    /**
     * Unlike parseQueryPairs, a=b=c is kept, mapping a to b, and a repeated key keeps its last
     * value.
     */
    private Map<String, String> parseQueryMap(@NonNull Uri uri) {
        String queryString = uri.getQuery(); // 获取查询部分 method=change&param=...
        Map<String, String> map = new HashMap<>();
        if (queryString == null) {
            return map;
        }
        // 分割查询字符串为键值对
        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            if (keyValue.length >= 2) {
                map.put(keyValue[0], keyValue[1]);
            }
        }

        return map;
    }

    @NonNull
    private String getRoutePath(Uri uri) {
        String routePath;
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            // 去除开头的 '/'，得到路由路径
            routePath = StringUtils.replaceOnce(path, "/", "");
        } else {
            routePath = uri.getHost();
        }
        return routePath;
    }

    private void navigateToArouterRoute(@NonNull Uri uri) {
        String path = uri.getPath();
        uri.getQueryParameterNames();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(path);
        postcard.navigation();
    }

    private void postTaskConfigEvent(@NonNull Uri uri) {
        String eventName = uri.getHost();
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        TaskConfigEvent event = new TaskConfigEvent(eventName);
        event.setParameter(parseQueryMap(uri));
        EventBus.getDefault().post(event);
    }

    private void openNewConfigPage(@NonNull Uri uri, Postcard postcard) {
        String packageName = uri.getHost();
        String className = getRoutePath(uri);
        List<Pair<String, String>> params = parseQueryPairs(uri);

        // 参数合并
        for (Map.Entry<String, String> entry : postcard.getmBundle().entrySet()) {
            // The Postcard's parameters follow the URI's own in HashMap order, so a key present in
            // both appears twice in the list.
            params.add(new Pair<>(entry.getKey(), entry.getValue()));
        }

        for (ViewEventListener listener : viewEventListeners) {
            listener.openNewConfigActivity(packageName, className, params);
        }
    }

    /**
     * The outer check skips locking once the instance exists; the inner one stops two threads from
     * both creating one.
     */
    public static TaskRouter getInstance() {
        if (instance == null) {
            synchronized (TaskRouter.class) {
                if (instance == null) {
                    instance = new TaskRouter();
                }
            }
        }
        return instance;
    }

    public Postcard build(String action) {
        return new Postcard(action);
    }

    private void handleSpUri(@NonNull Uri uri) {
        String spKey = uri.getHost();
        // Without a task ID this throws, which also stops the remaining segments of the action.
        if (taskInfoListener == null || TextUtils.isEmpty(taskInfoListener.getTaskID())) {
            throw new RuntimeException("需要初始化 taskID");
        }
        // Task T1 with host count gives T1:[SP_Value]:count, keeping each task's values apart.
        spKey = taskInfoListener.getTaskID() + ":" + "[SP_Value]" + ":" + spKey;
        String op = uri.getPath();
        List<Pair<String, String>> operate = parseQueryPairs(uri);
        if (op.startsWith("/")) {
            op = StringUtils.replaceOnce(op, "/", "");
        }

        switch (op) {
            case "string":
                for (Pair<String, String> pair : operate) {
                    // With several set pairs, the last one wins.
                    if (pair.first.equals("set")) {
                        SPUtils.putString("ConfigWidget", spKey, pair.second);
                    }
                }
                break;
            case "stringArraySet":
                applyStringArrayOperations(spKey, operate);
                break;
            case "stringArray":
                // Unlike stringArraySet, add here appends without dropping duplicates.
                String[] array = SPUtils.getStringArray("ConfigWidget", spKey, new String[0]);
                List<String> stringSet = new ArrayList<>(Arrays.asList(array));
                for (Pair<String, String> pair : operate) {
                    if (pair.first.equals("add")) {
                        if (pair.second != null) {
                            stringSet.add(pair.second);
                        }
                    }
                }
                SPUtils.putStringArray("ConfigWidget", spKey, stringSet.toArray(new String[0]));
                break;
            case "list":
                List<String> list = SPUtils.getDataList("ConfigWidget", spKey);
                for (Pair<String, String> pair : operate) {
                    if (pair.first.equals("add")) {
                        list.add(pair.second);

                    }
                }
                SPUtils.setDataList("ConfigWidget", spKey, list);

                break;
            case "Integer":
                for (Pair<String, String> pair : operate) {
                    if (pair.first.equals("add")) {
                        // The add value is ignored: each add pair adds one, so "4" with two pairs
                        // becomes "6", and a missing key starts at "0"; a stored value that is not
                        // an integer makes parseInt throw.
                        String value = SPUtils.getString("ConfigWidget", spKey, "0");
                        SPUtils.putString("ConfigWidget", spKey, String.valueOf(Integer.parseInt(value) + 1));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The host is the message; duration=long picks the long toast, and any other or missing value
     * gives the short one.
     */
    private void showToast(@NonNull Uri uri) {
        String message = uri.getHost();
        String duration = uri.getQueryParameter("duration");
        if ("long".equals(duration)) {
            KxToast.showLong(message);
        } else {
            KxToast.showShort(message);
        }
    }

    /**
     * The host is the view ID; every listener gets the same ordered query pairs.
     */
    private void executeViewMethod(@NonNull Uri uri) {
        String viewId = uri.getHost();
        List<Pair<String, String>> params = parseQueryPairs(uri);
        for (ViewEventListener listener : viewEventListeners) {
            listener.executeMethod(viewId, params);
        }
    }


    public void registerViewEventListener(@Nullable ViewEventListener listener) {
        viewEventListeners.add(listener);
    }

    /**
     * The host is used as the URL, and the title extra is added only when non-empty.
     */
    private void openWebView(@NonNull Uri uri) {
        String url = uri.getHost();
        String title = uri.getQueryParameter("title");
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(
                        "/app/WebViewActivity")
                .withString("key_url", url);

        if (!TextUtils.isEmpty(title)) {
            postcard.withString("key_title", title);
        }
        postcard.navigation();
    }

    /**
     * Null or empty strings are ignored; others run as a Postcard with no parameters.
     */
    public void run(@Nullable String string) {
        if (string == null || string.isEmpty()) {
            return;
        }
        build(string).run();
    }

    public void run(@NonNull Postcard postcard) {

        String action = postcard.getAction();
        if (action == null || action.equals("")) {
            return;
        }

        String[] uriStringArray = action.split("\\|\\|\\|");
        for (String str : uriStringArray) {
            Uri uri = Uri.parse(str);
            if (uri == null) {
                return;
            }

            String scheme = uri.getScheme();
            // A segment without a scheme ends the whole run, skipping later segments.
            if (scheme == null) {
                return;

            }
            switch (scheme.toLowerCase()) {
                case VIEW:
                    executeViewMethod(uri);
                    break;
                case TOAST:
                    showToast(uri);
                    break;
                case SP:
                    handleSpUri(uri);
                    break;
                case EVENT:
                    // event:// 为了可以发送广播 做数据传递   event://eventName?key=value&key2=value2
                    postTaskConfigEvent(uri);
                    break;
                case "http":
                case "https":
                    com.alibaba.android.arouter.facade.Postcard postcardWeb =
                            ARouter.getInstance().build("/app/WebViewActivity")
                                    .withString("key_url", uri.toString())
                            ;
                    postcardWeb.navigation();
                    break;
                case WEBVIEW:
                    openWebView(uri);
                    break;
                case AROUTER:
                    navigateToArouterRoute(uri);
                    break;
                case PAGE:
                    // 会把 postCard中的参数也传过去
                    openNewConfigPage(uri, postcard);
                    break;
                default:
                    break;
            }
        }
    }

    public void setTaskInfoListener(TaskInfoListener taskInfoListener) {
        this.taskInfoListener = taskInfoListener;
    }

    /**
     * Removing an unregistered listener has no effect.
     */
    public void unRegisterViewEventListener(@Nullable ViewEventListener listener) {
        viewEventListeners.remove(listener);
    }
}
