package com.autonavi.gxdtaojin.function.fineindoor.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.function.fineindoor.logic.TakePhotoLogic;
import com.autonavi.gxdtaojin.function.fineindoor.logic.TakePhotoResponse;
import com.autonavi.gxdtaojin.toolbox.camera2.FineIndoorLorvarioCameraActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import lorvario.task.aoi.pkg.album.view.EditPhotoListActivity;
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

import unnamed.CaptureSettings;
import unnamed.ClickUtil;
import unnamed.DisplayUtils;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.FineIndoorPhotoDeleteLogic;
import unnamed.FineIndoorPhotoFetch;
import unnamed.ImageLoader;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.PermissionHelper;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;

/**
 * This compound view manages one photo group, identified by zhudianId, floorName, shopId and
 * photoType. It shows a sample image with a guide link, a preview with the photo count, and add
 * and delete actions. It refreshes the count on ON_RESUME only if it has been added as an observer
 * of a lifecycle.
 */
public class FineIndoorCameraView extends ConstraintLayout
        implements LifecycleEventObserver {


    public ConstraintLayout schematicLayout;
    public ConstraintLayout imagesLayout;
    public ConstraintLayout addImageLayout;
    public TextView titleTv;
    public TextView hintTv;
    public TextView guidePriceTv;
    public TextView mustRecordTv;
    public TextView imgNumNoticeTv;
    public ImageView schematicImageView;
    public ImageView imageView;
    public TextView deleteBtn;
    public TextView imageCountTv;

    public TakePhotoLogic expiryManager;
    public CameraViewCallBack callBack;

    public String h5Url;
    public String shopTitle;
    public String shopSubTitle;
    public String zhudianId;
    public String shopId;
    public String floorName;
    public int photoType;
    public int maxPhotoCount;
    public int minPhotoCount;
    public boolean showMustRecord;
    public boolean editable = true;

    public static final String TAG = "FineIndoorCameraView";

    public FineIndoorCameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_camera_fine_indoor, this);
    }


    /**
     * 绑定视图
     */
    public void bindViews() {
        titleTv = findViewById(R.id.camera_title_tv);
        hintTv = findViewById(R.id.camera_hint_tv);
        schematicLayout = findViewById(R.id.schematic_cl);
        imagesLayout = findViewById(R.id.images_cl);
        addImageLayout = findViewById(R.id.add_image_cl);
        schematicImageView = findViewById(R.id.schematic_iv);
        imageView = findViewById(R.id.image_iv);
        deleteBtn = findViewById(R.id.delete_btn);
        imageCountTv = findViewById(R.id.image_count_tv);
        guidePriceTv = findViewById(R.id.guide_price_tv);
        mustRecordTv = findViewById(R.id.must_record_tv);
        imgNumNoticeTv = findViewById(R.id.img_num_notice_tv);

        schematicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.openUrl(getContext(), h5Url);
            }
        });

        imagesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditPhotoListActivity.startFineRoom(getContext(), zhudianId, shopId, photoType, floorName,editable);
                if (callBack != null) {
                    callBack.onOpenImageList();
                }
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    showDeleteConfirmDialog();
                }else {
                    ToastUtils.show("若需修改反馈内容请取消反馈后重新提交");

                }
            }
        });

        addImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps less than 1000 ms apart are dropped so a double tap cannot launch the
                // camera twice.
                if(ClickUtil.isFastClickWithin(1000L)){
                    return;
                }
                if (editable) {
                    ensureCameraPermission();
                    // This fires on every accepted tap while editable, right after the permission
                    // request, whether or not the camera actually opened.
                    if(callBack != null)callBack.onAddImage();
                }else {
                    ToastUtils.show("若需修改反馈内容请取消反馈后重新提交");

                }


            }
        });
    }

    /**
     * 展示删除确认框
     */
    public final void showDeleteConfirmDialog() {
        final CPCommonDialog dialog = new CPCommonDialog(getContext());
        // The right button confirms and starts the delete. The left button only closes the dialog.
        dialog.setContent(null, "确认删除吗？", "确认", "取消", new CPCommonDialog.ConfirmCallback() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                dialog.dismiss();
                ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                    @Override
                    public void run() {
                        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                            @Override
                            public void run() {
                                FineIndoorPhotoDeleteLogic.runOperation(zhudianId,floorName,shopId,photoType);
                                // 店铺类型同时更新店铺状态
                                if (photoType == 5) {
                                    FineIndoorDatabase.getInstance().getFloorInfoDao()
                                            .updateStatus(shopId, 1);
                                }

                                // 回到主线程刷新UI
                                ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // After the delete the preview is reset to zero directly,
                                        // without reading the database again.
                                        updateImageCount(0, null);

                                        if (callBack != null) callBack.onDeleted();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        dialog.show();
    }



    /**
     * 检查并申请相机权限，已授权则打开相机
     */
    public final void ensureCameraPermission() {
        // When the permission is not yet granted, the callback runs this method again once every
        // requested permission is granted, so the second pass finds it granted and opens the
        // camera. A partial grant ends here and the camera stays closed.
        boolean hasPermission = PermissionHelper.Companion.requestCameraPermission(getContext(),
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            ensureCameraPermission();
                        }
                    }
                });
    if(hasPermission){
        openCamera();
    }
    }


    /**
     * 更新图片预览
     */
    public final void updateImageCount(int count, String url) {
        // A count of zero or less hides the whole preview block. With a null or empty url the
        // previous thumbnail is kept.
        imagesLayout.setVisibility(count > 0 ?VISIBLE: View.GONE);
        Logger6.logInt(TAG,count);
        if (count > 0) {
            imageCountTv.setText(count + "张");
            // Corners are rounded by 8 dp converted to pixels for the current display.
            if (url != null && !TextUtils.isEmpty(url)) {
                ImageLoader.loadRounded(getContext(), url,
                        imageView, DisplayUtils.dipToPxTyped(getContext(), 8),
                        R.drawable.ic_image_default);
            }
        }
    }


    /**
     * 读取任务或店铺的位置
     */
    public final void refreshExpireTime() {
        //异步 不能在主线程里面改
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                // Types 1 to 4 take their position from the task row keyed by zhudianId. Type 5
                // takes it from the shop row and needs both ids non-empty. Any other type, or a
                // missing row, leaves taskLat and taskLng unchanged.
                switch (photoType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                            FineIndoorTask task = FineIndoorDatabase.getInstance()
                                    .getShopInfoDao()
                                    .getTask(zhudianId);
                            if (task != null) {
                                taskLat = task.getLat();
                                taskLng = task.getLng();
                            }

                    break;
                    case 5:
                        // 店铺类型从店铺表读取位置
                        if (!TextUtils.isEmpty(zhudianId) && !TextUtils.isEmpty(shopId)) {
                            FineIndoorShopInfo shopInfo = FineIndoorDatabase.getInstance()
                                    .getFloorInfoDao()
                                    .getShopInfo(zhudianId, shopId);
                            if (shopInfo != null) {
                                taskLat = shopInfo.getLat();
                                taskLng = shopInfo.getLng();
                            }
                        }

                        break;
                }
            }
        });
    }

    /**
     * 公共图片数量更新
     */
    public final void refreshPhotoCount() {
        // 延迟更新 数据延时
        postDelayed(() -> {
            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                @Override
                public void run() {
                    Logger6.log(TAG,"zhudianid:"+zhudianId+";floorName:"+floorName+";shopId:"+shopId+";photoType:"+photoType+";");
                    final List<FineIndoorPhoto> photos = FineIndoorPhotoFetch.getPhotos(zhudianId, floorName, shopId, photoType);
                    ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if(photos == null || photos.isEmpty()){
                                // 更新图片预览
                                updateImageCount(0, null);
                            }else {
                                // The first photo in the fetched list becomes the preview image,
                                // and the list size becomes the count.
                                updateImageCount(photos.size(), photos.get(0).getFilePath());
                            }
                        }
                    });
                }
            });
        }, 300L);
    }


    // 外部布尔标志位：控制View是否可编辑
    public void bindCallBack(CameraViewCallBack callBack,boolean editAble) {
        this.callBack = callBack;
        // This flag gates the delete and add taps. It is also forwarded to the photo list screen.
        editable = editAble;
        // bindCallBack can run before onFinishInflate has looked up the views. addImageLayout is
        // bound in the same step as deleteBtn, so this one check covers both.
        if (deleteBtn != null) {
            deleteBtn.setVisibility(editAble ? View.VISIBLE : View.GONE);
            addImageLayout.setVisibility(editAble ? View.VISIBLE : View.GONE);
        }

    }


    /**
     * 统一设置View显示内容
     */
    public final void setupView(String zhudianId, String shopId, String floorName, int photoType, int maxPhotoCount, String floorPrice,boolean mustFlag,int minPhotoCount) {
        this.zhudianId = zhudianId;
        this.shopId = shopId;
        this.floorName = floorName;
        this.photoType = photoType;
        this.maxPhotoCount = maxPhotoCount;
        this.minPhotoCount = minPhotoCount;
        this.showMustRecord = mustFlag;
        mustRecordTv.setVisibility(mustFlag? View.VISIBLE : View.GONE);
        if(mustFlag){
            imgNumNoticeTv.setVisibility(View.VISIBLE);
            // The prompt shows minPhotoCount and is visible only when mustFlag is set.
            imgNumNoticeTv.setText(String.format("请至少拍摄%d张",minPhotoCount));
        }else {
            imgNumNoticeTv.setVisibility(View.GONE);
        }

        //初始化内容
        switch (photoType) {
            case 1:
                ImageLoader.loadResourceRounded(getContext(), R.drawable.ic_fine_indoor_building_demo, R.drawable.ic_image_default, DisplayUtils.dipToPxTyped(getContext(), 8),schematicImageView);
                titleTv.setText("商厦门脸拍照");
                hintTv.setText("请从不同角度拍摄，确保商厦名称清晰可见，至少拍摄3张");
                guidePriceTv.setVisibility(GONE);
                h5Url = "https://cache.example/activity/lowcode/h5/jTSc1MNy/index.html?t=1668066466431";

                break;
            case 2:

                ImageLoader.loadResourceRounded(getContext(), R.drawable.ic_fine_indoor_building_demo, R.drawable.ic_image_default, DisplayUtils.dipToPxTyped(getContext(), 8),schematicImageView);
                titleTv.setText("现场照片");
                hintTv.setText("点击示例图查看操作指引");
                guidePriceTv.setVisibility(GONE);
                h5Url = "https://cache.example/activity/lowcode/h5/vIAPd5HE/index.html?t=1669964727899";
                break;
            case 3:
                ImageLoader.loadResourceRounded(getContext(), R.drawable.ic_fine_indoor_floor_demo, R.drawable.ic_image_default, DisplayUtils.dipToPxTyped(getContext(), 8),schematicImageView);
                titleTv.setText("导览图");
                hintTv.setText("清晰的导览图可提升审核通过率，要求可清晰识别店铺名称，如无导览图，可拍摄消防疏通图");
                guidePriceTv.setVisibility(VISIBLE);
                guidePriceTv.setText(floorPrice);
                h5Url = "https://cache.example/activity/lowcode/h5/gwbHOVaC/index.html?t=1668066376779";
                break;

            case 4:
                ImageLoader.loadResourceRounded(getContext(), R.drawable.ic_fine_indoor_floor_demo, R.drawable.ic_image_default, DisplayUtils.dipToPxTyped(getContext(), 8),schematicImageView);
                titleTv.setText("现场照片");
                hintTv.setText("点击示例图查看操作指引");
                guidePriceTv.setVisibility(GONE);
                h5Url = "https://cache.example/activity/lowcode/h5/90EL4c2I/index.html?t=1669964523126";
                break;
            case 5://店铺
                ImageLoader.loadResourceRounded(getContext(), R.drawable.ic_fine_indoor_shop_demo, R.drawable.ic_image_default, DisplayUtils.dipToPxTyped(getContext(), 8),schematicImageView);
                // Shop titles come from fields that setupForShop fills before calling setupView.
                // For other types these fields are ignored.
                titleTv.setText(shopTitle);
                hintTv.setText(shopSubTitle);

                guidePriceTv.setVisibility(GONE);
                h5Url = "https://cache.example/activity/lowcode/h5/yWARdQDD/index.html?t=1668066519882";
                break;

        }
        // Both refreshes run asynchronously, so this method returns before the position or the
        // count is loaded.
        refreshExpireTime();
        refreshPhotoCount();
    }

    public void setupForFloor(String zhudianId,String floorName, int photoType, int maxPhotoCount, String floorPrice,boolean mustFlag,int minPhotoCount) {
        // Floor photos have no shop, so shopId is passed as an empty string.
        setupView(zhudianId, "", floorName, photoType, maxPhotoCount, floorPrice,mustFlag,minPhotoCount);
    }

    public void setupForShop(String zhudianId, String shopId, String floorName, int maxPhotoCount, String shopTitle,String shopSubTitle) {
        // 设置标题副标题
        this.shopTitle = shopTitle;
        this.shopSubTitle = shopSubTitle;

        // Shops always use type 5, are always marked as required with a minimum of 3, and show no
        // price.
        setupView(zhudianId, shopId, floorName, 5, maxPhotoCount,"",true,3);
    }

    public void setupForBuilding(String zhudianId, int photoType, int maxPhotoCount) {
        // Building photos have neither shop nor floor. Both are passed empty, and the photo is
        // marked as required with a minimum of 3.
        setupView(zhudianId, "", "", photoType, maxPhotoCount,"",true,3);
    }

    public double taskLat;
    public double taskLng;
    public final void openCamera() {
        CaptureSettings.setEnabled(false);
        // High frequency location is switched on before launch because the camera is started with
        // isNeedLocation set to true.
        LocationSourceManager.getInstance().updateHighFrequency(true);

        Intent intent = new Intent(getContext(), FineIndoorLorvarioCameraActivity.class);
        intent.putExtra("street_gate", false);
        intent.putExtra("isNeedLocation", true);
        intent.putExtra("shootedAccuracy", 100);
        intent.putExtra("from_tag", "tag_fine_indoor"); // 精细室内tag标签
        intent.putExtra("zhudianId", zhudianId);
        intent.putExtra("floorName", floorName);
        intent.putExtra("shopId", shopId);
        intent.putExtra("photoType", photoType);
        intent.putExtra("maxPhotoCount", maxPhotoCount);
        // These coordinates are whatever refreshExpireTime last wrote. Until its background read
        // finishes they are still 0.0, or the values from an earlier setup of this view.
        intent.putExtra("task_lat", taskLat);
        intent.putExtra("task_lng", taskLng);
        getContext().startActivity(intent);

        // 以下类型拍照后刷新任务过期时间
        if (photoType == 1 || photoType == 5 || photoType == 3 || photoType == 4) {
            refreshExpireTimeInternal();
        }
    }



    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 初始化View
        bindViews();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Nothing is refreshed on resume until setupView has supplied a zhudianId.
            if (zhudianId != null && !TextUtils.isEmpty(zhudianId)) {
                refreshPhotoCount(); // 页面恢复时刷新图片数量
            }
        }
    }

    /**
     * 设置回调监听
     */
    public void setCameraViewCallBack(CameraViewCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 回调接口：删除/添加图片/打开图片列表
     */
    public interface CameraViewCallBack {
        void onDeleted();
        void onAddImage();
        void onOpenImageList();
    }



    /**
     * 刷新任务过期时间
     */
    public final void refreshExpireTimeInternal() {
        // With no zhudianId there is no task to look up. The manager is created on first use and
        // reused on later calls.
        if (TextUtils.isEmpty(zhudianId)) return;
        if (expiryManager == null) expiryManager = new TakePhotoLogic();

        ThreadDispatcher2.getInstance().executeSerial(new Runnable() {
            @Override
            public void run() {

                FineIndoorTask localTask = FineIndoorDatabase.getInstance()
                        .getShopInfoDao()
                        .getTask(zhudianId);

                if (localTask != null) {
                    if (!TextUtils.isEmpty(localTask.getTaskId())) {
                        expiryManager.updateExpiredTimeSeconds(localTask.getTaskId(),
                                new TakePhotoLogic.ISuccess() {
                                    @Override
                                    public void onResult(@NonNull TakePhotoResponse mExpireResult) {
                                        // The new expiry time is written to the task row only on a
                                        // successful result. A failed result leaves the stored
                                        // time as it was.
                                        if (mExpireResult.isSuccess()) {

                                            ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
                                                @Override
                                                public void run() {
                                                    FineIndoorDatabase.getInstance()
                                                            .getShopInfoDao()
                                                            .updateExpireTime(zhudianId, mExpireResult.submitExpireTime);
                                                }
                                            });
                                        } else {
                                            Logger6.log(TAG, "更新拍照后的过期时间失败");
                                        }
                                    }
                                }, new TakePhotoLogic.INetworkError() {
                                    @Override
                                    public void onResult(int code, String msg) {
                                        // Only code -2 is shown to the user, and it also ends the
                                        // whole fine indoor flow through the finish event. Every
                                        // other error code is only logged.
                                        if(code == -2){
                                            ToastUtils.showError(msg);
                                            // 发送结束精细室内流程的事件
                                            EventBus.getInstance().post(new EventMessage<>("event_fine_indoor_finish"));
                                        }
                                        Logger6.log(TAG, msg);
                                    }
                                });
                    }
                } else {
                    // 本地无任务记录，提示用户
                    ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showWarning(getContext().getString(R.string.fine_indoor_local_data_discard));
                        }
                    });
                }
            }
        });


    }
}
