/*
 * Shows a floor editing screen for one task location, opened with a FloorEditBundle. In new-add
 * mode it offers a floor name field, a save button and photo capture; otherwise it shows the
 * existing floor name and a feedback link. Database reads and writes run through ThreadDispatcher2
 * on a worker thread, and their results are applied with runOnUiThread. onResume, text edits and
 * photo deletions re-evaluate whether save is enabled. Saving inserts or renames the floor and
 * then leaves through the base class back handling, bypassing this class's onBackPressed, which
 * asks for confirmation when unsaved input exists.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.others.ColorfulString;
import com.autonavi.gxdtaojin.function.fineindoor.model.FeedbackBundle;
import com.autonavi.gxdtaojin.function.fineindoor.model.FloorEditBundle;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;

import unnamed.BusinessTrackLogger;
import unnamed.ColorUtil;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventMessage;
import unnamed.SkipRouter;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

/**
 * 楼层编辑页
 */
public class FineIndoorEditFloorActivity extends CPBaseActivity {

    /**
     * Intent extra key under which launch stores the FloorEditBundle and onCreate reads it back.
     */
    public static final String EXTRA_FLOOR_EDIT_BUNDLE = "floor_edit_bundle";

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.camera_view)
    public FineIndoorCameraView cameraView;

    @BindView(R.id.floor_name_tv)
    public TextView floorNameTv;

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitleTv;

    @BindView(R.id.add_new_floor_cl)
    public ConstraintLayout addNewFloorCl;

    @BindView(R.id.new_floor_name_et)
    public EditText addFloorNameEt;

    @BindView(R.id.feedback_button)
    public TextView feedbackBtn;

    @BindView(R.id.save_button)
    public TextView saveBtn;

    /**
     * Read from the launching intent in onCreate. onBackPressed, setupViews and the click handler
     * dereference it without a null check, so the page expects launch to pass a bundle.
     */
    public FloorEditBundle editBundle;

    // 已提交反馈
    public boolean feedbacked;


    /**
     * 跳转到当前页面
     *
     * @param context    context
     * @param editBundle 编辑页参数
     */
    public static void launch(Context context, FloorEditBundle editBundle) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, FineIndoorEditFloorActivity.class);
        intent.putExtra(EXTRA_FLOOR_EDIT_BUNDLE, editBundle);

        // Starting an activity from a context that is not an Activity, such as an application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because setupViews shows the task name in
            // toolbarTitleTv.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Routes the up arrow through onBackPressed so the unsaved-input confirmation also applies
        // to it.
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * 楼层编号不可保存时提示并返回 true
     */
    public final boolean isFloorNameValid() {
        // Returns true, after a toast, when the trimmed name cannot be saved, so callers stop on
        // true. The checks run in order: the name is empty, it is identical to
        // editBundle.floorName (case-sensitive), or it is already in lowerCaseFloorNameList.
        // Example: a list holding "f1" and input " F1 " trims to "F1", lowercases to "f1" and is
        // rejected as a duplicate.
        if (TextUtils.isEmpty(addFloorNameEt.getText().toString().trim())) {
            ToastUtils.show("楼层编号不可为空");
            return true;
        }

        // 检查是否和原来一样
        if (!TextUtils.isEmpty(editBundle.floorName) && TextUtils.equals(addFloorNameEt.getText().toString().trim(), editBundle.floorName)) {
            ToastUtils.show("楼层编号未修改");
            return true;
        }

        // Only the input is lowercased here, so the match ignores case only if the list entries
        // are already lowercase.
        if (editBundle.lowerCaseFloorNameList != null && editBundle.lowerCaseFloorNameList.contains(addFloorNameEt.getText().toString().trim().toLowerCase())) {
            ToastUtils.show("重复楼层，请勿输入！");
            return true;
        }

        return false;
    }

    public final void refreshFeedbackHint() {
        // Only existing floors show the feedback link, so new-add mode and a missing bundle skip
        // the lookup.
        if (editBundle == null || editBundle.isNewAdd) {
            return;
        }

        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                // Both keys are needed for the floor lookup. When either is empty, or no floor row
                // is found, the button keeps whatever text it already had.
                if (!TextUtils.isEmpty(editBundle.zhudianId) && !TextUtils.isEmpty(editBundle.floorName)) {
                    final FineIndoorFloorInfo floorInfo = FineIndoorDatabase.getInstance().getFloorDao()
                            .querySingleFloorInfo(editBundle.zhudianId, editBundle.floorName);

                    // A floor status of 1 marks feedback as submitted. The result is kept in
                    // feedbacked, and the label is built on the UI thread, since views may only be
                    // changed there.
                    if (floorInfo != null) {
                        // 检查状态
                        feedbacked = floorInfo.getFloorStatus() == 1;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Builds a two-part label: a grey prefix and a blue action phrase,
                                // both sized at 12dp converted to pixels. It reads either as
                                // already reported with a cancel action, or as an offer to report.
                                feedbackBtn.setText(new ColorfulString(
                                        new ColorfulString.Part(
                                                feedbacked ? "您已反馈该楼层，" : "楼层问题，你可以"
                                                , ColorUtil.parseColor("#99000000"), 0, DisplayUtils.dipToPxTyped(FineIndoorEditFloorActivity.this, 12)),
                                        new ColorfulString.Part(
                                                feedbacked ? "点此取消" : "点此反馈"
                                                , ColorUtil.parseColor("#027AFF"), 0, DisplayUtils.dipToPxTyped(FineIndoorEditFloorActivity.this, 12))
                                ).getSpannable());
                            }
                        });
                    }
                }
            }
        });
    }

    public final void updateSaveButtonState() {
        // The save button exists only in new-add mode, so other modes return at once.
        if (editBundle == null || !editBundle.isNewAdd) {
            return;
        }

        // An empty original name means the floor is being created. The button is enabled only when
        // this location has at least one photo still stored under an empty floor name and a name
        // has been typed.
        if (TextUtils.isEmpty(editBundle.floorName)) {
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    // queryTotalPicCountWithFloorName queries the database, so it runs on a worker thread and the
                    // result is applied on the UI thread.
                    final int count = FineIndoorDatabase.getInstance().getPhotoDao()
                            .queryTotalPicCountWithFloorName(editBundle.zhudianId, "", 3);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: two captured photos and input "B1" enable saving. Zero
                            // photos or a blank field grey the button out and make it unclickable.
                            if (count >= 1 && !TextUtils.isEmpty(addFloorNameEt.getText().toString().trim())) {
                                saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                                saveBtn.setClickable(true);
                            } else {
                                saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_40px));
                                saveBtn.setClickable(false);
                            }
                        }
                    });
                }
            });
        } else {
            // For a new-add floor that already has a name, the button is enabled only for a
            // non-empty name that differs from the original. Example: with original "F1", input
            // "F1" or "" disables it, and "F2" enables it.
            if (editBundle.floorName.equals(addFloorNameEt.getText().toString().trim()) || TextUtils.isEmpty(addFloorNameEt.getText().toString().trim())) {
                saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_eeeeee_40px));
                saveBtn.setClickable(false);
            } else {
                saveBtn.setBackground(getResources().getDrawable(R.drawable.shape_fd9800_ffc000_lr_40px));
                saveBtn.setClickable(true);
            }
        }
    }

    public final void saveFloor() {
        // Stops when isFloorNameValid reports a problem; it has already shown a toast.
        if (isFloorNameValid()) {
            return;
        }

        // With no original name a new floor row is inserted; otherwise the existing row is
        // renamed.
        if (TextUtils.isEmpty(editBundle.floorName)) {
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    // 插入数据库
                    FineIndoorFloorInfo info = new FineIndoorFloorInfo();
                    // The new row belongs to this location and the current user, is flagged as
                    // newly added and starts with status 0. refreshFeedbackHint does not treat
                    // status 0 as fed back.
                    info.setZhudianId(editBundle.zhudianId);
                    info.setUid(UserInfoManager.getInstance().getUserInfoId());
                    info.setNewAdd(true);
                    info.setFloorName(addFloorNameEt.getText().toString().trim());
                    info.setFloorStatus(0);
                    FineIndoorDatabase.getInstance().getFloorDao().insert(info);

                    // 更新相关图片
                    List<FineIndoorPhoto> photoList = FineIndoorDatabase.getInstance().getPhotoDao()
                            .queryFloorPhotos(editBundle.zhudianId, "", 3);

                    // Photos taken before the floor had a name are stored with an empty floor
                    // name. They are moved to the new name so they belong to the inserted floor. A
                    // null list skips the update.
                    if (photoList != null) {
                        for (FineIndoorPhoto photo : photoList) {
                            photo.setFloorName(addFloorNameEt.getText().toString().trim());
                        }

                        FineIndoorDatabase.getInstance().getPhotoDao().updatePhotoList(photoList);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Once the database work is done, leaves through the base class
                            // handler, bypassing this class's onBackPressed and its confirmation
                            // dialog.
                            FineIndoorEditFloorActivity.super.onBackPressed();
                        }
                    });

                }
            });
        } else {
            // 更新数据库
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    // Passes the new trimmed name, the old name and the location id to
                    // updateFloorName.
                    FineIndoorDatabase.getInstance().getFloorDao().updateFloorName(addFloorNameEt.getText().toString().trim(),
                            editBundle.floorName, editBundle.zhudianId);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // As in the insert branch, the page closes only after the rename has
                            // been written.
                            FineIndoorEditFloorActivity.super.onBackPressed();
                        }
                    });
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation is needed only in new-add mode; existing floors have nothing to save on
        // this page and leave directly.
        if (editBundle.isNewAdd) {
            // For a floor without an original name, leaving silently is allowed only when the
            // field is blank and this location has no unnamed photos; otherwise the dialog asks
            // first. The decision waits for the photo count from the worker thread.
            if (TextUtils.isEmpty(editBundle.floorName)) {
                ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                    @Override
                    public void run() {
                        final int count = FineIndoorDatabase.getInstance().getPhotoDao()
                                .queryTotalPicCountWithFloorName(editBundle.zhudianId, "", 3);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(addFloorNameEt.getText().toString().trim()) && count <= 0) {
                                    FineIndoorEditFloorActivity.super.onBackPressed();
                                } else {
                                    showLeaveConfirmDialog();
                                }
                            }
                        });
                    }
                });
            } else {
                // A named new-add floor asks before leaving only when the typed name differs from
                // the original.
                if (!editBundle.floorName.equals(addFloorNameEt.getText().toString().trim())) {
                    showLeaveConfirmDialog();
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fine_indoor_edit_floor);

        // Must be read before the logging call below, which dereferences it.
        editBundle = getIntent().getParcelableExtra(EXTRA_FLOOR_EDIT_BUNDLE);

        BusinessTrackLogger.logFineIndoorEditFloorExposure(editBundle.zhudianId, editBundle.floorName);

        // Binding fills the view fields, so it has to come before addObserver(cameraView) and
        // setupViews, which use them.
        ButterKnife.bind(this);

        // Paired with unregister in onDestroy so the bus no longer holds the destroyed page.
        EventBus.getDefault().register(this);

        // Lets the camera view follow this activity's lifecycle events.
        getLifecycle().addObserver(cameraView);

        initToolbar();

        setupViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A successful floor or task feedback event closes the page when
     * its data, cast to String, equals this page's location id. Events for other locations or with
     * an empty id are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(final EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case "event_fine_indoor_feedback_floor_success":
            case "event_fine_indoor_feedback_task_success":
                // 关闭当前页面
                String id = (String) eventMessage.getData();
                if (editBundle != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(editBundle.zhudianId)
                        && id.equals(editBundle.zhudianId)) {
                    finish();
                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // 刷新数据
        updateSaveButtonState();
        // Rechecked on each resume so the save button and feedback label match the current
        // database state after returning from another page.
        refreshFeedbackHint();
    }

    @OnClick({R.id.guide_tv, R.id.feedback_button, R.id.save_button})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.guide_tv:
                SkipRouter.openIndoorStoreCheckPage();
                break;
            case R.id.feedback_button:
                // Opens the feedback page for this floor with type "floor", passing the task name,
                // floor name, location id and task id from the bundle.
                FineIndoorFeedbackActivity.start(this, new FeedbackBundle("floor"
                        , editBundle.taskName, editBundle.floorName, editBundle.zhudianId, editBundle.taskId,
                        true));
                break;
            case R.id.save_button:
                saveFloor();

                break;
        }
    }

    public final void showLeaveConfirmDialog() {
        CPCommonDialog dialog = new CPCommonDialog(this);
        // The right button leaves through the base class handler, so confirming does not re-enter
        // this class's onBackPressed and show the dialog again. The left button only dismisses the
        // dialog.
        dialog.showTwoButtonDialog(null, getString(R.string.fine_indoor_back_edit_notice)
                , "确认", "取消", new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        FineIndoorEditFloorActivity.super.onBackPressed();
                    }
                });
        dialog.show();
    }

    public final void setupViews() {
        toolbarTitleTv.setText(editBundle.taskName);

        // The page has two layouts. New-add mode shows the name editor and save button; other
        // modes show the fixed floor name and the feedback link.
        if (editBundle.isNewAdd) {
            addNewFloorCl.setVisibility(View.VISIBLE);
            floorNameTv.setVisibility(View.GONE);
            feedbackBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);

            // Set before the watcher is added below, so this initial text does not trigger space
            // stripping or the save check.
            addFloorNameEt.setText(editBundle.floorName);

            addFloorNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Removes every space as it is typed or pasted. Example: "B 1 " splits into
                    // "B" and "1", becomes "B1", and the caret moves to the end. The setText call
                    // re-enters this watcher, but the new text has no space, so the recursion
                    // stops there.
                    if (s.toString().contains(" ")) {
                        String[] str = s.toString().split(" ");
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < str.length; i++) {
                            stringBuffer.append(str[i]);
                        }
                        addFloorNameEt.setText(stringBuffer.toString());
                        addFloorNameEt.setSelection(stringBuffer.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit re-evaluates whether save may be enabled.
                    updateSaveButtonState();
                }
            });

            // Clears photos for this location that are still stored under an empty floor name. The
            // save check and saveFloor then only count photos captured during this visit.
            if (TextUtils.isEmpty(editBundle.floorName)) {
                // 删除新增产生的拍摄图
                ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                    @Override
                    public void run() {
                        FineIndoorDatabase.getInstance().getPhotoDao()
                                .deleteFloorPhotos(editBundle.zhudianId, "", 3);
                    }
                });

            }
        } else {
            addNewFloorCl.setVisibility(View.GONE);
            floorNameTv.setVisibility(View.VISIBLE);
            feedbackBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);

            floorNameTv.setText(editBundle.getNotNewAddFloorName());
        }

        // 设置相机参数
        cameraView.setupForFloor(editBundle.zhudianId, TextUtils.isEmpty(editBundle.floorName) ? "" : editBundle.floorName,
                3, 8, editBundle.guidePrice + "元",
                editBundle.isNewAdd, editBundle.isNewAdd ? 1 : 0);

        // Only deletion needs handling here: removing a photo can drop the count of unnamed photos
        // to zero, so the save button is rechecked.
        cameraView.setCameraViewCallBack(new FineIndoorCameraView.CameraViewCallBack() {
            @Override
            public void onAddImage() {

            }

            @Override
            public void onDeleted() {
                // 更新保存按钮
                updateSaveButtonState();
            }

            @Override
            public void onOpenImageList() {

            }
        });

    }
}
