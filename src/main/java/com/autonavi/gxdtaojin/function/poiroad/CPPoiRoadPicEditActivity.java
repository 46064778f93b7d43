/*
 * Shows a task's road photos one at a time in a swipeable pager and lets the user rotate each
 * photo, place up to three name tags on it, edit or remove those tags, and delete the photo.
 * onCreate reads the task id, task info, start index and filter type from the intent. DetailLoader
 * then loads and filters the photo records on a background thread and posts back to the main
 * thread, where initData wires the pager callbacks and bindNavListeners wires the rotate and
 * previous/next buttons. currentIndex, detailList and hasChanges are shared by all handlers, and
 * leaving a page or pressing back writes the current photo's tag data to the detail database. On
 * back the activity returns needLoadData and the current index as its result, so the caller can
 * decide whether to reload.
 */
package com.autonavi.gxdtaojin.function.poiroad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.imagetag.TagView;
import com.autonavi.gxdtaojin.base.view.ImageNameSuggestView;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.utils.SystemUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.KxToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * 道路任务照片编辑页
 */
public class CPPoiRoadPicEditActivity extends CPBaseActivity {
    /**
     * Set to this activity in onCreate before any view setup, and used as the context for
     * analytics events and for resources in initTitleBar.
     */
    private Context context;
    /**
     * Photo records shown in the pager; null until DetailLoader.loadDetails assigns it, and
     * replaced by a new filtered list when type is not 0.
     */
    private ArrayList<PoiRoadDetailInfo> detailList;
    /**
     * Set by rotate, tag move, tag delete and name selection; onBackPressed saves the current
     * photo and shows the saved toast only when it is true.
     */
    private boolean hasChanges = false;
    private String taskId;
    private PoiRoadTaskInfo taskInfo;
    /**
     * Position in detailList of the photo on screen; starts at the intent's index, is reset to 0
     * by the loader when out of range, and is the index whose data is saved when the page changes
     * or back is pressed.
     */
    private int currentIndex;
    /**
     * Filter code from the intent: 0 keeps all photos, other values keep a subset chosen in
     * loadDetails by task kind.
     */
    private int type;

    private FrameLayout titleLayout;
    private TextView titleText;

    private PoiRoadImageTagPager imagePager;
    private View nextButton;
    private View prevButton;
    private View rotateButton;
    private TextView invalidText;
    private View tagEditLayout;
    private View underImageView;
    private TextView deleteText;
    /**
     * Returned to the caller as isNeedLoadData; set when edits are saved on back, when a photo
     * file is missing, or when a photo is deleted.
     */
    private boolean needLoadData = false;
    /**
     * True when the current photo's id is in the task's bad point set; onItemClick refuses to add
     * tags while it is set.
     */
    private boolean currentPicBad;
    private TextView tagNameText;
    /**
     * True while the name suggest view edits an existing tag, false while it names a newly added
     * tag; decides what a cancelled suggest view undoes and whether the tag panel reappears.
     */
    private Boolean tagEditing = false;
    private ImageNameSuggestView nameSuggestView;
    /**
     * Built on the first delete request and reused afterwards.
     */
    private CPCommonDialog deleteDialog;
    /** 加载图片失败的index */
    private int missedIndex = -1;

    /**一张照片最多标注三个商铺名称*/
    private static final int MAX_TAG_COUNT = 3;

    /**
     * Runs on the main thread once loading is done: sets the initial nav button state, checks
     * currentIndex, updates the bad-photo state, hands the list to the pager with the callbacks
     * that drive all per-photo behaviour, and sets the title. The button checks run before the
     * index check, so with one photo both buttons are disabled, and with three photos at index 2
     * only next is disabled.
     */
    public void initData() {
        if (detailList.size() == 1) {
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
        }
        if (detailList.size() > 1 && currentIndex == detailList.size() - 1) {
            nextButton.setEnabled(false);
        }
        if (detailList.size() > 1 && currentIndex == 0) {
            prevButton.setEnabled(false);
        }

        // The loader already resets an out-of-range index to 0, so this only fires for an empty
        // list; the activity then shows an error toast and closes instead of reading past the end.
        if(detailList.size()<=currentIndex){
            KxToast.show("数据加载异常，请重新打开图片列表界面");
            finish();
            return;
        }
        //初始化坏点状态
        updateInvalidState(detailList.get(currentIndex));
        imagePager.setData(detailList, currentIndex, new PoiRoadImageTagPager.Callback() {
            @Override
            public boolean hideTags(int position) {
                // Copies the bad point set so that a null set means no photo is bad; tags are
                // hidden only for photos whose id is in the set.
                HashSet<String> all = new HashSet<String>();
                HashSet<String> errorSet = taskInfo.getmBadPointSet();
                if (errorSet != null)
                    all.addAll(errorSet);

                if (all.contains(detailList.get(position).mPicTrueId))
                    return true;

                return false;
            }

            @Override
            public void onTagSelected(int index, TagView tag) {
                // A non-null tag fills the panel with its text and shows the panel; a null tag
                // means the selection was cleared, so the panel is hidden.
                if (tag != null) {
                    MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_CHOOESE");
                    tagNameText.setText(tag.getText());
                    setTagPanelVisibility(View.VISIBLE);
                } else {
                    setTagPanelVisibility(View.GONE);
                }
            }

            @Override
            public void onPageChanged(int position) {
                // currentIndex still points at the photo being left, so its tag data is pulled
                // from the pager and saved to the database before the index moves; swapping these
                // steps would save the new photo instead.
                PoiRoadDetailInfo lastDetailInfo = detailList.get(currentIndex);
                imagePager.saveCurrData(currentIndex, lastDetailInfo);
                PoiRoadDetailManager.getInstance().updateData(lastDetailInfo);
                //取消上一张的标签选中状态
                imagePager.cancelTagSelected(currentIndex);
                currentIndex = position;

                //更新坏点状态
                updateInvalidState(detailList.get(currentIndex));

                // A missing file for the new photo sets needLoadData and refreshes the pager
                // before the title and buttons are updated.
                if (!checkPictureFile()) {
                    return;
                }

                updateTitleForIndex(currentIndex);
                if (detailList.size() == 1) {
                    nextButton.setEnabled(false);
                    prevButton.setEnabled(false);
                }

                // Position rules: the first photo disables previous, the last disables next, and a
                // middle photo enables both; e.g. with 5 photos, position 4 leaves only previous
                // enabled.
                if (detailList.size() > 1 && position > 0
                        && position < detailList.size() - 1) {
                    nextButton.setEnabled(true);
                    prevButton.setEnabled(true);
                }

                if (detailList.size() > 1 && position == detailList.size() - 1) {
                    nextButton.setEnabled(false);
                    prevButton.setEnabled(true);
                }

                if (detailList.size() > 1 && position == 0) {
                    prevButton.setEnabled(false);
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void onItemClick(int index, MotionEvent e) {

                //编辑任务中不可添加标签
                if (taskInfo.isEditTask()) {
                    return;
                }
                // Bad photos take no new tags, just as edit tasks take none.
                if (currentPicBad) {
                    return;
                }
                // A tap while a tag is selected only clears that selection; a new tag is placed
                // only on a tap with nothing selected.
                boolean isTagSelected = imagePager.cancelTagSelected(index);
                if (isTagSelected) {
                    return;
                }
                MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_ADD");
                if (!checkPictureFile()) {
                    return;
                }
                // The limit is checked before addTag, so a photo that already has three tags shows
                // a toast and gains none.
                if (imagePager.getTagCount() >= MAX_TAG_COUNT) {
                    showCustomToast("一张照片只能添加三个商铺名称");
                    return;
                }
                imagePager.addTag(e);
                int SCREEN_HEIGHT = SystemUtil.getScreenHeight(CPPoiRoadPicEditActivity.this);
                // Taps in the lower half of the screen, e.g. rawY 1500 on a 2000-pixel-high screen
                // (ratio 0.75), shift the content up before the name input opens.
                if (e.getRawY() / SCREEN_HEIGHT > 0.5) {
                    triggerShiftContentUp();
                }
                // Opens the name input in add mode; if it is cancelled, the closed callback
                // removes the still-empty new tag.
                showNameSuggest(false, null);
            }

            @Override
            public void onTagMoved() {
                // Moving a tag counts as a change, so back will save the photo.
                MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_MOVE");
                hasChanges = true;
            }

            @Override
            public void onBitmapMissed(int index) {
                // Records the page whose bitmap failed to load; updateInvalidState then leaves
                // that photo's mNotEdit untouched.
                missedIndex = index;
            }
        });

        updateTitleForIndex(currentIndex);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open name suggest view and stays on the page.
        if (nameSuggestView.isShowing()) {
            nameSuggestView.hide();
            return;
        }

        if (hasChanges) {
            // The range check keeps the save from reading out of bounds, e.g. after the last photo
            // was deleted and the list is empty.
            if (currentIndex >= 0 && currentIndex < detailList.size()) {
                PoiRoadDetailInfo lastDetailInfo = detailList.get(currentIndex);
                imagePager.saveCurrData(currentIndex, lastDetailInfo);
                PoiRoadDetailManager.getInstance().updateData(lastDetailInfo);
            }
            needLoadData = true;
            showCustomToast("图片所有修改已保存");
        }
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setActivityResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The image loader's memory cache is cleared on entry here and again in onDestroy.
        ImageLoader.getInstance().clearMemoryCache();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_road_pic_edit);
        context = this;
        // Intent extras: mTaskId selects the records, shape_road is the serialized task, index is
        // the starting photo and type is the filter; a missing index or type defaults to 0.
        taskId = getIntent().getStringExtra("mTaskId");
        taskInfo = (PoiRoadTaskInfo)(getIntent().getSerializableExtra("shape_road"));
        currentIndex = getIntent().getIntExtra("index", 0);
        type = getIntent().getIntExtra("type", 0);

        // Views are looked up before the loader starts, because onLoaded uses the buttons and
        // pager as soon as data arrives.
        initTitleBar();
        initView();
        new DetailLoader().startLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Checks that the current photo's path is non-empty and that the file exists; if not, it sets
     * needLoadData so the caller reloads and it refreshes the pager. It returns true in either
     * case.
     */
    private boolean checkPictureFile() {
        if (TextUtils.isEmpty(detailList.get(currentIndex).mPictruePath)
                || !(new File(detailList.get(currentIndex).mPictruePath).exists())) {
            // 照片文件缺失，需重新加载并刷新
            needLoadData = true;
            imagePager.notifyDataSetChanged();
        }

        return true;
    }

    /**
     * Loads records off the main thread, then posts onLoaded through mHandler so initData runs on
     * the thread that owns the views.
     */
    public class DetailLoader extends Thread {
        public boolean loadDetails() {
            // Records are read for taskId and then reversed, so the last record returned by the
            // manager is shown first.
            detailList = PoiRoadDetailManager.getInstance()
                    .getDatasByTaskId(taskId, true);

            Collections.reverse(detailList);

            //type为0时显示所有照片，否则按type筛选
            if (type != 0) {
                // Each photo is tested against the bad point set, its tags, mNotEdit, mStreetGate
                // or file existence; which test a type means depends on whether the task is an
                // edit task, a street-gate task, both, or neither.
                ArrayList<PoiRoadDetailInfo> tempList = new ArrayList<PoiRoadDetailInfo>();
                HashSet<String> all = new HashSet<String>();
                HashSet<String> errorSet = taskInfo.getmBadPointSet();
                if (errorSet != null)
                    all.addAll(errorSet);
                for (int i = 0; i < detailList.size(); i++) {
                    PoiRoadDetailInfo info = detailList.get(i);
                    // Edit plus street-gate tasks: type 1 keeps gate photos (mStreetGate 1) that
                    // are not bad, and type 2 keeps photos whose file is missing.
                    if (taskInfo.isEditTask() && taskInfo.isStreetGate()) {
                        if (type == 1) {
                            if (info.mStreetGate == 1 && !all.contains(info.mPicTrueId)) {
                                tempList.add(info);
                            }
                        } else if (type == 2) {
                            if (TextUtils.isEmpty(info.mPictruePath)
                                    || !(new File(info.mPictruePath).exists())) {
                                tempList.add(info);
                            }
                        }

                    } else if(taskInfo.isEditTask()) {
                        // Edit-only tasks: type 1 keeps photos whose file is missing; any other
                        // type leaves the list empty.
                        if (type == 1) {
                            if (TextUtils.isEmpty(info.mPictruePath)
                                    || !(new File(info.mPictruePath).exists())) {
                                tempList.add(info);
                            }

                        }
                    } else if(taskInfo.isStreetGate()) {
                        // Street-gate tasks: 1 keeps untagged, not bad photos with mNotEdit 0; 2
                        // keeps tagged, not bad photos; 3 keeps untagged, not bad photos with a
                        // non-zero mNotEdit; 4 keeps gate photos that are not bad; 5 keeps photos
                        // with a missing file.
                        if (type == 1) {
                            if (info.mTagArray.size() == 0 && !all.contains(info.mPicTrueId) && info.mNotEdit == 0) {
                                tempList.add(info);
                            }

                        } else if (type == 2) {
                            if (info.mTagArray.size() > 0 && !all.contains(info.mPicTrueId)) {
                                tempList.add(info);
                            }
                        } else if (type == 3) {
                            if (info.mTagArray.size() == 0 && !all.contains(info.mPicTrueId) && info.mNotEdit != 0) {
                                tempList.add(info);
                            }
                        } else if (type == 4) {
                            if (info.mStreetGate == 1 && !all.contains(info.mPicTrueId)) {
                                tempList.add(info);
                            }

                        } else if (type == 5) {
                            if (TextUtils.isEmpty(info.mPictruePath)
                                    || !(new File(info.mPictruePath).exists())) {
                                tempList.add(info);
                            }
                        }
                    } else {
                        // Other tasks: types 1 to 3 match the street-gate rules, type 4 keeps
                        // photos with a missing file, and unknown types keep nothing.
                        if (type == 1) {
                            if (info.mTagArray.size() == 0 && !all.contains(info.mPicTrueId) && info.mNotEdit == 0) {
                                tempList.add(info);
                            }

                        } else if (type == 2) {
                            if (info.mTagArray.size() > 0 && !all.contains(info.mPicTrueId)) {
                                tempList.add(info);
                            }
                        } else if (type == 3) {
                            if (info.mTagArray.size() == 0 && !all.contains(info.mPicTrueId) && info.mNotEdit != 0) {
                                tempList.add(info);
                            }
                        } else if (type == 4) {
                            if (TextUtils.isEmpty(info.mPictruePath)
                                    || !(new File(info.mPictruePath).exists())) {
                                tempList.add(info);
                            }
                        }

                    }

                }

                detailList.clear();
                // The filtered list replaces detailList; an empty result is caught later in
                // initData.
                detailList = tempList;
            }

            // An index past the end, e.g. 7 for a filtered list of 3, falls back to the first
            // photo.
            if (currentIndex >= detailList.size()) {
                currentIndex = 0;
            }

            return true;
        }

        public void startLoading() {
            showLoadingDialog();
            start();
        }

        /**
         * The result flag is not read. Nav listeners are bound after initData has given the pager
         * its data, and then the loading dialog is closed.
         */
        public void onLoaded(final boolean result) {

            initData();
            bindNavListeners();
            dismissDialog();
        }

        public void showLoadingDialog() {
            showDialog(getString(R.string.poi_get_nearby_task));
        }

        @Override
        public void run() {
            final boolean loaded = loadDetails();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLoaded(loaded);
                }
            });
        }
    }

    private void bindNavListeners() {
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_PHOTOROTATE");
                // Rotation counts as a change, so back saves the photo.
                imagePager.rotateCurrImage();
                hasChanges = true;
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_PHOTOSWITCH", "1");
                // Previous and next move the pager by one page only within bounds; e.g. next at
                // item 3 of 4 items (allCount - 1 = 3) does nothing.
                int currentItem = imagePager.getCurrentItem();
                if (currentItem > 0) {
                    imagePager.setCurrentItem(currentItem - 1);
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_PHOTOSWITCH", "2");
                int allCount = imagePager.getSize();
                int currentItem = imagePager.getCurrentItem();
                if (currentItem < allCount - 1) {
                    imagePager.setCurrentItem(currentItem + 1);
                }
            }
        });
    }

    /**
     * Finds the pager, nav and rotate buttons, bad-photo label and tag panel, and wires the tag
     * edit, tag delete and name suggest handlers. It runs before loading, so these handlers read
     * detailList only when they are triggered.
     */
    private void initView() {
        imagePager = (PoiRoadImageTagPager)findViewById(R.id.gallery_preview_image);
        nextButton = findViewById(R.id.gallery_preview_image_right);
        prevButton = findViewById(R.id.gallery_preview_image_left);
        rotateButton = findViewById(R.id.gallery_preview_image_rotate);
        underImageView = findViewById(R.id.underImage);
        invalidText = (TextView)findViewById(R.id.tvInvalidPic);

        tagEditLayout = findViewById(R.id.mTextPoiNameLayout);
        tagNameText = (TextView)tagEditLayout.findViewById(R.id.edit_text);
        View tagEdit = tagEditLayout.findViewById(R.id.edit_img);
        tagEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing needs a selected tag that the pager allows to be edited; it opens the
                // suggest view in edit mode with that tag.
                TagView currTag = imagePager.getCurrTag();
                if (currTag != null) {
                    if (!imagePager.canEditOrDeleteTag()) {
                        return;
                    }
                    MobclickAgent.onEvent(context, "TJ31_ROADTASK_TASK_NAMEEDIT_TAG_EDIT");
                    if (!checkPictureFile()) {
                        return;
                    }
                    showNameSuggest(true, currTag);
                }
            }
        });
        View tagDelete = tagEditLayout.findViewById(R.id.edit_delete);
        tagDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!imagePager.canEditOrDeleteTag()) {
                    return;
                }
                MobclickAgent.onEvent(context, "TJ32_ROADTASK_TASK_NAMEEDIT_TAG_DELETE");
                if (!checkPictureFile()) {
                    return;
                }
                // The panel is hidden before the tag is removed; if tags remain, the photo is
                // marked as edited (mNotEdit 0) and the change is recorded.
                setTagPanelVisibility(View.GONE);
                imagePager.removeSelectedTag();
                if (imagePager.getTagCount() > 0) {
                    detailList.get(currentIndex).mNotEdit = 0;
                }
                hasChanges = true;
            }
        });

        nameSuggestView = new ImageNameSuggestView(this);
	    nameSuggestView.setTaskType(2);
        nameSuggestView.setDelegate(new ImageNameSuggestView.ImageNameSuggestViewDelegate() {
            @Override
            public void imageNameSuggestViewClosed(boolean cancelled) {
                // On close, the layout shift is undone and the nav buttons are restored. A cancel
                // removes the still-empty new tag when adding, or calls setCurrTagText with null
                // when editing.
                resetLayoutAfterTagEdit();
                updateNavButtons();
                if (cancelled) {
                    if (!tagEditing) {
                        // add poi name
                        imagePager.removeEmptyTag();
                    } else {
                        // edit poi name
                        imagePager.setCurrTagText(null, true);
                    }
                }
            }

            @Override
            public void imageNameSuggestViewSelectText(String name) {
                // A chosen name is written to the current tag and counts as a change; a photo with
                // tags is marked as edited.
                hasChanges = true;
                imagePager.setCurrTagText(name, false);

                if (imagePager.getTagCount() > 0) {
                    detailList.get(currentIndex).mNotEdit = 0;
                }
            }
        });
    }

    /**
     * Sets currentPicBad from the bad point set and shows the invalid label for bad photos. For a
     * good photo that already has tags, mNotEdit is cleared to 0 unless its bitmap failed to load;
     * e.g. with missedIndex 2 and currentIndex 2, mNotEdit is left as it is. underImage is only
     * made visible here, never hidden.
     */
    private void updateInvalidState(PoiRoadDetailInfo detailInfo) {
        HashSet<String> all = new HashSet<String>();
        HashSet<String> errorSet = taskInfo.getmBadPointSet();
        if (errorSet != null)
            all.addAll(errorSet);

        if (all.contains(detailInfo.mPicTrueId)) {
            currentPicBad = true;
        } else {
            currentPicBad = false;
            if (missedIndex < 0 || missedIndex != currentIndex) {
                if(detailInfo.mTagArray.size() > 0){ //已有标注，视为已编辑
                    detailInfo.mNotEdit = 0;
                }
            }
        }

        if (currentPicBad) {
            invalidText.setVisibility(View.VISIBLE);
            underImageView.setVisibility(View.VISIBLE);
        } else {
            invalidText.setVisibility(View.GONE);
        }
    }

    /**
     * Reports whether the caller should reload (isNeedLoadData) and the last viewed index
     * (currentNum), always with RESULT_OK.
     */
    private void setActivityResult() {
        Intent intent = new Intent();
        intent.putExtra("isNeedLoadData", needLoadData);
        intent.putExtra("currentNum", currentIndex);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Moves the autoMargin view up by 190 density-scaled pixels, e.g. a top margin of -570 and a
     * bottom margin of 570 at density 3.0, and hides the tag panel; resetLayoutAfterTagEdit sets
     * both margins back to 0.
     */
    private void triggerShiftContentUp() {
        View autoMarginView = findViewById(R.id.autoMargin);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)autoMarginView.getLayoutParams();
        lp.topMargin = (int)-(190 * SystemUtil.getDensity(this));
        lp.bottomMargin = (int)(190 * SystemUtil.getDensity(this));
        autoMarginView.setLayoutParams(lp);

        setTagPanelVisibility(View.GONE);
    }

    /**
     * Layout params are written only when a shift is active, and the tag panel is shown again only
     * when an existing tag was being edited.
     */
    private void resetLayoutAfterTagEdit() {
        View autoMarginView = findViewById(R.id.autoMargin);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)autoMarginView.getLayoutParams();
        if (lp.topMargin != 0 || lp.bottomMargin != 0) {
            lp.topMargin = 0;
            lp.bottomMargin = 0;
            autoMarginView.setLayoutParams(lp);
        }

        if (tagEditing) {
            setTagPanelVisibility(View.VISIBLE);
        }
    }

    /**
     * The tag panel alternates with the title delete text and the underImage view: a visible panel
     * hides those two, and any other value shows them.
     */
    private void setTagPanelVisibility(int visibility) {
        tagEditLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            deleteText.setVisibility(View.GONE);
            underImageView.setVisibility(View.GONE);
        } else {
            deleteText.setVisibility(View.VISIBLE);
            underImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The title back button goes through onBackPressed, so it saves and sets the result like the
     * hardware back key; the right-hand title text becomes the delete-photo action.
     */
    private void initTitleBar() {
        titleLayout = (FrameLayout)findViewById(R.id.title_layout);
        titleText = (TextView)titleLayout.findViewById(R.id.title_mid_layout_text);
        FrameLayout titleLeftBtn = (FrameLayout)titleLayout.findViewById(R.id.title_left_frame);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        deleteText = (TextView)titleLayout.findViewById(R.id.title_right_textview);
        deleteText.setVisibility(View.VISIBLE);
        deleteText.setText(R.string.task_delete);
        deleteText.setTextColor(context.getResources().getColor(R.color.gold_color_task_name));
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeletePicDialog();
            }
        });
    }

    /**
     * Edit tasks show the photo's own mNumber; other tasks show a 1-based position, e.g. pos 0 of
     * 5 photos gives (1/5).
     */
    private void updateTitleForIndex(int pos) {
        if(taskInfo.isEditTask()) {
            titleText.setText("编辑照片" + "(" + detailList.get(pos).mNumber + ")");
        } else {
            titleText.setText("编辑照片" + "(" + String.valueOf(pos + 1)
                + "/" + detailList.size() + ")");
        }
    }

    /**
     * Recomputes both nav buttons from currentIndex and shows rotate again, undoing what
     * showNameSuggest disabled.
     */
    private void updateNavButtons() {
        if(detailList.size() <= 1) {
            nextButton.setEnabled(false);
            prevButton.setEnabled(false);
        } else if (currentIndex == detailList.size() - 1) {
            nextButton.setEnabled(false);
            prevButton.setEnabled(true);
        } else if (currentIndex == 0) {
            prevButton.setEnabled(false);
            nextButton.setEnabled(true);
        } else {
            prevButton.setEnabled(true);
            nextButton.setEnabled(true);
        }

        rotateButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the confirm dialog once; later calls only show it if it is not already showing.
     */
    private void showDeletePicDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CPCommonDialog(this);
            deleteDialog.prepareCustomTwoBtnDialog(null, getResources().getString(R.string.delete_curr_pic),
                    getResources().getString(R.string.sure),
                    getResources().getString(R.string.cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {
                        @Override
                        public void onPositiveButtonPressed() {
                            deleteDialog.dismiss();
                            MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM", "1");

                            //update curr tag layout remove tagview
                            setTagPanelVisibility(View.GONE);

                            //delete curr pic
                            needLoadData = true;
                            // The record to delete is taken from the pager's current item, not
                            // from currentIndex, and is read before it is removed from the list.
                            PoiRoadDetailInfo deleteInfo = detailList.get(imagePager.getCurrentItem());

                            int curPage = imagePager.getCurrentItem();
                            // Removes the page from the pager, the record from the list, the image
                            // file from disk and the detail row from the database.
                            imagePager.deleteImageFile(curPage);
                            detailList.remove(deleteInfo);
                            final File file = new File(deleteInfo.mPictruePath);
                            file.delete();

                            //delete detail data
                            PoiRoadDetailManager.getInstance().deleteDataByPictureId(deleteInfo.mTaskId
                                ,deleteInfo.mPicTrueId);

                            // Inserts a check record with mOper 1 for the deleted picture, copying
                            // its ids, location, orientation, accuracy and mode, and stamping the
                            // current time in seconds.
                            PoiRoadCheckInfo checkInfo = new PoiRoadCheckInfo();
                            checkInfo.mTaskId = deleteInfo.mTaskId;
                            checkInfo.mRoadId = deleteInfo.mRoadId;
                            checkInfo.mUserId = deleteInfo.mUserId;
                            checkInfo.mPictureId = deleteInfo.mPicTrueId;
                            checkInfo.mShootTime = System.currentTimeMillis() / 1000;
                            checkInfo.mOper = 1;
                            checkInfo.mLat = deleteInfo.mLat;
                            checkInfo.mLng = deleteInfo.mLng;
                            checkInfo.mShootOrient = deleteInfo.mShootedOrient;
                            checkInfo.mAccuracy = deleteInfo.mAccuracy;
                            checkInfo.mMode = deleteInfo.mMode;
                            PoiRoadCheckManager.getInstance().insertData(checkInfo);

                            //check whether no picture
                            if (detailList.size() > 0) {
                                updateTitleForIndex(imagePager.getCurrentItem());
                                if (imagePager.getCurrentItem() == detailList.size() - 1) {
                                    nextButton.setEnabled(false);
                                }
                                currentIndex = imagePager.getCurrentItem();
                                updateInvalidState(detailList.get(currentIndex));
                            } else {
                                //no picture
                                KxToast.show("照片已清空");
                                onBackPressed();
                            }


                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            deleteDialog.dismiss();
                            MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_DELETEPHOTO_CONFIRM", "2");
                        }
                    });
            deleteDialog.show();
        } else if (!deleteDialog.isShowing()){
            deleteDialog.show();
        }
    }

    /**
     * Locks navigation and hides rotate while the name input is open. In edit mode the tag is put
     * into dot state, the content shifts up if the tag sits below mid-screen, other tags are
     * hidden, and the panel text becomes the starting name; in add mode the name is null. The
     * suggest view opens with the current photo's lat and lng.
     */
    private void showNameSuggest(boolean isEdit, TagView currTag) {
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_NAMEEDIT_TAG_INPUT");
        tagEditing = isEdit;
        nextButton.setEnabled(false);
        prevButton.setEnabled(false);
        rotateButton.setVisibility(View.GONE);

        String name = null;
        if (isEdit) {
            currTag.toDotState();
            int[] loc = new int[2];
            currTag.getLocationOnScreen(loc);
            double ratio = loc[1] * 1.0 / SystemUtil.getScreenHeight(this);
            if (ratio > 0.5) {
                this.triggerShiftContentUp();
            }

            imagePager.hideOtherTags();
            name = tagNameText.getText().toString();
        }

        nameSuggestView.show(detailList.get(currentIndex).mLat, detailList.get(currentIndex).mLng, name);
    }

    /**
     * These static helpers give code that holds an activity reference access to private fields and
     * methods; each setter returns the value it assigns.
     */
    public static int setMissedIndex(CPPoiRoadPicEditActivity activity, int index) {
        return activity.missedIndex = index;
    }

    public static Context getActivityContext(CPPoiRoadPicEditActivity activity) {
        return activity.context;
    }

    public static TextView getTagNameText(CPPoiRoadPicEditActivity activity) {
        return activity.tagNameText;
    }

    public static int getType(CPPoiRoadPicEditActivity activity) {
        return activity.type;
    }

    public static String getTaskId(CPPoiRoadPicEditActivity activity) {
        return activity.taskId;
    }

    public static PoiRoadTaskInfo getTaskInfo(CPPoiRoadPicEditActivity activity) {
        return activity.taskInfo;
    }

    public static boolean isCurrentPicBad(CPPoiRoadPicEditActivity activity) {
        return activity.currentPicBad;
    }

    public static void showToast(CPPoiRoadPicEditActivity activity, String str) {
        activity.showCustomToast(str);
    }

    public static void triggerShiftContentUp(CPPoiRoadPicEditActivity activity) {
        activity.triggerShiftContentUp();
    }

    public static int getCurrentIndex(CPPoiRoadPicEditActivity activity) {
        return activity.currentIndex;
    }

    public static int setCurrentIndex(CPPoiRoadPicEditActivity activity, int index) {
        return activity.currentIndex = index;
    }

    /**
     * Returns the base class handler that DetailLoader posts onLoaded to.
     */
    public static Handler getHandler(CPPoiRoadPicEditActivity activity) {
        return activity.mHandler;
    }

    public static void triggerDeletePicDialog(CPPoiRoadPicEditActivity activity) {
        activity.showDeletePicDialog();
    }

    public static CPCommonDialog getDeleteDialog(CPPoiRoadPicEditActivity activity) {
        return activity.deleteDialog;
    }

    public static void callBindNavListeners(CPPoiRoadPicEditActivity activity) {
        activity.bindNavListeners();
    }

    public static void setTagPanelVisibility(CPPoiRoadPicEditActivity activity, int visibility) {
        activity.setTagPanelVisibility(visibility);
    }

    public static boolean setNeedLoadData(CPPoiRoadPicEditActivity activity, boolean value) {
        return activity.needLoadData = value;
    }

    public static PoiRoadImageTagPager getImagePager(CPPoiRoadPicEditActivity activity) {
        return activity.imagePager;
    }

    public static void updateTitleFor(CPPoiRoadPicEditActivity activity, int index) {
        activity.updateTitleForIndex(index);
    }

    public static View getNextButton(CPPoiRoadPicEditActivity activity) {
        return activity.nextButton;
    }

    public static void updateInvalidStateFor(CPPoiRoadPicEditActivity activity, PoiRoadDetailInfo info) {
        activity.updateInvalidState(info);
    }

    public static boolean checkPictureFileFor(CPPoiRoadPicEditActivity activity) {
        return activity.checkPictureFile();
    }

    public static void showNameSuggestFor(CPPoiRoadPicEditActivity activity, boolean isEdit, TagView tagView) {
        activity.showNameSuggest(isEdit, tagView);
    }

    public static boolean setHasChanges(CPPoiRoadPicEditActivity activity, boolean value) {
        return activity.hasChanges = value;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect what the pager handlers
     * read.
     */
    public static ArrayList getDetailList(CPPoiRoadPicEditActivity activity) {
        return activity.detailList;
    }

    public static void callResetLayoutAfterTagEdit(CPPoiRoadPicEditActivity activity) {
        activity.resetLayoutAfterTagEdit();
    }

    /**
     * Replaces only the list reference; currentIndex is not checked against the new size.
     */
    public static ArrayList setDetailList(CPPoiRoadPicEditActivity activity, ArrayList list) {
        return activity.detailList = list;
    }

    public static void callUpdateNavButtons(CPPoiRoadPicEditActivity activity) {
        activity.updateNavButtons();
    }

    /**
     * Starts as false and is only assigned from a boolean, so unboxing it does not meet null.
     */
    public static Boolean getTagEditing(CPPoiRoadPicEditActivity activity) {
        return activity.tagEditing;
    }

    public static View getPrevButton(CPPoiRoadPicEditActivity activity) {
        return activity.prevButton;
    }
}
