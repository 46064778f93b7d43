/*
 * Shows the photos of one area-package task as a swipeable preview in which the user can rotate,
 * delete and name each photo. onCreate reads the task id, the area request, the start index and
 * the list type from the Intent, then LoadGalleryTask loads and filters the photos off the UI
 * thread before setupPreviewPager and bindListeners wire up the views. galleryItems, currentIndex
 * and nameTags are shared state: nameTags is the same list object as the current photo's
 * mTagArray, and the naming overlay, the suggestion callback and the delete dialog all edit it.
 * Switching pages writes the photo being left back through Pack_TaskDataManager, and leaving the
 * screen returns a reload flag and the last index to the caller.
 */
package com.autonavi.gxdtaojin.function.areapackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.AreaPackEditNameLayout;
import com.autonavi.gxdtaojin.base.view.SlideImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConfirmDialog;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.DeletePictureUtils;
import unnamed.LogUtil;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import unnamed.StatTracker;
import com.autonavi.gxdtaojin.data.SuggesteEditNameInfo;
import com.autonavi.gxdtaojin.model.CPSuggestPoiNameModelManager;
import unnamed.TaskSuggestAdapter;
import unnamed.TitleBarHelper;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import unnamed.WifiUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.alsavio.basic.utils.KxToast;

/**
 * View callbacks run on the UI thread, while LoadGalleryTask.doInBackground fills galleryItems,
 * currentIndex and nameTags on a worker thread before any listener is bound.
 */
public class CPGalleyListPreViewActivity extends CPBaseActivity {

    // 标题栏
    private FrameLayout titleLayout;
    private TextView titleText;
    private TextView titleRightText;

    // 输入名称的相关控件
    // 提示的布局
    private List<SuggesteEditNameInfo> suggestions = new ArrayList<SuggesteEditNameInfo>();

    private LinearLayout cancelSearchButton;
    private EditText searchEdit;
    private ListView suggestList;
    private TaskSuggestAdapter suggestAdapter;
    private ImageButton voiceButton;
    private ImageView clearButton;
    /**
     * Suggestion request in flight, kept so the next text change can cancel it before sending a
     * new one.
     */
    private CPSuggestPoiNameModelManager.SuggestPoiNameInfoReqTask requestSerial;
    /**
     * Id from nextRequestId() that tags each suggestion request.
     */
    private int requestId = 0;

    private SlideImageView previewImage;
    private ImageView rightArrow, leftArrow;
    private ImageView rotateButton;
    private TextView poiNameText;    // 输入名称的按钮
    private TextView roadEventText;
    private AreaPackEditNameLayout nameLayout;
    private View nameEditLayout;
    /**
     * Photos after reversal and filtering; positions match previewImage pages and imagePaths, and
     * the delete dialog removes from both together so they stay aligned.
     */
    private ArrayList<PackTaskDataInfo> galleryItems;

    private AreaGetTaskInfo searchRequest;

    /**
     * Cumulative degrees passed to previewImage.rotate: three taps give 90, 180, 270. Reset to 0
     * whenever the page changes.
     */
    private int rotation = 0;
    /**
     * Index into galleryItems of the shown photo; it starts from the "index" extra and falls back
     * to 0 when past the end of the filtered list.
     */
    private int currentIndex;
    private String taskId;

    /**
     * Set by any name add, edit or delete; onBackPressed saves the current photo's tags only when
     * it is true.
     */
    private boolean modified = false;
    /**
     * After loading and on every page switch this points at the current photo's own mTagArray, so
     * edits here change that item directly.
     */
    private ArrayList<PackTaskDataInfo.PicTagInfo> nameTags = new ArrayList<PackTaskDataInfo.PicTagInfo>();
    private String requestKey, requestParam;
    /**
     * Returned to the caller as "isNeedLoadData"; set by deletes, missing files and saved edits.
     */
    private boolean needReload = false;

    private int listType;   //0,全部；1，未命名照片；2, 已命名照片; 3, 错误照片
    /**
     * Built in setupPreviewPager in the same order as galleryItems.
     */
    private List<String> imagePaths;

    private static final int MAX_NAME_COUNT = 3;   // 命名时最多可添加的名字数
    private ConfirmDialog deleteDialog;  // 删除点击

    private Context context;
    float density = com.alsavio.basic.utils.DisplayUtils.density;

    /**
     * True when the overlay was opened from an existing name chip, so submitting replaces the tag
     * at nameLayout.mCurrClickIndex; false means a new tag is appended.
     */
    private Boolean editingName = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_list_preview_layout);

        context = this;

        // searchRequest must be non-null, because filtering and updateNameSection both call
        // getInvalidPhotoIds on it.
        this.taskId = getIntent().getStringExtra("mTaskId");

        searchRequest = (AreaGetTaskInfo) this.getIntent().getSerializableExtra("shape_road");

        currentIndex = getIntent().getIntExtra("index", 0);
        listType = getIntent().getIntExtra("type", 0);

        // 初始化
        initTitleBar();
        // Both init steps must run before LoadGalleryTask starts, since onPostExecute uses the
        // views they look up.
        initViews();
        // 加载数据
        new LoadGalleryTask().execute(currentIndex);
    }

    /**
     * Finds the title views and poiNameText. The back arrow and the delete text both act on the
     * current photo.
     */
    private void initTitleBar() {
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        poiNameText = (TextView) findViewById(R.id.edit_search_poiname);
        TitleBarHelper titleBarHelper = new TitleBarHelper(context, titleLayout);
        titleText = titleBarHelper.getTitleTextView();

        titleBarHelper.setOnBackClickListener(new TitleBarHelper.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Routed through onBackPressed so the overlay close, the tag save and the result
                // intent all apply to the title-bar back arrow too.
                onBackPressed();
            }
        });

        titleRightText = (TextView) titleLayout.findViewById(R.id.title_right_textview);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setText(R.string.task_delete);
        titleRightText.setTextColor(context.getResources().getColor(R.color.gold_color_task_name));
        titleRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog();
            }
        });
    }

    /**
     * 删除弹框
     */
    private void showDeleteDialog() {
        // The dialog is built once and reused; later taps only show it again if it is hidden.
        if (null == deleteDialog) {
            deleteDialog = new ConfirmDialog(this);
            deleteDialog.build(null, getResources().getString(R.string.delete_curr_pic),
                    getResources().getString(R.string.sure),
                    getResources().getString(R.string.cancel), new ConfirmDialog.ConfirmDialogListener() {

                        @Override
                        public void onCancel() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            deleteDialog.dismiss();
                            needReload = true;

                            // The item is fetched before removal because its index is read from
                            // previewImage. It is then removed from the preview and from
                            // galleryItems, its record is deleted through DeletePictureUtils, and
                            // its file is deleted from disk.
                            PackTaskDataInfo item = galleryItems.get(previewImage.getCurrentItem());
                            previewImage.removeImage(previewImage.getCurrentItem());
                            galleryItems.remove(item);
                            DeletePictureUtils.getInstance().deleteByInfo(item);
                            new File(item.mPictruePath).delete();

                            // Logs the deletion as a capture-track record with mOper 1, copying
                            // the photo's ids, location, orientation, accuracy, mode and road
                            // event; mShootTime is in seconds.
                            UserCaptureTrackInfo record = new UserCaptureTrackInfo();
                            record.mTaskId = item.mTaskId;
                            record.mAreaId = item.mAreaId;
                            record.mUserId = item.mUserId;

                            record.mPictureId = item.mPicTrueId;
                            record.mShootTime = System.currentTimeMillis() / 1000;
                            record.mOper = 1;

                            record.mLat = item.mLat;
                            record.mLng = item.mLng;
                            record.mShootOrient = item.mShootedOrient;
                            record.mAccuracy = item.mAccuracy;
                            record.mMode = item.mMode;
                            record.mRoadEvent = item.mRoadEvent;

                            UserCaptureTrackManager.getInstance().insertUserCaptureData(record);

                            // After removal previewImage's current item is the photo now at that
                            // position, so currentIndex, nameTags and the name chips are rebuilt
                            // from it.
                            if (galleryItems.size() > 0) {
                                titleText.setText("编辑图片(" + String.valueOf(previewImage.getCurrentItem() + 1) + "/" + galleryItems.size() + ")");
                                // 只需要判断当前删除的是不是列表中的最后一张
                                if (previewImage.getCurrentItem() == galleryItems.size() - 1) {
                                    rightArrow.setVisibility(View.GONE);
                                }
                                currentIndex = previewImage.getCurrentItem();
                                // Chips are cleared first because updateNameSection appends to
                                // whatever is already in nameLayout.
                                nameLayout.removeAllLayout();
                                nameTags = galleryItems.get(currentIndex).mTagArray;
                                updateNameSection(galleryItems.get(currentIndex));
                            } else {
                                //album has been cleaned
                                KxToast.showLong("图片已清空");
                                // With no photo left, onBackPressed closes the screen and returns
                                // needReload true to the caller.
                                onBackPressed();
                            }
                        }
                    }
            ).showDialog();
        } else {
            if (!deleteDialog.isShowing()) {
                deleteDialog.showDialog();
            }
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Consuming clicks on the naming overlay keeps taps from reaching the preview and arrows
        // beneath it.
        nameEditLayout = findViewById(R.id.poi_name_edit_layout);
        nameEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 消费点击事件
            }
        });
        cancelSearchButton = (LinearLayout) findViewById(R.id.cancel_search_btn);

        // 输入相关
        searchEdit = (EditText) findViewById(R.id.search_text_edit);
        searchEdit.requestFocus();

        suggestList = (ListView) findViewById(R.id.nameedit_search_suggest);
        suggestAdapter = new TaskSuggestAdapter(this.context, suggestions);
        suggestList.setAdapter(suggestAdapter);
        voiceButton = (ImageButton) findViewById(R.id.search_voice_btn);

        // 隐藏语音按钮
        voiceButton.setVisibility(View.GONE);

        clearButton = (ImageView) findViewById(R.id.search_clear);

        // 预览图片相关
        previewImage = (SlideImageView) findViewById(R.id.gallery_preview_image);
        // Placeholder shown by showEmptyImage when a photo file is missing.
        previewImage.setEmptyImageId(R.drawable.image_missed);

        rightArrow = (ImageView) findViewById(R.id.gallery_preview_image_right);
        leftArrow = (ImageView) findViewById(R.id.gallery_preview_image_left);
        rotateButton = (ImageView) findViewById(R.id.gallery_preview_image_rotate);
        roadEventText = (TextView) findViewById(R.id.tvRoadEvent);

        nameLayout = (AreaPackEditNameLayout) findViewById(R.id.mTextPoiNameLayout);

    }

    /**
     * 初始化
     */
    private void setupPreviewPager() {
        // Arrow state for the start index: one photo hides both arrows, and the first or last
        // index hides the arrow on that side. For example, with 3 photos at index 2 only the left
        // arrow stays.
        if (this.galleryItems.size() == 1) {
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.GONE);
        }
        if (this.galleryItems.size() > 1 && this.currentIndex == galleryItems.size() - 1) {
            rightArrow.setVisibility(View.GONE);
        }
        if (this.galleryItems.size() > 1 && this.currentIndex == 0) {
            leftArrow.setVisibility(View.GONE);
        }

        // Callbacks from the name chips; index is the chip position, which matches the position in
        // nameTags.
        nameLayout.setOnClickCallBack(new AreaPackEditNameLayout.OnClickCallBack() {

            @Override
            public void onEditClick(int index, String poiName) {
                if (ensureImageAvailable() == false) {
                    return;
                }

                // Opens the overlay in edit mode pre-filled with the chip's name. Arrows and
                // rotate are hidden until updateArrowVisibility restores them on close.
                editingName = true;

                nameEditLayout.setVisibility(View.VISIBLE);
                searchEdit.setText(poiName);
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.GONE);
                rotateButton.setVisibility(View.GONE);
                searchEdit.requestFocus();
                searchEdit.setSelection(searchEdit.getText().toString().length());
                WifiUtil.showSoftInput(searchEdit, context);
            }

            @Override
            public void onDeleteClick(int index) {
                if (ensureImageAvailable() == false) {
                    return;
                }
                // Chip and tag are removed at the same index so the two lists stay aligned. The
                // change is saved on the next page switch or on back.
                nameLayout.removeLayout(index);
                nameTags.remove(index);

                modified = true;
            }
        });

        // Shows the start photo's names or labels before the pager is filled.
        updateNameSection(galleryItems.get(currentIndex));

        imagePaths = new ArrayList<String>();
        for (int i = 0; i < galleryItems.size(); i++) {
            final String path = this.galleryItems.get(i).mPictruePath;
            imagePaths.add(path);
        }
        // Paths are passed in galleryItems order, so page numbers equal galleryItems indices.
        previewImage.setImages(imagePaths, currentIndex, new SlideImageView.OnPageChangeListener() {
                    @Override
                    public void onItemClick(int arg0) {

                    }

                    @Override
                    public void onPageSelected(int index) {
                        // 保存切换前的照片
                        PackTaskDataInfo item = galleryItems.get(currentIndex);
                        // Saves the photo being left. Because nameTags is that item's mTagArray,
                        // any pending name edits are written here as well.
                        Pack_TaskDataManager.getInstance().updatePackTaskData(item);

                        // The rotation counter starts fresh for each photo.
                        rotation = 0;

                        // currentIndex, nameTags and the chips switch to the new photo before the
                        // arrows and title are updated from it.
                        currentIndex = index;
                        nameLayout.removeAllLayout();
                        nameTags = galleryItems.get(index).mTagArray;
                        updateNameSection(galleryItems.get(index));

                        if (ensureImageAvailable() == false) {
                            return;
                        }
                        // 滑动事件：修改标题的提示
                        titleText.setText("已拍照片(" + String.valueOf(currentIndex + 1) + "/" + galleryItems.size() + ")");
                        // Same arrow rules as updateArrowVisibility. For example, with 4 photos
                        // index 1 shows both arrows and index 3 shows only the left one.
                        if (galleryItems.size() == 1) {
                            rightArrow.setVisibility(View.GONE);
                            leftArrow.setVisibility(View.GONE);
                        }
                        if (galleryItems.size() > 1 && currentIndex > 0 && currentIndex < galleryItems.size() - 1) {
                            rightArrow.setVisibility(View.VISIBLE);
                            leftArrow.setVisibility(View.VISIBLE);
                        }
                        if (galleryItems.size() > 1 && currentIndex == galleryItems.size() - 1) {
                            rightArrow.setVisibility(View.GONE);
                            leftArrow.setVisibility(View.VISIBLE);
                        }
                        if (galleryItems.size() > 1 && currentIndex == 0){
                            leftArrow.setVisibility(View.GONE);
                            rightArrow.setVisibility(View.VISIBLE);
                        }
                    }
                }
        );

        // Initial title showing the 1-based position, e.g. index 0 of 5 gives 1/5.
        titleText.setText("编辑照片(" + String.valueOf(currentIndex + 1) + "/" + galleryItems.size() + ")");
    }

    /**
     * 加载名字显示区域
     */
    private void updateNameSection(PackTaskDataInfo galleryItem) {
        // Picks one of three displays, in this order: a photo id listed as invalid in
        // searchRequest gets a gray invalid label; otherwise a nonzero mRoadEvent gets a
        // road-event label; otherwise the name chips built from nameTags. Chips come from the
        // nameTags field, not from the argument, so callers set nameTags and clear nameLayout
        // first.
        boolean isInvalid = this.searchRequest.getInvalidPhotoIds().contains(galleryItem.mPicTrueId);
        // The colour is reset to gold on each call because the invalid branch switches it to gray.
        roadEventText.setTextColor(context.getResources().getColor(R.color.gold_color_task_name));
        if (isInvalid) {
            roadEventText.setVisibility(View.VISIBLE);
            poiNameText.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            roadEventText.setTextColor(context.getResources().getColor(R.color.gray_task));
            String info = getString(R.string.invalid_pic);
            roadEventText.setText(info);
            return;
        }

        if (galleryItem.mRoadEvent != 0) {
            roadEventText.setVisibility(View.VISIBLE);
            poiNameText.setVisibility(View.GONE);
            nameLayout.setVisibility(View.GONE);
            // Road events 1, 2 and 3 map to string resources; any other nonzero value shows empty
            // text.
            String info = "";
            if (galleryItem.mRoadEvent == 1) {
                info = getString(R.string.road_event_building);
            } else if (galleryItem.mRoadEvent == 2) {
                info = getString(R.string.road_event_obstacle);
            } else if (galleryItem.mRoadEvent == 3) {
                info = getString(R.string.road_event_closed);
            }

            roadEventText.setText(info);
            return;
        }

        roadEventText.setVisibility(View.GONE);
        poiNameText.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < nameTags.size(); i++) {
            nameLayout.addLayout(nameTags.get(i).getmName());
        }
    }

    /**
     * Checks the current photo's file. When the path is empty or the file is gone it sets
     * needReload and shows the empty-image placeholder; it returns true on both paths.
     */
    private boolean ensureImageAvailable() {
        //
        // deal with data exceptions
        //
        if (!TextUtils.isEmpty(galleryItems.get(currentIndex).mPictruePath) && new File(galleryItems.get(currentIndex).mPictruePath).exists()) {

            return true;
        }

        needReload = true;
        previewImage.showEmptyImage();
        return true;

    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // 旋转90度
        rotateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                StatTracker.onEvent(context, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOROTATE");

                // Rotation is passed as a running total, e.g. two taps send 180.
                rotation += 90;
                previewImage.rotate(rotation);
            }
        });

        // 左/右滑动
        leftArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int currentNum;
                // Stat value "1" marks a left switch and "2" a right switch. The bounds checks
                // keep the target page within 0 to size-1.
                StatTracker.onEventWithValue(context, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH", "1");
                currentNum = previewImage.getCurrentItem();
                if (currentNum > 0) {
                    previewImage.setCurrentItem(currentNum - 1);
                }
            }
        });
        rightArrow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int currentNum, fullSize;
                StatTracker.onEventWithValue(context, "TJ30_REGIONTASK_TASK_NAMEEDIT_PHOTOSWITCH", "2");

                fullSize = previewImage.getSize();
                currentNum = previewImage.getCurrentItem();
                if (currentNum < fullSize - 1) {
                    previewImage.setCurrentItem(currentNum + 1);
                }
            }
        });

        // 当前照片的POI
        poiNameText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatTracker.onEvent(context, "TJ30_REGIONTASK_TASK_NAMEEDIT_ADDNAME");
                if (ensureImageAvailable() == false) {
                    return;
                }
                // Caps the chips at MAX_NAME_COUNT: with 3 names shown, a fourth tap only shows a
                // toast.
                if (nameLayout.getSize() >= MAX_NAME_COUNT) {
                    showToast("最多只能添加" + MAX_NAME_COUNT + "个名字");
                    return;
                }

                // 添加新的名字
                editingName = false;
                // Opens the overlay in add mode with empty text. This is the only place add mode
                // is entered, so the count check above also covers the Enter handler's append.
                nameEditLayout.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.GONE);
                rotateButton.setVisibility(View.GONE);
                searchEdit.setText("");
                searchEdit.requestFocus();
                searchEdit.setSelection(0);
                WifiUtil.showSoftInput(searchEdit, context);
            }
        });

        // 命名页面，取消按钮
        cancelSearchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Closes the overlay without touching nameTags, then restores the arrows and the
                // rotate button.
                StatTracker.onEvent(context, "TJ30_REGIONTASK_TASK_NAMEEDIT_TEXTINPUT_CANCELINPUT");
                nameEditLayout.setVisibility(View.GONE);
                updateArrowVisibility();
                WifiUtil.hideSoftInput(searchEdit, context);
            }
        });

        // 回车
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only input shows a toast; returning true consumes the action
                // and keeps the overlay open.
                if (searchEdit.getText() == null || searchEdit.getText().toString().trim().equals("")) {
                    showToast(getResources().getString(R.string.search_none_tip));
                    return true;
                }

                nameEditLayout.setVisibility(View.GONE);
                updateArrowVisibility();
                WifiUtil.hideSoftInput(searchEdit, context);

                modified = true;

                // Edit mode replaces both the chip and the tag at mCurrClickIndex with a new
                // PicTagInfo whose coordinates are -1; add mode appends to both.
                if (editingName) {
                    nameLayout.updateName(searchEdit.getText());
                    nameTags.remove(nameLayout.mCurrClickIndex);
                    nameTags.add(nameLayout.mCurrClickIndex, new PackTaskDataInfo.PicTagInfo(-1.0F, -1.0F, searchEdit.getText().toString()));
                } else {
                    nameLayout.addLayout(searchEdit.getText().toString());
                    nameTags.add(new PackTaskDataInfo.PicTagInfo(-1.0F, -1.0F, searchEdit.getText().toString()));
                }

                return false;
            }
        });

        // 清空命名页面输入的汉字
        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text hides the clear button and the list and removes the dimmed
                // background.
                searchEdit.setText("");
                if (suggestAdapter != null) {
                    suggestAdapter.notifyDataSetChanged();
                }
                clearButton.setVisibility(View.GONE);
                suggestList.setVisibility(View.GONE);
                nameEditLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // 联想
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // With no network nothing changes, including the clear button and the suggestion
                // list.
                if (NetworkUtils.isConnect(context) == false) {
                    return;
                }

                // Cancelling the previous query leaves only the latest text's request outstanding.
                if (requestSerial != null) {
                    requestSerial.cancel();    // 取消联想query
                }
                String str = s.toString();

                if (str.length() > 0) {
                    // A trailing newline or carriage return is stripped. Calling setText here runs
                    // this watcher again with the stripped text.
                    if (str.toCharArray()[str.length() - 1] == '\n' || str.toCharArray()[str.length() - 1] == '\r') {
                        str = str.substring(0, str.length() - 1);
                        searchEdit.setText(str);

                        SuggesteEditNameInfo suggestItem = new SuggesteEditNameInfo();
                        suggestItem.mSuggestName = searchEdit.getText().toString();
                        suggestItem.isInputParam = true;
                        suggestions.add(suggestItem);
                    }

                    // Non-empty text shows the clear button and queries suggestions; empty text
                    // hides the list and the clear button.
                    clearButton.setVisibility(View.VISIBLE);
                    requestSuggestions(str);
                } else {
                    suggestList.setVisibility(View.GONE);
                    nameEditLayout.setBackgroundColor(Color.TRANSPARENT);
                    clearButton.setVisibility(View.GONE);
                }

                if (suggestAdapter != null) {
                    suggestAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * suggest service
     */
    private void requestSuggestions(String inputName) {
        // Clears old suggestions, tags a new request with a fresh id, and fills model 8050's input
        // with the current photo's mLng, mLat and the edit text before sending. It reads
        // galleryItems, so it may only run after loading; the watcher that calls it is bound only
        // then.
        if (inputName == null) {
            return;
        }
        if (suggestions != null) {
            suggestions.clear();
        }

        requestId = nextRequestId();
        requestSerial = new CPSuggestPoiNameModelManager.SuggestPoiNameInfoReqTask(8050, 1, 20L, -1, modelHandler, requestId);
        CPSuggestPoiNameModelManager model = ((CPSuggestPoiNameModelManager) RequestDataEngine.getInstance().findByInfo(8050));
        this.requestKey = galleryItems.get(currentIndex).mLat;
        this.requestParam = galleryItems.get(currentIndex).mLng;
        model.mInput.put(requestParam, requestKey, searchEdit.getText().toString());
        RequestDataEngine.getInstance().RequestData(requestSerial);
    }

    @Override
    protected boolean onRequestSuccess(final int modelId, Object result) {
        final ModelManagerBase.ReqInfoTaskBase msgRet = (ModelManagerBase.ReqInfoTaskBase) result;

        // Only model 8050 results update the list; any other result just hides the loading
        // indicator.
        if (msgRet.getModelManagerType() == 8050) {
            CPSuggestPoiNameModelManager model = ((CPSuggestPoiNameModelManager) RequestDataEngine.getInstance().findByInfo(8050));
            LogUtil.log(TAG, "before clear,list size:" + model.mSuggestListData.size());
            if (this.suggestions != null) {
                this.suggestions.clear();
            }
            LogUtil.log(TAG, "after clear, list size:" + model.mSuggestListData.size());
            // The model's list is copied, then the typed text is appended as an entry with
            // isInputParam set, so the list holds at least that entry.
            this.suggestions.addAll(model.mSuggestListData);

            SuggesteEditNameInfo suggestItem = new SuggesteEditNameInfo();
            suggestItem.mSuggestName = searchEdit.getText().toString();
            suggestItem.isInputParam = true;
            this.suggestions.add(suggestItem);


            if (suggestions != null && suggestions.size() > 0) {
                if (searchEdit != null) {
                    suggestAdapter.setKeyword(searchEdit.getText().toString());
                }
                suggestList.setVisibility(View.VISIBLE);
                // A semi-transparent black background dims the screen behind the shown list.
                nameEditLayout.setBackgroundColor(0xA0000000);

                // Picking a suggestion closes the overlay and applies the name the same way Enter
                // does, except that add mode rechecks MAX_NAME_COUNT. When the list is full,
                // modified is still set but no tag is added.
                suggestAdapter.setOnSuggestClickListener(new TaskSuggestAdapter.OnSuggestClickListener() {

                    @Override
                    public void onSuggestClick(SuggesteEditNameInfo mItem) {
                        searchEdit.setText(mItem.mSuggestName);
                        if (mItem.mSuggestName != null) {
                            searchEdit.setSelection(mItem.mSuggestName.length());
                        }
                        nameEditLayout.setVisibility(View.GONE);
                        updateArrowVisibility();
                        WifiUtil.hideSoftInput(searchEdit, context);

                        modified = true;

                        if (editingName) {
                            nameLayout.updateName(searchEdit.getText());
                            nameTags.remove(nameLayout.mCurrClickIndex);
                            nameTags.add(nameLayout.mCurrClickIndex, new PackTaskDataInfo.PicTagInfo(-1.0F, -1.0F, searchEdit.getText().toString()));
                        } else if (nameLayout.getSize() < MAX_NAME_COUNT) {
                            nameLayout.addLayout(searchEdit.getText().toString());
                            nameTags.add(new PackTaskDataInfo.PicTagInfo(-1.0F, -1.0F, searchEdit.getText().toString()));
                        } else {
                            showToast("最多只能添加" + MAX_NAME_COUNT + "个名字");
                        }
                    }
                });

                // Touching the list hides the keyboard; returning false lets the list still scroll
                // and take clicks.
                suggestList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        WifiUtil.hideSoftInput(view, context);
                        return false;
                    }
                });
                StatTracker.onEvent(this.context, "GXD_ID_CP_SUG_ZX");
            } else {
                suggestList.setVisibility(View.GONE);
                nameEditLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            if (suggestAdapter != null) {
                suggestAdapter.notifyDataSetChanged();
            }
        }

        // The loading indicator is hidden for every result type.
        hideLoading();

        return true;

    }

    @Override
    public void onBackPressed() {
        // The first back press only closes an open naming overlay; the next one leaves the screen.
        if (nameEditLayout.getVisibility() == View.VISIBLE) {
            nameEditLayout.setVisibility(View.GONE);
            updateArrowVisibility();
            WifiUtil.hideSoftInput(searchEdit, context);
        } else {

            // Writes nameTags into the current item and saves it. The range check skips the save
            // when currentIndex no longer points into the list.
            if (modified == true) {
                if (currentIndex >= 0 && currentIndex < galleryItems.size()) {
                    PackTaskDataInfo item = galleryItems.get(currentIndex);
                    item.mTagArray = nameTags;
                    Pack_TaskDataManager.getInstance().updatePackTaskData(item);
                }
                needReload = true;
                showToast("图片所有修改已保存");
            }
            // The result is set before super.onBackPressed finishes the activity, so the caller
            // receives it.
            setResultIntent();
            super.onBackPressed();
        }
    }

    /**
     * 设置回退时的信息
     */
    private void setResultIntent() {
        // The caller reads "isNeedLoadData" and "currentNum".
        Intent intent = new Intent();
        intent.putExtra("isNeedLoadData", needReload);
        intent.putExtra("currentNum", currentIndex);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 根据特定规则，更改左右滑动箭头的显示与隐藏
     */
    private void updateArrowVisibility() {
        // For example, with 5 photos index 0 shows only the right arrow, 4 shows only the left,
        // and 2 shows both. The rotate button is shown again in every case.
        if (galleryItems.size() <= 1) {
            rightArrow.setVisibility(View.GONE);
            leftArrow.setVisibility(View.GONE);
        } else {
            if (currentIndex == galleryItems.size() - 1) {
                rightArrow.setVisibility(View.GONE);
                leftArrow.setVisibility(View.VISIBLE);
            } else if (currentIndex == 0) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }

        rotateButton.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the photos on a worker thread and writes galleryItems, currentIndex and nameTags,
     * which the UI-thread code reads only after onPostExecute.
     */
    class LoadGalleryTask extends AsyncTask<Integer, Integer, Boolean> {

        private LoadGalleryTask() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            galleryItems = Pack_TaskDataManager.getInstance().getTaskDataByTaskId(taskId, 1);
            // The list is reversed before filtering, so the "index" extra refers to positions in
            // the reversed, filtered order.
            Collections.reverse(galleryItems);
            if (listType != 0) {
                ArrayList<PackTaskDataInfo> filteredItems = new ArrayList<PackTaskDataInfo>();
                for (int i = 0; i < galleryItems.size(); i++) {
                    PackTaskDataInfo one = galleryItems.get(i);
                    // Type 1 keeps photos with no tags, no road event and an id not in the invalid
                    // list; type 2 keeps tagged photos under the same other conditions; type 3
                    // keeps photos whose path is empty or whose file is missing.
                    if (listType == 1) {
                        if (one.mTagArray.size() == 0 && one.mRoadEvent == 0 && !CPGalleyListPreViewActivity.this.searchRequest.getInvalidPhotoIds().contains(one.mPicTrueId))
                            filteredItems.add(one);
                    } else if (listType == 2) {
                        if (one.mTagArray.size() > 0 && one.mRoadEvent == 0 && !CPGalleyListPreViewActivity.this.searchRequest.getInvalidPhotoIds().contains(one.mPicTrueId))
                            filteredItems.add(one);
                    } else if (listType == 3) {
                        if (TextUtils.isEmpty(one.mPictruePath) || !new File(one.mPictruePath).exists()) {
                            filteredItems.add(one);
                        }
                    }
                }
                // clean up
                galleryItems.clear();
                // The filtered list replaces galleryItems, so every index used later refers to it.
                galleryItems = filteredItems;
            }

            // An index past the end of the filtered list falls back to the first photo. With no
            // photo at all there is nothing to show, and the screen is closed.
            if (galleryItems.isEmpty()) {
                return false;
            }
            if (currentIndex >= galleryItems.size()) {
                currentIndex = 0;
            }
            // nameTags now aliases the start photo's mTagArray.
            nameTags = galleryItems.get(currentIndex).mTagArray;
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // 在UI线程中执行
            super.onPostExecute(result);
            // With nothing to show, the screen finishes without setting a result.
            if (!result) {
                hideLoading();
                finish();
                return;
            }
            // The pager must be set up before the listeners, since the listeners rely on
            // galleryItems and nameTags being in place.
            setupPreviewPager();
            bindListeners();
            hideLoading();
        }

        /**
         * Shows the loading indicator before the query starts; it is hidden again in onPostExecute
         * on both paths.
         */
        @Override
        protected void onPreExecute() {
            // 在UI线程中执行
            super.onPreExecute();

            // 展示加载提示
            showLoading(getString(R.string.poi_get_nearby_task));
        }
    }

}
