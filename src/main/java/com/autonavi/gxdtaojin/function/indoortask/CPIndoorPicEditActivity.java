/*
 * Edits the pictures of one indoor task floor: it pages through the saved pictures, lets the user
 * add, rename, move or delete up to three shop-name tags per picture, rotate a picture, delete it,
 * or move it to another floor. The task is read on the main thread in onCreate, the floor's
 * picture list is loaded on a DataLoadThread, and only after that load do initData and bindButtons
 * wire the pager and buttons. Edits collect in the pager and needSave; they are written to
 * IndoorTaskPackDataManager when the page changes, when a picture moves floor, or on back. The
 * caller gets isNeedLoadData and currentNum back through setResultData.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.imagetag.TagView;
import com.autonavi.gxdtaojin.base.view.ImageNameSuggestView;
import com.autonavi.gxdtaojin.base.view.IndoorFloorWheels;
import com.autonavi.gxdtaojin.data.ConfigInfo;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.WifiInfo;
import com.autonavi.gxdtaojin.model.CPWifiSignalModelManager;
import com.autonavi.gxdtaojin.permission.PermissionCheckUtil;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @name：室内任务 - 编辑名称页面
 * @description： 点击编辑按钮，进行后续编辑操作
 */

public class CPIndoorPicEditActivity extends CPBaseActivity{

    private TextView titleText;
    private FrameLayout titleLayout;
    private Context context;
    /**
     * Pictures of the shown floor, in pager order; it stays null until DataLoadThread finishes, so
     * nothing that indexes it may run before onLoadComplete.
     */
    private ArrayList<IndoorTaskDataInfo> taskDataList;
    private IndoorTaskInfo taskInfo;
    private IndoorImageTagPager imagePager;
    private View rightArrow;
    private View leftArrow;
    private View addTagTip;
    private View rotateView;
    private TextView deleteText;
    private TextView roadEventText;
    private String taskId;
    private ImageNameSuggestView nameSuggestView;
    private IndoorFloorWheels floorWheels;
    /**
     * The floor whose pictures are shown, fixed by the launching intent; currentFloor holds the
     * target floor chosen in the floor wheel instead.
     */
    private String floor;
    private TextView poiNameText;
    private View poiNameLayout;
    private View switchFloorView;
    private View rotateEditLayout;
    private ConfigInfo configInfo;
    /**
     * Index into taskDataList of the picture on screen; onPageChanged updates it only after the
     * outgoing picture has been saved under the old value.
     */
    private int currentIndex;
    /**
     * Set by any tag, name or rotation change; onBackPressed uses it to decide whether the current
     * picture must be written back.
     */
    private boolean needSave = false;
    /**
     * Returned to the caller as isNeedLoadData, telling it the picture list changed and must be
     * reloaded.
     */
    private boolean needLoadData = false;
    private CPCommonDialog dialog;
    private String currentFloor;
    /**
     * True while an existing tag is being renamed and false while a new one is being named; the
     * suggest view's close callback uses it to choose between restoring and removing the tag.
     */
    private Boolean editingTag = false;
    /**
     * Index of the last picture the pager reported as missing its bitmap; -1 means none has been
     * reported.
     */
    private int missedBitmapIndex = -1;
    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int TASK_TYPE = 3;
    private static final String EXTRA_TASK_ID = "taskId";
    private static final String EXTRA_FLOOR = "floor";
    private static final String EXTRA_INDEX = "index";
    /**
     * Shared by every caller of show, so one timestamp throttles all launches of this screen.
     */
    private static long LAST_SHOW_TIME = 0x00L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The image memory cache is cleared both here and in onDestroy, so this screen starts and
        // ends with an empty cache.
        ImageLoader.getInstance().clearMemoryCache();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_pic_edit);
        context = this;
        configInfo = new ConfigInfo();
        taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        floor = getIntent().getStringExtra(EXTRA_FLOOR);
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // The task record is read synchronously, unlike the picture list, because initView and the
        // floor logic need its coordinates and floors.
        taskInfo = IndoorTaskDataManager.getInstance()
                .getIndoorTaskDataById(taskId);
        floorWheels = new IndoorFloorWheels(this);
        initTitleBar();
        initView();
        // Title bar and views are set up before the load starts; button listeners are attached
        // only after it completes.
        new DataLoadThread().execute();
    }

    /**
     * True only when the chosen target floor already has a BuildingFloorInfo with at least one
     * floor photo, so the switch can skip taking a new one.
     */
    private boolean hasCurrentFloorPics() {
        IndoorTaskInfo.BuildingFloorInfo floorInfo = taskInfo.mFloorsMap.get(currentFloor);
        return floorInfo != null && floorInfo.mFloorPicPath.size() > 0;
    }
    /**
     * Runs the picture query off the main thread and posts its completion back through mHandler so
     * view work happens on the UI thread.
     */
    public class DataLoadThread extends Thread {
        private DataLoadThread() {
        }

        /**
         * Loads the shown floor's pictures and clamps an out-of-range start index to 0; for
         * example, index 5 with three pictures becomes 0, and with an empty list it is also 0,
         * which initData then rejects.
         */
        public boolean loadTaskPackData() {

            taskDataList = IndoorTaskPackDataManager.getInstance()
                    .getAllIndoorTaskPackData(taskId, floor, true,true);
            if(currentIndex>=taskDataList.size()){
                currentIndex = 0;
            }
            return true;
        }

        @Override
        public void run() {
            final boolean loaded = loadTaskPackData();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLoadComplete(loaded);
                }
            });
        }

        /**
         * The loading dialog is shown before the thread starts so it is visible for the whole load
         * and dismissed in onLoadComplete.
         */
        public void execute() {
            showLoadingDialog();
            start();
        }

        public void showLoadingDialog() {
            showDialog(getString(R.string.poi_get_nearby_task));
        }

        /**
         * Order matters: initData fills the pager and may finish the screen, then buttons are
         * bound, then the dialog is removed.
         */
        public void onLoadComplete(boolean loaded) {
            initData();
            bindButtons();
            dismissDialog();
        }
    }

    /**
     * 校验图片文件是否存在，不存在时标记需要重新加载数据并刷新图片
     */
    private boolean checkPicFileExists(){
        // Checks the picture on currentIndex; a blank path or missing file marks the list for
        // reload, refreshes the pager and makes the caller abandon the action.
        if(TextUtils.isEmpty(taskDataList.get(currentIndex).mPicturePath) || !new File(taskDataList.get(currentIndex).mPicturePath).exists()){
            needLoadData = true;
            imagePager.notifyDataSetChanged();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Undoes the shift applied by shiftAutoMarginAndHide, touching the layout only if a margin is
     * set; when an existing tag was being renamed, its name bar is shown again.
     */
    private void resetAutoMarginLayout() {
        final View autoMargin = findViewById(R.id.autoMargin);
        final LinearLayout.LayoutParams autoMarginParams = (LinearLayout.LayoutParams)autoMargin.getLayoutParams();
        if (autoMarginParams.topMargin != 0 || autoMarginParams.bottomMargin != 0) {
            autoMarginParams.topMargin = 0;
            autoMarginParams.bottomMargin = 0;
            autoMargin.setLayoutParams(autoMarginParams);
        }
        if (editingTag) {
            updatePoiNameLayout(View.VISIBLE);
        }
    }


    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
        titleLayout = findViewById(R.id.title_layout);
        titleText = titleLayout.findViewById(R.id.title_mid_layout_text);
        FrameLayout contribution_weChat_layout = titleLayout
                .findViewById(R.id.title_left_frame);
        contribution_weChat_layout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        onBackPressed();
                    }
                });
        // The title's right text acts as the delete-picture button; updatePoiNameLayout hides it
        // whenever the tag name bar is visible.
        deleteText = titleLayout
                .findViewById(R.id.title_right_textview);
        deleteText.setVisibility(View.VISIBLE);
        deleteText.setText(R.string.task_delete);
        deleteText.setTextColor(context.getResources().getColor(
                R.color.gold_color_task_name));
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_DELETEPHOTO");
                showDeleteDialog();
            }
        });
    }

    private void initView() {
        imagePager = (IndoorImageTagPager) findViewById(R.id.gallery_preview_image);
        rightArrow = findViewById(R.id.gallery_preview_image_right);
        leftArrow = findViewById(R.id.gallery_preview_image_left);
        rotateView = findViewById(R.id.gallery_preview_image_rotate);
        switchFloorView = findViewById(R.id.viewSwitchFloor);
        rotateEditLayout = findViewById(R.id.layoutRotateEdit);
        roadEventText = (TextView) findViewById(R.id.tvRoadEvent);
        poiNameLayout = findViewById(R.id.mTextPoiNameLayout);
        poiNameText = (TextView) poiNameLayout.findViewById(R.id.edit_text);
        // Renaming needs a selected tag the pager allows to be edited and an existing picture
        // file; otherwise the tap does nothing.
        poiNameLayout.findViewById(R.id.edit_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagView currTag = imagePager.getCurrTag();
                if (currTag != null && imagePager.canEditOrDeleteTag()) {
                    MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_EDITTAG", "1");
                    if(!checkPicFileExists())
                        return;
                    beginTagEdit(true, currTag);
                }
            }
        });
        // Deleting a tag returns the bottom bar to the rotate and edit controls and marks the
        // picture for saving on exit or page change.
        poiNameLayout.findViewById(R.id.edit_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!imagePager.canEditOrDeleteTag()) {
                    return;
                }
                MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_EDITTAG", "2");
                if(!checkPicFileExists())
                    return;
                updatePoiNameLayout(View.GONE);
                rotateEditLayout.setVisibility(View.VISIBLE);
                imagePager.removeSelectedTag();
                needSave = true;
            }
        });
        addTagTip = findViewById(R.id.tvAddTagTip);
        // The suggest view is shared by new-tag and rename flows; its delegate is told which one
        // ended through editingTag.
        nameSuggestView = new ImageNameSuggestView(this);
        nameSuggestView.setTaskType(TASK_TYPE);
        nameSuggestView.setDelegate(new ImageNameSuggestView.ImageNameSuggestViewDelegate() {
            @Override
            public void imageNameSuggestViewClosed(boolean isCancel) {
                // Closing the suggest view always restores the layout, arrows, rotate and floor
                // buttons that beginTagEdit changed.
                resetAutoMarginLayout();
                updateArrowStates();
                // On cancel, a new tag that never got a name is removed, while a renamed tag has
                // its text restored by the pager.
                if (isCancel) {
                    if (!editingTag) {
                        imagePager.removeEmptyTag();
                    } else {
                        imagePager.setCurrTagText(null, true);
                    }
                }
            }

            @Override
            public void imageNameSuggestViewSelectText(String text) {
                needSave = true;
                imagePager.setCurrTagText(text, false);
            }
        });
    }

    public void initData() {
        // These checks only disable arrows at the ends; with three pictures and index 2, only the
        // right arrow is disabled.
        if (taskDataList.size() == 1) {
            rightArrow.setEnabled(false);
            leftArrow.setEnabled(false);
        }
        if (taskDataList.size() > 1 && currentIndex == taskDataList.size() - 1) {
            rightArrow.setEnabled(false);
        }
        if (taskDataList.size() > 1 && currentIndex == 0) {
            leftArrow.setEnabled(false);
        }

        // An empty list, or an index still past its end, cannot be shown, so the screen closes
        // with a message instead.
        if(taskDataList.size() <= currentIndex){
            showToast("数据加载异常，请重新打开图片列表界面");
            finish();
            return;
        }

        refreshImageState(taskDataList.get(currentIndex));

        imagePager.setData(taskDataList, currentIndex, new IndoorImageTagPager.Callback() {
            @Override
            public void onBitmapMissed(int index) {
                // The missing bitmap's index is kept so refreshImageState can keep the add-tag tip
                // hidden when the user returns to that page.
                missedBitmapIndex = index;
                if (index == currentIndex) {
                    addTagTip.setVisibility(View.GONE);
                    rotateEditLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean hideTags(int index) {
                // Returns false for every page.
                return false;
            }

            @Override
            public void onItemClick(int index, MotionEvent event) {
                // A tap that only clears a tag selection does not also start a new tag.
                if (imagePager.cancelTagSelected(index)) {
                    return;
                }

                if(!checkPicFileExists())
                    return;

                // At most three tags per picture; a fourth tap shows a warning and adds nothing.
                if(imagePager.getTagCount() >= 3) {
                    showCustomToast("一张照片只能添加三个商铺名称");
                    return;
                }

                imagePager.addTag(event);
                // A tap below mid-screen shifts the layout; for example, rawY 1500 on a 2400-pixel
                // screen gives 0.625, so the shift applies, while rawY 1000 gives about 0.42 and
                // does not.
                if (event.getRawY() / SystemUtil.getScreenHeight(CPIndoorPicEditActivity.this) > 0.5) {
                    shiftAutoMarginAndHide();
                }
                beginTagEdit(false, null);
            }

            @Override
            public void onPageChanged(int currentPage) {
                // The outgoing picture is saved and persisted before currentIndex moves, otherwise
                // its edits would be written to the new page's record.
                IndoorTaskDataInfo currDataInfo = taskDataList.get(currentIndex);
                imagePager.saveCurrData(currentIndex, currDataInfo);
                IndoorTaskPackDataManager.getInstance()
                        .updateIndoorTaskData(currDataInfo);

                imagePager.cancelTagSelected(currentIndex);

                currentIndex = currentPage;
                refreshImageState(taskDataList.get(currentPage));

                // A missing file only marks the data for reload here; the title and arrows
                // still follow the new page.
                checkPicFileExists();

                titleText.setText("编辑照片(" + String.valueOf(currentIndex + 1)
                        + "/" + taskDataList.size() + ")");

                // Arrow states are set per case: one picture disables both, a middle page enables
                // both, the last page disables only the right, and the first page disables only
                // the left.
                if (taskDataList.size() == 1) {
                    rightArrow.setEnabled(false);
                    leftArrow.setEnabled(false);
                }
                if (taskDataList.size() > 1 && currentPage > 0 && currentPage < (taskDataList.size() - 1)) {
                    rightArrow.setEnabled(true);
                    leftArrow.setEnabled(true);
                }
                if (taskDataList.size() > 1 && currentPage == (taskDataList.size() - 1)) {
                    rightArrow.setEnabled(false);
                    leftArrow.setEnabled(true);
                }
                if (taskDataList.size() > 1 && currentPage == 0) {
                    leftArrow.setEnabled(false);
                    rightArrow.setEnabled(true);
                }

            }

            @Override
            public void onTagSelected(int index, final TagView tag) {
                // A selected tag shows its name bar in place of the rotate and edit bar; a cleared
                // selection swaps them back.
                if (tag != null) {
                    poiNameText.setText(tag.getText());
                    updatePoiNameLayout(View.VISIBLE);
                    rotateEditLayout.setVisibility(View.GONE);
                } else {
                    updatePoiNameLayout(View.GONE);
                    rotateEditLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTagMoved() {
                needSave = true;
            }
        });

        titleText.setText("编辑照片(" + String.valueOf(currentIndex + 1)
                + "/" + taskDataList.size() + ")");
    }

    /**
     * The pager is refreshed only when the tip's visibility actually changes, avoiding redraws on
     * each page refresh.
     */
    private void setAddTagTipVisibility(int visibility) {
        if (visibility != addTagTip.getVisibility()) {
            addTagTip.setVisibility(visibility);
            imagePager.notifyDataSetChanged();
        }
    }

    /**
     * Sent back to the launching activity; currentNum lets it return to the picture last shown
     * here.
     */
    private void setResultData() {
        Intent intent = new Intent();
        intent.putExtra("isNeedLoadData", needLoadData);
        intent.putExtra("currentNum", currentIndex);
        this.setResult(Activity.RESULT_OK, intent);
    }

    private void shiftAutoMarginAndHide() {
        final View autoMargin = findViewById(R.id.autoMargin);
        LinearLayout.LayoutParams autoMarginParams = (LinearLayout.LayoutParams)autoMargin.getLayoutParams();
        // Lifts the content by 190 density-independent pixels; on a density of 3.0 this gives a
        // top margin of -570 and a bottom margin of 570 pixels.
        autoMarginParams.topMargin = (int)-(190 * SystemUtil.getDensity(CPIndoorPicEditActivity.this));
        autoMarginParams.bottomMargin = (int)(190 * SystemUtil.getDensity(CPIndoorPicEditActivity.this));
        autoMargin.setLayoutParams(autoMarginParams);
        updatePoiNameLayout(View.GONE);
    }

    /**
     * The tag name bar and the delete-picture button are never shown together.
     */
    private void updatePoiNameLayout(int visibility) {
        poiNameLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            deleteText.setVisibility(View.GONE);
        } else {
            deleteText.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Restores arrows from currentIndex and the list size and re-shows the rotate and floor
     * buttons that beginTagEdit hid.
     */
    private void updateArrowStates() {
        if (taskDataList.size() <= 1) {
            rightArrow.setEnabled(false);
            leftArrow.setEnabled(false);
        } else if (currentIndex == taskDataList.size() - 1) {
            rightArrow.setEnabled(false);
            leftArrow.setEnabled(true);
        } else if (currentIndex == 0) {
            leftArrow.setEnabled(false);
            rightArrow.setEnabled(true);
        } else {
            leftArrow.setEnabled(true);
            rightArrow.setEnabled(true);
        }
        rotateView.setVisibility(View.VISIBLE);
        switchFloorView.setVisibility(View.VISIBLE);
    }
    /**
     * The add-tag tip stays hidden only while the current page is the one last reported as missing
     * its bitmap; the road-event label is always hidden here.
     */
    private void refreshImageState(IndoorTaskDataInfo taskDataInfo) {
        if (missedBitmapIndex >= 0 && missedBitmapIndex == currentIndex) {
            setAddTagTipVisibility(View.GONE);
        } else {
            setAddTagTipVisibility(View.VISIBLE);
            rotateEditLayout.setVisibility(View.VISIBLE);
        }
        roadEventText.setVisibility(View.GONE);
    }
    private void showDeleteDialog() {
        // The dialog is built once and reused, so its listener reads the pager's current item each
        // time the user confirms.
        if (null == dialog) {
            dialog = new CPCommonDialog(CPIndoorPicEditActivity.this); 
            dialog.prepareCustomTwoBtnDialog(null, getResources().getString(R.string.delete_curr_pic),
                    getResources().getString(R.string.sure),
                    getResources().getString(R.string.cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
                @Override
                public void onPositiveButtonPressed() {
                    dialog.dismiss();
                    updatePoiNameLayout(View.GONE);
                    rotateEditLayout.setVisibility(View.VISIBLE);

                    // needLoadData is set before the removal so the caller reloads even when the
                    // list empties and the screen closes.
                    needLoadData = true;
                    // The picture is removed from the pager, the list, the disk and the database
                    // record keyed by task id and marker id.
                    IndoorTaskDataInfo deleteData = taskDataList.get(imagePager.getCurrentItem());
                    imagePager.deleteImageFile(imagePager.getCurrentItem());
                    taskDataList.remove(deleteData);
                    new File(deleteData.mPicturePath).delete();
                    IndoorTaskPackDataManager.getInstance().delIndoorTaskDataById(deleteData.getmTaskId(), deleteData.getmMarkerId(), true);

                    // The title and currentIndex follow the pager's current item after removal;
                    // when no pictures remain the screen closes through onBackPressed, which also
                    // sets the result.
                    if (taskDataList.size() > 0) {
                        titleText.setText("编辑照片(" + String.valueOf(imagePager.getCurrentItem() + 1)
                                + "/" + taskDataList.size() + ")");

                        if (imagePager.getCurrentItem() == taskDataList.size() -1) {
                            rightArrow.setEnabled(false);
                        }
                        currentIndex = imagePager.getCurrentItem();
                        refreshImageState(taskDataList.get(currentIndex));
                    } else {
                        showToast("照片已清空");
                        onBackPressed();
                    }
                }

                @Override
                public void onNegativeButtonPressed() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (!dialog.isShowing() ) {
            dialog.show();
        }
    }

    private void beginTagEdit(boolean modify, TagView tagView) {
        // Recorded before the suggest view opens so its close callback knows whether a rename or a
        // new tag was cancelled.
        editingTag = modify;
        // Paging, rotating and floor switching are disabled while a name is entered;
        // updateArrowStates re-enables them when the suggest view closes.
        rightArrow.setEnabled(false);
        leftArrow.setEnabled(false);
        rotateView.setVisibility(View.GONE);
        switchFloorView.setVisibility(View.GONE);
        String poiName = null;
        if (modify) {
            // For a rename, the tag is shrunk to its dot, the layout is shifted if the tag sits in
            // the lower half of the screen, and the current name is passed as the suggest view's
            // starting text.
            tagView.toDotState();
            int[] pos = new int[2];
            tagView.getLocationOnScreen(pos);
            if (pos[1] * 1.0 / SystemUtil.getScreenHeight(this) > 0.5) {
                // 判断点在上半屏还是下半屏
                shiftAutoMarginAndHide();
            }
            imagePager.hideOtherTags();
            poiName = poiNameText.getText().toString();
        }
        // Suggestions are looked up around the task's coordinates, passed as strings.
        nameSuggestView.show(String.valueOf(taskInfo.getLat()), String.valueOf(taskInfo.getLng()), poiName);
    }

    private void bindButtons() {
        // Rotation marks the picture for saving on exit or page change.
        rotateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_REVERSEPHOTO");
                imagePager.rotateCurrImage();
                needSave = true;
            }
        });
        switchFloorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Floor switching is refused once the building's floors are uploaded.
                if (taskInfo.buildFloorsUploaded()) {
                    showToast(getString(R.string.indoor_build_floor_uploaded_switch));
                    return;
                }
                MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_NAMEEDIT_SWITCHFLOOR");
                floorWheels.show(taskInfo.getFloors(), floor, new IndoorFloorWheels.OnSeletedListener() {
                    @Override
                    public void onSelected(String text) {
                        currentFloor = text;
                        // Choosing the floor already shown does nothing but warn.
                        if (currentFloor.equals(floor)) {
                            showToast(getString(R.string.same_floor_tip));
                            return;
                        }
                        // If the target floor already has a floor photo the picture moves at once;
                        // otherwise the user must first photograph the floor number, and the move
                        // happens in onActivityResult.
                        if (hasCurrentFloorPics()) {
                            finishFloorPhotoReplace();
                        } else {
                            final CPCommonDialog floorDialog = new CPCommonDialog(context);
                            floorDialog.prepareCustomTwoBtnDialog(null,
                                    getResources().getString(R.string.take_floor_image_title), "拍" + currentFloor + "层号",
                                    getResources().getString(R.string.abandon_switch), new CPCommonDialog.OnDialogButtonsPressedListener() {
                                @Override
                                public void onPositiveButtonPressed() {
                                    floorDialog.dismiss();
                                    takePhoto();
                                }

                                @Override
                                public void onNegativeButtonPressed() {
                                    floorDialog.dismiss();
                                }

                            });
                            floorDialog.show();
                        }
                    }
                });
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = imagePager.getCurrentItem();
                // Both arrows bound-check against the pager rather than trusting their enabled
                // state; the page change then arrives through onPageChanged.
                if(index > 0) {
                    imagePager.setCurrentItem(index - 1);
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = imagePager.getSize();
                int index = imagePager.getCurrentItem();
                if (index < size -1) {
                    imagePager.setCurrentItem(index + 1);
                }
            }
        });
    }

    private void takePhoto() {
    	// When permission is not yet granted the request is made and this call returns; the
    	// callback calls takePhoto again once every permission is granted, and opens the
    	// permission settings if denial is permanent.
    	if(!PermissionCheckUtil.Companion.checkCameraAndApply(this, new OnPermissionCallback() {
			
			@Override
			public void onGranted(List<String> permissions, boolean all) {
				if(all) {
					takePhoto();
				} else {
					KxToast.showLong("申请相机权限失败");
				}
			}
			
			@Override
			public void onDenied(List<String> permissions, boolean never) {
				if(never) {
					KxToast.showLong("请授予相机权限！");
					XXPermissions.startPermissionActivity(CPIndoorPicEditActivity.this, permissions);
				} else {
					KxToast.showLong("申请相机权限失败");
				}
			}
		})) {
    		return;
    	}
        // onResume switches the collect time back with false when the camera returns.
        LocationSourceManager.getInstance().changeCollectTime(true);
        // The camera starts only when isOPenLocation returns false and isOPenGPS returns true, and
        // then only with Wi-Fi on; otherwise nothing is launched.
        if (!isOPenLocation(context) && isOPenGPS(context)) {
            if (!OtherUtil.isWiFiOpen(context)) {
                showToast("开启wifi才能拍照");
                return;
            }
            Intent intent = new Intent(CPIndoorPicEditActivity.this,
                    CameraActivity.class);
            intent.putExtra("my_poilocation_lat", taskInfo.getLat());
            intent.putExtra("my_poilocation_lng", taskInfo.getLng());

            intent.putExtra("isNeedGetWifiSignal", true);
            intent.putExtra("isNeedLocation", true);
            // Both floor config values are parsed with Integer.parseInt, so they must hold decimal
            // integer strings.
            intent.putExtra("shootedDistance", Integer
                    .parseInt(configInfo.mFloorConfig.mDistance));
            intent.putExtra("shootedAccuracy", Integer
                    .parseInt(configInfo.mFloorConfig.mAccuracyLimit));
            intent.putExtra("takePicPath",
                    GlobalValue.getInstance().getIndoorRootPathImage() + taskInfo.getmTaskId());
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the floor wheel, then the suggest view, and only then saves and
        // leaves.
        if (floorWheels.checkBackPressed()) {
            return;
        }

        if (nameSuggestView.isShowing()) {
            nameSuggestView.hide();
            return;
        }

        if(needSave) {
            // The bounds check covers a list emptied by deletes or floor moves.
            if (currentIndex >= 0 && currentIndex < taskDataList.size()) {
                IndoorTaskDataInfo currDataInfo = taskDataList.get(currentIndex);
                imagePager.saveCurrData(currentIndex, currDataInfo);
                IndoorTaskPackDataManager.getInstance()
                        .updateIndoorTaskData(currDataInfo);
            }
            needLoadData = true;
            showCustomToast("图片所有修改已保存");
        }

        // The result is set before super.onBackPressed finishes the activity so the caller
        // receives it.
        setResultData();

        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationSourceManager.getInstance().changeCollectTime(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves the target floor without a photo and the picture on its
        // current floor.
        if (resultCode == Activity.RESULT_CANCELED) {
        	return;
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            // A fresh BuildingFloorInfo replaces any existing entry for the target floor.
            IndoorTaskInfo.BuildingFloorInfo floorInfo = new IndoorTaskInfo.BuildingFloorInfo();
            taskInfo.mFloorsMap.put(currentFloor, floorInfo);

            Uri photoUri = data.getData();
            String pathStr = photoUri.toString();
            String fileName = pathStr.substring(pathStr.indexOf("///") + 2);

            // Missing coordinates and direction extras default to 0.
            double inputLat = data.getDoubleExtra("my_poilocation_lat", 0);
            double inputLng = data.getDoubleExtra("my_poilocation_lng", 0);
            int xDirection = data.getIntExtra(
                    "xDirection", 0);
            floorInfo.mLat = inputLat;
            floorInfo.mLng = inputLng;
            floorInfo.mShootOrient = String.valueOf(xDirection);
            floorInfo.mFloorPicPath.add(fileName);

            HashMap<String, WifiInfo> wifiMap = CPWifiSignalModelManager.getInstance().getWifiInfo();
            // An empty Wi-Fi scan only warns; the floor photo is still stored, without Wi-Fi
            // entries.
            if (wifiMap == null || wifiMap.size() <= 0) {
                showToast("Wifi信号获取失败，请重拍门脸");
            } else{
                Set<Map.Entry<String, WifiInfo>> entrys = wifiMap
                        .entrySet();
                floorInfo.mWifiInfo.clear();
                for (Map.Entry<String, WifiInfo> temp : entrys) {
                    floorInfo.addWifiInfo(new IndoorPoiShootInfo.WifiInfo(
                            temp.getKey(), temp.getValue().getSignal(),
                            temp.getValue().getSsid()));
                }
            }
            // Wi-Fi data is recycled on both branches, after it has been copied into the floor
            // record.
            CPWifiSignalModelManager.getInstance().recycleWifiInfo();
            IndoorTaskDataManager.getInstance().updateIndoorTaskData(taskInfo);
            finishFloorPhotoReplace();
        }
    }

    /**
     * Saves the current picture's edits, reassigns its marker to currentFloor in the database, and
     * drops it from this floor's list, since only pictures of floor belong here.
     */
    private void finishFloorPhotoReplace() {
        // Without a chosen target floor, nothing is moved.
        if (currentFloor == null) {
            return;
        }
        IndoorTaskDataInfo currDataInfo = taskDataList
                .get(imagePager.getCurrentItem());
        imagePager.saveCurrData(currentIndex, currDataInfo);
        IndoorTaskPackDataManager.getInstance().updateIndoorTaskData(currDataInfo);
        ArrayList<String> markerIds = new ArrayList<String>();
        markerIds.add(taskDataList.get(
                imagePager.getCurrentItem()).getmMarkerId());
        IndoorTaskPackDataManager.getInstance().updateFloorById(taskId, markerIds, currentFloor);

        updatePoiNameLayout(View.GONE);
        rotateEditLayout.setVisibility(View.VISIBLE);

        // The caller must reload because a picture left this floor's list.
        needLoadData = true;
        {
            imagePager.deleteImageFile(imagePager.getCurrentItem());
            taskDataList.remove(currDataInfo);
        }
        // Same ending as a delete: the title and index follow the pager, and an emptied list
        // closes the screen with a result.
        if (taskDataList.size() > 0) {
            titleText.setText("编辑照片(" + String.valueOf(imagePager.getCurrentItem() + 1)
                    + "/" + taskDataList.size() + ")");

            if (imagePager.getCurrentItem() == taskDataList.size() -1) {
                rightArrow.setEnabled(false);
            }
            currentIndex = imagePager.getCurrentItem();
            refreshImageState(taskDataList.get(currentIndex));
        } else {
            showToast("照片已清空");
            onBackPressed();
        }
    }

    public static void show(Activity activity, String taskId, String floor,
                            int currIndex, int requestCode) {
        // Launches closer than 800 ms apart are ignored; a call at 1000 ms after one at 1500 ms
        // would be refused, since 500 is under 800.
        if (System.currentTimeMillis() - LAST_SHOW_TIME < 800) {
            return;
        }
        LAST_SHOW_TIME = System.currentTimeMillis();

        Intent intent = new Intent(activity, CPIndoorPicEditActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_FLOOR, floor);
        intent.putExtra(EXTRA_INDEX, currIndex);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().clearMemoryCache();
    }

}
