/*
 * Shows one editing task's unsubmitted photo groups so the user can name the shop inside each
 * group's marked box, or mark it as having no shop, and then submit each group. onCreate reads the
 * groups, their picture URLs and earlier names from the local database on a worker thread, then
 * posts to the main handler to build the views and load the chosen group. loadCurrentGroupData is
 * the central refresh: it reloads the group's pictures into the pager and syncs the name, no-shop
 * and navigation controls from the shared currentGroup and groupIndex fields. Name entry runs
 * through ImageTagInputView, which gets local history matches first and server suggestions after;
 * each choice is written back to the group row at once. A successful submit removes the group from
 * groupList and moves to a neighbour, and the activity finishes with RESULT_OK once no groups
 * remain.
 */
package com.autonavi.gxdtaojin.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;
import com.autonavi.gxdtaojin.base.view.CommonViewPager;
import com.autonavi.gxdtaojin.base.view.ImageTagInputView;
import com.autonavi.gxdtaojin.base.view.NotEditImageScaleView;
import com.autonavi.gxdtaojin.data.EditTaskGroupInfo;
import com.autonavi.gxdtaojin.data.EditTaskGroupPoiInfo;
import com.autonavi.gxdtaojin.data.EditTaskInfo;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.Config.GTEditTaskConfigModel;
import com.autonavi.gxdtaojin.function.record.editrecord.editrecorddownloader.GTEditTaskDownloader;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskGroupPoiManager;
import com.autonavi.gxdtaojin.toolbox.database.EditTaskManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 无误编辑页面
 */
public class CPNotEditTagEditActivity extends CPBaseActivity implements View.OnClickListener, CommonViewPager.ViewPagerDelegate, ImageTagInputView.ImageTagInputViewDelegate {
    /**
     * Intent extra keys shared by both show methods and onCreate; the two sides must use the same
     * keys.
     */
    private static final String TASK_ID_EXTRA = "extra_task_id";
    private static final String DEFAULT_INDEX_EXTRA = "extra_default_index";

    /* 任务id */
    private String taskId;
    /* 默认选中 */
    private int defaultIndex;
    /* 当前页面图片组列表 */
    private List<EditTaskGroupInfo> groupList;
    /* 当前页面所有的图片链接 */
    private List<String> picUrls;
    /* 当前选中的图片组 */
    private EditTaskGroupInfo currentGroup;
    /* 当前选中的图片组位于列表中的index */
    private int groupIndex;
    /* 当前选中图片组的所有图片 */
    private List<EditTaskGroupPoiInfo> poiList;
    /* 名称历史 */
    private List<String> nameHistory;

    /**
     * Times of the last accepted previous-group and next-group clicks, used to drop a second tap
     * that comes within 400 ms.
     */
    private long lastPreviousClickTime;
    private long lastNextClickTime;

    /*----------    UI    ----------*/
    private TextView titleText;
    /* 图片页码 */
    private TextView pageIndexText;
    /* 开关图片标记 */
    private View editBoxSwitchView;

    private View previousPageView;
    private View nextPageView;
    private CommonViewPager viewPager;
    private NotEditImageScaleView currentImageView;

    private TextView tagNameText;
    private View noShopView;

    private View previousGroupView;
    private View nextGroupView;
    private View submitView;

    private ImageTagInputView tagInputView;
    private AutoSwitchTextViewN tipsSwitchView;

    /**
     * Text of the latest suggestion query; a server reply for any other text is dropped so a slow
     * old reply can't replace newer matches.
     */
    private String currentQuery;
    /**
     * Local history matches keyed by query text, put ahead of the server suggestions for the same
     * query.
     */
    private Map<String, List<ImageTagInputView.ImageTagInputViewListData>> matchListCache;

    /**
     * Set when a submit request starts and cleared on failure or after moving to the next group,
     * so repeated taps can't send a group twice.
     */
    private boolean submitting;

    /**
     * Starts the screen from an activity with request code 1001; the caller's result callback gets
     * RESULT_OK when the task's groups are all submitted or its data is deleted.
     */
    public static void show(Activity context, String taskId, int defaultIndex) {
        Intent intent = new Intent(context, CPNotEditTagEditActivity.class);
        intent.putExtra(TASK_ID_EXTRA, taskId);
        intent.putExtra(DEFAULT_INDEX_EXTRA, defaultIndex);
        context.startActivityForResult(intent, 1001);
    }

    /**
     * Same as the activity overload, but the result goes back to the fragment's own result
     * callback.
     */
    public static void show(Fragment fragment, String taskId, int defaultIndex) {
        Intent intent = new Intent(fragment.getActivity(), CPNotEditTagEditActivity.class);
        intent.putExtra(TASK_ID_EXTRA, taskId);
        intent.putExtra(DEFAULT_INDEX_EXTRA, defaultIndex);
        fragment.startActivityForResult(intent, 1001);
    }

    /**
     * Loads all data off the main thread, because every database read happens inside the new
     * Thread, and only touches views after posting back to the main handler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Detaches any delegate that was registered on the shared downloader, so callbacks meant
        // for an earlier screen no longer arrive while this one is running.
        GTEditTaskDownloader.sharedDownloader().delegate = null;
        setContentView(R.layout.activity_not_edit_tag_edit);

        taskId = getIntent().getStringExtra(TASK_ID_EXTRA);
        defaultIndex = getIntent().getIntExtra(DEFAULT_INDEX_EXTRA, 0);

        // The progress dialog stays up until the posted runnable below dismisses it, whether or
        // not the load finds any groups.
        showDialog(getString(R.string.poi_get_nearby_task));
        new Thread() {
            @Override
            public void run() {
                // 数据库获取任务图片组
                ArrayList<EditTaskGroupInfo> taskGroups = EditTaskGroupManager.getInstance().getDatas(taskId);
                // The lists are created on the worker thread; initView and the click handlers only
                // run after the post below, so they see these lists filled.
                nameHistory = new ArrayList<>();
                groupList = new ArrayList<>();
                picUrls = new ArrayList<>();
                // 所有图片链接集合
                ArrayList<EditTaskGroupPoiInfo> datasByTaskId = EditTaskGroupPoiManager.getInstance().getDatasByTaskId(taskId);
                // Collects each distinct picture URL of the task once, so that on final submit
                // every cached image can be removed from the downloader.
                if (datasByTaskId != null && datasByTaskId.size() > 0) {
                    for (EditTaskGroupPoiInfo data : datasByTaskId) {
                        if (!picUrls.contains(data.mPicUrl)) {
                            picUrls.add(data.mPicUrl);
                        }
                    }
                }
                // 遍历查找所有未提交的图片组及名称
                for (EditTaskGroupInfo taskGroup : taskGroups) {
                    // 未提交图片组集合
                    if (taskGroup.mSubmitStatus == 0) {
                        // Only groups whose mSubmitStatus is 0 are shown; submitted groups are
                        // skipped but still add their first name to nameHistory below.
                        groupList.add(taskGroup);
                    }
                    // Only a group's first name goes into the history, and submitted groups count
                    // too; for example two groups named "A" and "B" give a history of [A, B].
                    if (taskGroup.mNameList != null && taskGroup.mNameList.size() > 0) {
                        nameHistory.add(taskGroup.mNameList.get(0));
                    }
                }
                // groupIndex starts at 0 and moves to defaultIndex only when it is a valid
                // non-zero index; with 3 groups a defaultIndex of 5 or -1 leaves the first group
                // selected.
                if (groupList.size() > 0) {
                    if (defaultIndex > 0 && defaultIndex < groupList.size()) {
                        groupIndex = defaultIndex;
                    }
                    currentGroup = groupList.get(groupIndex);
                }
                // View work must run on the main thread; with no unsubmitted groups the screen
                // closes instead of calling initView, so later code can assume currentGroup is
                // set.
                CPApplication.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (groupList.size() == 0) {
                            showToast("数据加载异常");
                            finish();
                        } else {
                            initView();
                            loadCurrentGroupData();
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back first closes any open tips, then closes the tag input if it is attached to a parent;
     * only when no input is showing does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (tipsSwitchView.isTipsShowing()) {
            tipsSwitchView.dismissTips();
        }
        if (tagInputView.getParent() != null) {
            tagInputView.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every click first closes any open tips, then acts by view id; group changes and submit all
     * go through loadCurrentGroupData to refresh the page.
     */
    @Override
    public void onClick(View v) {
        if (tipsSwitchView.isTipsShowing()) {
            tipsSwitchView.dismissTips();
        }
        switch (v.getId()) {
            // 标题栏右侧：帮助
            case R.id.tvHelpBtn:
                WebViewActivity.show(this, Urls.URL_EDIT_HELP_PAGE, "编辑商铺名称");
                break;

            // 图片框：显示标签、隐藏/显示标签
            case R.id.ivShowEditBox:
                // The analytics value is read before the toggle, so "1" records a switch from
                // shown to hidden and "2" from hidden to shown.
                MobclickAgent.onEvent(this, "TJ40_EDITTASK_GROUPEDIT_HIDEMARK_CLICK", editBoxSwitchView.isSelected() ? "1" : "2");
                editBoxSwitchView.setSelected(!editBoxSwitchView.isSelected());
                currentImageView.showEditBox(editBoxSwitchView.isSelected());
                break;
            // 图片：上一张、下一张
            case R.id.ivPrevious:
                viewPager.toPreviousPage();
                MobclickAgent.onEvent(this, "TJ40_EDITTASK_GROUPEDIT_CHANGEPHOTO_CLICK", "1");
                break;
            case R.id.ivNext:
                viewPager.toNextPage();
                MobclickAgent.onEvent(this, "TJ40_EDITTASK_GROUPEDIT_CHANGEPHOTO_CLICK", "2");
                break;
            // 图片：旋转
            case R.id.ivRotate:
                currentImageView.rotate90();
                MobclickAgent.onEvent(this, "TJ40_EDITTASK_GROUPEDIT_CHANGEPHOTO_PHOTOROTATE");
                break;

            // 商铺名称：点击或无商铺按钮点击
            case R.id.tvTagName:
                if (currentImageView.hasImage()) {
                    tagInputView.showInView((ViewGroup) findViewById(android.R.id.content), tagNameText.getText().toString());
                }
                break;
            // 无商铺
            case R.id.viewNoShop:
                if (currentImageView.hasImage()) {
                    noShopView.setSelected(!noShopView.isSelected());
                    if (noShopView.isSelected()) {
                        tagNameText.setHint(R.string.group_no_shop);
                        tagNameText.setHintTextColor(getResources().getColor(R.color.font_white_gray));
                    } else {
                        tagNameText.setHint(R.string.hint_input_shop_name);
                        tagNameText.setHintTextColor(getResources().getColor(R.color.Color_N));
                    }
                    // Edit type 0 stores "no shop" and 1 stores "has a name"; it is saved to the
                    // group row at once so the choice persists across group changes.
                    currentGroup.mEditType = noShopView.isSelected() ? 0 : 1;
                    EditTaskGroupManager.getInstance().updateData(currentGroup);
                    MobclickAgent.onEvent(this, "TJ40_EDITTASK_GROUPEDIT_MARKNOPOI_CLICK", noShopView.isSelected() ? "1" : "2");
                }
                break;

            // 组切换：上一组、下一组
            case R.id.layoutPreviousGroup:
                if (!previousGroupView.isEnabled()) {
                    return;
                }
                // A tap within 400 ms of the last accepted one is ignored, so a double tap moves
                // only one group.
                if (System.currentTimeMillis() - lastPreviousClickTime < 400) {
                    return;
                }
                lastPreviousClickTime = System.currentTimeMillis();
                // At the first group the button is only disabled; otherwise the index is
                // decremented before loading, so currentGroup and groupIndex stay in step.
                if (groupIndex == 0) {
                    previousGroupView.setEnabled(false);
                } else {
                    currentGroup = groupList.get(--groupIndex);
                    loadCurrentGroupData();
                }
                MobclickAgent.onEvent(this, "TJ40_EDITTASK_GROUPEDIT_CHANGEGROUP_CLICK", "1");
                break;
            case R.id.layoutNextGroup:
                if (!nextGroupView.isEnabled()) {
                    return;
                }
                if (System.currentTimeMillis() - lastNextClickTime < 400) {
                    return;
                }
                lastNextClickTime = System.currentTimeMillis();
                // With 4 groups and groupIndex 3 the button is disabled; at index 1 the index
                // becomes 2 and that group loads.
                if (groupIndex >= groupList.size() - 1) {
                    nextGroupView.setEnabled(false);
                } else {
                    currentGroup = groupList.get(++groupIndex);
                    loadCurrentGroupData();
                }
                MobclickAgent.onEvent(this, "TJ40_EDITTASK_GROUPEDIT_CHANGEGROUP_CLICK", "2");
                break;
            // 提交按钮
            case R.id.btnSubmit:
                // A group needs either a name or the no-shop mark (edit type 0) before it can be
                // sent; edit type 1 with no name is rejected with a hint.
                if (currentGroup.mNameList.size() == 0 && currentGroup.mEditType == 1) {
                    showToast("请查看参考所有照片，编辑红框内商铺名称\n框内无商铺名称，点击\"框内无有效商铺\"");
                    return;
                }
                // The submitting check comes after the input check, so a rejected group never sets
                // the flag.
                if (submitting) {
                    return;
                }
                submitting = true;
                showDialog(getString(R.string.poi_get_nearby_task));
                // A no-shop group sends an empty name; the same value is added to the name history
                // once the request is sent.
                String editName = currentGroup.mNameList.size() > 0 ? currentGroup.mNameList.get(0) : "";
                JSONObject obj = new JSONObject();
                try {
                    String picId = "";
                    // The reported picture id is that of the first picture with a marked box, or
                    // empty when none has one.
                    for (EditTaskGroupPoiInfo e : poiList) {
                        if (!TextUtils.isEmpty(e.mPolygon)) {
                            picId = e.mPicId;
                            break;
                        }
                    }
                    obj.put("pic_id", picId);
                    obj.put("edit_name", editName);
                    obj.put("sug_type", currentGroup.mSugType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                JSONArray array = new JSONArray();
                array.put(obj);
                AnyRequest request = new AnyRequest();
                request.setRequestType(AnyRequest.Method.POST);
                request.setUrl(Urls.editTaskSubmit);
                request.addParam("edit_task_id", currentGroup.mTaskId);
                request.addParam("group_id", currentGroup.mGroupId);
                // For example with 3 groups left this sends "0"; only when this is the last group
                // left is "1" sent.
                request.addParam("is_finish", groupList.size() > 1 ? "0" : "1");// 如果是该任务最后一组提交则传1
                request.addParam("edit_type", String.valueOf(currentGroup.mEditType));
                request.addParam("edit_info", array.toString());
                // The callbacks run after the request completes; each failure path clears
                // submitting so the user can retry.
                AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissDialog();
                        showToast("提交失败");
                        submitting = false;
                    }

                    @Override
                    public void onSuccess(AnyResponse anyResponse) {
                        dismissDialog();
                        try {
                            JSONObject obj = new JSONObject(anyResponse.getData().toString());
                            int errno = obj.getInt("errno");
                            // A non-zero errno counts as failure; if this was the task's last
                            // group, the task's data is deleted and the screen closes with
                            // RESULT_OK anyway.
                            if (errno != 0) {
                                showToast("提交失败");
                                submitting = false;
                                if (groupList.size() == 1) {
                                    // 该任务只剩当前一组，删除该任务数据
                                    EditTaskManager.getInstance().deleteAllData(taskId);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("提交失败");
                            submitting = false;
                            return;
                        }

                        // The submitted status is saved before the group leaves the list, so a
                        // later load in onCreate skips it because its status is no longer 0.
                        currentGroup.mSubmitStatus = 1;
                        // 保存该组数据
                        EditTaskGroupManager.getInstance().updateData(currentGroup);
                        // After removal, groupIndex now points at the group that followed the
                        // submitted one, or past the end if it was the last.
                        groupList.remove(currentGroup);
                        // 当前任务已经全部提交
                        if (groupList.size() == 0) {
                            // 删除该任务全部图片的缓存
                            for (String url : picUrls) {
                                // Every picture URL of the task is removed from the image cache
                                // once no groups remain.
                                GTEditTaskDownloader.sharedDownloader().removeCacheImageForUrl(url);
                            }
                            // 删除该任务的基本信息
                            EditTaskManager.getInstance().deleteAllData(taskId);
                            showToast("任务已成功提交");
                            // 首次提交任务，弹窗提示
                            CPSharedPreferences preferences = new CPSharedPreferences(CPApplication.mContext);
                            // The one-time dialog is shown only when the config marks the user as
                            // new and the stored flag is unset; its button sets the flag before
                            // closing.
                            boolean submitted = preferences.getBooleanValue("edit_task_submitted", false);
                            if (GTClientConfigModel.globalConfigModel().newer_user_flag == 1 && !submitted) {
                                CPCommonDialog dialog = new CPCommonDialog(CPNotEditTagEditActivity.this);
                                dialog.prepareCustomOneBtnDialog(null,
                                        "所有照片组完成编辑提交后，编辑任务完成，可在“记录”查看进度，审核通过后可获得奖金奖励",
                                        "我知道了",
                                        new CPCommonDialog.OnDialogButtonPressedListener() {
                                            @Override
                                            public void onPressed() {
                                                dialog.dismiss();
                                                preferences.putBooleanValue("edit_task_submitted", true);
                                                setResult(RESULT_OK);
                                                finish();
                                            }
                                        });
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                        // 任务未全部提交，刷新UI
                        else {
                            showToast("提交成功");
                            // The submit button stays disabled while the task counters are updated
                            // and the next group loads, then is turned back on.
                            submitView.setEnabled(false);
                            // 保存该任务的提交图片组数量、提交图片数量
                            EditTaskInfo editTaskInfo = EditTaskManager.getInstance().getData(taskId);
                            if (editTaskInfo != null) {
                                editTaskInfo.mSubmitGroupNum++;
                                // The submitted picture count grows by the number of pictures in
                                // the group just sent, since poiList still holds that group.
                                editTaskInfo.mSubmitPicNum += poiList.size();
                                EditTaskManager.getInstance().updateData(editTaskInfo);
                            }
                            // Clamp after removal: with groups [A, B, C], sending C at index 2
                            // leaves size 2 and moves to B at index 1; sending A at index 0 keeps
                            // index 0, which is now B.
                            if (groupIndex >= groupList.size() - 1) {
                                groupIndex = groupList.size() - 1;
                            }
                            currentGroup = groupList.get(groupIndex);
                            loadCurrentGroupData();
                            submitView.setEnabled(true);
                            submitting = false;
                        }
                    }
                });

                // The name is added as soon as the request is sent, before the reply, so it shows
                // up in later local matches even if the submit fails.
                if (nameHistory != null) {
                    nameHistory.add(editName);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on each page change: updates the title and counter, frees the previous page's bitmap,
     * starts loading the new one and syncs the page and no-shop buttons.
     */
    @Override
    public void viewPagerSelectedPage(int currPage, final View pageView, int oldPage, View oldView) {
        // 标题：XX组
        titleText.setText(String.format("组%s", currentGroup.mGroupName));
        // 页码：当前/总数
        pageIndexText.setText(String.format(Locale.getDefault(), "%d/%d", currPage + 1, poiList.size()));
        // The counter is set before this check, so it updates even when the page view is missing
        // or of another kind.
        if (pageView == null || !(pageView instanceof NotEditImageScaleView)) {
            return;
        }
        currentImageView = (NotEditImageScaleView) pageView;
        // The old page is reset and its bitmap released, so only the visible page keeps a full
        // image in memory.
        if (oldView instanceof NotEditImageScaleView) {
            NotEditImageScaleView oldImageView = (NotEditImageScaleView) oldView;
            oldImageView.restoreImage();
            oldImageView.setImage(null);
        }
        // 加载图片
        GTEditTaskDownloader.sharedDownloader().getImageWithUrl(poiList.get(currPage).mPicUrl, new GTEditTaskDownloader.GTEditTaskDownloaderGetImageListener() {
            @Override
            public void editTaskDownloaderGetImage(Bitmap bitmap, String url) {
                // The listener keeps pageView rather than reading currentImageView, so a late
                // image still goes to the page it was requested for.
                if (pageView != null) {
                    NotEditImageScaleView imageScaleView = (NotEditImageScaleView) pageView;
                    if (bitmap == null) {
                        imageScaleView.setFailedView();
                    } else {
                        // A page that has already left the view tree gets no bitmap, which avoids
                        // holding images for pages no longer shown.
                        if (imageScaleView.getParent() == null) {
                            return;
                        }
                        imageScaleView.setImage(bitmap);
                        if (currentImageView.hasImage() && currentImageView.hasEditBox()) {
                            editBoxSwitchView.setVisibility(View.VISIBLE);
                        }
                        if (currentImageView.hasImage() && TextUtils.isEmpty(tagNameText.getText())) {
                            noShopView.setEnabled(true);
                        }
                    }
                }
            }
        });

        // 标注框显示开关
        if (currentImageView.hasEditBox()) {
            // Pages with a box start with it shown; the switch stays hidden until the image loads,
            // and the download callback shows it then.
            editBoxSwitchView.setSelected(true);
            if (currentImageView.hasImage()) {
                editBoxSwitchView.setVisibility(View.VISIBLE);
            } else {
                editBoxSwitchView.setVisibility(View.GONE);
            }
            currentImageView.showEditBox(true);
        } else {
            editBoxSwitchView.setVisibility(View.GONE);
        }

        // For example with 5 pictures, page 0 disables "previous", page 4 disables "next", and
        // pages 1 to 3 enable both.
        if (currPage == 0) {
            previousPageView.setEnabled(false);
        } else {
            previousPageView.setEnabled(true);
        }
        if (currPage == poiList.size() - 1) {
            nextPageView.setEnabled(false);
        } else {
            nextPageView.setEnabled(true);
        }
        // The no-shop button is disabled while the image is missing and enabled only once it loads
        // and no name is set; if a name is set it is left as it was.
        if (!currentImageView.hasImage()) {
            noShopView.setEnabled(false);
        } else if (TextUtils.isEmpty(tagNameText.getText())) {
            noShopView.setEnabled(true);
        }
    }

    /**
     * Builds a page view for one picture, sets its tap handler and, when the picture has a valid
     * polygon, its marked box.
     */
    @Override
    public View viewPagerSubViewAtPage(final int page, int showingPage) {
        KXLog.d("TestViewPager", String.format("page %d is creating.", page));
        NotEditImageScaleView imageView = new NotEditImageScaleView(this);
        imageView.setTapDelegate((tappedView, pointX, pointY, inSide) -> onImageTap(tappedView, pointX, pointY, inSide));

        // 设置标注框
        String polygon = poiList.get(page).mPolygon;
        // The polygon is read as four "x,y" points joined by ";", for example "1,2;3,4;5,6;7,8";
        // any other count of points or a point without two parts gives no box.
        if (!TextUtils.isEmpty(polygon)) {
            List<String[]> pions = new ArrayList<>();
            String[] ps = polygon.split(";");
            if (ps != null && ps.length == 4) {
                for (String p : ps) {
                    String[] p1 = p.split(",");
                    if (p1 != null && p1.length == 2) {
                        pions.add(p1);
                    }
                }
            }
            // The four points are passed in string order, so the stored order decides how the box
            // is drawn.
            if (pions.size() == 4) {
                NotEditImageScaleView.EditBoxPoint point1 = new NotEditImageScaleView.EditBoxPoint(Double.parseDouble(pions.get(0)[0]), Double.parseDouble(pions.get(0)[1]));
                NotEditImageScaleView.EditBoxPoint point2 = new NotEditImageScaleView.EditBoxPoint(Double.parseDouble(pions.get(1)[0]), Double.parseDouble(pions.get(1)[1]));
                NotEditImageScaleView.EditBoxPoint point3 = new NotEditImageScaleView.EditBoxPoint(Double.parseDouble(pions.get(2)[0]), Double.parseDouble(pions.get(2)[1]));
                NotEditImageScaleView.EditBoxPoint point4 = new NotEditImageScaleView.EditBoxPoint(Double.parseDouble(pions.get(3)[0]), Double.parseDouble(pions.get(3)[1]));
                imageView.setEditBox(point1, point2, point3, point4);
            }
        }

        // Each new page starts in its loading state; viewPagerSelectedPage later replaces it with
        // the image or the failed view.
        imageView.setLoadingView();
        return imageView;
    }

    /**
     * Only acts once the image has loaded. If no-shop was marked, a tap only clears it and sets
     * edit type 1; otherwise it opens the name input with the current name.
     */
    private void onImageTap(NotEditImageScaleView view, float pointX, float pointY, boolean inSide) {
        if (currentImageView.hasImage()) {
            if (noShopView.isSelected()) {
                noShopView.setSelected(false);
                tagNameText.setHint(R.string.hint_input_shop_name);
                tagNameText.setHintTextColor(getResources().getColor(R.color.Color_N));
                currentGroup.mEditType = 1;
                EditTaskGroupManager.getInstance().updateData(currentGroup);
            } else {
                tagInputView.setFocusable(true);
                tagInputView.requestFocus();
                tagInputView.showInView((ViewGroup) findViewById(android.R.id.content), tagNameText.getText().toString());
            }
        }
    }

    /**
     * Must run before the first loadCurrentGroupData, because that call and every click handler
     * use the views looked up here.
     */
    private void initView() {
        titleText = findViewById(R.id.tvTitleText);
        findViewById(R.id.titleLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pageIndexText = findViewById(R.id.ivPicLocText);
        findViewById(R.id.tvHelpBtn).setOnClickListener(this);
        editBoxSwitchView = findViewById(R.id.ivShowEditBox);
        editBoxSwitchView.setOnClickListener(this);

        previousPageView = findViewById(R.id.ivPrevious);
        previousPageView.setOnClickListener(this);
        nextPageView = findViewById(R.id.ivNext);
        nextPageView.setOnClickListener(this);
        findViewById(R.id.ivRotate).setOnClickListener(this);

        tagNameText = findViewById(R.id.tvTagName);
        tagNameText.setOnClickListener(this);
        noShopView = findViewById(R.id.viewNoShop);
        noShopView.setOnClickListener(this);

        previousGroupView = findViewById(R.id.viewPreviousGroup);
        findViewById(R.id.layoutPreviousGroup).setOnClickListener(this);
        nextGroupView = findViewById(R.id.viewNextGroup);
        findViewById(R.id.layoutNextGroup).setOnClickListener(this);
        submitView = findViewById(R.id.btnSubmit);
        submitView.setOnClickListener(this);

        viewPager = findViewById(R.id.mViewPager);
        viewPager.setPageDelegate(this);
        // With swiping turned off, pages change only through the previous and next buttons and the
        // pager's selection callback.
        viewPager.setCanTouchSwitch(false);// 禁止手势滑动切换
        viewPager.setOnClickListener(this);
        tagInputView = new ImageTagInputView(this);
        tagInputView.setDelegate(this);

        tipsSwitchView = (AutoSwitchTextViewN) findViewById(R.id.no_edit_tag_switch_text_view);
        // The tips bar is filled from the global client config; when the config has no tips the
        // bar is hidden.
        GTEditTaskConfigModel configModel = GTClientConfigModel.globalConfigModel().bianji_conf;
        ArrayList<String> configTips = configModel.tips;
        if (configTips != null && configTips.size() > 0) {
            List<CharSequence> showContent = new LinkedList<>();
            showContent.addAll(configModel.tips);
            tipsSwitchView.setShowContent(showContent);
            tipsSwitchView.setTipsContent(showContent);
            tipsSwitchView.setTipsTitle(getString(R.string.no_edit_page_tip_title));
        } else {
            tipsSwitchView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据当前组信息刷新UI
     */
    private void loadCurrentGroupData() {
        // 刷新上一组、下一组按钮
        updateNavButtons();

        // Reloads the current group's pictures from the database on each call, so poiList always
        // belongs to currentGroup.
        poiList = EditTaskGroupPoiManager.getInstance().getDatas(currentGroup.mTaskId, currentGroup.mGroupId);
        if (poiList.size() > 0) {
            // 第一张可编辑的有标签的图片
            int firstEditIndex = 0;
            // Opens on the first picture with a marked box, or on the first picture when none has
            // one.
            for (int i = 0; i < poiList.size(); i++) {
                if (!TextUtils.isEmpty(poiList.get(i).mPolygon)) {
                    firstEditIndex = i;
                    break;
                }
            }
            viewPager.resetShow(poiList.size(), firstEditIndex);

            // 刷新UI：当前图片组的商铺名字列表、是否无商铺
            if (currentGroup.mNameList.size() > 0) {
                // A named group can't also be marked no-shop, so the button is cleared and
                // disabled; without a name it follows the stored edit type, 0 meaning no shop.
                noShopView.setSelected(false);
                noShopView.setEnabled(false);
            } else {
                noShopView.setEnabled(true);
                if (currentGroup.mEditType == 0) {
                    noShopView.setSelected(true);
                } else {
                    noShopView.setSelected(false);
                }
            }
            if (currentGroup.mNameList.size() > 0) {
                tagNameText.setText(currentGroup.mNameList.get(0));
            } else {
                tagNameText.setText("");
            }
            // The hint shows the no-shop text when marked and the input prompt otherwise, each
            // with its own colour.
            if (noShopView.isSelected()) {
                tagNameText.setHint(R.string.group_no_shop);
                tagNameText.setHintTextColor(getResources().getColor(R.color.font_white_gray));
            } else {
                tagNameText.setHint(R.string.hint_input_shop_name);
                tagNameText.setHintTextColor(getResources().getColor(R.color.Color_N));
            }
        } else {
            // A group with no pictures has nothing to edit, so the screen shows an error and
            // closes.
            showToast("数据加载异常");
            finish();
        }
    }

    /**
     * 刷新上一组、下一组按钮是否可用
     */
    private void updateNavButtons() {
        // For example with 3 groups, index 0 disables only "previous", index 2 only "next" and
        // index 1 neither; a single group disables both.
        if (groupIndex <= 0) {
            previousGroupView.setEnabled(false);
        } else {
            previousGroupView.setEnabled(true);
        }
        if (groupIndex >= groupList.size() - 1) {
            nextGroupView.setEnabled(false);
        } else {
            nextGroupView.setEnabled(true);
        }
    }

    /**
     * Releases the bitmap of a page the pager drops, so off-screen pages don't keep images.
     */
    @Override
    public void viewPagerDestroySubViewAtPage(int page, View subView) {
        if (subView instanceof NotEditImageScaleView) {
            ((NotEditImageScaleView) subView).setImage(null);
        }
    }

    // 请求输入内容的联想列表
    @Override
    public void imageTagInputViewRequestMatchList(final String string) {
        // Empty input sends no query; local history matches are shown first, then server
        // suggestions, with the local ones put ahead.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        // 匹配历史任务中的结果
        buildMatchList(string);
        // Saved before the request so the reply can be checked against the latest input.
        currentQuery = string;
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.areaSuggestPoi);
        String lng = null;
        String lat = null;
        // The location sent is that of the first picture with a marked box; when none has one,
        // empty strings are sent.
        for (EditTaskGroupPoiInfo poi : poiList) {
            if (!TextUtils.isEmpty(poi.mPolygon)) {
                lng = String.valueOf(poi.mLng);
                lat = String.valueOf(poi.mLat);
                break;
            }
        }
        request.addParam("lng", lng == null ? "" : lng);
        request.addParam("lat", lat == null ? "" : lat);

        request.addParam("key", string);
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {

            @Override
            public void onFailure(Throwable throwable) {
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                // A reply for text other than the latest query is dropped, which keeps only
                // suggestions for what is typed now.
                if (!currentQuery.equals(string)) {
                    return;
                }
                // Failures, empty replies and a non-zero errno are ignored, so the local matches
                // already shown stay as they are.
                if (anyResponse == null || anyResponse.getData() == null) {
                    return;
                }
                try {
                    JSONObject objs = new JSONObject(anyResponse.getData().toString());

                    int errno = objs.getInt("errno");
                    if (errno != 0) {
                        return;
                    }
                    JSONArray array = objs.getJSONArray("list");
                    if (array != null && array.length() > 0) {
                        List<ImageTagInputView.ImageTagInputViewListData> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Server suggestions are tagged type 2, which
                            // imageTagInputViewSelectData later maps to a sug type of 1.
                            list.add(new ImageTagInputView.ImageTagInputViewListData(
                                    2, array.getJSONObject(i).getString
                                    ("name")));
                        }
                        if (list.size() > 0) {
                            // Local matches saved for this query go in front; for example cached
                            // [A] and server [B, C] give [A, B, C].
                            if (matchListCache != null) {
                                List<ImageTagInputView.ImageTagInputViewListData> cacheList = matchListCache.get
                                        (currentQuery);
                                if (cacheList != null && cacheList.size() > 0) {
                                    list.addAll(0, cacheList);
                                }
                            }
                            tagInputView.setMatchList(list);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Matches names from the history by substring; for example the query "tea" matches "Milk tea"
     * and "Tea house". Matches are tagged type 1.
     */
    private void buildMatchList(String string) {
        if (nameHistory != null && nameHistory.size() > 0) {
            List<ImageTagInputView.ImageTagInputViewListData> matchList = new ArrayList<>();
            // The cache is replaced on each call, so it holds only the latest query's matches; it
            // is filled even when empty, which lets the server reply find an entry.
            matchListCache = new HashMap<>();
            matchListCache.put(string, matchList);
            // Duplicate names in the history give duplicate entries, since the loop doesn't check
            // for repeats.
            for (String name : nameHistory) {
                if (name.contains(string)) {
                    matchList.add(new ImageTagInputView.ImageTagInputViewListData(
                            1, name));
                }
            }
            if (matchList.size() > 0) {
                tagInputView.setMatchList(matchList);
            }
        }
    }

    /**
     * Stores the chosen name on the current group and saves it at once; an empty choice clears the
     * group's name.
     */
    @Override
    public void imageTagInputViewSelectData(ImageTagInputView.ImageTagInputViewListData data) {
        tagNameText.setText(data.text);
        // Sug type comes from the list type: server suggestion (2) gives 1, history match (1)
        // gives 2, and any other type or empty text gives 0.
        if (!TextUtils.isEmpty(data.text)) {
            currentGroup.mEditType = 1;
            if (data.type == 2) {
                currentGroup.mSugType = 1;
            } else if (data.type == 1) {
                currentGroup.mSugType = 2;
            } else {
                currentGroup.mSugType = 0;
            }
        } else {
            currentGroup.mSugType = 0;
        }
        // The group keeps at most one name; the list is cleared and refilled so the new name is at
        // index 0, where submit and loading read it.
        currentGroup.mNameList.clear();
        if (!TextUtils.isEmpty(data.text)) {
            currentGroup.mNameList.add(data.text);
        }
        // 保存该组数据
        EditTaskGroupManager.getInstance().updateData(currentGroup);
        // A name disables no-shop; clearing the name turns no-shop back on but unselected, and
        // leaves it alone if it was already enabled.
        if (!TextUtils.isEmpty(data.text)) {
            noShopView.setSelected(false);
            noShopView.setEnabled(false);
        } else {
            if (!noShopView.isEnabled()) {
                noShopView.setSelected(false);
                noShopView.setEnabled(true);
            }
        }
        // The hint follows the no-shop state, but its colour is always reset to the input prompt
        // colour.
        tagNameText.setHint(noShopView.isSelected() ? R.string.group_no_shop : R.string.hint_input_shop_name);
        tagNameText.setHintTextColor(getResources().getColor(R.color.Color_N));
    }

}
