/*
 * Runs three photo slots for a new POI and a fixed image banner. Tapping a slot calls
 * checkShopFront, which asks QueryImportantAreaLogic about the last known location. Only a
 * successful answer whose important value is not 1 goes on to takePhoto, which requests camera
 * permission. Once permission is held, takePhoto reads the slot's stored photos on a worker and
 * then either opens the camera or previews the newest photo. Deletes and reloads also use
 * AddNewPoiDatabase on a ThreadDispatcher2 worker and post the tile and pictureMap updates through
 * runOnMainThread. Each ON_RESUME event delivered to this observer reloads all slots after 500 ms.
 */
package com.autonavi.gxdtaojin.function.discovernew.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity;
import com.autonavi.gxdtaojin.toolbox.camera2.AddNewPoiLorvarioCameraActivity;
import com.autonavi.gxdtaojin.widget.bannerslider.AutoScrollViewPager;
import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.taskdb.database.addnewpoi.AddNewPoiDatabase;

import com.autonavi.gxdtaojin.widget.bannerslider.BannerSlider;
import unnamed.LocationInfo;
import unnamed.LocationManager;
import unnamed.PermissionHelper;
import lorvario.taskdb.database.addnewpoi.entity.AddNewPoiPhoto;
import com.autonavi.gxdtaojin.function.discovernew.logic.QueryImportantAreaLogic;
import unnamed.StatisticsUtils;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;

/**
 * Three photo slots, with indexes 0, 1 and 2 on firstCameraView, mainCameraView and
 * lastCameraView, plus a banner. pictureMap keeps the chosen AddNewPoiPhoto per slot index, or
 * null once a slot is empty or deleted.
 */
public class CameraView extends ConstraintLayout implements LifecycleEventObserver {

    public Map<Integer, AddNewPoiPhoto> pictureMap = new HashMap<>();

    public SingleCameraView firstCameraView;
    public SingleCameraView mainCameraView;
    public SingleCameraView lastCameraView;

    public AutoScrollViewPager bannerViewPager;
    public QueryImportantAreaLogic importantAreaLogic;
    public LinearLayout bannerIndicator;
    public RelativeLayout bannerSection;

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_camera, this);
    }



    /**
     * Removes the slot's stored photos from the database on a worker, then clears the slot through
     * runOnMainThread. The tile keeps its image until the database delete returns.
     */
    public final void deletePhotoAt(int addPoiIndex) {
        ThreadDispatcher2.getInstance().executeConcurrent(new DeletePhotoTask(this, addPoiIndex));
    }


    /**
     * A static nested class with an explicit view reference. It carries the view and the slot
     * index to the worker and from there to the refresher.
     */
    private static class DeletePhotoTask implements Runnable {
        private final CameraView cameraView;
        private final int addPoiIndex;

        DeletePhotoTask(final CameraView cameraView, final int addPoiIndex) {
            this.cameraView = cameraView;
            this.addPoiIndex = addPoiIndex;
        }

        public void run() {
            AddNewPoiDatabase.getInstance().getPhotoDao().deleteWithPoiIndex(addPoiIndex);

            // Posted only after the delete returns, so the tile never clears while its rows still
            // exist, and the views are touched through runOnMainThread.
            ThreadDispatcher2.getInstance().runOnMainThread(new DeletePhotoRefresher(this));
        }

        private static class DeletePhotoRefresher implements Runnable {
            final DeletePhotoTask task;

            DeletePhotoRefresher(DeletePhotoTask task) {
                this.task = task;
            }

            public void run() {
                // Null is put rather than the key removed, so getTakePictureCount skips the slot.
                // An index outside 0 to 2 changes only the map.
                task.cameraView.pictureMap.put(task.addPoiIndex, null);
                switch (task.addPoiIndex) {
                    case 0:
                        task.cameraView.firstCameraView.showImage(false, null);
                        break;
                    case 1:
                        task.cameraView.mainCameraView.showImage(false, null);
                        break;
                    case 2:
                        task.cameraView.lastCameraView.showImage(false, null);
                        break;
                }
            }
        }
    }

    public void bindViews() {
        firstCameraView = findViewById(R.id.first_camera_view);
        mainCameraView = findViewById(R.id.main_camera_view);
        lastCameraView = findViewById(R.id.last_camera_view);

        bannerViewPager = findViewById(R.id.banner_view_pager);
        bannerIndicator = findViewById(R.id.banner_indicator);
        bannerSection = findViewById(R.id.banner_section);
    }



    /**
     * Entry point for a slot tap. It records a click statistic, creates the area query on first
     * use and reuses it afterwards. With no last known location it does nothing further: no
     * request is sent and no message is shown.
     */
    public final void checkShopFront(int addPoiIndex) {
        StatisticsUtils.onClickEvent("店铺门脸");

        if (importantAreaLogic == null) {
            importantAreaLogic = new QueryImportantAreaLogic();
        }
        LocationInfo location = LocationManager.getInstance().getLastLocation();
        if (location != null) {
            // Longitude is passed before latitude, each as the decimal text from String.valueOf.
            importantAreaLogic.requestIsImportantArea(String.valueOf(location.longitude), String.valueOf(location.latitude), (response) -> {
                        // A failed response, a missing data body or an important value of 1 all
                        // show the same photo-forbidden toast; every other important value
                        // continues to takePhoto.
                        if (!response.isSuccess() || response.data == null || response.data.important == 1) {
                            ToastUtils.showToast("禁止拍照");
                            return;
                        }
                        takePhoto(addPoiIndex);
                    }, (errorNo, errorInfo) -> {
                        // The error callback shows the server's error text when there is one,
                        // otherwise a generic network-error toast.
                        if (!TextUtils.isEmpty(errorInfo)) {
                            ToastUtils.showToast("" + errorInfo);
                        } else
                            ToastUtils.showToast("网络错误");

                    }
            );
        }
    }


    /**
     * Queries slots 0, 1 and 2 in order on a single worker. Each slot posts its own main-thread
     * update, so the tiles refresh one after another.
     */
    public void loadAllPhotos() {
        ThreadDispatcher2.getInstance().executeConcurrent(new Runnable() {
            @Override
            public void run() {
                final AddNewPoiDatabase database = AddNewPoiDatabase.getInstance();
                for (int i = 0; i < 3; ++i) {
                    loadPhotoSlot(i, database);
                }
            }
        });
    }

    /**
     * Runs its query on the calling thread, which is the worker when called from loadAllPhotos,
     * and hands the result to runOnMainThread. Only the last element of the list counts as the
     * slot's photo.
     */
    public final void loadPhotoSlot(final int addPoiIndex, final AddNewPoiDatabase database) {
        final List<AddNewPoiPhoto> photos = database.getPhotoDao().queryWithAddPoiIndex(addPoiIndex);
        ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                // A list whose last entry has an empty path counts as having no photo. For
                // example, two rows where the newest path is empty leave the slot blank and map it
                // to null.
                boolean hasPhotos = photos != null && !photos.isEmpty()
                        && !photos.get(photos.size() - 1).getFilePath().isEmpty();

                if (hasPhotos) {
                    // The newest row is stored, and getTakePictureCount counts it because this
                    // branch already checked that its path is non-empty.
                    pictureMap.put(addPoiIndex, photos.get(photos.size() - 1));
                    switch (addPoiIndex) {
                        case 0:
                            firstCameraView.showImage(true, photos.get(photos.size() - 1).getFilePath());
                            break;
                        case 1:
                            mainCameraView.showImage(true, photos.get(photos.size() - 1).getFilePath());
                            break;
                        case 2:
                            lastCameraView.showImage(true, photos.get(photos.size() - 1).getFilePath());
                            break;
                        default:
                            break;
                    }
                } else {
                    pictureMap.put(addPoiIndex, null);
                    switch (addPoiIndex) {
                        case 0:
                            firstCameraView.showImage(false, null);
                            break;
                        case 1:
                            mainCameraView.showImage(false, null);
                            break;
                        case 2:
                            lastCameraView.showImage(false, null);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * Decides what a tap does once permission is held: with no stored photo, or an empty path on
     * the last one, the camera opens, otherwise the last stored photo is previewed.
     */
    private static class PhotoLoader implements Runnable {
        private final CameraView cameraView;
        private final int addPoiIndex;

        PhotoLoader(final CameraView cameraView, final int addPoiIndex) {
            this.cameraView = cameraView;
            this.addPoiIndex = addPoiIndex;
        }

        /**
         * Called from takePhoto on the worker. The fresh query result goes to the callback through
         * runOnMainThread, and that callback chooses between launching the camera and previewing.
         */
        public void run() {
            List<AddNewPoiPhoto> photos = AddNewPoiDatabase.getInstance().getPhotoDao().queryWithAddPoiIndex(addPoiIndex);
            ThreadDispatcher2.getInstance().runOnMainThread(new PhotoLoadedCallback(this, photos));
        }

        private static class PhotoLoadedCallback implements Runnable {
            final PhotoLoader loader;
            /**
             * Declared as a raw List, so each element is cast to AddNewPoiPhoto where it is read.
             */
            final List photos;

            PhotoLoadedCallback(final PhotoLoader loader,
                                final List photos) {
                this.loader = loader;
                this.photos = photos;
            }

            public void run() {
                if (photos.isEmpty() || ((AddNewPoiPhoto) photos.get(photos.size() - 1)).getFilePath().isEmpty()) {
                    loader.cameraView.launchCamera(loader.addPoiIndex);
                    return;
                }
                loader.cameraView.previewImageFile(((AddNewPoiPhoto) photos.get(photos.size() - 1)).getFilePath());
            }
        }
    }

    public final void previewImageFile(String imagePath) {
        // Opens the full-screen preview for one image path.
        ImagePreviewPagerActivity.startWithUri(getContext(), imagePath);
    }


    /**
     * Binds each tile to its slot index, and only the middle tile, index 1, is created with the
     * true flag. Tap and delete on each tile go to checkShopFront and deletePhotoAt with that same
     * index. The method then builds the banner from three fixed remote images.
     */
    public final void setupViews() {
        firstCameraView.setCameraData(false, 0, new SingleCameraView.ClickCallback() {
            @Override
            public void onItemClick() {
                checkShopFront(0);
            }

            @Override
            public void onDeleteClick() {
                deletePhotoAt(0);
            }
        });

        mainCameraView.setCameraData(true, 1, new SingleCameraView.ClickCallback() {
            @Override
            public void onItemClick() {
                checkShopFront(1);
            }

            @Override
            public void onDeleteClick() {
                deletePhotoAt(1);
            }
        });

        lastCameraView.setCameraData(false, 2, new SingleCameraView.ClickCallback() {
            @Override
            public void onItemClick() {
                checkShopFront(2);
            }

            @Override
            public void onDeleteClick() {
                deletePhotoAt(2);
            }
        });


        BannerSlider bannerSlider = new BannerSlider(getContext(), bannerViewPager, bannerIndicator);
        bannerSlider.setDefImage(R.drawable.ic_image_default);
        // The selected and unselected indicator drawables are passed together with the value 4.
        bannerSlider.setIndicatorConfig(R.drawable.shape_slide_banner_select, R.drawable.shape_slide_banner_un_select, 4);

        List<String> imagePathList = new ArrayList<>();
        imagePathList.add("https://img.alicdn.com/imgextra/i2/O1CN01d2okFU23xWlbmzNoV_!!6000000007322-2-tps-1005-540.png");
        imagePathList.add("https://img.alicdn.com/imgextra/i1/O1CN01HsOgtp1rt9b5QmEUN_!!6000000005688-2-tps-1005-540.png");
        imagePathList.add("https://img.alicdn.com/imgextra/i4/O1CN010QfpxN1iwyM7dQ469_!!6000000004478-2-tps-1005-540.png");
        bannerSlider.setData(imagePathList, new BannerSlider.OnClickListener() {
            @Override
            public void onClick(int position) {
            }

        });

        bannerSlider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public int selectedPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Called last, after the banner's data and page listener are set.
        bannerSlider.onResume();
    }


    /**
     * Opens the capture activity for the slot. The slot index goes under add_new_poi_index, along
     * with fixed extras: street_gate false, isNeedLocation true, shootedAccuracy 100 and the
     * add-new-POI from_tag.
     */
    public final void launchCamera(int addPoiIndex) {
        Intent intent = new Intent(getContext(), AddNewPoiLorvarioCameraActivity.class);
        intent.putExtra("street_gate", false);
        intent.putExtra("isNeedLocation", true);
        intent.putExtra("shootedAccuracy", 100);
        intent.putExtra("from_tag", "tag_add_new_poi");
        intent.putExtra("add_new_poi_index", addPoiIndex);
        getContext().startActivity(intent);
    }

    /**
     * requestCameraPermission returns whether permission is already held. If it is not, the
     * callback calls takePhoto again only when every requested permission was granted; that second
     * call finds permission held and continues. A partial grant does nothing.
     */
    public final void takePhoto(int addPoiIndex) {
        boolean granted = PermissionHelper.Companion.requestCameraPermission(getContext(), new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    takePhoto(addPoiIndex);
                }
            }
        });

        // 只有权限已经取得 才继续执行
        if (granted) {
            // The slot is queried again from the database rather than taken from pictureMap, so
            // the camera-or-preview choice reflects the rows stored now.
            ThreadDispatcher2.getInstance().executeConcurrent(new PhotoLoader(this, addPoiIndex));
        }
    }

    /**
     * Returns the live map, not a copy, so callers see later slot updates.
     */
    public Map<Integer, AddNewPoiPhoto> getPictureMap() {
        return pictureMap;
    }

    /**
     * Counts mapped photos that are non-null and have a non-empty path. Null entries left by
     * deletes or empty loads are skipped.
     */
    public int getTakePictureCount() {
        int count = 0;
        for (AddNewPoiPhoto path : pictureMap.values()) {
            if (path != null && !TextUtils.isEmpty(path.getFilePath())) {
                count++;
            }
        }
        return count;
    }


    /**
     * bindViews must come before setupViews, which uses the three camera views, bannerViewPager
     * and bannerIndicator. This runs only when the view itself is inflated from XML.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
        setupViews();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_RESUME triggers a reload. postDelayed waits 500 ms on this view, and
        // loadAllPhotos then moves the database work to a worker.
        if (event == Lifecycle.Event.ON_RESUME) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAllPhotos();
                }
            }, 500);
        }
    }
}
