/*
 * Drives a three-step road report panel: pick a road, choose a reason, then take up to five
 * pictures and submit. The show methods move between steps by setting `currentPanel` and
 * `pageMode`. The host supplies a `StateListener` that checks distance, starts captures after
 * `onRoadEventSelected` and takes the report on `onNextStep`. Capture results come back through
 * `onPhotoResult`. That call fills three per-slot stores kept in step by index: `roadEventPics`
 * holds the metadata, `bitmaps` holds what the grid shows and `photoManager` holds the file paths.
 * `notifyRoadEventCodeAndReset` or `restoreState` must run before any photo handling, because only
 * they create `photoManager`.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewHelper;
import com.autonavi.gxdtaojin.base.view.HorizontalListView;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.PhotoGridAdapter;
import unnamed.DisplayUtils;
import unnamed.IdGenerator;
import unnamed.ScreenUtils;
import unnamed.BitmapCache;

public class RoadReportView extends FrameLayout {

    /**
     * Snapshot built by `createSavedState` and read by `restoreState`. The with methods assign the
     * given list and array references and return the same instance, so a restore shares them with
     * the view that saved them.
     */
    public static class SavedState {
        public int page;
        public int roadEvent;
        public List<Bitmap> bitmaps;
        public String reason;
        public RoadEventPic[] pics;

        public SavedState(int page, int roadEvent) {
            this.page = page;
            this.roadEvent = roadEvent;
        }

        public SavedState withBitmaps(List<Bitmap> bitmaps) {
            this.bitmaps = bitmaps;
            return this;
        }

        public SavedState withPics(RoadEventPic[] pics) {
            this.pics = pics;
            return this;
        }

        public SavedState withReason(String reason) {
            this.reason = reason;
            return this;
        }
    }

    /**
     * `onReportOpened` fires before the first page is shown and `onPageChanged` after it.
     * `isDistanceOk` gates reason taps through `checkDistance`. `onRoadEventSelected` fires from a
     * reason tap, the grid's add slot, a missing-file tap and retake. `onNextStep` fires from the
     * report button.
     */
    public interface StateListener {
        void onReportOpened();
        void onReportClosed();
        void onResetFinished();
        void onRoadEventSelected(int roadEvent);
        void onNextStep();
        boolean isDistanceOk();
        void onPageChanged();
    }

    /**
     * Values stored in `pageMode` and matched by the switch in `restoreState`.
     */
    public static final int PAGE_SELECT_ROAD = 0x00;
    public static final int PAGE_CHOOSE_REASON = 0x01;
    public static final int PAGE_TAKE_PIC = 0x02;

    /**
     * Read from styleable attribute index 0 in `initAttrs`. It picks the layout resource, the
     * reason grid column count, the page animations and the size of the photo panel.
     */
    public static final int LAYOUT_LANDSCAPE = 0x00;
    public static final int LAYOUT_PORTRAIT = 0x01;

    /**
     * Actions passed to `showConfirmDialog`. The first discards the pictures and returns to the
     * reason page, and the second resets the whole report.
     */
    public static final int ACTION_SUBMIT = 12;
    public static final int ACTION_ABANDON = 13;

    /**
     * Fixed length of `roadEventPics`, which is allocated lazily in `addCapturedPic`.
     */
    public static final int MAX_PIC_COUNT = 5;

    public Context context;

    /**
     * Fixed-length slots that may be null, indexed like `bitmaps` and the grid positions. The
     * array stays null until the first capture or a restore, and `clearPics` empties the slots
     * without dropping the array.
     */
    public RoadEventPic[] roadEventPics;

    /**
     * Stays -1 until a page is shown. A saved -1 matches no case in `restoreState`, so only the
     * listener callbacks run.
     */
    public int pageMode = -1;
    public int layoutStyle = LAYOUT_PORTRAIT;

    public RecyclerView reasonList;
    public ArrayList<RoadReportReasonListAdapter.ReasonItem> reasonItems = new ArrayList<>();

    public StateListener stateListener;

    public PhotoManager photoManager;
    public BitmapCache photoStore;
    /**
     * Passed unchanged to every `photoManager` call.
     */
    public int photoType = 1;

    /**
     * Decides whether the report opens on the road page or the reason page, and whether back on
     * the reason page abandons the report.
     */
    public boolean needSelectRoad;

    /**
     * Kept equal to the next button's enabled state by `setNextEnabled` and reset to false on
     * open. On the road page, `confirmAbandon` asks for confirmation only when it is true.
     */
    public boolean reportEnabled;

    /**
     * Holds a code from 1 to 8, set by a reason tap. It selects the distance limit and the label
     * on the photo page.
     */
    public int roadEventCode;
    /**
     * Null means no page is open. It is compared by identity against the three layouts.
     */
    public View currentPanel;
    public RelativeLayout selectRoadLayout;
    public RelativeLayout chooseLayout;
    public RelativeLayout takePicLayout;

    public Button nextButton;
    public FrameLayout cancelSelectRoadLayout;

    public EditText otherReasonEdit;
    public FrameLayout backChooseLayout;
    public FrameLayout cancelChooseLayout;
    public TextView chooseReasonText;

    public RoadReportReasonListAdapter reasonAdapter;
    public RelativeLayout previewLayout;
    public FrameLayout backTakePhotoLayout;
    public Button reportButton;
    public FrameLayout cancelTakePicLayout;

    /**
     * Grid position of the last tap. A value equal to `bitmaps.size()` means the add slot, so the
     * next capture is appended.
     */
    public int selectedPicIndex;
    public TextView reasonTakePicText;

    public HorizontalListView picListView;
    public PhotoGridAdapter picAdapter;
    /**
     * Bitmaps shown in the grid, one per filled slot. `restoreState` replaces this list with the
     * saved one.
     */
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    public Button deletePicButton;
    public Button retakeButton;
    public PhotoView previewImage;

    public TextView warningTextSelectRoad;
    public TextView warningTextChoose;
    public TextView warningTextTakePic;

    public View maskingView;
    public String reportReason;

    /**
     * Each constructor stores `context` before calling `initAttrs`, because that method uses it to
     * read attributes and inflate the layout.
     */
    public RoadReportView(Context context) {
        super(context);
        this.context = context;
        initAttrs(null);
    }

    public RoadReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
    }

    public RoadReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttrs(attrs);
    }

    /**
     * Landscape slides in from the right and out to the left, and portrait slides up in and down
     * out. For example, `in == false` in portrait gives `ani_downout`.
     */
    public final int getPageAnimRes(boolean in) {
        if (in) {
            return layoutStyle == LAYOUT_LANDSCAPE ? R.anim.ani_in_right : R.anim.ani_upin;
        } else {
            return layoutStyle == LAYOUT_LANDSCAPE ? R.anim.ani_out_left : R.anim.ani_downout;
        }
    }

    public String getReportReason() {
        return reportReason;
    }

    public int getRoadEventCode() {
        return roadEventCode;
    }

    /**
     * Returns only the filled slots, in slot order. It requires `roadEventPics` to have been
     * allocated by a capture or a restore.
     */
    public List<RoadEventPic> getRoadEventPics() {
        List<RoadEventPic> pics = new ArrayList<RoadEventPic>();
        for (RoadEventPic pic : roadEventPics) {
            if (pic != null) {
                pics.add(pic);
            }
        }

        return pics;
    }

    /**
     * Maps the current event code to its field in the global config's distance table. For example,
     * code 5 reads the `chaiqian` field. Any code outside 1 to 8 leaves the limit at 0.
     */
    public int getRoadEventDistanceLimit() {
        int limit = 0;
        switch (roadEventCode) {
            case 1:
                limit = GTClientConfigModel.globalConfigModel().road_event_dis.shigong;
                break;
            case 2:
                limit = GTClientConfigModel.globalConfigModel().road_event_dis.zhangai;
                break;
            case 3:
                limit = GTClientConfigModel.globalConfigModel().road_event_dis.fenglu;
                break;
            case 4:
                limit = GTClientConfigModel.globalConfigModel().road_event_dis.other;
                break;
            case 5:
                limit = GTClientConfigModel.globalConfigModel().road_event_dis.chaiqian;
                break;
            case 6:
                limit = GTClientConfigModel.globalConfigModel().road_event_dis.jinqu;
                break;
            case 7:
                limit = GTClientConfigModel.globalConfigModel().road_event_dis.check_unvalid;
                break;
            case 8:
                limit = GTClientConfigModel.globalConfigModel().road_event_dis.noshop;
                break;
        }

        return limit;
    }

    public void setNeedSelectRoad(boolean needSelectRoad) {
        this.needSelectRoad = needSelectRoad;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public boolean isSelectRoadPage() {
        return this.currentPanel == selectRoadLayout;
    }

    /**
     * Keeps the button and `reportEnabled` in step, since `confirmAbandon` reads the flag and not
     * the button.
     */
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
        reportEnabled = enabled;
    }

    /**
     * A positive id sets all three labels and shows the road and photo labels. Zero or a negative
     * id hides those two. The reason page label's visibility is never changed here.
     */
    public void setWarningText(@StringRes int resId) {
        if (resId > 0) {
            warningTextTakePic.setText(resId);
            warningTextChoose.setText(resId);
            warningTextSelectRoad.setText(resId);
        }
        warningTextSelectRoad.setVisibility(resId > 0 ? VISIBLE : GONE);
        warningTextTakePic.setVisibility(resId > 0 ? VISIBLE : GONE);
    }

    /**
     * Same as the id overload: null or empty text hides the road and photo labels, and any other
     * text sets all three.
     */
    public void setWarningText(@Nullable String text) {
        boolean isEmpty = TextUtils.isEmpty(text);
        if (!isEmpty) {
            warningTextTakePic.setText(text);
            warningTextChoose.setText(text);
            warningTextSelectRoad.setText(text);
        }

        warningTextSelectRoad.setVisibility(isEmpty ? GONE : VISIBLE);
        warningTextTakePic.setVisibility(isEmpty ? GONE: VISIBLE);
    }

    /**
     * With animate true, this is the back path from the reason page: it fades the road page in,
     * fades out and hides the reason page, and hides the mask. With false, it is the first open
     * and slides the road page in. Both paths null every picture slot through `clearPics` but
     * leave `bitmaps` as it is.
     */
    public void showSelectRoadPage(boolean animate) {
        if (animate) {
            selectRoadLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_fadein));
            chooseLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_fadeout));
            chooseLayout.setVisibility(GONE);

            maskingView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_fadeout));
            maskingView.setVisibility(GONE);
        } else {
            selectRoadLayout.setAnimation(AnimationUtils.loadAnimation(context, getPageAnimRes(true)));
        }

        selectRoadLayout.setVisibility(VISIBLE);
        currentPanel = selectRoadLayout;

        pageMode = PAGE_SELECT_ROAD;

        clearPics();
    }

    /**
     * Does nothing when no page is open. `onReportClosed` is called before any teardown and
     * `onResetFinished` after all state is cleared.
     */
    public void resetState() {
        if (currentPanel == null) {
            return;
        }

        if (stateListener != null) {
            stateListener.onReportClosed();
        }

        // The mask is shown only when moving to the reason page, so it is hidden only when leaving
        // a page other than the road page.
        if (currentPanel != selectRoadLayout) {
            maskingView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_fadeout));
            maskingView.setVisibility(View.GONE);
        }

        currentPanel.setAnimation(AnimationUtils.loadAnimation(context, getPageAnimRes(false)));
        currentPanel.setVisibility(View.GONE);
        nextButton.setEnabled(false);
        currentPanel = null;

        // A null `photoManager` means the photo handlers cannot run until the report is reopened
        // or restored.
        photoManager = null;
        selectedPicIndex = 0;
        clearPics();
        otherReasonEdit.setText("");
        bitmaps.clear();
        picAdapter.replaceBitmaps(bitmaps);

        if (stateListener != null) {
            stateListener.onResetFinished();
        }
    }

    /**
     * With animate true, this is the back path from the photo page and only hides that page. With
     * false, it is the forward path: it fades the reason page in over the road page and fades the
     * mask in. Both end with the reason page current.
     */
    public void showChoosePage(boolean animate) {
        if (animate) {
            takePicLayout.setVisibility(GONE);
        } else {
            chooseLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_fadein));
            selectRoadLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_fadeout));
            selectRoadLayout.setVisibility(GONE);

            maskingView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.ani_fadein));
            maskingView.setVisibility(VISIBLE);
        }

        chooseLayout.setVisibility(VISIBLE);
        currentPanel = chooseLayout;

        pageMode = PAGE_CHOOSE_REASON;
    }

    /**
     * `updateTakePicLayout` sizes the panel and sets its label before the page becomes current.
     * There is no animation on this path.
     */
    public void showTakePicPage() {
        chooseLayout.setVisibility(GONE);
        takePicLayout.setVisibility(VISIBLE);

        updateTakePicLayout();

        currentPanel = takePicLayout;
        pageMode = PAGE_TAKE_PIC;
    }

    /**
     * A null or empty reason leaves the edit text unchanged.
     */
    public void showTakePicWithReason(String reason) {
        showTakePicPage();

        if (!TextUtils.isEmpty(reason)) {
            otherReasonEdit.setText(reason);
        }
    }

    /**
     * Opening sequence: notify the listener, create a fresh `PhotoManager`, then show the first
     * page. When the road step is skipped, the reason page's back button is hidden because there
     * is no earlier page. `reportEnabled` is cleared after the page is shown.
     */
    public void notifyRoadEventCodeAndReset() {
        if (stateListener != null) {
            stateListener.onReportOpened();
        }

        photoManager = PhotoManager.newInstance();

        if (!needSelectRoad && backChooseLayout != null) {
            backChooseLayout.setVisibility(View.GONE);
        }

        if (needSelectRoad) {
            showSelectRoadPage(false);
        } else {
            showChoosePage(false);
        }

        reportEnabled = false;

        if (stateListener != null) {
            stateListener.onPageChanged();
        }
    }

    /**
     * False when the array is null or empty, or when every slot is null.
     */
    public boolean hasPics() {
        if (roadEventPics != null && roadEventPics.length > 0) {
            for (RoadEventPic pic : roadEventPics) {
                if (pic != null) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasActivePage() {
        return currentPanel != null;
    }

    /**
     * An open preview is closed first. Otherwise the first page of the flow asks to abandon: the
     * road page, or the reason page when the road step is skipped. Every other case steps back one
     * page.
     */
    public void onBackPressed() {
        if (previewLayout.getVisibility() == VISIBLE) {
            hidePreview();
        } else if (currentPanel == selectRoadLayout) {
            confirmAbandon();
        } else if (currentPanel == chooseLayout && !needSelectRoad) {
            confirmAbandon();
        } else {
            handleBack();
        }
    }

    public void onPhotoResult(int resultCode, Intent data) {
        // 仍在选择原因页时，先手动跳转到拍照页
        if (currentPanel == chooseLayout) {
            showTakePicPage();
        }

        // A cancelled capture only closes the preview. Any other result code requires `data` with
        // a URI, since both calls below read `data.getData()`.
        if (resultCode == Activity.RESULT_CANCELED) {
            hidePreview();
        } else {
            // Runs after addCapturedPic, which records the metadata for the same
            // selectedPicIndex, so an undecodable picture can drop it. Both must see the same index.
            addCapturedPic(data);
            handleSelectedPhoto(data, selectedPicIndex);
        }
    }

    /**
     * The bitmaps list and picture array are stored by reference, and the reason is copied from
     * the edit text.
     */
    public SavedState createSavedState() {
        return new SavedState(pageMode, roadEventCode)
                .withReason(otherReasonEdit.getText().toString())
                .withBitmaps(bitmaps)
                .withPics(roadEventPics);
    }

    /**
     * A null state is ignored. The saved list replaces `bitmaps` directly, so it must be non-null
     * for later grid taps, which call `bitmaps.size()`. Restoring to the road page nulls the
     * restored picture slots, because `showSelectRoadPage` calls `clearPics`.
     */
    public void restoreState(SavedState state) {
        if (state == null) {
            return;
        }

        if (stateListener != null) {
            stateListener.onReportOpened();
        }

        pageMode = state.page;
        roadEventCode = state.roadEvent;
        photoManager = PhotoManager.newInstance();
        bitmaps = state.bitmaps;
        roadEventPics = state.pics;

        switch (pageMode) {
            case PAGE_SELECT_ROAD:
                showSelectRoadPage(false);
                break;
            case PAGE_CHOOSE_REASON:
                showChoosePage(false);
                break;
            case PAGE_TAKE_PIC:
                showTakePicWithReason(state.reason);
                // Runs after the page is shown, so the grid displays the restored bitmaps.
                picAdapter.replaceBitmaps(bitmaps);
                break;
        }

        if (stateListener != null) {
            stateListener.onPageChanged();
        }
    }

    /**
     * Writes into the slot at `selectedPicIndex`, so a retake overwrites the earlier metadata and
     * the index must be below `MAX_PIC_COUNT`.
     */
    public final void addCapturedPic(Intent data) {

        Uri uri = data.getData();
        String path = uri.toString().substring(uri.toString().indexOf("///") + 2);

        if (roadEventPics == null) {
            roadEventPics = new RoadEventPic[MAX_PIC_COUNT];
        }

        RoadEventPic picData = new RoadEventPic();
        picData.picPath = path;
        picData.pic_id = IdGenerator.nextId();
        // Missing extras default to 0. The shoot time is in whole seconds, and the accuracy float
        // is truncated to an int, so 7.9 becomes 7.
        picData.shoot_orient = String.valueOf(data.getIntExtra("xDirection", 0));
        picData.shoot_time = System.currentTimeMillis() / 1000;
        picData.lat = String.valueOf(data.getDoubleExtra("my_poilocation_lat", 0.0));
        picData.lng = String.valueOf(data.getDoubleExtra("my_poilocation_lng", 0.0));
        picData.accuracy = (int) data.getFloatExtra("my_poilocation_acr", 0);

        roadEventPics[selectedPicIndex] = picData;
    }

    public final void notifyRoadEventCode() {
        if (stateListener != null) {
            stateListener.onRoadEventSelected(roadEventCode);
        }
    }

    /**
     * With no listener the check fails. Every failure shows a short toast.
     */
    public final boolean checkDistance() {
        boolean ok = stateListener != null && stateListener.isDistanceOk();
        if (!ok) {
            Toast.makeText(context, "距离不符合上报要求", Toast.LENGTH_SHORT).show();
        }

        return ok;
    }

    /**
     * Only the right button acts; both buttons dismiss the dialog. `ACTION_SUBMIT` drops all
     * bitmaps and picture slots, returns to the reason page with animate true, and resets the
     * index to the first slot. `ACTION_ABANDON` runs `resetState`.
     */
    public final void showConfirmDialog(final int action, String content) {
        final CPCommonDialog dialog = new CPCommonDialog(context);
        dialog.showTwoButtonDialog(null, content,
                getResources().getString(R.string.submitscreen_ok),
                getResources().getString(R.string.submitscreen_cancel), new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onRightClick() {
                        if(action == ACTION_SUBMIT) {
                            bitmaps.clear();
                            picAdapter.replaceBitmaps(bitmaps);

                            clearPics();
                            showChoosePage(true);
                            selectedPicIndex = 0;
                        } else if(action == ACTION_ABANDON) {
                            resetState();
                        }

                        dialog.dismiss();
                    }

                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * On the road page, confirmation is asked only when `reportEnabled` is true; otherwise the
     * report resets at once. Every other page always asks.
     */
    public final void confirmAbandon() {
        if(currentPanel == selectRoadLayout) {
            if(reportEnabled) {
                showConfirmDialog(ACTION_ABANDON, getResources().getString(R.string.reward_area_roadreport_abandon));
            } else {
                resetState();
            }
        } else {
            showConfirmDialog(ACTION_ABANDON, getResources().getString(R.string.reward_area_roadreport_abandon));
        }
    }

    /**
     * Order matters: `layoutStyle` must be read before the layout is chosen, reasons must exist
     * before `initViews` hands them to the adapter, and listeners need the bound views. A
     * non-numeric attribute string makes `Integer.valueOf` throw `NumberFormatException`.
     */
    public final void initAttrs(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoadReportView);
            if (typedArray.hasValue(0)) {
                layoutStyle = Integer.valueOf(typedArray.getString(0));
            }
            typedArray.recycle();
        }

        int layoutId = layoutStyle == LAYOUT_LANDSCAPE ? R.layout.road_report_land : R.layout.road_report;

        inflate(context, layoutId, this);

        photoStore = BitmapCache.getInstance();

        initReasons();

        initViews();

        setClickListeners();
    }

    /**
     * One shared handler dispatches on the view id.
     */
    public final void setClickListeners() {
        ClickHandler handler = new ClickHandler();
        cancelSelectRoadLayout.setOnClickListener(handler);
        nextButton.setOnClickListener(handler);
        backChooseLayout.setOnClickListener(handler);
        cancelChooseLayout.setOnClickListener(handler);
        backTakePhotoLayout.setOnClickListener(handler);
        deletePicButton.setOnClickListener(handler);
        retakeButton.setOnClickListener(handler);
        reportButton.setOnClickListener(handler);
        cancelTakePicLayout.setOnClickListener(handler);
    }

    /**
     * List order sets grid order, so code 8 is shown first and code 4 last. The third argument is
     * the event code used by the distance and label switches.
     */
    public final void initReasons() {
        reasonItems.clear();
        reasonItems.add(new RoadReportReasonListAdapter.ReasonItem(R.drawable.wushangpu, R.string.reward_area_road_report_noshop, 8));
        reasonItems.add(new RoadReportReasonListAdapter.ReasonItem(R.drawable.item_road_report_shigong, R.string.reward_area_road_report_shigong, 1));
        reasonItems.add(new RoadReportReasonListAdapter.ReasonItem(R.drawable.item_road_report_zhangaiwu, R.string.reward_area_road_report_zhangai, 2));
        reasonItems.add(new RoadReportReasonListAdapter.ReasonItem(R.drawable.item_road_report_chaiqian, R.string.reward_area_road_report_chaiqian, 5));
        reasonItems.add(new RoadReportReasonListAdapter.ReasonItem(R.drawable.item_road_report_fenglu, R.string.reward_area_road_report_fenglu, 3));
        reasonItems.add(new RoadReportReasonListAdapter.ReasonItem(R.drawable.item_road_report_checkfail, R.string.reward_area_road_report_checkfail, 7));
        reasonItems.add(new RoadReportReasonListAdapter.ReasonItem(R.drawable.item_road_report_jinqu, R.string.reward_area_road_report_jinqu, 6));
        reasonItems.add(new RoadReportReasonListAdapter.ReasonItem(R.drawable.item_road_report_gengduo, R.string.reward_area_road_report_gengduo, 4));
    }

    /**
     * The grid is built with five slots, matching `MAX_PIC_COUNT`. The divider is 12 dp converted
     * with the screen density, so a density of 3 gives 36 px.
     */
    public final void initPicList() {
        picAdapter = new PhotoGridAdapter(getContext(), null, 5);
        picListView.setAdapter(picAdapter);
        picListView.setDividerWidth((int) (12 * ScreenUtils.getDensity(getContext())));
        picListView.setOnItemClickListener((parent, view, position, id) -> {
            selectedPicIndex = position;
            // A tap on the add slot asks the host for a new capture, which will be appended at
            // this index.
            if(selectedPicIndex == bitmaps.size()) {
                notifyRoadEventCode();

            } else {
                // Needs the `photoManager` created on open or restore.
                final String path = photoManager.getPath(selectedPicIndex, photoType);
                if(photoManager.fileExist(path)) {
                    Bitmap bitmap = photoStore.getBitmap(path);
                    previewImage.setImageBitmap(bitmap);
                    previewLayout.setVisibility(View.VISIBLE);
                } else {
                    // A recorded path whose file has gone is dropped from the grid before a new
                    // capture is requested into the add slot. An empty path means the slot was never filled.
                    if(!TextUtils.isEmpty(path)) {
                        Toast.makeText(context, getResources().getString(R.string.verify_file_exist_tip), Toast.LENGTH_SHORT).show();
                        photoManager.delete(selectedPicIndex, photoType);
                        bitmaps.remove(selectedPicIndex);
                        picAdapter.replaceBitmaps(bitmaps);
                        if (roadEventPics != null) {
                            // Shifts the later slots down by one. With length 5 and index 1, slots
                            // 1 to 3 take slots 2 to 4, and slot 4 becomes null.
                            for (int j = selectedPicIndex; j < roadEventPics.length; j++) {
                                roadEventPics[j] = j + 1 < roadEventPics.length ? roadEventPics[j + 1] : null;
                            }
                        }
                        // Points at the add slot, so the capture requested next is appended
                        // instead of reusing the removed position.
                        selectedPicIndex = bitmaps.size();
                    }

                    notifyRoadEventCode();
                }
            }
        });
    }

    public final void initViews() {
        maskingView = findViewById(R.id.mViewMasking);
        cancelSelectRoadLayout = findViewById(R.id.mFlCancelSelectRoad);
        nextButton = findViewById(R.id.mBtnNext);
        selectRoadLayout = findViewById(R.id.mRlSelectRoad);
        warningTextSelectRoad = findViewById(R.id.warning_text_in_select_road);

        backChooseLayout = findViewById(R.id.mFlBackChoose);
        cancelChooseLayout = findViewById(R.id.mFlCancelChoose);
        chooseLayout = findViewById(R.id.mRlChoose);
        chooseReasonText = findViewById(R.id.road_report_choose_reason);
        chooseReasonText.setText(Html.fromHtml(context.getString(R.string.reward_area_roadreport_choose_title)));
        warningTextChoose = findViewById(R.id.warning_text_in_choose);

        reasonList = findViewById(R.id.road_report_reason_list);
        if (layoutStyle == LAYOUT_LANDSCAPE) {
            // Three reason columns in landscape and four in portrait.
            reasonList.setLayoutManager(new GridLayoutManager(context, 3));
        } else {
            reasonList.setLayoutManager(new GridLayoutManager(context, 4));
        }
        reasonAdapter = new RoadReportReasonListAdapter();
        reasonAdapter.setOnItemClickListener(new RoadReportReasonListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RoadReportReasonListAdapter.ReasonItem itemModel) {
                // The code is stored before the check, so it keeps the tapped value even when the
                // distance check fails and no event is sent.
                roadEventCode = itemModel.roadEvent;
                if (checkDistance()) {
                    notifyRoadEventCode();
                }
            }
        });
        reasonAdapter.setReasons(reasonItems);
        reasonList.setAdapter(reasonAdapter);

        takePicLayout = findViewById(R.id.mRlTakePic);
        backTakePhotoLayout = findViewById(R.id.mFlBackTakePhoto);
        reportButton = findViewById(R.id.mBtnReport);
        cancelTakePicLayout = findViewById(R.id.mFlCancelTakePic);
        otherReasonEdit = findViewById(R.id.mEtOtherReason);
        reasonTakePicText = findViewById(R.id.mTvReasonTakePic);
        picListView = findViewById(R.id.picListView);
        warningTextTakePic = findViewById(R.id.warning_text_in_take_pic);

        initPicList();

        previewLayout = findViewById(R.id.priview_layout);
        previewImage = previewLayout.findViewById(R.id.preview_image);
        // Tapping the photo closes the preview.
        previewImage.setOnPhotoTapListener(new PhotoViewHelper.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                hidePreview();
            }

        });
        // The delete and retake buttons live inside the preview layout.
        deletePicButton = previewLayout.findViewById(R.id.photograph_del_btn);
        retakeButton = previewLayout.findViewById(R.id.photograph_retake_btn);

        otherReasonEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * Landscape pins a panel 250 dp wide and full height to the right edge. Portrait pins a
     * full-width panel 250 dp tall to the bottom. A code outside 1 to 8 leaves the previous label
     * text.
     */
    public final void updateTakePicLayout() {
        RelativeLayout.LayoutParams params;
        if (layoutStyle == LAYOUT_LANDSCAPE) {
            params = new RelativeLayout.LayoutParams(DisplayUtils.dipToPxTyped(context, 250), ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dipToPxTyped(context, 250));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        takePicLayout.setLayoutParams(params);

        switch (roadEventCode) {
            case 1:
                reasonTakePicText.setText(getResources().getString(R.string.reward_area_road_report_shigong));
                break;
            case 2:
                reasonTakePicText.setText(getResources().getString(R.string.reward_area_road_report_zhangai));
                break;
            case 3:
                reasonTakePicText.setText(getResources().getString(R.string.reward_area_road_report_fenglu));
                break;
            case 4:
                reasonTakePicText.setText(getResources().getString(R.string.reward_area_road_report_gengduo));
                break;
            case 5:
                reasonTakePicText.setText(getResources().getString(R.string.reward_area_road_report_chaiqian));
                break;
            case 6:
                reasonTakePicText.setText(getResources().getString(R.string.reward_area_road_report_jinqu));
                break;
            case 7:
                reasonTakePicText.setText(getResources().getString(R.string.reward_area_road_report_checkfail));
                break;
            case 8:
                reasonTakePicText.setText(getResources().getString(R.string.reward_area_road_report_noshop));
                break;
            default:
                break;
        }
    }

    /**
     * The position decides the update: below `bitmaps.size()` replaces a bitmap, as a retake does,
     * and equal to it appends, as the add slot does. A bitmap that fails to load undoes the slot
     * entirely.
     */
    public final void handleSelectedPhoto(Intent data, int selectedItemPosition) {
        Uri uri = data.getData();
        // Same path derivation as `addCapturedPic`, so both refer to the same file.
        final String targetPath = uri.toString().substring(uri.toString().indexOf("///") + 2);

        hidePreview();

        // Read before `addOrUpdate`, which would overwrite the path stored for this slot.
        final String originPath = photoManager.getPath(selectedItemPosition, photoType);
        photoManager.addOrUpdate(targetPath, selectedItemPosition, photoType);
        Bitmap bitmap = photoStore.loadBitmap(targetPath);

        if(bitmap != null) {
            if (selectedItemPosition < bitmaps.size()) {
                bitmaps.set(selectedItemPosition, bitmap);
            } else {
                bitmaps.add(bitmap);
            }

            picAdapter.replaceBitmaps(bitmaps);

            // 说明可能是原图，不能删除
            if(!photoManager.isOriginPhoto(originPath)) {
                photoStore.removeBitmap(originPath);
            }
        } else {
            // deleteCurrentPic shifts the later bitmaps and paths down by one, so the metadata
            // shifts with them.
            if (roadEventPics != null) {
                for (int j = selectedItemPosition; j < roadEventPics.length; j++) {
                    roadEventPics[j] = j + 1 < roadEventPics.length ? roadEventPics[j + 1] : null;
                }
            }
            // Removes the bitmap only if the slot had one, but always removes the stored path and
            // its cached bitmap.
            deleteCurrentPic();
            Toast.makeText(context, this.getResources().getString(R.string.invalid_photo_tip), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For a failed capture at the add slot, the index equals `bitmaps.size()`, so no bitmap is
     * removed but the path entry still is. The path is read before `delete` so its cache entry can
     * be evicted.
     */
    public final void deleteCurrentPic() {
        if(selectedPicIndex < bitmaps.size()) {
            bitmaps.remove(selectedPicIndex);
            picAdapter.replaceBitmaps(bitmaps);
        }

        String originPath = photoManager.getPath(selectedPicIndex, photoType);
        if(!photoManager.isOriginPhoto(originPath)) {
            photoStore.removeBitmap(originPath);
        }

        photoManager.delete(selectedPicIndex, photoType);
    }

    /**
     * Removes the path entry, then the bitmap when one exists at that index. The bitmap cache is
     * not touched here.
     */
    public final void deletePicAtIndex(int idx) {
        photoManager.delete(idx, photoType);
        if(idx < bitmaps.size()) {
            bitmaps.remove(idx);
            picAdapter.replaceBitmaps(bitmaps);
        }
    }

    /**
     * Does nothing when the preview is already hidden. Otherwise it empties the whole photo cache,
     * not just the previewed bitmap.
     */
    public final void hidePreview() {
        if(previewLayout.getVisibility() != VISIBLE) {
            return;
        }

        previewLayout.setVisibility(GONE);
        previewImage.setImageBitmap(null);

        photoStore.clear();
    }

    /**
     * Nulls the slots but keeps the array at its full length. `bitmaps` and `photoManager` are
     * left as they are.
     */
    public final void clearPics() {
        if(hasPics()) {
            for (int i = 0; i < roadEventPics.length; i++) {
                if (roadEventPics[i] != null) {
                    roadEventPics[i] = null;
                }
            }
        }
    }

    /**
     * From the reason page, goes back to the road page. From the photo page, asks before dropping
     * pictures, or goes straight back to the reason page when there are none. On the road page it
     * does nothing.
     */
    public final void handleBack() {
        if (currentPanel == chooseLayout) {
            showSelectRoadPage(true);
        } else if (currentPanel == takePicLayout) {
            if (hasPics()) {
                showConfirmDialog(ACTION_SUBMIT, getResources().getString(R.string.reward_area_roadreport_drop_pic));
            } else {
                showChoosePage(true);
            }
        }
    }

    public class ClickHandler implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.mFlCancelSelectRoad:
                    // Fast repeated taps are ignored on the road page's cancel, on next, and on
                    // the reason page's back.
                    if (ScreenUtils.isFastClick()) return;
                    confirmAbandon();
                    break;
                case R.id.mBtnNext:
                    if (ScreenUtils.isFastClick()) return;
                    // Animate false is the forward fade from the road page with the mask.
                    showChoosePage(false);
                    break;

                case R.id.mFlBackChoose:
                    if (ScreenUtils.isFastClick()) return;
                    handleBack();
                    break;
                case R.id.mFlCancelChoose:
                    confirmAbandon();
                    break;

                case R.id.mFlBackTakePhoto:
                    handleBack();
                    break;
                case R.id.mFlCancelTakePic:
                    confirmAbandon();
                    break;
                case R.id.mBtnReport:
                    // The reason is read from the edit text only at submit time.
                    reportReason = otherReasonEdit.getText().toString();
                    if (stateListener != null) {
                        stateListener.onNextStep();
                    }
                    break;

                case R.id.photograph_del_btn:{
                        int curDeletePhotoType = selectedPicIndex;
                        int i = curDeletePhotoType;
                        deletePicAtIndex(curDeletePhotoType);
                        int newIndex = curDeletePhotoType+1;
                        // 删除后把后面的图片依次前移，末位置空
                        while( i < roadEventPics.length){
                            if(newIndex == roadEventPics.length){
                                roadEventPics[i] = null;
                            }else{
                                roadEventPics[i] = roadEventPics[newIndex];
                            }
                            i++;
                            newIndex++;
                        }
                        Toast.makeText(context, getResources().getString(R.string.cpphotographactivity_has_delete), Toast.LENGTH_SHORT).show();
                        hidePreview();
                        break;
                      }
                case R.id.photograph_retake_btn:
                    // `selectedPicIndex` still points at the previewed slot, so the new capture
                    // replaces that slot's metadata and bitmap.
                    notifyRoadEventCode();
                    break;
                default:
                    break;
            }
        }
    }
}
