/*
 * Displays a swipeable set of photos with a "position/total" indicator, up to two description
 * lines under the current photo, and title-bar buttons to go back, delete or rotate. A presenter
 * owns the photo data: it receives the intent extras at creation, pushes the list back through
 * setPhotoInfos into the pager adapter, and answers getPhotoInfo for the descriptions. Page
 * changes, load failures and rotate results come back into this activity, which redraws the
 * indicator and descriptions for the current page. Leaving through onBackPressed, which the back
 * button, showEmpty and the delete dialog all use, first gives the presenter the current page
 * through onFinish.
 */
package com.autonavi.gxdtaojin.function.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPActivity;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoInfoModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;

import unnamed.DisplayUtils;
import unnamed.ToastUtils;

@Route(path = "/app/GTPhotoViewerActivity")
public class GTPhotoViewerActivity extends CPMVPActivity<PhotoViewContract.View2, PhotoViewContract.Presenter>
        implements PhotoViewContract.View2, ViewPager.OnPageChangeListener, GTPhotoViewerImgAdapter.PhotoAdapterListener {

    /**
     * Degrees sent to the presenter on each tap of the rotate button.
     */
    public static final float DEFAULT_ROTATE_ANGLE = 90f;

    /**
     * Built on the first delete tap and reused afterwards.
     */
    public CPCommonDialog deleteDialog;
    /**
     * Shared params for description lines, created lazily in refreshPhotoDesc.
     */
    public LinearLayout.LayoutParams photoDescLayoutParams;

    @BindView(R.id.photo_viewer_vp_photo_bed)
    ViewPager mVpPhoto;
    @BindView(R.id.title_label_title)
    TextView mTvTitle;
    @BindView(R.id.photo_viewer_indicator)
    TextView mTvIndicator;
    @BindView(R.id.title_btn_delete)
    View mBtnDelete;
    @BindView(R.id.photo_viewer_image_rotate)
    View mBtnRotate;
    @BindView(R.id.photo_viewer_ll_img_info_container)
    LinearLayout mLlPhotoDescContainer;//包含照片损坏的描述和其他描述

    public GTPhotoViewerImgAdapter imgAdapter;

    @Override
    public PhotoViewContract.Presenter createPresent() {
        return new GTPhotoViewerPresenter();
    }

    /**
     * Order matters: views must be bound before setupViewPager uses mVpPhoto, and the adapter must
     * exist before restoreState lets the presenter push photos into it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);

        //绑定
        ButterKnife.bind(this);

        setupViewPager();

        getPresent().restoreState(getIntent().getExtras());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showCurrentIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void setTitle(String strTitle) {
        mTvTitle.setText(strTitle);
    }

    /**
     * Clamps the index into the adapter's range first: with 3 photos, 5 becomes 2 and -1 becomes
     * 0; with none, the index is 0 and the text reads "1/0". The pager then jumps there without
     * animation and the descriptions are rebuilt.
     */
    @Override
    public void showCurrentIndex(int currentIndex) {
        int index = Math.max(Math.min(currentIndex, imgAdapter.getCount() - 1), 0);
        mTvIndicator.setText(formatIndicator(index, imgAdapter.getCount()));
        mVpPhoto.setCurrentItem(index, false);
        refreshPhotoDesc(index);
    }

    /**
     * Saves the missing-photo text as the first description through the presenter, so it also
     * appears when that page is selected later; it is redrawn now only if the failed page is on
     * screen.
     */
    @Override
    public void onPhotoLoadFailed(int index) {
        GTPhotoInfoModel info = getPresent().getPhotoInfo(index);
        info.setPhotoDescFirst("图片丢失");
        getPresent().setPhotoInfo(index, info);
        if (index == mVpPhoto.getCurrentItem()) {
            refreshPhotoDesc(mVpPhoto.getCurrentItem());
        }
    }

    /**
     * A false showToast opens a cancelable loading dialog instead, which dismissLoading closes.
     */
    @Override
    public void showMessage(String warnWord, boolean showToast) {
        if (showToast) {
            ToastUtils.showToast(warnWord);
        } else {
            showLoadingWithCancel(warnWord, null);
        }
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    /**
     * Putting the same model back makes the adapter call notifyDataSetChanged, which recreates the
     * pages next to the current one so they reload with the updated angle.
     */
    @Override
    public void showRotateResult(boolean rotateOK) {
        if (imgAdapter != null && mVpPhoto != null && rotateOK) {
            GTPhotoInfoModel model = imgAdapter.getPhoto(mVpPhoto.getCurrentItem());
            if (model != null) {
                imgAdapter.replacePhoto(mVpPhoto.getCurrentItem(), model);
            }
        }
    }

    /**
     * With nothing left to show, leaves through onBackPressed so the presenter still gets
     * onFinish.
     */
    @Override
    public void showEmpty() {
        onBackPressed();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the title bar.
     */
    @Override
    public void setRotateEnabled(boolean canRotate) {
        if (canRotate) {
            mBtnRotate.setVisibility(View.VISIBLE);
        } else {
            mBtnRotate.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDeleteEnabled(boolean canDelete) {
        if (canDelete) {
            mBtnDelete.setVisibility(View.VISIBLE);
        } else {
            mBtnDelete.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getCurrentPosition() {
        return mVpPhoto.getCurrentItem();
    }

    @Override
    public void setPhotoInfos(ArrayList<GTPhotoInfoModel> photoInfos) {
        imgAdapter.setPhotos(photoInfos);
    }

    /**
     * Reports the page on screen before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        getPresent().onFinish(this, mVpPhoto.getCurrentItem());
        super.onBackPressed();
    }

    @OnClick({R.id.title_btn_back, R.id.title_btn_delete, R.id.photo_viewer_image_rotate})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_back:
                onBackPressed();
                break;
            case R.id.title_btn_delete:
                showDeleteDialog();
                break;
            case R.id.photo_viewer_image_rotate:
                getPresent().rotatePhoto(mVpPhoto.getCurrentItem(), DEFAULT_ROTATE_ANGLE);
                break;
            default:
                break;
        }
    }

    /**
     * The callbacks read the current page when the user confirms, so the reused dialog deletes
     * whichever photo is showing then. After the presenter handles the delete, an adapter count of
     * zero shows a toast and closes the viewer.
     */
    public final void showDeleteDialog() {

        if (deleteDialog == null) {
            deleteDialog = new CPCommonDialog(this);

            deleteDialog.showTwoButtonDialog(
                    null,
                    getResources().getString(R.string.delete_curr_pic),
                    getResources().getString(R.string.sure),
                    getResources().getString(R.string.cancel),
                    new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onLeftClick() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            deleteDialog.dismiss();
                            getPresent().deletePhoto(mVpPhoto.getCurrentItem());

                            if (imgAdapter.getCount() <= 0) {
                                ToastUtils.showToast("照片已清空");
                                onBackPressed();
                            }
                        }
                    }
            );
        }
        deleteDialog.show();
    }

    /**
     * Turns the zero-based index into a display position: index 0 of 4 gives "1/4".
     */
    public final String formatIndicator(int index, int size) {
        return (index + 1) + "/" + size;
    }

    public final void setupViewPager() {
        imgAdapter = new GTPhotoViewerImgAdapter();
        imgAdapter.setListener(this);
        mVpPhoto.setAdapter(imgAdapter);
        mVpPhoto.addOnPageChangeListener(this);
    }

    /**
     * The first line is styled as an error, with an icon on its left and 5dp between icon and
     * text; the second is plain white.
     */
    public final TextView createDescView(boolean isFirst, String strDesc) {
        TextView textView = new TextView(this);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setText(strDesc);
        textView.setGravity(Gravity.CENTER);

        if (isFirst) {
            textView.setTextColor(getResources().getColor(R.color.edit_list_item_cancle));
            textView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_photo_desc_error), null, null, null);
            textView.setCompoundDrawablePadding(DisplayUtils.dipToPxTyped(this, 5));
        } else {
            textView.setTextColor(getResources().getColor(R.color.white));
        }

        return textView;
    }


    /**
     * Leaves the shown descriptions untouched when the presenter returns no info for the index.
     * Otherwise the container is emptied, hidden when both texts are empty, and refilled with one
     * view per non-empty text.
     */
    public void refreshPhotoDesc(int index) {
        GTPhotoInfoModel photoInfo = getPresent().getPhotoInfo(index);

        if (photoInfo != null) {
            //移除之前的描述
            mLlPhotoDescContainer.removeAllViews();

            String firstDesc = photoInfo.getPhotoDescFirst();
            final String secondDesc = photoInfo.getPhotoDescSecond();

            if (TextUtils.isEmpty(firstDesc) && TextUtils.isEmpty(secondDesc)) {
                mLlPhotoDescContainer.setVisibility(View.GONE);
            } else {
                mLlPhotoDescContainer.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(firstDesc)) {
                //添加第一行的描述
                if (photoDescLayoutParams == null) {
                    photoDescLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                }

                photoDescLayoutParams.topMargin = 0;
                // The first line gets a copy of the shared params, so setting topMargin to 5dp for
                // the second line does not push the first line down.
                mLlPhotoDescContainer.addView(createDescView(true, firstDesc), new LinearLayout.LayoutParams(photoDescLayoutParams));
            }

            if (!TextUtils.isEmpty(secondDesc)) {
                if (photoDescLayoutParams == null) {
                    photoDescLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                }

                photoDescLayoutParams.topMargin = DisplayUtils.dipToPxTyped(this, 5);
                mLlPhotoDescContainer.addView(createDescView(false, secondDesc), photoDescLayoutParams);
            }
        }
    }

    /**
     * Builds the launch intent through GTPhotoViewerPresenter, the class createPresent returns and
     * whose restoreState reads the extras in onCreate.
     */
    public static Intent createIntent(Context context, GTPhotoViewIntentModel photoViewIntentModel) {
        return GTPhotoViewerPresenter.createIntent(context, photoViewIntentModel);
    }
}
