/*
 * Collects a building feedback report for an indoor task: the user picks one of five reasons,
 * takes up to three on-site photos and adds a comment, then submits. Task data comes in through
 * the launching Intent, read in initData; photos come back from CameraActivity through
 * onActivityResult and are stored in mFeedbackData.sceneData by slot index. Submitting runs
 * taskCheck, then sendFeedbackRequest posts request type 8111. If the task had already been
 * claimed, the 8111 success in updateSuccessData triggers the 8083 unbinding request, and that
 * success finishes the screen. Slot index, reason index and the feedback data survive recreation
 * through onSaveInstanceState and onCreate.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.view.CheckListView;
import com.autonavi.gxdtaojin.base.view.VImageRetakeDeleteDialog;
import com.autonavi.gxdtaojin.base.view.VTakeImageView;
import com.autonavi.gxdtaojin.base.view.VTakePoiLayout;
import com.autonavi.gxdtaojin.data.BuildingFeedbackData;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.charge.DTakeImages;
import com.autonavi.gxdtaojin.function.indoortask.utils.IndoorTaskUtils;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.indoortask.IndoorFeedbackModelManager;
import com.autonavi.gxdtaojin.model.indoortask.indoorrecord.IndoorRecUnbindingModelManager;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 商厦反馈界面
 */
public class CPBuildingFeedBackActivity extends CPBaseActivity {
    /**
     * Intent extra key for the serializable IndoorTaskInfo; both show overloads write it and
     * initData reads it.
     */
    public static final String INDOOR_BUILDING_INFO = "indoor_building_info";
    // true:领取前反馈
    public final static String BEFORE_GET = "indoor_task_id";
    /**
     * Intent extra key passed to CameraActivity with value true so that the camera returns
     * location data with each photo.
     */
    public final static String MSG_ISNEED_LOCATION = "isNeedLocation";
    // x轴方向
    public static final String MSG_XDirection = "xDirection";
    // 反馈原因列表
    public static Map<String, String> mReasonList = new HashMap<>();
    /**
     * Request code for CameraActivity; onActivityResult only handles results carrying this code.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    // 距离商厦多少米内可以进行拍照反馈
    public static final int FEED_BACK_DISTANCE_LIMIT = 1500;
    /**
     * Time of the last accepted launch, shared by both show overloads so that a Fragment call and
     * an Activity call also block each other.
     */
    private static long lastShowTime;

    // 反馈原因选择的位置
    private int mCheckViewIndex;
    // 反馈原因type
    private int mReasonType;
    private String mUnusedText;
    // 反馈内容
    private String mComment;
    // 修改后的名称
    private String mNewName;
    // 界面交互对象
    private BuildingFeedbackData mFeedbackData = new BuildingFeedbackData();

    // 标题栏
    private FrameLayout mTitleContainer;
    // 拍照评价界面
    private VTakePoiLayout mPoiLayout;
    private TextView mSubmitButton;
    private CheckListView mCheckListView;
    private Context mContext;
    private Activity mActivity;
    private EditText mNewNameEdit;

    private EditText mCommentEdit;

    // 反馈理由布局
    private LinearLayout mReasonLayout1;
    private LinearLayout mReasonLayout2;
    private LinearLayout mReasonLayout3;
    private LinearLayout mReasonLayout4;
    private LinearLayout mReasonLayout5;

    // 反馈选择框
    private View mReasonOptionView1;
    private View mReasonOptionView2;
    private View mReasonOptionView3;
    private View mReasonOptionView4;
    private View mReasonOptionView5;

    // 反馈理由
    private TextView mReasonText1;
    private TextView mReasonText2;
    private TextView mReasonText3;
    private TextView mReasonText4;
    private TextView mReasonText5;

    // 修改名称layout
    private LinearLayout mModifyNameLayout;

    // 扫点image 当前要操作的图片
    private int mCurrImageIndex;
    // 室内主pid
    private String mMainPoiId;
    // 任务id
    private String mTaskId;
    // 是否领取前反馈
    private boolean mIsBeforeGet;
    /**
     * Null when the launching Intent carried no task; startCamera then skips the distance check
     * and mMainPoiId and mTaskId stay null.
     */
    private IndoorTaskInfo mTaskInfo;
    /**
     * Overwritten with the best known location on every caculateDistance call.
     */
    private PersonLocation mPersonLocation = null;
    private double mDistanceValue;
    private double mSpareValue;

    private void initEmptyHook() {
    }

    /**
     * Builds and sends the type 8111 feedback request. The request input is filled from the
     * current form state, so this must run after taskCheck has passed; the result arrives in
     * updateSuccessData or onNetworkFailure.
     */
    private void sendFeedbackRequest() {
        IndoorFeedbackModelManager.IndoorFeedbackReqInfoTask task = new IndoorFeedbackModelManager.IndoorFeedbackReqInfoTask(8111,
                1, 20, -1L,
                mHandler, getActivityId());
        // The loading dialog's cancel button cancels this same task object, which is why the task
        // is created before the dialog is shown.
        showLoadingWithCancel(mContext.getResources().getString(R.string.cpphotographactivity_submit), new NewBaseFragment.CancelCallback() {
            @Override
            public void onCancel() {
                task.cancel();
            }
        });
        IndoorFeedbackModelManager manager = (IndoorFeedbackModelManager) RequestDataEngine.getInstance().findByInfo(8111);
        mComment = mCommentEdit.getText().toString();
        mNewName = mNewNameEdit.getText().toString();
        // Maps the selected option to a 1-based reason type, so option view 3 (mCheckViewIndex 2)
        // sends 3; updateReasonSelection keeps exactly one option selected.
        if (mReasonOptionView1.isSelected()) {
            mReasonType = 1;
        } else if (mReasonOptionView2.isSelected()) {
            mReasonType = 2;
        } else if (mReasonOptionView3.isSelected()) {
            mReasonType = 3;
        } else if (mReasonOptionView4.isSelected()) {
            mReasonType = 4;
        } else if (mReasonOptionView5.isSelected()) {
            mReasonType = 5;
        }
        // Each photo gets a fresh UUID as its record id, so submitting the same photo twice yields
        // two different record ids.
        List<IndoorFeedbackModelManager.PicInfo> list = new ArrayList<>();
        for (int i = 0; i < mFeedbackData.sceneData.getCurrList().size(); i++) {
            String recordId = UUIDUtil.getUUID();
            DTakeImages.DImageItem item = mFeedbackData.sceneData.getCurrList().get(i);
            list.add(new IndoorFeedbackModelManager.PicInfo(recordId, item.latitude, item.longitude, item.accuracy, item.direction, item.path));
        }
        // The manager's input has to be filled before RequestData runs, because the request reads
        // its parameters from the manager registered for type 8111.
        manager.mInput.put(mMainPoiId, mTaskId, mReasonType, mNewName, mComment, list);
        int rn = RequestDataEngine.getInstance().RequestData(task);
        // These codes mean the engine did not start the request, so no callback will close the
        // loading dialog; it is dismissed here and the code is shown in the toast.
        if (rn == -1 ||
                rn == RequestDataEngine.ENGINE_HAVE_THE_REQUEST ||
                rn == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE ||
                rn == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissDialog();
            KXLog.d(TAG, "数据请求失败 .........");
            showToast("数据请求失败: " + rn);
        }
    }

    /**
     * Opens CameraActivity for one photo when camera permission is granted and the user is close
     * enough to the building. compress_value is passed to the camera as-is; every caller here
     * passes "1".
     */
    private void startCamera(String compress_value) {
        // When the check does not return true, the callback handles the result instead: a full
        // grant calls startCamera("1") again, and a permanent denial opens the system permission
        // page.
        if (PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    startCamera("1");
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (never) {
                    KxToast.showLong("请授予相机权限！");
                    XXPermissions.startPermissionActivity(CPBuildingFeedBackActivity.this, permissions);
                } else {
                    KxToast.showLong("申请相机权限失败");
                }
            }
        })) {
            // The 1500 m check runs only when task coordinates are known; caculateDistance shows
            // its own toast before returning false.
            if (mTaskInfo != null) {
                if (!caculateDistance(FEED_BACK_DISTANCE_LIMIT, mTaskInfo.getLat(), mTaskInfo.getLng())) {
                    return;
                }
            }
            // Set to true just before launching the camera; onResume sets it back to false once
            // this screen is in front again.
            LocationSourceManager.getInstance().changeCollectTime(true);

            Intent intent = new Intent(CPBuildingFeedBackActivity.this, CameraActivity.class);
            intent.putExtra(MSG_ISNEED_LOCATION, true);
            intent.putExtra("shootedDistance", -1);
            intent.putExtra("compress_value", compress_value);// 压缩比
            // Photos go into a per-task folder under the indoor image root; updateSuccessData
            // deletes this same folder after a successful feedback sent before claiming.
            intent.putExtra("takePicPath", GlobalValue.getInstance().getIndoorRootPathImage() + mTaskId);
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        }
    }

    private void showDiscardDialog() {
        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomTwoBtnDialog(null, "要放弃大厦的反馈吗？", getResources().getString(R.string.submitscreen_ok), getResources().getString(R.string
                .submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onPositiveButtonPressed() {
                dialog.dismiss();
                mFeedbackData.cancel();
                // Calls the base implementation directly, because calling this class's
                // onBackPressed would show this dialog again while photos still exist.
                CPBuildingFeedBackActivity.super.onBackPressed();
            }

            @Override
            public void onNegativeButtonPressed() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Starts the feedback screen for a result, ignoring calls made within 800 ms of the last
     * accepted one. For example, a second tap 500 ms after the first returns without launching,
     * while a tap at 900 ms launches.
     */
    public static void show(Activity activity, IndoorTaskInfo task, boolean isBeforeGet, int requestCode) {
        if ((System.currentTimeMillis() - lastShowTime) < 800) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        Intent intent = new Intent(activity.getApplicationContext(), CPBuildingFeedBackActivity.class);
        intent.putExtra(INDOOR_BUILDING_INFO, task);
        intent.putExtra(BEFORE_GET, isBeforeGet);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void show(Fragment activity, IndoorTaskInfo task, boolean isBeforeGet, int requestCode) {
        if ((System.currentTimeMillis() - lastShowTime) < 800) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        Intent intent = new Intent(activity.getActivity(), CPBuildingFeedBackActivity.class);
        intent.putExtra(INDOOR_BUILDING_INFO, task);
        intent.putExtra(BEFORE_GET, isBeforeGet);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the title bar inside mTitleContainer, so it has to run after initView has looked that
     * container up; the left button goes through onBackPressed and so through the discard check.
     */
    private void initTitleBar() {
        BaseTitleLayout titleLayout = new BaseTitleLayout(mContext, mTitleContainer);
        TextView midTitle = titleLayout.getTitleMiddle();
        titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                CPBuildingFeedBackActivity.this.onBackPressed();
            }
        });
        midTitle.setText("商厦反馈");
    }

    /**
     * Shown only for tasks that were already claimed: confirming sends the request, cancelling
     * only closes the dialog and keeps the form.
     */
    private void showSubmitDialog() {
        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomTwoBtnDialog(null, "对已领取的商厦进行反馈将视作放弃任务，确认提交反馈吗？", getResources().getString(R.string.submitscreen_ok), getResources().getString(R
                .string.submitscreen_cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
            @Override
            public void onPositiveButtonPressed() {
                dialog.dismiss();
                sendFeedbackRequest();
            }

            @Override
            public void onNegativeButtonPressed() {
                dialog.dismiss();
            }
        }).show();
    }

    // 保存当前任务数据，在页面关闭前使用
    private void saveReasonAndComment() {
        // Copies the selected option's visible label text, not its index, into the feedback data;
        // the new name is not copied here.
        if (mReasonOptionView1.isSelected()) {
            mFeedbackData.reason = mReasonText1.getText().toString();
        } else if (mReasonOptionView2.isSelected()) {
            mFeedbackData.reason = mReasonText2.getText().toString();
        } else if (mReasonOptionView3.isSelected()) {
            mFeedbackData.reason = mReasonText3.getText().toString();
        } else if (mReasonOptionView4.isSelected()) {
            mFeedbackData.reason = mReasonText4.getText().toString();
        } else if (mReasonOptionView5.isSelected()) {
            mFeedbackData.reason = mReasonText5.getText().toString();
        }
        mFeedbackData.comment = mCommentEdit.getText().toString();
    }

    // 更新界面，选择指定的反馈原因
    private void updateReasonSelection(int reasonIndex) {
        // reasonIndex is 0-based and must be 0..4, since it indexes the five-element array below.
        // It is also saved and restored, so the selection survives recreation.
        mCheckViewIndex = reasonIndex;
        final View ls[] = {
                mReasonOptionView1, mReasonOptionView2, mReasonOptionView3, mReasonOptionView4,
                mReasonOptionView5
        };
        for (int i = 0; i < ls.length; i++) {
            if (i != reasonIndex)
                ls[i].setSelected(false);
            else
                ls[i].setSelected(true);

        }
        // Only the third option (index 2) shows the new-name field; taskCheck also requires that
        // field to be filled only for this option.
        if (ls[reasonIndex] == mReasonOptionView3) {
            mModifyNameLayout.setVisibility(View.VISIBLE);
        } else {
            mModifyNameLayout.setVisibility(View.GONE);
        }
    }

    // 点击拍照图片
    private void onSceneImageClick() {
        // Handles a tap on the photo slot mCurrImageIndex, which the click listener sets just
        // before calling this. An existing file offers delete or retake; otherwise the camera
        // opens for that slot.
        String imgPath = mFeedbackData.sceneData.getPath(mCurrImageIndex);
        final VTakeImageView imgView = mPoiLayout.takeImageView;
        final DTakeImages sceneData = mFeedbackData.sceneData;
        if (DTakeImages.fileExist(imgPath)) {
            new VImageRetakeDeleteDialog(this, new VImageRetakeDeleteDialog.ICallback() {
                @Override
                public void onDelete() {
                    mFeedbackData.sceneData.deleteData(mCurrImageIndex);
                    mPoiLayout.takeImageView.clearImage(mCurrImageIndex);
                }

                @Override
                public void onRetake() {
                    startCamera("1");
                }
            }).show(imgPath);

        } else {
            // A non-empty path whose file is missing means the photo was recorded but later
            // removed, so the slot is cleared before the camera is opened.
            if (!TextUtils.isEmpty(imgPath)) {
                showCustomToast(getResources().getString(R.string.verify_file_exist_tip));
                imgView.clearImage(mCurrImageIndex);
                sceneData.deleteData(mCurrImageIndex);
            }
            startCamera("1");
        }
    }

    // 添加照片
    private void addSceneImage(DTakeImages.DImageItem item) {
        // Writes the camera result into slot mCurrImageIndex. That index is saved in
        // onSaveInstanceState, so the photo still lands in the tapped slot if the activity was
        // recreated while the camera was open.
        mPoiLayout.takeImageView.setImage(mCurrImageIndex, item.path);
        mFeedbackData.sceneData.setData(mCurrImageIndex, item);
    }

    /**
     * 判断当前位置与门店位置的距离，是否可以进行拍照
     */
    public boolean caculateDistance(int limited, double PoiLat, double PoiLng) {
        // Returns true only when a location is available, both building coordinates are non-zero
        // and the distance is at most limited metres. With limited 1500, a distance of 1500 passes
        // and 1600 fails; each failure shows its own toast.
        mPersonLocation = LocationSourceManager.getInstance().getBestLocation();
        if (mPersonLocation == null) {
            KxToast.showLong("位置获取失败，请重新定位或打开wifi试试噢");
            return false;
        } else if (PoiLat != 0 && PoiLng != 0) {
            double dis = CoordinateUtil.calculateDistance(new LatLng(PoiLat, PoiLng), new LatLng(mPersonLocation.mLat, mPersonLocation.mLng));
            if (dis > limited) {
                KxToast.showLong("距离商厦过远，走近再试试噢");
                return false;
            }
            return true;
        } else {
            KxToast.showLong("未取到门脸坐标");
            return false;
        }
    }

    public void deleteData() {
        // Each unbinding request uses a new consumer id from nextRequestCode.
        IndoorRecUnbindingModelManager pdaManager = (IndoorRecUnbindingModelManager) RequestDataEngine.getInstance().findByInfo(8083);
        pdaManager.mInput.put(mTaskId, mMainPoiId);
        IndoorRecUnbindingModelManager.IndoorUnbindingReqInfoTask unBindingTask = new IndoorRecUnbindingModelManager.IndoorUnbindingReqInfoTask(8083,
                1,
                20,
                -1L,
                mHandler,
                nextRequestCode());

        // The task id is read back from the manager input that was just filled, so it equals
        // mTaskId.
        unBindingTask.mTaskId = pdaManager.mInput.getmTaskId();
        RequestDataEngine.getInstance().RequestData(unBindingTask);
    }

    public void initData() {
        // Runs before any saved state is restored; task ids come only from the Intent and are not
        // written to the saved Bundle.
        mTaskInfo = (IndoorTaskInfo) getIntent().getSerializableExtra(INDOOR_BUILDING_INFO);
        if (mTaskInfo != null) {
            mMainPoiId = mTaskInfo.getmMainPoiId();
            mTaskId = mTaskInfo.getmTaskId();

        }
        mIsBeforeGet = getIntent().getBooleanExtra(BEFORE_GET, false);
    }

    /**
     * Looks up every view, then draws the state already held in fields, so onCreate must restore
     * mCheckViewIndex and mFeedbackData before calling this.
     */
    public void initView() {
        mTitleContainer = (FrameLayout) findViewById(R.id.title_layout);
        mPoiLayout = (VTakePoiLayout) findViewById(R.id.layoutPdaNotCheck);
        mPoiLayout.tvName.setText(Html.fromHtml("现场照片<font color=\"#f54518\">*</font>"));
        mPoiLayout.tvDoorTip.setText(R.string.building_feedback_shoot_tip);
        mPoiLayout.tvDoorTip.setVisibility(View.VISIBLE);
        mPoiLayout.tvPrice.setVisibility(View.GONE);
        mCommentEdit = (EditText) findViewById(R.id.pda_comment_editText);
        mSubmitButton = (TextView) findViewById(R.id.pda_main_next_btn);
        mReasonLayout1 = (LinearLayout) findViewById(R.id.building_reason1);
        mReasonLayout2 = (LinearLayout) findViewById(R.id.building_reason2);
        mReasonLayout3 = (LinearLayout) findViewById(R.id.building_reason3);
        mReasonLayout4 = (LinearLayout) findViewById(R.id.building_reason4);
        mReasonLayout5 = (LinearLayout) findViewById(R.id.building_reason5);

        // 反馈选择框
        mReasonOptionView1 = findViewById(R.id.not_check_pda_poi_chk1);
        mReasonOptionView2 = findViewById(R.id.not_check_pda_poi_chk2);
        mReasonOptionView3 = findViewById(R.id.not_check_pda_poi_chk3);
        mReasonOptionView4 = findViewById(R.id.not_check_pda_poi_chk4);
        mReasonOptionView5 = findViewById(R.id.not_check_pda_poi_chk5);

        // 反馈理由
        mReasonText1 = (TextView) findViewById(R.id.building_feedback_reason1);
        mReasonText2 = (TextView) findViewById(R.id.building_feedback_reason2);
        mReasonText3 = (TextView) findViewById(R.id.building_feedback_reason3);
        mReasonText4 = (TextView) findViewById(R.id.building_feedback_reason4);
        mReasonText5 = (TextView) findViewById(R.id.building_feedback_reason5);

        mModifyNameLayout = (LinearLayout) findViewById(R.id.layoutModifyName);

        mNewNameEdit = (EditText) findViewById(R.id.newname);
        // Selects the stored reason; on a fresh start mCheckViewIndex is 0, so the first option
        // starts selected.
        updateReasonSelection(mCheckViewIndex);
        // 更新现场照片信息
        for (int i = 0; i < mFeedbackData.sceneData.getCurrList().size(); i++) {
            mPoiLayout.takeImageView.setImage(i, mFeedbackData.sceneData.getPath(i));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera result returns here, leaving the tapped slot unchanged.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == CAMERA_REQUEST_CODE) {
            Uri uri = data.getData();
            String ImagePath = uri.toString().substring(uri.toString().indexOf("///") + 2);
            double lat = data.getDoubleExtra("my_poilocation_lat", 0);
            double lon = data.getDoubleExtra("my_poilocation_lng", 0);
            float acr = data.getFloatExtra("my_poilocation_acr", 0);
            int direction = data.getIntExtra("xDirection", 0);
            String Zoom = data.getStringExtra("cameraZoom");
            addSceneImage(new DTakeImages.DImageItem(ImagePath, lat, lon, acr, String.valueOf(direction), Zoom));
        }
    }

    @Override
    public void onBackPressed() {
        // The form is saved into mFeedbackData first, so both the confirm path and the direct exit
        // see the current reason and comment.
        saveReasonAndComment();
        if (mFeedbackData.sceneData.getPathList().size() > 0) {
            showDiscardDialog();
        } else {
            mFeedbackData.cancel();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indoor_building_feedback_layout);
        mContext = this;
        mActivity = this;
        initEmptyHook();
        // initData has to run first so that mTaskId and mTaskInfo are set before any view or
        // camera code uses them.
        initData();
        // Restoring replaces the fresh mFeedbackData with the saved one, keeping photos taken
        // before the activity was recreated.
        if (savedInstanceState != null) {
            mCurrImageIndex = savedInstanceState.getInt("mCurrImageIndex");
            mCheckViewIndex = savedInstanceState.getInt("mCheckViewIndex");
            mFeedbackData = (BuildingFeedbackData) savedInstanceState.getSerializable("mBuildingFeedbackData");
        }
        // viewClick attaches listeners to views found in initView, so the two calls must stay in
        // this order.
        initView();
        initTitleBar();
        viewClick();
    }

    @Override
    public void onNetworkFailure(int nType, Object obj) {
        dismissDialog();
        // Prefers the server's error text stored on the 8111 manager and falls back to the generic
        // no-server string when it is empty.
        IndoorFeedbackModelManager manager = (IndoorFeedbackModelManager) RequestDataEngine.getInstance().findByInfo(8111);
        String err = manager.getmErrInfo();
        if (TextUtils.isEmpty(err)) {
            showCustomToast(this.getResources().getString(R.string.poi_no_server));
        } else {
            showCustomToast(err);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the collect-time flag that startCamera sets to true, after the user comes back
        // from the camera or any other screen.
        LocationSourceManager.getInstance().changeCollectTime(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both indexes are saved because the camera activity may cause this one to be recreated;
        // onCreate reads them back under the same keys.
        outState.putInt("mCurrImageIndex", mCurrImageIndex);
        outState.putInt("mCheckViewIndex", mCheckViewIndex);
        // The new name is copied into the data only here, so it is carried across recreation.
        mFeedbackData.comment = mCommentEdit.getText().toString();
        mFeedbackData.newName = mNewNameEdit.getText().toString();
        outState.putSerializable("mBuildingFeedbackData", mFeedbackData);
    }

    public void submitFeedbackInfo() {
        // A task that has not been claimed yet is sent straight away; a claimed one first asks for
        // confirmation, since that feedback counts as giving up the task.
        if (!mIsBeforeGet) {
            showSubmitDialog();
        } else {
            sendFeedbackRequest();
        }
    }

    public boolean taskCheck() {
        // Stops at the first slot whose recorded file is missing, clears it and fails, so the user
        // has to retake that photo before trying again.
        for (int i = 0; i < mFeedbackData.sceneData.getCurrList().size(); i++) {
            final String filePath = mFeedbackData.sceneData.getPath(i);
            if (!TextUtils.isEmpty(filePath) && !DTakeImages.fileExist(filePath)) {
                showToast(getResources().getString(R.string.verify_file_exist_tip));
                mPoiLayout.takeImageView.clearImage(i);
                mFeedbackData.sceneData.deleteData(i);
                return false;
            }
        }
        // Slot 0 must hold a photo; photos in slots 1 and 2 alone do not satisfy this check.
        if (TextUtils.isEmpty(mFeedbackData.sceneData.getPath(0))) {
            showToast(getString(R.string.please_take_scene_pic));
            return false;
        }
        // The new name is required only when the third reason is selected.
        if (mReasonOptionView3.isSelected() && TextUtils.isEmpty(mNewNameEdit.getText())) {
            showToast(getString(R.string.choose_input_modified_name));
            return false;
        }
        return true;
    }

    @Override
    public boolean updateSuccessData(int nType, Object obj) {
        KXLog.d(TAG, "updateSuccessData .........");
        KXLog.e("System.out", "succ..............");
        dismissDialog();
        // Dispatches on the request type of the finished task: 8111 is the feedback submission and
        // 8083 the unbinding that follows it for claimed tasks.
        switch (((ModelManagerBase.ReqInfoTaskBase) obj).getModelManagerType()) {
            // Final step for claimed tasks: the local task record is removed, and the screen
            // closes with RESULT_OK.
            case 8083:
                IndoorTaskUtils.deleteTaskInfo(mTaskId);
                this.setResult(Activity.RESULT_OK);
                this.finish();
                break;
            case 8111:
                // Before claiming there is nothing to unbind, so the task's photo folder is
                // deleted and the screen closes at once.
                if (mIsBeforeGet) {
                    String s = GlobalValue.getInstance().getIndoorRootPathImage() + mTaskId;
                    File file;
                    file = new File(s);
                    FileUtil.deleteDirectory(file);
                    this.setResult(Activity.RESULT_OK);
                    this.finish();
                } else {
                    // For a claimed task the screen stays open here; deleteData starts the 8083
                    // request, whose success arrives in the case above and closes the screen.
                    mFeedbackData.sceneData.delete();
                    this.deleteData();
                }
                break;
        }
        return true;
    }

    public void viewClick() {
        // Limits the photo row to three slots, so mCurrImageIndex and the scene data indexes stay
        // within 0..2.
        mPoiLayout.takeImageView.setMaxCount(3);
        mPoiLayout.takeImageView.setOnImageClickListener(new VTakeImageView.IImageClickListener() {
            @Override
            public void onImageClick(int index, boolean hasBitmap, VTakeImageView imgView) {
                mCurrImageIndex = index;
                onSceneImageClick();
            }
        });

        mReasonLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateReasonSelection(0);
            }
        });

        mReasonLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateReasonSelection(1);
            }
        });

        mReasonLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateReasonSelection(2);
            }
        });

        mReasonLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateReasonSelection(3);
            }
        });

        mReasonLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateReasonSelection(4);
            }
        });

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs on every tap and can clear a slot whose file is missing, so a
                // failed check may change the photo row.
                if (taskCheck()) {
                    submitFeedbackInfo();
                }
            }
        });
    }
}
