/*
 * Shows the marked indoor collection tasks of one floor in a list, lets the user switch floors,
 * open a task's details and delete tasks in bulk. Task data comes from the CPIndoorDataController
 * map keyed by the floor index as a string. Every refresh rebuilds selectedList with the marked
 * tasks of the current floor, and TaskAdapter shows that same list, sorted newest first. Edit mode
 * can be toggled from the title, by a long press or by back; it animates a tip strip away and a
 * delete bar in, while the adapter tracks checked rows in checkedMap and checkedCount. Confirming
 * a deletion runs DeleteTask, which unmarks tasks, removes their database rows and photo folders
 * off the main thread, then rebuilds the list and leaves edit mode.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.InDoorDisplayLayout;
import com.autonavi.gxdtaojin.base.view.MultiImageView;
import com.autonavi.gxdtaojin.base.view.ScrollFloorTitleLayout;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.function.map.indoor.CPIndoorDataController;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.DisplayUtils;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 室内采集明细
 *
 */
public class CPInDoorTaskDetailsActivity extends CPBaseActivity {

    /**
     * Intent extra keys read in onCreate. The floor-name list and the floor-index array are
     * parallel: position i in the floor title bar maps to floorIndexes[i].
     */
    public static final String INTENT_KEY_FLOORS = "floorNames";
    public static final String INTENT_KEY_FLOORS_INDEX = "floorNamesIndex";
    public static final String INTENT_KEY_CURRENT_FLOOR = "currentFloor";
    public static final String INTENT_KEY_PRICE = "singlePrice";
    public static final String INTENT_KEY_PROGRESS = "progress";
    public static final String INTENT_KEY_NAME = "mainPointName";

    private FrameLayout titleLayout;
    private TextView titleText;
    private TextView rightText;
    private View tipLayout;
    private View deleteAllLayout;
    private ImageView selectAllIcon;
    private TextView selectAllText;
    private TextView doneText;
    private ListView taskListView;
    private TaskAdapter adapter;
    private CPCommonDialog deleteDialog;

    /**
     * String form of the current floor's index. It is the key into allFloorData and is passed to
     * the controller's per-floor counters; it is changed on every floor switch.
     */
    public String mFloorName;
    private ArrayList<String> floorNames;
    /**
     * Per-floor task lists taken from CPIndoorDataController in onCreate, keyed by floor index
     * string.
     */
    private ConcurrentHashMap<String, ArrayList<IndoorTaskDataInfo>> allFloorData;
    /**
     * Task list of the current floor as held in allFloorData. It is re-read from the map before
     * each rebuild of selectedList.
     */
    private ArrayList<IndoorTaskDataInfo> floorTaskList;

    private ScrollFloorTitleLayout floorTitleLayout;
    private int[] floorIndexes;
    private String mainPointName;
    private String singlePrice;
    private View floorDisableLayout;

    /**
     * A value of -1 means not measured yet. showDeleteBar captures the tip strip's measured height
     * on first use, and both animations divide by it to get an alpha fraction.
     */
    private int tipHeight = -1;
    /**
     * Offset the delete bar slides through, set lazily to 51dp in pixels; at density 3.0 that is
     * 153px.
     */
    private int defaultTipHeight = -1;

    /**
     * Marked tasks of the current floor. The adapter receives this exact list object as its
     * pathList, so clearing or filling it here changes what the list shows, and its sort order is
     * what item positions refer to.
     */
    private ArrayList<IndoorTaskDataInfo> selectedList = new ArrayList<IndoorTaskDataInfo>();

    /**
     * Static accessors and wrappers that take the activity as a parameter. The anonymous listeners
     * and inner classes below reach private fields and methods through them.
     */
    public static CPCommonDialog getDeleteDialog(CPInDoorTaskDetailsActivity activity) {
        return activity.deleteDialog;
    }

    public static ArrayList getFloorTaskList(CPInDoorTaskDetailsActivity activity) {
        return activity.floorTaskList;
    }

    public static ArrayList setFloorTaskList(CPInDoorTaskDetailsActivity activity, ArrayList arrayList) {
        activity.floorTaskList = arrayList;
        return activity.floorTaskList;
    }

    public static ArrayList getFloorNames(CPInDoorTaskDetailsActivity activity) {
        return activity.floorNames;
    }

    public static ConcurrentHashMap getAllFloorData(CPInDoorTaskDetailsActivity activity) {
        return activity.allFloorData;
    }

    public static int[] getFloorIndexes(CPInDoorTaskDetailsActivity activity) {
        return activity.floorIndexes;
    }

    public static void refreshDoneCountFor(CPInDoorTaskDetailsActivity a) {
        a.refreshDoneCount();
    }



    /**
     * Starts this screen for a result, so the caller can see the RESULT_OK that is set after
     * deletions or after a detail screen reports a change.
     */
    public static void show(Activity ctx, GoldInfo2 poi) {
        Intent intent = new Intent(ctx.getApplicationContext(), CPInDoorTaskDetailsActivity.class);
        intent.putExtra("verify_poi_object", poi);
        ctx.startActivityForResult(intent, 0x51);
    }

    public static ArrayList getSelectedList(CPInDoorTaskDetailsActivity activity) {
        return activity.selectedList;
    }

    public static void setEditModeFor(CPInDoorTaskDetailsActivity activity, boolean toDelete) {
        activity.setEditMode(toDelete);
    }

    public static void setSelectAllState(CPInDoorTaskDetailsActivity activity, boolean selectAll) {
        activity.updateSelectAll(selectAll);
    }

    public static TaskAdapter getAdapter(CPInDoorTaskDetailsActivity activity) {
        return activity.adapter;
    }

    /**
     * Only switches the select-all icon and label between their two states; the checked rows
     * themselves are changed by TaskAdapter.selectAll. The analytics event is recorded only when
     * switching to the selected state.
     */
    private void updateSelectAll(boolean toSelectAll) {
        if (toSelectAll) {
            MobclickAgent.onEvent(this, "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_CHOOSETFLOOR");
            selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
            selectAllText.setText(R.string.cancle_select_all);
        } else {
            selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
            selectAllText.setText(R.string.select_all);
        }
    }

    public static View getTipLayout(CPInDoorTaskDetailsActivity activity) {
        return activity.tipLayout;
    }

    public static int getTipHeight(CPInDoorTaskDetailsActivity activity) {
        return activity.tipHeight;
    }

    public static int getDefaultTipHeight(CPInDoorTaskDetailsActivity activity) {
        return activity.defaultTipHeight;
    }

    public static View getDeleteAllLayout(CPInDoorTaskDetailsActivity activity) {
        return activity.deleteAllLayout;
    }

    /**
     * Enters or leaves delete mode. The bar animation runs first, then the adapter's flag is set
     * and the list is redrawn so the checkboxes appear or disappear. Entering clears all previous
     * checks inside adapter.setEditMode.
     */
    private void setEditMode(boolean toDelete) {

        if (toDelete == false) {
            hideDeleteBar();
            MobclickAgent.onEvent(this, "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_BACK");
        } else {
            MobclickAgent.onEvent(this, "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE");
            showDeleteBar();
        }
        adapter.setEditMode(toDelete);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the position in floorIndexes whose string form equals mFloorName, or 0 when none
     * matches. For example, with floorIndexes {-1, 1, 2} and mFloorName "1" it returns 1; with "5"
     * it returns 0.
     */
    private int findFloorIndex() {

        int floorIndex = 0;

        if (floorNames != null) {
            for (int j = 0; j < floorIndexes.length; j++) {
                if (String.valueOf(floorIndexes[j]).equals(mFloorName)) {
                    floorIndex = j;
                    break;
                }
            }

        }

        return floorIndex;
    }

    /**
     * Wires the title bar. The left frame routes through onBackPressed, so a tap there also leaves
     * edit mode before it closes the screen.
     */
    private void initTitleBar() {
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        titleText = (TextView) titleLayout.findViewById(R.id.title_mid_layout_text);

        FrameLayout leftLayout = (FrameLayout) titleLayout.findViewById(R.id.title_left_frame);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleText.setText(mainPointName);

        rightText = (TextView) titleLayout.findViewById(R.id.title_right_textview);
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text toggles delete mode, but with zero rows it only shows a toast, so
                // an empty list never enters edit mode from here.
                int count = getAdapter( CPInDoorTaskDetailsActivity.this).getCount();
                if (count == 0) {
                    showEmptyDeleteToast(CPInDoorTaskDetailsActivity.this, "没有可删除数据");
                } else {
                    setEditModeFor( CPInDoorTaskDetailsActivity.this, getAdapter( CPInDoorTaskDetailsActivity.this).isEditMode() == false);
                }
            }
        });
    }

    public static void showEmptyDeleteToast(CPInDoorTaskDetailsActivity activity, String message) {
        activity.showCustomToast(message);
    }

    /**
     * Reverse of showDeleteBar. The tip strip grows from 0 back to tipHeight while the delete bar
     * slides down by up to defaultTipHeight, and the bar is set to GONE at the end. It depends on
     * showDeleteBar having set tipHeight first.
     */
    private void hideDeleteBar() {
        ValueAnimator anima = ValueAnimator.ofInt(0, tipHeight);
        anima.setDuration(500);

        anima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getTipLayout(CPInDoorTaskDetailsActivity.this).getLayoutParams();
                params.height = value;
                getTipLayout(CPInDoorTaskDetailsActivity.this).setLayoutParams(params);
                // With tipHeight 120 and value 60, the strip is 60px tall, shifted up by 60, at
                // alpha 0.5, and the delete bar is shifted down by half of defaultTipHeight.
                getTipLayout(CPInDoorTaskDetailsActivity.this).setTranslationY((float) (value - getTipHeight(CPInDoorTaskDetailsActivity.this)));
                float frac = (float) value / (float) getTipHeight(CPInDoorTaskDetailsActivity.this);
                getTipLayout(CPInDoorTaskDetailsActivity.this).setAlpha(frac);
                getDeleteAllLayout(CPInDoorTaskDetailsActivity.this).setTranslationY(frac * getDefaultTipHeight(CPInDoorTaskDetailsActivity.this));
            }
        });
        anima.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getDeleteAllLayout(CPInDoorTaskDetailsActivity.this).setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The right label changes back to the delete text as soon as the collapse starts.
                getRightText(CPInDoorTaskDetailsActivity.this).setText(R.string.task_delete);
            }
        });
        anima.start();
    }

    public static ImageView getSelectAllIcon(CPInDoorTaskDetailsActivity activity) {
        return activity.selectAllIcon;
    }

    /**
     * Shrinks the tip strip from its measured height to 0 while the delete bar slides up from
     * defaultTipHeight to its resting place. Both -1 sentinels are filled on the first call and
     * kept afterwards, so later calls reuse the first measured height.
     */
    private void showDeleteBar() {
        ValueAnimator anima = ValueAnimator.ofInt(tipLayout.getMeasuredHeight(), 0);
        if (tipHeight == -1) {
            tipHeight = tipLayout.getMeasuredHeight();
        }
        if (defaultTipHeight == -1) {
            defaultTipHeight = DisplayUtils.dp2Px(this, 51);
        }
        anima.setDuration(500);

        anima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getTipLayout(CPInDoorTaskDetailsActivity.this).getLayoutParams();
                params.height = value;
                getTipLayout(CPInDoorTaskDetailsActivity.this).setLayoutParams(params);
                // The translation equals value minus full height, so the strip moves up as it
                // shrinks; at value 0 it is fully offset, transparent, and the bar sits at
                // translation 0.
                getTipLayout(CPInDoorTaskDetailsActivity.this).setTranslationY((float) (value - getTipHeight(CPInDoorTaskDetailsActivity.this)));

                float frac = (float) value / (float) getTipHeight(CPInDoorTaskDetailsActivity.this);
                getTipLayout(CPInDoorTaskDetailsActivity.this).setAlpha(frac);
                getDeleteAllLayout(CPInDoorTaskDetailsActivity.this).setTranslationY(frac * getDefaultTipHeight(CPInDoorTaskDetailsActivity.this));
            }
        });
        anima.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The bar is placed at its fully lowered offset and reset to the unselected
                // select-all look before it becomes visible, so no stale state from a previous
                // session flashes.
                getDeleteAllLayout(CPInDoorTaskDetailsActivity.this).setTranslationY(getDefaultTipHeight(CPInDoorTaskDetailsActivity.this));
                getSelectAllText(CPInDoorTaskDetailsActivity.this).setText(R.string.select_all);

                getDeleteAllLayout(CPInDoorTaskDetailsActivity.this).setVisibility(View.VISIBLE);
                getSelectAllIcon(CPInDoorTaskDetailsActivity.this).setImageResource(R.drawable.quanxuan_normal);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The label switches to cancel only after the bar has fully appeared.
                getRightText(CPInDoorTaskDetailsActivity.this).setText(R.string.cancel);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anima.start();
    }

    /**
     * Builds the summary line from four controller counters: shot and total for the current floor,
     * then shot and total overall. For example, 3 of 10 on this floor and 12 of 40 in all gives
     * "3/10" and "12/40" in the two parts of the text.
     */
    private void refreshDoneCount() {
        int aFloorFinished = CPIndoorDataController.getInstance().getShootedAFloor(mFloorName);
        int doneCount = CPIndoorDataController.getInstance().getShooted();

        int aFloorTotal = CPIndoorDataController.getInstance().getTotalAFloor(mFloorName);
        int totalCount = CPIndoorDataController.getInstance().getTotal();

        doneText.setText(Html.fromHtml("<font color=#000000>本层已拍</font>" +aFloorFinished + "/" + aFloorTotal + "<font color=#000000>，总共已拍</font>" + doneCount + "/" + totalCount));
    }

    /**
     * Sets up the list, the floor switcher and the delete bar. The adapter is created before the
     * data check, so an early finish still leaves the adapter that onBackPressed uses in place.
     */
    private void initView() {
        doneText = (TextView) findViewById(R.id.mTvHasDone);
        refreshDoneCount();

        taskListView = (ListView) findViewById(R.id.mIndoorTaskListView);
        taskListView.setEmptyView(findViewById(R.id.layoutEmpty));
        adapter = new TaskAdapter(this, selectedList);
        taskListView.setAdapter(adapter);

        // In edit mode a tap flips the row's checkbox, which fires the checkbox listener from
        // getView and so updates the counts. Otherwise the tapped task, looked up in selectedList
        // by position, is opened in the detail screen with request code 1.
        taskListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getAdapter( CPInDoorTaskDetailsActivity.this).isEditMode()) {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.mCheckBox);
                    checkBox.setChecked(!checkBox.isChecked());
                } else {
                    Intent intent = new Intent(CPInDoorTaskDetailsActivity.this, CPIndoorPoiDetailsActivity.class);
                    intent.putExtra("indoor_data_info", (Serializable) getSelectedList( CPInDoorTaskDetailsActivity.this).get(position));
                    startActivityForResult(intent, 1);
                }
            }
        });

        // Returning true consumes the long press, so the normal click handler does not also run
        // for the same gesture.
        taskListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                setEditModeFor( CPInDoorTaskDetailsActivity.this, getAdapter( CPInDoorTaskDetailsActivity.this).isEditMode() == false);
                return true;
            }
        });

        // Finishes the screen when there is no floor list or no floor data, since the floor
        // switcher and the lists below need both.
        if (floorNames == null || floorNames.size() <= 0 || allFloorData == null) {
            showToast("数据异常");
            finish();
            return;
        }
        if (allFloorData != null && mFloorName != null) {
            floorTaskList = allFloorData.get(mFloorName);
            selectedList.clear();
            if (floorTaskList != null && floorTaskList.size() > 0) {
                // Walks the floor list backwards and keeps only tasks with the marked flag 1. The
                // adapter's sort then orders them by update time; because Collections.sort is
                // stable, tasks with equal times keep this reversed order.
                for (int i = floorTaskList.size() - 1; i > -1; i--) {
                    IndoorTaskDataInfo task =
                            floorTaskList.get(i);
                    if (task != null && floorTaskList != null) {
                        if (task.getmIsMarked() == 1) {
                            selectedList.add(task);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();


            floorTitleLayout = (ScrollFloorTitleLayout) findViewById(R.id.ScrollFloorTitle);
            // Floor switch callback: maps the chosen position to its floor index, refreshes the
            // counters, leaves edit mode and rebuilds selectedList from the new floor's tasks. The
            // list is emptied first, so a floor with no data shows the empty view.
            floorTitleLayout.setData(floorNames, new ScrollFloorTitleLayout.Callback() {
                @Override
                public void onItemSelected(int pos) {
                    MobclickAgent.onEvent(CPInDoorTaskDetailsActivity.this, "TJ30_MINING_INDOOR_TASK_PHOTOLIST_FLOORSWITCH");
                    mFloorName = String.valueOf(floorIndexes[pos]);
                    refreshDoneCount();
                    selectedList.clear();
                    if (getAdapter( CPInDoorTaskDetailsActivity.this).isEditMode() == true) {
                        setEditModeFor( CPInDoorTaskDetailsActivity.this, false);
                    }
                    if (floorNames != null && allFloorData != null) {
                        floorTaskList = allFloorData.get(mFloorName);

                        if (floorTaskList != null && floorTaskList.size() > 0) {
                            for (int i = floorTaskList.size() - 1; i > -1; i--) {
                                IndoorTaskDataInfo task =
                                        floorTaskList.get(i);
                                if (task != null && floorTaskList != null) {
                                    if (task.getmIsMarked() == 1) {
                                        selectedList.add(task);
                                    }
                                }
                            }

                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            });

            // Selects the title entry that matches the floor index passed in the Intent, or the
            // first entry when it does not match.
            floorTitleLayout.select(findFloorIndex());

            deleteAllLayout = findViewById(R.id.lay_delete_all);
            View deleteButton = deleteAllLayout.findViewById(R.id.btn_delete_all);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion needs at least one checked row; with none checked only a toast is
                    // shown and no dialog opens.
                    List<IndoorTaskDataInfo> list =
                            getAdapter( CPInDoorTaskDetailsActivity.this).getCheckedItems();
                    if (list.size() != 0) {
                        runDeleteAll( CPInDoorTaskDetailsActivity.this);
                    } else {
                        showUnselectedToast( CPInDoorTaskDetailsActivity.this, "未选中任何数据");
                    }
                }
            });

            selectAllIcon = (ImageView) deleteAllLayout.findViewById(R.id.select_all_iv);
            selectAllText = (TextView) deleteAllLayout.findViewById(R.id.select_all_tv);
            View selectAllButton = deleteAllLayout.findViewById(R.id.select_all_ray);
            selectAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selects all rows when fewer than all are checked, and clears them otherwise.
                    // For example, 2 of 5 checked selects all 5, and 5 of 5 clears all 5. The
                    // icon, the adapter state and the redraw are updated in that order.
                    boolean isSelected;
                    int checkedCount = getAdapter( CPInDoorTaskDetailsActivity.this).getCheckedCount();
                    int total = getAdapter( CPInDoorTaskDetailsActivity.this).getCount();
                    if (checkedCount < total) {
                        isSelected = true;
                    } else {
                        isSelected = false;
                    }

                    setSelectAllState( CPInDoorTaskDetailsActivity.this, isSelected);
                    getAdapter( CPInDoorTaskDetailsActivity.this).selectAll(isSelected);
                    getAdapter( CPInDoorTaskDetailsActivity.this).notifyDataSetChanged();

                }
            });

            tipLayout = findViewById(R.id.tip_layout_for_anima);
            floorDisableLayout = findViewById(R.id.layoutFloorDisable);
        } else {
            finish();
        }
    }

    /**
     * Any request that returns RESULT_OK rebuilds the current floor's marked list and counters,
     * and passes RESULT_OK on to this screen's own caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            selectedList.clear();
            floorTaskList = allFloorData.get(mFloorName);
            if (floorTaskList != null && floorTaskList.size() > 0) {
                for (int i = floorTaskList.size() - 1; i > -1; i--) {
                    IndoorTaskDataInfo task =
                            floorTaskList.get(i);
                    if (task != null && floorTaskList != null) {
                        if (task.getmIsMarked() == 1) {
                            selectedList.add(task);

                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            refreshDoneCount();
            setResult(RESULT_OK);
        }
    }

    /**
     * Back first leaves delete mode; only a second back, or a back outside edit mode, closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (getAdapter( CPInDoorTaskDetailsActivity.this).isEditMode()) {
            setEditModeFor( CPInDoorTaskDetailsActivity.this, false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * List adapter over the activity's selectedList. Check state lives in checkedMap, keyed by the
     * task objects, and in the running checkedCount, which the select-all logic compares with
     * getCount.
     */
    public class TaskAdapter extends BaseAdapter {
        private List<IndoorTaskDataInfo> pathList;// 数据
        private Context context;// 运行上下文
        private boolean editMode;
        /**
         * Maps each displayed task to its checkbox state. notifyDataSetChanged gives every row a
         * false entry, so selectAll can work through the keys alone.
         */
        private HashMap<IndoorTaskDataInfo, Boolean> checkedMap = new HashMap<IndoorTaskDataInfo, Boolean>();

        private int checkedCount;

        public TaskAdapter(Context context, List<IndoorTaskDataInfo> list) {
            this.context = context;
            pathList = list;
        }

        @Override
        public int getCount() {
            return pathList.size();
        }

        /**
         * Acts only on a real change; only entering edit mode resets the checks, so each delete
         * session starts with nothing selected.
         */
        public void setEditMode(boolean isEdit) {
            if (editMode != isEdit) {
                editMode = isEdit;
                if (isEdit) {
                    checkedMap.clear();
                    checkedCount = 0;
                }
            }
        }

        @Override
        public Object getItem(int position) {
            return pathList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public int getCheckedCount() {
            return checkedCount;
        }

        public boolean isEditMode() {
            return editMode;
        }

        public HashMap<IndoorTaskDataInfo, Boolean> getCheckedMap() {
            return checkedMap;
        }

        /**
         * Binds one row from a recycled or newly inflated view. Photo, price, names and the
         * shoot-type label are set only when the task has name-photo content; otherwise the images
         * are cleared.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_indoorinfo_list, null);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            final IndoorTaskDataInfo info = pathList.get(position);
            if (info != null && info.mPoiShootInfo.getmShootContentMap().get("name") != null) {
                IndoorPoiShootInfo.IndoorShootContent shootContent
                        = info.mPoiShootInfo.getmShootContentMap()
                        .get("name");
                final List<String> paths = shootContent.getAllPaths();
                // The two numbers are passed straight to MultiImageView as the image size and
                // margin.
                holder.getDisplayLayout().multiImageView.setImageViewSizeMargin(54, 10);
                holder.getDisplayLayout().multiImageView.setImages(paths, new MultiImageView.
                        OnImageClickListener() {

                    @Override
                    public void onImageClick(int position, MultiImageView view) {
                        CPIndoorSwitchPreview.show(context, paths, position);
                    }
                });

                holder.getDisplayLayout().tvPrice.setText(getSinglePrice( CPInDoorTaskDetailsActivity.this) + getResources().getString(R.string.task_str_yuan));
                holder.getDisplayLayout().tvEmptyShop.setText(info.mPoiShootInfo.getmMarkerName());
                holder.getDisplayLayout().tvName.setText(getResources().getString(R.string.indoor_old_name) + info.getmMarkerName());
                holder.getDisplayLayout().tvName.setVisibility(View.VISIBLE);
                // Shoot types 0 to 3 each choose their own label and background. Types 0 and 3
                // also hide the old-name line, which is shown again for the other types because of
                // the VISIBLE set just before.
                if (info.mPoiShootInfo.getmShootType() == 0) {
                    holder.getDisplayLayout().tvName.setVisibility(View.GONE);
                    // 新增
                    holder.getDisplayLayout().imageType.setText(getResources().getString(R.string.my_gold_record_add));
                    holder.getDisplayLayout().imageType.setBackgroundResource(R.drawable.gold_record_added);

                } else if (info.mPoiShootInfo.getmShootType() == 1) {
                    holder.getDisplayLayout().imageType.setText(getResources().getString(R.string.text_modify));
                    holder.getDisplayLayout().imageType
                            .setBackgroundResource(R.drawable.yanzheng_bg);
                } else if (info.mPoiShootInfo.getmShootType() == 2) {
                    holder.getDisplayLayout().imageType.setText(getResources().getString(R.string.text_delete));
                    holder.getDisplayLayout().imageType.setBackgroundResource(R.drawable.shan_bg);
                } else if (info.mPoiShootInfo.getmShootType() == 3) {
                    holder.getDisplayLayout().tvName.setVisibility(View.GONE);
                    //验证
                    holder.getDisplayLayout().imageType.setText(getResources().getString(R.string.my_gold_record_verify));
                    holder.getDisplayLayout().imageType.setBackgroundResource(R.drawable.gold_record_verify);
                }

                // Two density-independent pixels of side padding; at density 3.0 that is 6px.
                int padding = (int) (getResources().getDisplayMetrics().density * 2);
                holder.getDisplayLayout().imageType.setPadding(padding, 0, padding, 0);


            } else {
                holder.getDisplayLayout().multiImageView.setImages(null, null);
            }

            // The old listener is removed before setChecked, because a recycled view still holds
            // the listener of its previous row and would otherwise change that row's count and map
            // entry.
            holder.getDisplayLayout().mCheckBox.setOnCheckedChangeListener(null);
            if (editMode == true) {
                // A task with no entry yet counts as unchecked and is recorded so that selectAll
                // and getCheckedItems see it.
                Boolean checked = checkedMap.get(info);
                if (checked == null) {
                    checked = false;
                    checkedMap.put(info, checked);
                }
                holder.getDisplayLayout().mCheckBox.setChecked(checked);
                holder.getDisplayLayout().mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.getDisplayLayout().mCheckBox.setVisibility(View.GONE);
            }
            holder.getDisplayLayout().mCheckBox.setOnCheckedChangeListener(new CompoundButton
                    .OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedCount++;
                    } else {
                        checkedCount--;
                    }
                    checkedMap.put(info, isChecked);
                    notifyDataSetChanged();
                    if (checkedCount == getCount() && checkedCount != 0) {
                        setSelectAllState( CPInDoorTaskDetailsActivity.this, true);
                    } else {
                        setSelectAllState( CPInDoorTaskDetailsActivity.this, false);
                    }
                }
            });
            return convertView;
        }

        /**
         * Returns the checked tasks in the current display order; tasks missing from the map count
         * as unchecked.
         */
        public List<IndoorTaskDataInfo> getCheckedItems() {
            List<IndoorTaskDataInfo> list = new ArrayList<IndoorTaskDataInfo>();
            for (IndoorTaskDataInfo item : pathList) {
                Boolean checked = checkedMap.get(item);
                if (checked != null && checked == true) {
                    list.add(item);
                }
            }
            return list;
        }

        /**
         * Sets every known key to the given state and sets the count to the full list size or to
         * 0. It relies on notifyDataSetChanged having put every row into the map.
         */
        public void selectAll(boolean isSelect) {
            for (IndoorTaskDataInfo info : checkedMap.keySet()) {
                checkedMap.put(info, isSelect);
            }
            if (isSelect) {
                checkedCount = pathList.size();
            } else {
                checkedCount = 0;
            }
        }

        @Override
        public void notifyDataSetChanged() {
            Collections.sort(pathList, new Comparator<IndoorTaskDataInfo>() {
                @Override
                public int compare(IndoorTaskDataInfo lhs, IndoorTaskDataInfo rhs) {
                    long l = lhs.getmUpdateTime();
                    long r = rhs.getmUpdateTime();
                    // Comparing the longs directly avoids the overflow a subtraction cast to int
                    // could produce; a larger rhs time puts rhs first.
                    return r > l ? 1 : (r < l ? -1 : 0);
                }
            });
            for (IndoorTaskDataInfo item : pathList) {
                if (checkedMap.get(item) == null) {
                    checkedMap.put(item, false);
                }
            }
            super.notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's display layout in the view tag so recycled rows skip the lookup.
     */
    public static class ItemViewHolder {

        private InDoorDisplayLayout displayLayout;

        public ItemViewHolder(View view) {
            displayLayout = (InDoorDisplayLayout) view.findViewById(R.id.inDisplayLayout);
        }

        public InDoorDisplayLayout getDisplayLayout() {
            return displayLayout;
        }
    }

    /**
     * Deletes the checked tasks off the main thread behind a loading dialog that can be cancelled.
     * The steps run in order: onPreExecute snapshots the selection, doInBackground deletes, and
     * onPostExecute rebuilds the floor list.
     */
    public class DeleteTask extends
            AsyncTask<Integer, Integer, Boolean> {
        private CPCommonDialog progressDialog;
        /**
         * Set from the dialog's cancel listener and checked before each task; tasks already
         * handled stay deleted.
         */
        private boolean cancelled;
        private List<IndoorTaskDataInfo> checkedItems;

        private DeleteTask() {
        }

        /**
         * For each task: clears the marked flag, removes its database row by task id and marker
         * id, then removes its photo folder. The folder is two levels above the first name photo;
         * for example, a path a/b/c/p.jpg passes a/b to FileUtil.delAllFile.
         */
        @Override
        public Boolean doInBackground(Integer... attrs) {

            List<IndoorTaskDataInfo> list = checkedItems;
            for (IndoorTaskDataInfo info : list) {
                if (cancelled) {
                    return false;
                }
                info.setmIsMarked(0);
                IndoorTaskPackDataManager.getInstance().delIndoorTaskDataById(info.getmTaskId(), info.getmMarkerId());

                // Any failure while finding or deleting the folder, such as missing name content
                // or an empty path list, is printed and skipped, so the loop goes on with the next
                // task.
                try{
                    IndoorPoiShootInfo.IndoorShootContent shootContent
                            = info.mPoiShootInfo.getmShootContentMap()
                            .get("name");
                    String path = shootContent.getAllPaths().get(0);
                    String deletePath = new File(path).getParentFile().getParentFile().getAbsolutePath();
                    FileUtil.delAllFile(deletePath);
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * Re-reads the current floor's list and keeps only tasks still marked, so the tasks
         * unmarked in the background drop out. The delete mode exit, the dialog dismissal and the
         * counter refresh run only when the floor list still has entries.
         */
        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (getAllFloorData( CPInDoorTaskDetailsActivity.this) != null) {
                setFloorTaskList( CPInDoorTaskDetailsActivity.this, (ArrayList) getAllFloorData( CPInDoorTaskDetailsActivity.this).get(mFloorName));
            }
            getSelectedList( CPInDoorTaskDetailsActivity.this).clear();
            if (getFloorTaskList( CPInDoorTaskDetailsActivity.this) != null && getFloorTaskList( CPInDoorTaskDetailsActivity.this).size() != 0) {
                for (int i = getFloorTaskList( CPInDoorTaskDetailsActivity.this).size() - 1; i > -1; i--) {
                    IndoorTaskDataInfo task = (IndoorTaskDataInfo) getFloorTaskList( CPInDoorTaskDetailsActivity.this).get(i);
                    if (task != null && getFloorTaskList( CPInDoorTaskDetailsActivity.this) != null) {
                        if (task.getmIsMarked() == 1) {
                            getSelectedList( CPInDoorTaskDetailsActivity.this).add(task);
                        }
                    }
                }
                setEditModeFor( CPInDoorTaskDetailsActivity.this, false);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                refreshDoneCountFor( CPInDoorTaskDetailsActivity.this);
            }
        }

        private void setCancelled(boolean b) {
            this.cancelled = b;
        }

        /**
         * Takes the checked items before clearing the map, so the background loop works on a fixed
         * snapshot while the adapter's state is reset.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            checkedItems = getAdapter( CPInDoorTaskDetailsActivity.this).getCheckedItems();
            getAdapter( CPInDoorTaskDetailsActivity.this).getCheckedMap().clear();
            progressDialog = new CPCommonDialog(CPInDoorTaskDetailsActivity.this, R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT, 70);
            progressDialog.prepareLoadingDialog("删除中...", null);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            setCancelled(true);
                        }
                    });
            progressDialog.show();
        }
    }

    public static void showUnselectedToast(CPInDoorTaskDetailsActivity activity, String message) {
        activity.showCustomToast(message);
    }

    public static void runDeleteAll(CPInDoorTaskDetailsActivity activity) {
        activity.showDeleteDialog();
    }

    /**
     * Records the analytics event, then creates the confirm dialog once and reuses it afterwards;
     * a second request while it is already showing does nothing.
     */
    private void showDeleteDialog() {
        MobclickAgent.onEvent(this, "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_DELETEALL");
        if (deleteDialog == null) {
            deleteDialog = new CPCommonDialog(this);

            deleteDialog.prepareCustomTwoBtnDialog(null,
                    getResources()
                            .getString(R.string.delete_selected_pic),
                    getResources().getString(R.string.sure),
                    getResources()
                            .getString(R.string.cancel),
                    new CPCommonDialog.OnDialogButtonsPressedListener() {

                        @Override
                        public void onPositiveButtonPressed() {
                            // Confirming marks the result as changed before the deletion starts,
                            // so the caller gets RESULT_OK even if the task is cancelled part way.
                            MobclickAgent.onEvent(CPInDoorTaskDetailsActivity.this, "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_CONFIRM", "1");
                            getDeleteDialog( CPInDoorTaskDetailsActivity.this).dismiss();
                            setResult(RESULT_OK);
                            new DeleteTask().execute(0);
                        }

                        @Override
                        public void onNegativeButtonPressed() {
                            MobclickAgent.onEvent(CPInDoorTaskDetailsActivity.this, "TJ30_MINING_INDOOR_TASK_PHOTOLIST_DELETE_CONFIRM", "2");
                            getDeleteDialog( CPInDoorTaskDetailsActivity.this).dismiss();
                        }
                    });
            deleteDialog.showDelay();
        } else {
            if (!deleteDialog.isShowing()) {
                deleteDialog.showDelay();
            }
        }
    }

    public static String getSinglePrice(CPInDoorTaskDetailsActivity activity) {
        return activity.singlePrice;
    }

    public static TextView getRightText(CPInDoorTaskDetailsActivity activity) {
        return activity.rightText;
    }

    public static TextView getSelectAllText(CPInDoorTaskDetailsActivity activity) {
        return activity.selectAllText;
    }

    /**
     * Reads the Intent extras and finishes at once when the floor indexes or floor names are
     * missing. Data and mFloorName must be set before initTitleBar and initView run, because both
     * read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.indoor_tast_list_layout);

        mainPointName = getIntent().getStringExtra(INTENT_KEY_NAME);
        singlePrice = getIntent().getStringExtra(INTENT_KEY_PRICE);
        floorNames = (ArrayList<String>) getIntent().getSerializableExtra(INTENT_KEY_FLOORS);
        floorIndexes = getIntent().getIntArrayExtra(INTENT_KEY_FLOORS_INDEX);
        if (floorIndexes == null || floorNames == null) {
            finish();
            return;
        }
        allFloorData = CPIndoorDataController.getInstance().getAllIndoorData();
        mFloorName = getIntent().getStringExtra(INTENT_KEY_CURRENT_FLOOR);

        initTitleBar();
        initView();
    }

}
