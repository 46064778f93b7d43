/*
 * Runs the screen where a user photographs the floors of one indoor task. From here the user picks
 * a floor from tabs, takes floor-number photos through CameraActivity, opens IndoorCameraActivity
 * for shop shots, adds floors, leaves floor feedback and submits. The IndoorTaskInfo passed in the
 * intent is the shared state: its mFloorsMap holds each floor's photo paths, location, orientation
 * and wifi readings, and photo, deletion and floor changes are written back through
 * IndoorTaskDataManager. onCreate reads the task and the current floor, onResume reloads the task
 * from the database and redraws tabs and counts, and onActivityResult stores each new floor photo.
 * Submission is handed to CPIndoorDataSubmitContrller, which reports back through
 * onSubmitCheckState and onSubmitState, and network results for its request types are forwarded to
 * it.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.view.ScrollFloorTitleLayout;
import com.autonavi.gxdtaojin.base.view.VImageRetakeDeleteDialog;
import com.autonavi.gxdtaojin.base.view.VTakeImageView;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.WifiInfo;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist.IndoorDetailListActivity;
import com.autonavi.gxdtaojin.function.indoortask.indoorsubmit.CPIndoorDataSubmitContrller;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.model.CPWifiSignalModelManager;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.IndoorCameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.ClickUtil;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 室内任务—拍摄楼层页
 */
public class CPIndoorFloorShootActivity extends CPBaseActivity implements View.OnClickListener, CPIndoorDataSubmitContrller.SubmitSuccessListener {

    /**
     * Intent extra keys shared with the camera activities this screen launches.
     */
    public static final String GET_SHOOTED_DISTANCE = "shootedDistance";
    public static final String TAKE_PIC_PATH = "takePicPath";
    public static final String MSG_ISNEED_LOCATION = "isNeedLocation";
    /**
     * Static, so it is shared by both show overloads and by every instance; it holds the time of
     * the last accepted launch so that a repeat call within 800 ms is ignored.
     */
    private static long lastShowTimeMillis = 0;

    //楼层名
    private static final String FLOOR_NUM_KEY = "floor_num";
    //当前要拍摄的图片
    private static final String IMAGE_INDEX_KEY = "imageIndex";
    //当前楼层
    private static final String CURR_FLOOR_KEY = "currFloor";
    //任务信息
    private static final String TASK_INFO_KEY = "task_info";

    /**
     * onActivityResult handles only this request code; results returned under the other two codes
     * get no handling in this class.
     */
    private static final int CAMERA_REQUEST_CODE = 1001;

    private static final int INDOOR_CAMERA_REQUEST_CODE = 1002;

    private static final int BUILDING_SHOOTED_REQUEST_CODE = 1003;

    /**
     * Holder for the view references found in initView; most methods reach their views only
     * through it.
     */
    private FloorShootViews views = new FloorShootViews();

    /**
     * Set to this activity in onCreate and used wherever a Context is needed.
     */
    private Context context;

    /**
     * Created fresh in onCreate. Its mFloorConfig strings are parsed with Integer.parseInt for the
     * photo limit, distance and accuracy, so they must hold plain integers or the parse throws.
     */
    private ConfigInfo configInfo;

    /**
     * Replaced in onResume by the copy read back from IndoorTaskDataManager when one exists, so
     * methods read this field each time instead of keeping their own reference.
     */
    private  IndoorTaskInfo taskInfo;

    /**
     * Rebuilt on every call to showFeedbackDialog.
     */
    private IndoorFeedbackFragment feedbackFragment;


    //当前楼层
    private String currFloor;
    //当前要拍摄的图片
    private int currImageIndex;

    /**
     * Panel that is reused as the input for adding a new floor; it is shown by the add-floor
     * buttons and hidden by its back button or after a floor is added.
     */
    private LinearLayout searchLayout;
    private EditText searchEditText;

    /**
     * Null until the first submit tap; afterwards it holds the most recent controller, which also
     * receives the forwarded network callbacks.
     */
    private CPIndoorDataSubmitContrller submitController;

    /** 更新已拍商铺*/
    private void updateShootedShopText(int count){
        // The count is wrapped in a font tag so Html.fromHtml shows it in orange; for a count of 3
        // the label reads "(已拍店铺3个)" with the 3 coloured.
        String content = "(已拍店铺<font color=\"#fe8b07\">" + count + "</font>个)";
        views.getEditedNumView().setText(Html.fromHtml(content));
    }



    /** 根据已有楼层，更新Tab*/
    private void refreshFloorTabs() {
        // Rebuilds every tab from taskInfo.getFloors(). Tapping a tab does not switch floors at
        // once; it opens a confirm dialog first.
        views.getFloorTitleLayout().setIndoorFloorShootData(taskInfo.getFloors(), new ScrollFloorTitleLayout.Callback() {

            @Override
            public void onItemSelected(int index) {
                showChangeFloorDialog(index);
            }
        });

        // Highlights the tab whose name exactly equals currFloor. If currFloor is not in the list,
        // no tab is highlighted and nothing else changes.
        for (int i = 0; i < taskInfo.getFloors().size(); i++) {
            String floor = taskInfo.getFloors().get(i);
            if (floor.equals(currFloor)) {
                views.getFloorTitleLayout().refreshItemSelected(i);
                break;
            }
        }

        // With currFloor "F1" the label reads "F1楼层反馈>>".
        String str = String.format("%s楼层反馈>>", currFloor);
        views.getFloorFeedbackView().setText(str);

    }

    /** 显示重拍或删除相片窗口*/
    private void showImageRetakeDialog() {
        // currImageIndex may equal the list size, which marks the next empty slot; in that case,
        // or when the floor has no entry yet, pic stays null.
        IndoorTaskInfo.BuildingFloorInfo bfi = taskInfo.mFloorsMap.get(currFloor);

        String pic = null;
        if (bfi != null && currImageIndex < bfi.mFloorPicPath.size()) {
            pic = bfi.mFloorPicPath.get(currImageIndex);
        }

        // A slot that already holds a photo offers retake or delete; an empty slot goes straight
        // to the camera. Every path is refused with a toast once the building floors are uploaded.
        if (!TextUtils.isEmpty(pic)) {
            VImageRetakeDeleteDialog dialog = new VImageRetakeDeleteDialog(CPIndoorFloorShootActivity.this, new VImageRetakeDeleteDialog.ICallback() {

                @Override
                public void onRetake() {
                    if (taskInfo.buildFloorsUploaded()) {
                        showToast(getString(R.string.indoor_build_floor_uploaded_pic));
                        return;
                    }

                    startShootCamera();
                }

                @Override
                public void onDelete() {
                    if (taskInfo.buildFloorsUploaded()) {
                        showToast(getString(R.string.indoor_build_floor_uploaded_pic));
                        return;
                    }

                    // Deleting the last remaining floor photo is refused when the floor already
                    // has shop records, so a floor with data always keeps at least one photo.
                    IndoorTaskInfo.BuildingFloorInfo bfi = taskInfo.mFloorsMap.get(currFloor);
                    if (bfi.mFloorPicPath.size() == 1) {
                        int editedPoiCount = IndoorTaskPackDataManager.getInstance().queryIndoorDataCountByFloor(taskInfo.getmTaskId(), currFloor);
                        if (editedPoiCount > 0) {
                            showToast(getString(R.string.verify_drop_last_photo));
                            return;
                        }
                    }

                    // Removing the path shifts later photos down one index; the view slot at the
                    // same index is cleared to match, and the change is then saved.
                    bfi.mFloorPicPath.remove(currImageIndex);
                    views.getTakeImageView().clearImage(currImageIndex);

                    IndoorTaskDataManager.getInstance().updateIndoorTaskData(taskInfo);
                }
            });

            dialog.show(pic);
        } else {
            if (taskInfo.buildFloorsUploaded()) {
                showToast(getString(R.string.indoor_build_floor_uploaded_pic));
                return;
            }
            startShootCamera();
        }
    }

    /** 更新已拍人流*/
    private void updatePersonShopText(String hasShottedPerson, String hasShottedShop) {
        // Both values are strings taken as given; refreshFloorState passes "0" for each when the
        // floor has no shot info.
        String content = "本层被<font color=\"#fe8b07\">" + hasShottedPerson + "</font>人，<font color=\"#fe8b07\">" + hasShottedShop +"</font>个商铺";
        views.getShootedCountView().setText(Html.fromHtml(content));
    }

    /** 更新已拍数量*/
    private void updateShootedText(int count) {
        String content = "已拍<font color=\"#fe8b07\">" + count +"</font>";
        views.getShopShootedView().setText(Html.fromHtml(content));
    }
    /** 刷新楼层已拍摄数量及列表*/
    private void refreshFloorState() {

        // Redraws the photo strip and the shot count for currFloor only. A floor with no entry yet
        // gets an empty strip and a count of 0.
        IndoorTaskInfo.BuildingFloorInfo bfi = taskInfo.mFloorsMap.get(currFloor);
        if (bfi != null) {

            views.getTakeImageView().setImages(bfi.mFloorPicPath);

            int shootCount = IndoorTaskPackDataManager.getInstance().queryIndoorDataCountByFloor(taskInfo.getmTaskId(), currFloor);
            updateShootedText(shootCount);

        } else {
            views.getTakeImageView().clearImages();
            updateShootedText(0);
        }

        String str = String.format("%s楼层反馈>>", currFloor);
        views.getFloorFeedbackView().setText(str);

        // Person and shop totals come from the separate mFloorsShotMap, not from mFloorsMap.
        IndoorTaskInfo.BuildingFloorShotInfo currFloorInfo = taskInfo.mFloorsShotMap.get(currFloor);
        if (currFloorInfo != null) {
            updatePersonShopText(currFloorInfo.hasShottedPerson, currFloorInfo.hasShottedPoi);
        } else {
            updatePersonShopText("0", "0");
        }

        // Unlike the per-floor count above, this count is for the whole task, taken from
        // getTagCount with the task id only.
        int tagNum = IndoorTaskPackDataManager.getInstance().getTagCount(taskInfo.getmTaskId());
        updateShootedShopText(tagNum);
    }


    private void showChangeFloorDialog(final int index) {

        // The floor changes only when the user confirms; cancel just closes the dialog.
        final CPCommonDialog dialog = new CPCommonDialog(CPIndoorFloorShootActivity.this);
        dialog.prepareCustomTwoBtnDialog(null, getString(R.string.indoor_chang_floor_dialog_title),
                getResources().getString(R.string.indoor_chang_floor_dialog_confirm),
                getResources().getString(R.string.indoor_chang_floor_dialog_cancel),
                new CPCommonDialog.OnDialogButtonsPressedListener() {

                    @Override
                    public void onNegativeButtonPressed() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveButtonPressed() {
                        dialog.dismiss();

                        // The index comes from the tab list, so it points into the same
                        // getFloors() list the tabs were built from.
                        currFloor = taskInfo.getFloors().get(index);
                        refreshFloorState();
                        views.getFloorTitleLayout().refreshItemSelected(index);
                    }

                }).show();
    }

    /** 展示反馈弹窗*/
    private void showFeedbackDialog(){
        // Ignores a second tap that arrives too soon after the first, so two dialogs are not
        // opened.
        if (ClickUtil.isFastDoubleClick())
            return;



        // Pre-fills the dialog with any feedback already stored for this floor.
        String feedBackData=null;
        if(taskInfo.mFloorsMap.get(currFloor)!=null){
            feedBackData=taskInfo.mFloorsMap.get(currFloor).feedback;
        }
        feedbackFragment=IndoorFeedbackFragment.newInstance(feedBackData);
        feedbackFragment.setFeedbackCallback(new IndoorFeedbackFragment.IndoorFeedbackCallback() {
            @Override
            public void onEndSubmit(String feedback) {
                // Creates the floor entry on demand so the feedback and the photo index below have
                // somewhere to go.
                if (taskInfo.mFloorsMap.get(currFloor) == null) {
                    taskInfo.mFloorsMap.put(currFloor, new IndoorTaskInfo.BuildingFloorInfo());
                }
                // With a limit of 3 and 1 photo taken, currImageIndex becomes 1, the next empty
                // slot, and the photo flow starts. At the limit only a toast is shown. Either way
                // the feedback is then set on the floor in memory; this callback does not save the
                // task itself.
                if (taskInfo.mFloorsMap.get(currFloor).mFloorPicPath.size() <
                        Integer.parseInt(configInfo.mFloorConfig.mShootNum)) {
                    currImageIndex = taskInfo.mFloorsMap.get(currFloor).mFloorPicPath.size();
                    showImageRetakeDialog();
                } else {
                    KxToast.showShort("楼层号和反馈照片数量已达上限！");
                }
                taskInfo.mFloorsMap.get(currFloor).feedback = feedback;
            }
        });
        // Shows the fragment only if it is not already added and no fragment with the same tag
        // exists.
        if (!feedbackFragment.isAdded() && getSupportFragmentManager().findFragmentByTag("feedbackFragment") == null){
            feedbackFragment.show(getSupportFragmentManager(),"feedbackFragment");
        }
    }

    /**
     * 帮助页面
     */
    private void showHelpIfNeeded() {

        // The help page opens automatically at most three times. A stored count of 2 opens it and
        // raises the count to 3, after which it no longer opens.
        CPSharedPreferences sp = new CPSharedPreferences(context);
        String key = "floor_shoot_activity_help_count";
        int tipCount = sp.getIntValue(key, 0);
        int maxTipCount = 3;

        if (tipCount < maxTipCount) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("key_url", Urls.URL_INDOOR_SHOOT_HELP_URL);
            String title = getResources().getString(R.string.indoor_map_working_h5_title);
            intent.putExtra("key_title", title);
            intent.putExtra("help_button", true);
            startActivity(intent);
            sp.putIntValue(key, tipCount + 1);
        }
    }

    /**
     * 显示商铺提示
     */
    private void showShopTipPop(View anchor) {

        // The tip manager is created on first use and then reused.
        if (views.getTipPopManager() == null) {
            views.setTipPopManager(new TipPopManager(this, views.getTipLayout()));
        }

        views.getTipPopManager().showTipPop(anchor);
    }

    private void initTitleBar() {
        FrameLayout layout = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout titleLayout = new BaseTitleLayout(context, layout);
        TextView tvMiddle = titleLayout.getTitleMiddle();

        titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {

            @Override
            public void onLeftClickListener() {
                onBackPressed();
            }
        });

        titleLayout.setTitleRightLayoutVisible(true);
        titleLayout.setTitleFunctionButtonBackground(21);
        titleLayout.setTitleFunctionButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Records an analytics event before opening the help page.
                MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_HELP_CLICK");// 室内任务-> 任务帮助
                WebViewActivity.openUrlWithTitle(context, Urls.URL_INDOOR_SHOOT_HELP_URL, getResources().getString(R.string.indoor_map_working_h5_title));
            }
        });

        // Shows the task name as the title; taskInfo must already be set when this runs.
        tvMiddle.setText(taskInfo.getmName());
    }

    private void initView() {

        views.setTipLayout(findViewById(R.id.layoutTip));
        // The tip bar is clickable only when the configured tip text contains "<#>"; otherwise its
        // down arrow is hidden and a tap does nothing.
        String content = ConfigDataManager.mShineiTips;
        if (content != null && content.contains("<#>")) {
            views.getTipLayout().setOnClickListener(this);
        } else {
            findViewById(R.id.ivTipDown).setVisibility(View.GONE);
        }

        String title = ConfigDataManager.mShineiTitle;
        // Keeps the layout's own title text when the configured title is empty.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = (TextView) views.getTipLayout().findViewById(R.id.tvTip);
            tvTitle.setText(title);
        }

        //楼层Title Layout
        views.setFloorTitleLayout((ScrollFloorTitleLayout)findViewById(R.id.mFloorTitleLayout));
        views.getFloorTitleLayout().setVerPadding(0);

        views.setShootedCountView((TextView) findViewById(R.id.tvShooted));
        views.setShopShootedView((TextView) findViewById(R.id.tvShopShooted));
        views.setEditedNumView((TextView) findViewById(R.id.tvEditedNum));

        views.setTakeImageView((VTakeImageView)findViewById(R.id.mTakeImageView));
        // Caps the number of floor photos at the configured shoot count.
        views.getTakeImageView().setMaxCount(Integer.parseInt(configInfo.mFloorConfig.mShootNum));
        views.getTakeImageView().setOnImageClickListener(new VTakeImageView.IImageClickListener() {

            @Override
            public void onImageClick(int index, boolean noEmpty, VTakeImageView takeImageView) {
                //关闭上传采集
                LocationSourceManager.getInstance().changeCollectTime(true);
                // Records which slot was tapped so that the dialog, the camera result and deletion
                // all act on the same index.
                currImageIndex = index;
                showImageRetakeDialog();
            }
        });

        views.setFloorFeedbackView((TextView) findViewById(R.id.floor_feedback_tv));
        views.getFloorFeedbackView().setOnClickListener(this);

        findViewById(R.id.btnCamera).setOnClickListener(this);
        findViewById(R.id.tvEditList).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        findViewById(R.id.tv_add_floor).setOnClickListener(this);
        findViewById(R.id.iv_add_floor).setOnClickListener(this);

        findViewById(R.id.input_search_right_view).setVisibility(View.GONE);

        //查询头部
        View headerLayout = findViewById(R.id.ll_search).findViewById(R.id.title_left_button);
        // The back arrow in the search header hides the add-floor panel without adding anything.
        headerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.GONE);
            }
        });

        searchEditText = (EditText) findViewById(R.id.search_text);
        searchEditText.setHint("请输入楼层名如M,F7");
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        // Focus is requested at setup, while the panel starts hidden.
        searchEditText.requestFocus();
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Empty or blank input shows a tip and consumes the key action.
                if (searchEditText.getText() == null ||
                        searchEditText.getText().toString().trim().equals("")) {
                    showFloorToast(getResources().getString(R.string.search_none_tip));
                    return true;
                } else {
                    // Only the Done action is acted on; other actions return false so the system
                    // handles them.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        final String floorStr = searchEditText.getText().toString().trim();
                        // Accepts up to 8 letters, digits, '-' or '#'. For example "F7" and "B1#"
                        // pass, while "7楼" is rejected. Empty input never reaches this point.
                        String regEx = "^[A-Za-z0-9-#]{0,8}$";
                        Pattern p = Pattern.compile(regEx);
                        Matcher m = p.matcher(floorStr);
                        if (!m.matches()) {
                            KxToast.showLong("请输入英文、数字、字符-或#");
                            return true;
                        }

                        // The duplicate check ignores case, so "f7" is rejected when "F7" exists.
                        for (String str : taskInfo.getFloors()) {
                            if (str.toLowerCase().equals(floorStr.toLowerCase())) {
                                KxToast.showLong("已有该楼层，请重新输入");
                                return true;
                            }

                        }
                        // The new floor gets an empty entry, is appended to the floor list and
                        // saved, and the tabs are rebuilt; currFloor stays on the floor that was
                        // selected.
                        IndoorTaskInfo.BuildingFloorInfo bfi = new IndoorTaskInfo.BuildingFloorInfo();
                        taskInfo.mFloorsMap.put(floorStr, bfi);
                        taskInfo.addFloors(floorStr);
                        IndoorTaskDataManager.getInstance().updateIndoorTaskData(taskInfo);
                        refreshFloorTabs();
                        searchLayout.setVisibility(View.GONE);
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });
    }

    @Override
    public void networkFailed(int nRequestType, Object obj) {
        KXLog.d(TAG, "networkFailed");
        try {
            int requestType = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
            // Only these three request types are forwarded to the submit controller. Any exception
            // in this block, such as a cast failure of obj or a null controller, is caught and
            // printed.
            if(8076 == requestType
                    || 8077 == requestType
                    || 8112 == requestType){
                submitController.networkFailed(nRequestType, obj);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result leaves the task untouched, including when the camera returns no data.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        // Only a floor-number photo from CameraActivity is stored here; the entry for the current
        // floor is created if missing.
        if (requestCode == CAMERA_REQUEST_CODE) {
            IndoorTaskInfo.BuildingFloorInfo bfi = taskInfo.mFloorsMap.get(currFloor);
            if (bfi == null) {
                bfi = new IndoorTaskInfo.BuildingFloorInfo();
                taskInfo.mFloorsMap.put(currFloor, bfi);
            }

            Uri uri = data.getData();
            String strFile = uri.toString();
            String photoPath = strFile.substring(strFile.indexOf("///")+2);

            // The floor keeps one location and orientation, overwritten by whatever the latest
            // photo returned; missing extras become 0.
            double lat = data.getDoubleExtra("my_poilocation_lat", 0);
            double lng = data.getDoubleExtra("my_poilocation_lng", 0);

            int direction = data.getIntExtra("xDirection", 0);

            bfi.mLat = lat;
            bfi.mLng = lng;
            bfi.mShootOrient = String.valueOf(direction);

            // A retake replaces the path at its slot; a new shot is appended. The tabs are rebuilt
            // only when a photo is appended.
            if (currImageIndex < bfi.mFloorPicPath.size()) {
                bfi.mFloorPicPath.set(currImageIndex, photoPath);
            } else {
                bfi.mFloorPicPath.add(photoPath);

                refreshFloorTabs();
            }

            views.getTakeImageView().setImage(currImageIndex, photoPath);
            // A non-empty wifi reading replaces the floor's whole wifi list. An empty or null
            // reading keeps the old list and asks the user to shoot again.
            HashMap<String,WifiInfo> wifiStrengthMap = CPWifiSignalModelManager.getInstance().getWifiInfo();
            if(wifiStrengthMap!=null&&wifiStrengthMap.size()>0){
                bfi.mWifiInfo.clear();
                for(Map.Entry<String,WifiInfo> entry:wifiStrengthMap.entrySet()){
                    bfi.addWifiInfo(new IndoorPoiShootInfo.WifiInfo(entry.getKey(), entry.getValue().getSignal(), entry.getValue().getSsid()));
                }
            }else{
                showToast("Wifi信号获取失败，请重拍门脸");
            }
            // recycleWifiInfo is called on both branches, and the task is then saved whether or
            // not wifi was read.
            CPWifiSignalModelManager.getInstance().recycleWifiInfo();
            IndoorTaskDataManager.getInstance().updateIndoorTaskData(taskInfo);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnCamera:
                // Opens the shop camera; startIndoorCamera first requires a floor photo.
                startIndoorCamera();
                break;
            case R.id.tvEditList:
                // Opens the shot list for this task, filtered to the current floor.
                IndoorDetailListActivity.showShotListActivity(this, taskInfo.getmTaskId(), currFloor);
                break;
            case R.id.tvSubmit:
                // Each tap creates a new controller and registers its receiver, after the previous
                // controller's receiver is unregistered. onDestroy unregisters the last one.
                if (submitController != null) {
                    submitController.unRegReceiver();
                }
                // The controller receives this activity as its listener, so its results come back
                // through onSubmitCheckState and onSubmitState.
                submitController=new CPIndoorDataSubmitContrller(context,mHandler,10,taskInfo,this);
                submitController.regReceiver();
                submitController.trySubmitIndoorTaskData();
                break;
            case R.id.layoutTip:
                /** 室内任务-> 商铺列表*/
                MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_SHOPLIST_CLICK");
                // The pop-up is anchored to the tapped tip bar.
                showShopTipPop(v);
                break;
            // Falls through, so the text label and the icon both open the add-floor panel with the
            // field cleared.
            case R.id.tv_add_floor:

            case R.id.iv_add_floor:

                searchLayout.setVisibility(View.VISIBLE);
                searchEditText.setText("");
                break;
            case R.id.floor_feedback_tv:
                // The feedback label text is set by refreshFloorTabs and refreshFloorState.
                showFeedbackDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_floor_shoot);

        context = this;

        // configInfo must be set before initView and the camera launches, which parse its values.
        configInfo = new ConfigInfo();

        // The task arrives as a serialized intent extra; without one the screen shows a toast and
        // closes at once.
        taskInfo = (IndoorTaskInfo)getIntent().getSerializableExtra(TASK_INFO_KEY);

        if (taskInfo == null) {
            showToast("数据异常");
            finish();
            return;
        }

        // After recreation the floor and slot index are restored; on a fresh start the floor is
        // "F1" even when the task has no such floor, in which case no tab is highlighted.
        if (savedInstanceState != null) {
            currFloor = savedInstanceState.getString(CURR_FLOOR_KEY);
            currImageIndex = savedInstanceState.getInt(IMAGE_INDEX_KEY);
        } else {
            currFloor = "F1";
        }

        // Order matters: the title needs taskInfo, and initView must set the tab layout and views
        // before refreshFloorTabs uses them.
        initTitleBar();

        initView();

        refreshFloorTabs();

        showHelpIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the receiver of the last submit controller, if a submit was ever started.
        if (submitController != null) {
            submitController.unRegReceiver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启上传采集
        LocationSourceManager.getInstance().changeCollectTime(false);
        // Guards the case where onCreate found no task, since the views are never set up then.
        if (taskInfo == null) {
            return;
        }
        // Reloads the task from the database by id so that changes saved by other screens, such as
        // the shop camera or the shot list, appear here; the old object is kept if nothing is
        // found.
        IndoorTaskInfo tempTaskInfo = IndoorTaskDataManager.getInstance().getIndoorTaskDataById(taskInfo.getmTaskId());
        if (tempTaskInfo != null) {
            taskInfo = tempTaskInfo;
        }

        //判断楼层信息是否需要更新
        if ( views.getFloorTitleLayout().getCount() != taskInfo.getFloors().size() ) {
            refreshFloorTabs();
        }

        // Counts and photos are redrawn on every resume, since records may have changed while the
        // screen was hidden.
        refreshFloorState();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the floor and slot index are saved; the task itself is read again from the intent
        // on recreation.
        outState.putString(CURR_FLOOR_KEY, currFloor);
        outState.putInt(IMAGE_INDEX_KEY, currImageIndex);
    }


    @Override
    public boolean updateSuccessData(int nRequestType, Object obj) {
        KXLog.d(TAG, "updateSuccessData");
        // Unlike networkFailed, this cast and the forward have no try/catch; the method returns
        // true for every request type.
        int requestType = ((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType();
        if(8076 == requestType
                || 8077 == requestType
                || 8112 == requestType){
            submitController.updateSuccessData(nRequestType, obj);
        }
        return true;
    }

    @Override
    public void onSubmitCheckState(int state, ArrayList<String> floors) {

        // State 1 opens CPBuildingShootedActivity for this task. State 2 jumps to the first floor
        // in the list the controller returns, highlights its tab and redraws it, so that list must
        // be non-empty. Other states do nothing.
        if (state == 1) {
            CPBuildingShootedActivity.show(this, taskInfo, true, BUILDING_SHOOTED_REQUEST_CODE);
        }else if(state==2) {
            currFloor=floors.get(0);
            for(int i=0;i<taskInfo.getFloors().size();i++){
                if (taskInfo.getFloors().get(i).equals(currFloor)) {
                    views.getFloorTitleLayout().select(i);
                    break;
                }
            }
            refreshFloorState();
        }
    }

    @Override
    public void onSubmitState(int code) {
        // Code 0 leaves the screen via onBackPressed; codes 1, 2 and 3 redraw the current floor;
        // other codes are ignored.
        if (code == 0) {
            onBackPressed();
        } else if (2==code || 1==code || 3==code) {
            refreshFloorState();
        }
    }

    public static void show(Activity activity, IndoorTaskInfo taskInfo, int requestCode) {
        // A second call within 800 ms of the last accepted one, from either overload, is dropped
        // without starting anything.
        if (System.currentTimeMillis() - lastShowTimeMillis < 800L) {
            return;
        }
        lastShowTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(activity, CPIndoorFloorShootActivity.class);
        intent.putExtra(TASK_INFO_KEY, taskInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void show(Fragment fragment, IndoorTaskInfo taskInfo, int requestCode) {
        if (System.currentTimeMillis() - lastShowTimeMillis < 800L) {
            return;
        }
        lastShowTimeMillis = System.currentTimeMillis();
        // Same as the Activity overload, but the result returns to the fragment.
        Intent intent = new Intent(fragment.getActivity(), CPIndoorFloorShootActivity.class);
        intent.putExtra(TASK_INFO_KEY, taskInfo);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void startShootCamera(){

        // If camera permission is missing, this returns and the callback calls the method again
        // once every requested permission is granted. A permanent denial opens the system settings
        // page.
        if(!PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    startShootCamera();
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(CPIndoorFloorShootActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        })){
            return;
        }

        // Stops when isOPenLocation returns true or isOPenGPS returns false; these helpers come
        // from the base activity.
        if (isOPenLocation(context)) {
            return;
        }
        if(!isOPenGPS(context)){
            return;
        }

        // Wifi must be on because each floor photo records nearby wifi signals.
        if(!OtherUtil.isWiFiOpen(context)) {
            showToast("开启wifi才能拍照");
            return;
        }
        //关闭上传采集
        LocationSourceManager.getInstance().changeCollectTime(true);

        // Passes the task location, the configured distance and accuracy limits, a request for
        // wifi signals, and an image folder made of the indoor image root followed by the task id.
        Intent cameraIntent = new Intent(CPIndoorFloorShootActivity.this, CameraActivity.class);
        cameraIntent.putExtra("my_poilocation_lat", taskInfo.getLat());
        cameraIntent.putExtra("my_poilocation_lng", taskInfo.getLng());
        cameraIntent.putExtra("isNeedGetWifiSignal", true);
        cameraIntent.putExtra(MSG_ISNEED_LOCATION, true);
        cameraIntent.putExtra(GET_SHOOTED_DISTANCE, Integer.parseInt(configInfo.mFloorConfig.mDistance));
        cameraIntent.putExtra("shootedAccuracy", Integer.parseInt(configInfo.mFloorConfig.mAccuracyLimit));
        cameraIntent.putExtra(TAKE_PIC_PATH, GlobalValue.getInstance().getIndoorRootPathImage()
                + taskInfo.getmTaskId());
        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
    }

    private void startIndoorCamera(){

        // Shop shots require at least one floor-number photo for the current floor.
        IndoorTaskInfo.BuildingFloorInfo buildingFloorInfo = taskInfo.mFloorsMap.get(currFloor);
        if (buildingFloorInfo == null || buildingFloorInfo.mFloorPicPath.size() <= 0) {
            showToast("请先拍摄层号照片");
            return;
        }

        // Same permission flow as startShootCamera; unlike it, no location or wifi check follows.
        if ( !PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    startIndoorCamera();
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(CPIndoorFloorShootActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        }) ) {
            return;
        }

        LocationSourceManager.getInstance().changeCollectTime(true);
        Intent intent = new Intent(CPIndoorFloorShootActivity.this, IndoorCameraActivity.class);
        intent.putExtra("my_poilocation_lat", taskInfo.getLat());
        intent.putExtra("my_poilocation_lng", taskInfo.getLng());
        // The shop camera receives the whole task and the current floor name, along with the same
        // location and limit extras as the floor camera.
        intent.putExtra(TASK_INFO_KEY, taskInfo);
        intent.putExtra(MSG_ISNEED_LOCATION, true);
        intent.putExtra(GET_SHOOTED_DISTANCE, Integer.parseInt(configInfo.mFloorConfig.mDistance));
        intent.putExtra("shootedAccuracy", Integer.parseInt(configInfo.mFloorConfig.mAccuracyLimit));
        intent.putExtra(FLOOR_NUM_KEY, currFloor);
        intent.putExtra(TAKE_PIC_PATH, GlobalValue.getInstance().getIndoorRootPathImage()
                + taskInfo.getmTaskId());
        startActivityForResult(intent, INDOOR_CAMERA_REQUEST_CODE);
    }

    private void showFloorToast(String text) {
        // Thin wrapper used by the add-floor input for its blank-input tip.
        showCustomToast(text);
    }

    /**
     * Plain holder for the screen's view references. The outer class fills it in initView, and the
     * private constructor leaves creation to the outer class.
     */
    public static class FloorShootViews {

        /** 楼层Title Layout*/
        private ScrollFloorTitleLayout floorTitleLayout;

        /**
         * Shows "<floor>楼层反馈>>" and opens the feedback dialog when tapped.
         */
        private TextView floorFeedbackView;

        /**
         * Null until the tip bar is first tapped; then created once and reused.
         */
        private TipPopManager tipPopManager;

        /** 提示*/
        private View tipLayout;
        /** 本层被拍人数及商铺数*/
        private TextView shootedCountView;
        /** 本层已拍数量*/
        private TextView shopShootedView;
        /** 已拍商铺*/
        private TextView editedNumView;
        /** 拍摄图片*/
        private VTakeImageView takeImageView;

        private FloorShootViews() {}

        public ScrollFloorTitleLayout getFloorTitleLayout() {
            return floorTitleLayout;
        }

        public TextView getFloorFeedbackView() {
            return floorFeedbackView;
        }

        public void setFloorFeedbackView(TextView floorFeedbackView) {
            this.floorFeedbackView = floorFeedbackView;
        }

        public void setFloorTitleLayout(ScrollFloorTitleLayout bannerLayout) {
            this.floorTitleLayout = bannerLayout;
        }

        public TipPopManager getTipPopManager() {
            return tipPopManager;
        }

        public void setTipPopManager(TipPopManager tipPopManager) {
            this.tipPopManager = tipPopManager;
        }

        public View getTipLayout() {
            return tipLayout;
        }

        public void setTipLayout(View tipLayout) {
            this.tipLayout = tipLayout;
        }

        public TextView getShootedCountView() {
            return shootedCountView;
        }

        public void setShootedCountView(TextView shootedCountView) {
            this.shootedCountView = shootedCountView;
        }

        public TextView getShopShootedView() {
            return shopShootedView;
        }

        public void setShopShootedView(TextView shopShootedView) {
            this.shopShootedView = shopShootedView;
        }

        public TextView getEditedNumView() {
            return editedNumView;
        }

        public void setEditedNumView(TextView editedNumView) {
            this.editedNumView = editedNumView;
        }

        public VTakeImageView getTakeImageView() {
            return takeImageView;
        }

        public void setTakeImageView(VTakeImageView takeImageView) {
            this.takeImageView = takeImageView;
        }
    }


}
