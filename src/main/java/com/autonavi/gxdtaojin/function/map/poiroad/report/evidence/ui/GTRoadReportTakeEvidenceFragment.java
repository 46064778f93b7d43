/*
 * The evidence-capture screen of a road report. The fragment displays what RoadReportPresenter
 * sends it: thumbnail and count, photo limits, requirement illustration, titles and submit
 * outcome. It passes user actions to the presenter: take picture, open thumbnail, comment text,
 * submit and back. launch packs the task, road id list, before-get flag and reason type into
 * arguments, and createPresent reads them back. The camera and photo viewer are started for
 * results under two request codes, and onActivityResult sends OK results to the presenter. Dialogs
 * are built on first use and reused afterwards.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.base.view.GTTitleBarView;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher;
import com.autonavi.gxdtaojin.function.map.poiroad.report.evidence.ui.view.GTRoadReportPhotoRequirementView;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.photo.GTPhotoViewerActivity;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;
import com.autonavi.gxdtaojin.toolbox.camera.GxdProContinueManualCameraActivity;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCDataModelShotList;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCIntentParameter;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPImageWithNumView;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.IMVPPresent;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.ImageLoaderUtils;
import unnamed.LocationSourceManager;
import unnamed.PermissionHelper;
import unnamed.PictureCaptureContract;
import unnamed.RoadReportPresenter;
import unnamed.StorageUtils;
import unnamed.ToastUtils;

public class GTRoadReportTakeEvidenceFragment extends CPMVPFragment<PictureCaptureContract.CaptureView, RoadReportPresenter> implements PictureCaptureContract.CaptureView {

    /**
     * These argument keys are written in launch and read in createPresent, so the two must stay in
     * step.
     */
    public static final String EXTRA_REPORT_BEFORE_GET = "report_before_get";
    public static final String EXTRA_REPORT_ROAD_INFO = "report_road_info";
    public static final String EXTRA_ROAD_ID_LIST = "road_id_list";
    public static final String EXTRA_REPORT_REASON_TYPE = "report_reason_type";


    /**
     * These request codes let onActivityResult tell a camera result from a photo-viewer result.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 1001;
    public static final int REQUEST_CODE_VIEW_PHOTO = 1002;

    /**
     * showPictureAt compares against these codes. Any other value goes to the message-based
     * default branch.
     */
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_NEED_CHECK = -3;

    public Unbinder unbinder = null;
    public CPCommonDialog loadingDialog;

    @BindView(R.id.subTitleBarView)
    public GTTitleBarView mSubTitleBarView;
    @BindView(R.id.titleBarView)
    public GTTitleBarView mTitleBarView;

    @BindView(R.id.etComment)
    public EditText mCommentEditText;
    @BindView(R.id.ivTakePic)
    public ImageView mTakePicView;
    @BindView(R.id.tvSubmitBtn)
    public TextView mSubmitView;
    @BindView(R.id.tvImageNumLimit)
    public TextView mTakePhotoNumLimitedView;
    @BindView(R.id.imageWithNumView)
    public CPImageWithNumView mImageWithNumView;
    @BindView(R.id.roadReportPhotoRequirementView)
    public GTRoadReportPhotoRequirementView mRoadReportPhotoRequirementView;

    /**
     * These static accessors are called from the anonymous TextWatcher and dialog callbacks below
     * to reach the fragment's presenter and dialogs.
     */
    public static IMVPPresent getPresenter(GTRoadReportTakeEvidenceFragment fragment) {
        return fragment.getPresent();
    }

    public static void showAbandonReportDialogOf(GTRoadReportTakeEvidenceFragment fragment) {
        fragment.showAbandonReportDialog();
    }

    public static CPCommonDialog getDiscardPhotoDialog(GTRoadReportTakeEvidenceFragment fragment) {
        return fragment.discardPhotoDialog;
    }

    public static CPCommonDialog getAbandonReportDialog(GTRoadReportTakeEvidenceFragment fragment) {
        return fragment.abandonReportDialog;
    }


    public static CPCommonDialog getSubmitFailedDialog(GTRoadReportTakeEvidenceFragment fragment) {
        return fragment.submitFailedDialog;
    }

    /**
     * Tapping the take-picture view only calls the presenter's onRetake.
     */
    private void onTakePicClicked(android.view.View v) {
        getPresent().onRetake();
    }

    /**
     * Tapping the thumbnail calls the presenter's onCancel.
     */
    private void onImageClicked(android.view.View v) {
        getPresent().onCancel();
    }

    /**
     * Only the error dialog's own button calls this, so errorDialog is already built when it runs.
     */
    private void dismissErrorDialog() {
        errorDialog.dismiss();
    }

    /**
     * Builds a new instance, stores its inputs as arguments so createPresent can read them, and
     * pushes it through the starter.
     */
    public static void launch(@NonNull PlugBaseFragment starter, boolean beforeGetTask,
                              int reportReasonType,
                              @NonNull PoiRoadTaskInfo mRoadInfo,
                              @NonNull ArrayList<String> roadIdList) {
        GTRoadReportTakeEvidenceFragment fragment = new GTRoadReportTakeEvidenceFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_REPORT_BEFORE_GET, beforeGetTask);
        bundle.putSerializable(EXTRA_REPORT_ROAD_INFO, mRoadInfo);
        bundle.putSerializable(EXTRA_ROAD_ID_LIST, roadIdList);
        bundle.putInt(EXTRA_REPORT_REASON_TYPE, reportReasonType);
        fragment.setArguments(bundle);

        starter.launchFragment(fragment);
    }

    /**
     * The thumbnail shows the last picture in the list. With 3 pictures it loads index 2's path
     * with count 3. With an empty list the view is hidden and loaded with an empty path and count
     * 0.
     */
    @Override
    public void showPictures(@NonNull List<GTPCMCPicInfoModel> pictureList,
                             boolean isAllowedToTakePhoto,
                             int leastNum, int mostNum) {
        int pictureCount = pictureList.size();
        mImageWithNumView.setVisibility(pictureCount == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        String lastPicPath = "";
        if (pictureCount > 0) {
            GTPCMCPicInfoModel model = pictureList.get(pictureCount - 1);
            lastPicPath = model.picPath;
        }
        mImageWithNumView.loadImage(lastPicPath, pictureCount);
        // The take-picture button is enabled or disabled by the presenter's flag, not by the
        // count.
        mTakePicView.setEnabled(isAllowedToTakePhoto);

        // The limit text is the string resource formatted with leastNum and mostNum, in that
        // order.
        mTakePhotoNumLimitedView.setText(getString(R.string.road_report_take_evidence_image_limit_num_word,
                leastNum,
                mostNum));
    }

    @Override
    public void showPictureAt(int errorCode, @NonNull String errorMessage) {
        dismissLoadingDialog();
        mSubmitView.setEnabled(true);
        switch (errorCode) {
            case ERROR_CODE_SUCCESS:
                // On success it returns to report type selection and posts the report_success
                // event.
                ReportLauncher.popReportTypeSelect(this);
                EventBus.getInstance().post(new EventMessage<>("com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher.report_success"));

                break;
            // On -3 it posts need_to_request_check and shows the dialog saying the report contains
            // roads that already passed the check.
            case ERROR_CODE_NEED_CHECK:
                EventBus.getInstance().post(new EventMessage<>("com.autonavi.gxdtaojin.function.map.poiroad.report.ReportLauncher.need_to_request_check"));
                showSubmitFailedDialog();

                break;
            default:
                // An empty message gets a generic network toast. Any other message is shown in the
                // error dialog.
                if (TextUtils.isEmpty(errorMessage)) {
                    ToastUtils.show("网络异常，请检查网络连接");
                } else {
                    showErrorDialog(errorMessage);
                }
        }
    }

    @Override
    public void showDescription(@NonNull String illustration, @Nullable String sampleGif) {
        // sampleGif may be null and is passed to the image loader unchanged.
        mRoadReportPhotoRequirementView.setIllustrationInfo(illustration);
        ImageLoaderUtils.loadGifFromUrl(getContext(), mRoadReportPhotoRequirementView.getSketchGifView(), sampleGif);
    }

    @Override
    public void showHint(@StringRes int hint, int event) {
        mSubTitleBarView.setTitle(hint);
    }

    @Override
    public RoadReportPresenter createPresent() {
        // The before-get flag becomes 1 or 0, and XOR 1 then flips it: true passes 0 and false
        // passes 1. Images are cached under a fixed folder below the storage root.
        PoiRoadTaskInfo taskInfo = (PoiRoadTaskInfo) getArguments().getSerializable(EXTRA_REPORT_ROAD_INFO);
        ArrayList<String> roadIdList = getArguments().getStringArrayList(EXTRA_ROAD_ID_LIST);
        int isReportBeforeGet = getArguments().getBoolean(EXTRA_REPORT_BEFORE_GET) ? 1 : 0;

        // If the task or the id list is missing, a toast appears and a presenter is still built
        // with an empty task and list, so getPresent never lacks one.
        if (taskInfo != null && roadIdList != null) {
            return new RoadReportPresenter(taskInfo,
                    roadIdList,
                    isReportBeforeGet ^ 1,
                    getArguments().getInt(EXTRA_REPORT_REASON_TYPE),
                    StorageUtils.getRootPath() + "/GXDLorvaRioCache/ReportImageCache");
        } else {
            Toast.makeText(getContext(), "没有数据，请检查操作。", Toast.LENGTH_SHORT).show();
            return new RoadReportPresenter(new PoiRoadTaskInfo(),
                    new ArrayList<String>(),
                    isReportBeforeGet ^ 1,
                    getArguments().getInt(EXTRA_REPORT_REASON_TYPE),
                    StorageUtils.getRootPath() + "/GXDLorvaRioCache/ReportImageCache");
        }
    }

    /**
     * Does nothing if no loading dialog was ever created. Any exception from dismiss is printed
     * and not rethrown.
     */
    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showToast(@NonNull String title, boolean isRewardTask) {
        if (isRewardTask) {
            mTitleBarView.setTitleDrawable(R.drawable.icon_task_road_filter_dec_award);
        }
        mTitleBarView.setTitle(title);
    }

    @Override
    public void openParameters(@NonNull final GTPCMCIntentParameter parameters) {
        // When requestCameraPermission returns true, the camera opens at once. Otherwise the
        // callback calls this method again, but only when all requested permissions were granted;
        // a partial grant does nothing.
        if (PermissionHelper.Companion.requestCameraPermission(getContext(), new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    openParameters(parameters);
                }
            }
        })) {
            // High-frequency location is switched on just before the camera opens. onResume
            // switches it off again when this screen returns.
            LocationSourceManager.getInstance().updateHighFrequency(true);
            GxdProContinueManualCameraActivity.launchFromFragment(this, parameters, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    @Override
    public boolean interceptBackPressed() {
        return true;
    }

    /**
     * There is a single loadingDialog. If it is already showing, it is dismissed and shown again
     * with the new tips. It cannot be cancelled by back or an outside touch, so it stays until
     * dismissLoadingDialog runs.
     */
    public final void showLoadingDialog(@NonNull String tips) {
        if (loadingDialog == null) {
            loadingDialog = new CPCommonDialog(getContext(), R.style.custom_chry_dlg,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 70);
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.showLoadingDialog(tips, null);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * These dialogs are created on first show and then reused. Their callbacks reach them through
     * the static getters above.
     */
    public CPCommonDialog discardPhotoDialog = null;
    public CPCommonDialog abandonReportDialog = null;

    public CPCommonDialog errorDialog = null;

    public CPCommonDialog submitFailedDialog = null;

    /**
     * Built once and not cancellable. The left callback only dismisses, while the right one
     * returns to report type selection and then dismisses. It is shown only if it is not already
     * showing.
     */
    public final void showSubmitFailedDialog() {
        if (null == submitFailedDialog) {
            submitFailedDialog = new CPCommonDialog(getContext());
            submitFailedDialog.setCancelable(false);
            submitFailedDialog.setCanceledOnTouchOutside(false);
            submitFailedDialog.showTwoButtonDialog("", "提交失败：本次上报包含已检测通过路段。请选择未检测通过的路段重新上报", "确认", "取消",
                    new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onLeftClick() {
                            getSubmitFailedDialog(GTRoadReportTakeEvidenceFragment.this).dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            ReportLauncher.popReportTypeSelect(GTRoadReportTakeEvidenceFragment.this);
                            getSubmitFailedDialog(GTRoadReportTakeEvidenceFragment.this).dismiss();
                        }
                    });
        }
        if (!submitFailedDialog.isShowing()) {
            submitFailedDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO:
                getPresent().onCameraResult(data);
                break;
            case REQUEST_CODE_VIEW_PHOTO:
                getPresent().onPreviewResult(data);
                break;
            default:
        }
    }

    @OnClick({R.id.tvSubmitBtn})
    public void onClickSubmit(android.view.View v) {
        v.setEnabled(false);
        showLoadingDialog("正在提交上报信息...");
        getPresent().submit();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with an AppCompat theme wrapped around the host context instead of the inflater
        // that was passed in.
        Context currentContext = new ContextThemeWrapper(getContext(), R.style.Theme_AppCompat);
        LayoutInflater wrapperInflater = LayoutInflater.from(currentContext);
        android.view.View view = wrapperInflater.inflate(R.layout.road_report_fragment_take_evidence, container,
                false);
        // The @BindView fields and the @OnClick submit handler are only live after this bind.
        // onDestroyView releases them through unbinder.
        unbinder = ButterKnife.bind(this, view);

        mCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Comments are capped at 100 characters. Pasting 120 characters cuts the text to
                // the first 100 and moves the cursor to the end. The setText call fires this
                // callback again with 100 characters, and that second pass forwards the text to
                // the presenter.
                if (s.length() > 100) {
                    mCommentEditText.setText(s.subSequence(0, 100));
                    mCommentEditText.setSelection(100);
                    ToastUtils.show("最多输入100字");
                } else {
                    ((RoadReportPresenter) getPresenter(GTRoadReportTakeEvidenceFragment.this)).showMessage(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // In the subtitle bar, the left button runs goBack and the right button asks to abandon
        // the whole report.
        mSubTitleBarView.setOnTitleBarViewClickListener(new GTTitleBarView.OnTitleBarViewClickListener() {
            @Override
            public void onLeftButtonClick(android.view.View view) {
                goBack();
            }

            @Override
            public void onRightButtonClick(android.view.View view) {
                showAbandonReportDialogOf(GTRoadReportTakeEvidenceFragment.this);
            }
        });

        mTakePicView.setOnClickListener(v -> onTakePicClicked(v));
        mImageWithNumView.setOnClickListener(v -> onImageClicked(v));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onError(@NonNull String message) {
        mSubmitView.setEnabled(true);
        dismissLoadingDialog();
        ToastUtils.show(message);
    }

    @Override
    public void onResume() {
        // This runs on every resume, including the first, so high-frequency location is off
        // whenever this screen is in front.
        super.onResume();
        // 离开拍照页，关闭高频
        LocationSourceManager.getInstance().updateHighFrequency(false);
    }

    /**
     * Built once. The right callback finishes the host and then dismisses. The dialog is shown
     * again on every call.
     */
    public final void showDiscardPhotoDialog() {
        if (discardPhotoDialog == null) {
            discardPhotoDialog = new CPCommonDialog(getContext());
            discardPhotoDialog.setCanceledOnTouchOutside(false);
            discardPhotoDialog.showTwoButtonDialog("", "确定放弃已拍摄照片吗？", "确定", "取消",
                    new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onLeftClick() {
                            getDiscardPhotoDialog(GTRoadReportTakeEvidenceFragment.this).dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            finishHost();
                            getDiscardPhotoDialog(GTRoadReportTakeEvidenceFragment.this).dismiss();
                        }
                    });
        }
        discardPhotoDialog.show();
    }

    @Override
    public void goBack() {
        // When the presenter's getRequestCode returns 0, the host closes at once. Any other value
        // first asks for confirmation in the discard dialog.
        if (getPresent().getRequestCode() == 0) {
            finishHost();
        } else {
            showDiscardPhotoDialog();
        }
    }

    @Override
    public void showTitle(@NonNull String picDir, @StringRes int titleWordId) {
        GTPhotoViewIntentModel intentModel = new GTPhotoViewIntentModel();
        GTPVIOptionModel optionModel = new GTPVIOptionModel().setHasRotate(false);
        intentModel.setOptionModel(optionModel);
        GTPVIDataModel dataModel = new GTPCMCDataModelShotList(picDir).setTitle(getString(titleWordId)).setCurrentIndex(0);
        intentModel.setDataModel(dataModel);
        startActivityForResult(GTPhotoViewerActivity.createIntent(getContext(), intentModel), REQUEST_CODE_VIEW_PHOTO);
    }

    /**
     * Built once and cannot be cancelled by back or an outside touch. The right callback leaves
     * for report type selection and then dismisses.
     */
    public final void showAbandonReportDialog() {
        if (abandonReportDialog == null) {
            abandonReportDialog = new CPCommonDialog(getContext());
            abandonReportDialog.setCanceledOnTouchOutside(false);
            abandonReportDialog.setCancelable(false);
            abandonReportDialog.showTwoButtonDialog("", "确定放弃本次上报吗？", "确定", "取消",
                    new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onLeftClick() {
                            getAbandonReportDialog(GTRoadReportTakeEvidenceFragment.this).dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            ReportLauncher.popReportTypeSelect(GTRoadReportTakeEvidenceFragment.this);
                            getAbandonReportDialog(GTRoadReportTakeEvidenceFragment.this).dismiss();
                        }
                    });
        }
        abandonReportDialog.show();
    }

    /**
     * The dialog is built with the first message. Each later call replaces the text with
     * setMessage before showing, so it always displays the latest error.
     */
    public final void showErrorDialog(String error) {
        if (null == errorDialog) {
            errorDialog = new CPCommonDialog(getContext());
            errorDialog.setCancelable(false);
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.showOneButtonDialog("",
                    error, "知道了",
                    () -> dismissErrorDialog());
        }
        errorDialog.setMessage(error);
        errorDialog.show();

    }
}
