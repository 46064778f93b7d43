/*
 * Drives a photo list screen inside a CPBaseActivity: a title bar whose centre text opens a
 * category popup, a ListView of photo rows, and a batch delete bar with select-all. The public
 * dataSource and eventHandler fields must be set before onCreate runs, since nothing here assigns
 * them. All row data, the chosen category and the pending deletions live in dataSource lists that
 * the views read and change. Checking rows in delete mode fills dataSource.deleteUIDataArray and
 * deleteSqlPoiDataArray in step, and confirming the dialog passes the SQL list to eventHandler as
 * a "delete_poi" event. handleEvent with that type removes the pending items from every data list
 * and leaves delete mode.
 */
package com.autonavi.gxdtaojin.function.AreaPicList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.PopMenu;
import com.autonavi.gxdtaojin.function.welcome.CPNewGuideGifActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.KxToast;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements GTPicListEventHandler so that handleEvent can receive the "delete_poi" event and
 * apply the deletion to the lists.
 */
public class GTPicListContainerView implements GTPicListEventHandler{
    /**
     * Must be a CPBaseActivity, because initTitleBar, initListView, the dialog callback and
     * onActivityResult all cast it.
     */
    public Context context;
    /**
     * Holds the rows, the parallel SQL objects, the pending deletions, selectRow and selectIndex;
     * it must be assigned before onCreate.
     */
    public GTAbstractPicListDataSource dataSource;
    /**
     * Receives "delete_poi" with the pending SQL list when the user confirms the delete dialog, so
     * it must be set before then.
     */
    public GTAbstractPicListEventHandler eventHandler;
    /**
     * onActivityResult refreshes the list only for results that carry this code together with
     * RESULT_OK.
     */
    static public final int REQUEST_CODE = 10001;
    static public final String IS_ADD_ROAD = "add_road";

    private FrameLayout titleLayout;
    private TextView titleText;
    /**
     * Filled from dataSource.categoryTitle(); the title shows the entry at selectRow, so the list
     * must hold at least one title at onCreate.
     */
    private ArrayList<String> categoryTitles;
    private PopMenu popMenu; //分类选择的弹出窗口
    private ListView listView;

    private TextView rightActionText;
    private RelativeLayout deleteAllLayout;
    private TextView selectAllText;
    private ImageView selectAllIcon;

    private CPCommonDialog deleteDialog;

    private TextView editTaskTitle;//编辑任务显示信息

    /**
     * Created in initListView, but the title bar listeners from initTitleBar also read it; they
     * only run on later clicks, after it has been set.
     */
    private PicListAdapter adapter;

    /**
     * Only stores the context; every view is looked up later, in onCreate.
     */
    public GTPicListContainerView(Context context) {
        this.context = context;
    }

    /**
     * Title bar first, then list: the title bar listeners reference adapter, deleteAllLayout and
     * the select-all views that initListView creates, which works because those listeners fire
     * only after both steps finish.
     */
    public void onCreate() {
        initTitleBar();
        initListView();
    }

    private void initTitleBar(){
        final CPBaseActivity activity = (CPBaseActivity)context;
        titleLayout = (FrameLayout)activity.findViewById(R.id.title_layout);
        titleText = (TextView)titleLayout.findViewById(R.id.title_mid_layout_text);

        categoryTitles = dataSource.categoryTitle(); //标题
        // Index 0 is read with no size check, so an empty category list throws here.
        titleText.setText(categoryTitles.get(0));
        FrameLayout mBaseLayoutLeftLayout = (FrameLayout)titleLayout.findViewById(R.id.title_left_frame);
        mBaseLayoutLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In delete mode the back arrow only leaves delete mode instead of closing the
                // screen.
                if (adapter.editModeFlag) {
                    setDeleteMode(false);
                } else {
                    activity.onBackPressed();
                }
            }
        });
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Titles are fetched again on every open, so changes made in dataSource after
                // onCreate appear in the popup.
                categoryTitles = dataSource.categoryTitle();
                popMenu.setItemsArrayList(categoryTitles);
                popMenu.showBelow(titleLayout);
                // Marks the title as open; the dismiss listener below clears the mark however the
                // popup closes.
                titleText.setSelected(true);
            }
        });
        rightActionText = (TextView)titleLayout.findViewById(R.id.title_right_textview);

        rightActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //批量删除 判断是否有数据
                if (adapter.getCount() == 0) {
                    // With no rows the button only shows a toast and the mode stays as it is.
                    KxToast.showLong("没有可删除数据");
                    return;
                } else {
                    // The same button enters delete mode and, once its label reads cancel, leaves
                    // it.
                    setDeleteMode(!adapter.editModeFlag);
                }
            }
        });
        // Edit tasks hide the guide icon; other tasks open the guide screen from it and log an
        // analytics event.
        if (dataSource.isEditTask()) {
            activity.findViewById(R.id.ivTitleRight).setVisibility(View.GONE);
        } else {
            activity.findViewById(R.id.ivTitleRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看新版指引
                    CPNewGuideGifActivity.launch(context, false, true);
                    MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_NAMEEDIT_EDITGUIDEGIF_CLICK");
                }
            });
        }
        //分类显示
        popMenu = new PopMenu(context);
        popMenu.addItemArrayList(categoryTitles);
        // Highlights the first entry, matching the title text set from index 0 above.
        popMenu.setCurrentPosition(0);

        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleText.setSelected(false);
            }
        });
        popMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                popMenu.dismiss();
                popMenu.setCurrentPosition(position);
                // The popup highlight moves even when the shown category is picked again, but the
                // data is then not reloaded.
                if (dataSource.selectRow == position) {
                    return;
                }
                // selectRow and the title change before dataSource.updateData() runs.
                updateCategoryIndex(position);

                dataSource.updateData();

                setDeleteMode(false); //删除状态下切换模式，取消删除状态
            }
        });
    }

    /**
     * Leaving delete mode drops every pending deletion, so selections never carry over to the next
     * session; entering resets the select-all icon and text to the unselected state. Either way
     * the adapter flag changes and the rows rebind, which shows or hides their checkboxes.
     */
    private void setDeleteMode(boolean withEditMode) {
        if (!withEditMode) {
            rightActionText.setText(R.string.task_delete);
            //要隐藏删除条
            deleteAllLayout.setVisibility(View.GONE);

            dataSource.deleteSqlPoiDataArray.clear();
            dataSource.deleteUIDataArray.clear(); //操作完清除数据集合
        } else {
            rightActionText.setText(R.string.cancel);
            //设置全选的状态
            selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
            selectAllText.setText(R.string.select_all);
            //显示删除条
            deleteAllLayout.setVisibility(View.VISIBLE);
        }
        // setEditMode acts only on a real change; entering clears every row check and the checked
        // count.
        adapter.setEditMode(withEditMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the list and its empty view, builds the adapter from dataSource.uiDataArray, and wires
     * row taps, long press, the delete button and select-all.
     */
    private void initListView() {
        final CPBaseActivity activity = (CPBaseActivity)context;
        listView = (ListView)activity.findViewById(R.id.mListView);
        // The empty view appears whenever the adapter count is 0, which includes a null
        // uiDataArray.
        listView.setEmptyView(activity.findViewById(R.id.roadimg_empty_layout));
        ((TextView)activity.findViewById(R.id.roadlist_empty_text)).setText(R.string.roadimg_list_empty_text);

        editTaskTitle = (TextView) activity.findViewById(R.id.img_list_edittask_titleview);
        // Edit tasks show an extra heading above the list.
        if (dataSource.isEditTask()) {
            editTaskTitle.setVisibility(View.VISIBLE);
            editTaskTitle.setText(context.getResources().getString(R.string.edittask_img_list_title));
        }

        // The adapter constructor iterates dataSource.uiDataArray, so that list must be non-null
        // by this point.
        adapter = new PicListAdapter(activity);
        listView.setAdapter(adapter);
        //设置item点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In delete mode a tap flips the row checkbox, which fires its listener from
                // getView and so updates the pending lists and the checked count.
                if (adapter.editModeFlag) {
                    CheckBox checkBox = (CheckBox)view.findViewById(R.id.mCheckBox);
                    checkBox.setChecked(!checkBox.isChecked());
                } else {
                    // Outside delete mode the tap goes to handleListItemClick, which does nothing
                    // in this class.
                    handleListItemClick(position);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A long press on any row toggles delete mode; the pressed row itself is not
                // checked.
                setDeleteMode(!adapter.editModeFlag);
                // Returning true consumes the press, so no normal item click follows it.
                return true;
            }
        });

        //删除
        deleteAllLayout = (RelativeLayout)activity.findViewById(R.id.lay_delete_all);
        deleteAllLayout.findViewById(R.id.btn_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With nothing checked the dialog is not opened.
                if (dataSource.deleteUIDataArray.size() == 0) {
                    KxToast.showLong("未选中任何数据");
                    return;
                } else {
                    showDeleteDialog();
                }
            }
        });
        //全选
        selectAllIcon = (ImageView) deleteAllLayout.findViewById(R.id.select_all_iv);
        selectAllText = (TextView) deleteAllLayout.findViewById(R.id.select_all_tv);
        deleteAllLayout.findViewById(R.id.select_all_ray).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editMode is the adapter's count of checked rows, so this is true unless every
                // row is already checked. Example: 5 rows with 2 checked gives 2 < 5, so all rows
                // get checked; with all 5 checked it is false, so every check is cleared.
                boolean innerSelectAllFlag = adapter.editMode < adapter.getCount();
                // The pending lists are emptied in both cases, then refilled from the full
                // uiDataArray and sqlDataArray when selecting all, which keeps the two lists
                // parallel.
                dataSource.deleteUIDataArray.clear();
                dataSource.deleteSqlPoiDataArray.clear();
                if (innerSelectAllFlag) {
                    dataSource.deleteUIDataArray.clear();
                    dataSource.deleteUIDataArray.addAll(dataSource.uiDataArray);
                    dataSource.deleteSqlPoiDataArray.clear();
                    dataSource.deleteSqlPoiDataArray.addAll(dataSource.sqlDataArray);
                }
                updateSelectAllIcon(innerSelectAllFlag);
                // selectAll sets checkedMap and the count directly without firing checkbox
                // listeners; the refresh then redraws the checkboxes.
                adapter.selectAll(innerSelectAllFlag);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * True shows the checked icon with the cancel-select-all label, false the plain icon with the
     * select-all label.
     */
    private void updateSelectAllIcon(boolean selectAllFlag) {
        if (selectAllFlag) {
            selectAllIcon.setImageResource(R.drawable.quanxuan_clicked);
            selectAllText.setText(R.string.cancle_select_all);
        } else {
            selectAllIcon.setImageResource(R.drawable.quanxuan_normal);
            selectAllText.setText(R.string.select_all);
        }
    }

    /**
     * The dialog is built and shown once, then reused; later calls show it only when it is not
     * already showing. Confirming dismisses it, logs an analytics event, sets RESULT_OK on the
     * activity and hands the pending SQL list under "dataArray", plus the context, to eventHandler
     * as "delete_poi". Cancelling only dismisses it.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CPCommonDialog(context);
            deleteDialog.prepareCustomTwoBtnDialog(null, context.getResources().getString(R.string.delete_selected_pic), context.getResources().getString(R.string.sure), context.getResources().getString(R.string.cancel), new CPCommonDialog.OnDialogButtonsPressedListener() {
                        @Override
                        public void onNegativeButtonPressed() {
                            deleteDialog.dismiss();
                        }

                        @Override
                        public void onPositiveButtonPressed() {
                            deleteDialog.dismiss();
                            MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_PHOTOLIST_DELETEPHOTO");
                            ((CPBaseActivity)context).setResult(Activity.RESULT_OK);
                            HashMap map = new HashMap();
                            // The map holds the pending list itself, not a copy, and
                            // deleteSelectedPois clears that same list.
                            map.put("dataArray",dataSource.deleteSqlPoiDataArray);
                            map.put("context",context);
                            eventHandler.handleEvent("delete_poi", map);
                        }
                    }
            );
            deleteDialog.show();
        } else {
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
    }

    /**
     * Sets the title to the category at index and stores index as dataSource.selectRow; index must
     * be within categoryTitles.
     */
    private void updateCategoryIndex(int index) {
        titleText.setText(categoryTitles.get(index));
        dataSource.selectRow = index;
        if (dataSource.uiDataArray == null) {
            return;
        }

        dataSource.selectRow = index;
    }

    @Override
    public void handleEvent(String eventType, HashMap userInfo) {
        // Only "delete_poi" is acted on; any other event type is ignored.
        switch (eventType) {
            case "delete_poi": {
                deleteSelectedPois();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Removes the pending UI items from uiDataArray and allPoiUIDataArray and the pending SQL
     * items from sqlDataArray and allSqlPoiDataArray. It then empties both pending lists,
     * reapplies the current category title and leaves delete mode, which refreshes the list.
     */
    private void deleteSelectedPois() {
        dataSource.uiDataArray.removeAll(dataSource.deleteUIDataArray);
        dataSource.allPoiUIDataArray.removeAll(dataSource.deleteUIDataArray);
        dataSource.allSqlPoiDataArray.removeAll(dataSource.deleteSqlPoiDataArray);
        dataSource.sqlDataArray.removeAll(dataSource.deleteSqlPoiDataArray);

        // Clearing must come after the removeAll calls above, because they read these lists.
        dataSource.deleteSqlPoiDataArray.clear();
        dataSource.deleteUIDataArray.clear();//要删除的UI数据集合clear
        updateCategoryIndex(dataSource.selectRow);
        setDeleteMode(false);
    }
    /**
     * @param position clicked position
     */
    public void handleListItemClick(int position){

    }

    /**
     * Reapplies the current category title, reattaches the adapter, scrolls to
     * dataSource.selectIndex and redraws the rows.
     */
    public void getResultFromDatasource() {
        updateCategoryIndex(dataSource.selectRow);

        listView.setAdapter(adapter);
        listView.setSelection(dataSource.selectIndex);
        adapter.notifyDataSetChanged();
    }

    /**
     * Any exception, including one from a null intent, is caught and printed, and the list is then
     * left as it was.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Read before the request code check, so every result that reaches this method moves
            // the scroll target.
            dataSource.selectIndex = data.getIntExtra("currentNum", 0);
            Activity activity = (CPBaseActivity)context;
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                // "isNeedLoadData" set to true reloads everything: initData, RESULT_OK passed on
                // to this screen's caller, category reapplied, updateData, then rebind and scroll.
                // Otherwise the list is only rebound and scrolled.
                if (data.getBooleanExtra("isNeedLoadData", false)) {
                    dataSource.initData();
                    activity.setResult(Activity.RESULT_OK);
                    updateCategoryIndex(dataSource.selectRow);
                    dataSource.updateData();
                    listView.setAdapter(adapter);
                    listView.setSelection(dataSource.selectIndex);
                    adapter.notifyDataSetChanged();
                } else {
                    listView.setAdapter(adapter);
                    listView.setSelection(dataSource.selectIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a row's picture is tapped; it does nothing in this class.
     */
    public void handleSelectImage(int position, GTAreaPicListModel item) {
        
    }

    /**
     * Binds the rows of dataSource.uiDataArray and tracks checks per item in checkedMap, keyed by
     * model object, with a running total kept in editMode; entering delete mode resets both.
     */
    public class PicListAdapter extends BaseAdapter {

        private Context viewContext;

        private boolean editModeFlag; //编辑模式

        /**
         * Entries are added for new items in notifyDataSetChanged and getView; entries for removed
         * items stay in the map.
         */
        private HashMap<GTAreaPicListModel,Boolean> checkedMap = new HashMap<>();

        /**
         * Number of checked rows: checkbox listeners move it up and down by one, selectAll sets
         * it, and entering delete mode zeroes it.
         */
        private int editMode;

        /**
         * Missing or failed images show image_missed; bitmaps are cached in memory only and
         * decoded as RGB_565.
         */
        private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;

        public PicListAdapter(Context context) {
            viewContext = context;

            Iterator<GTAreaPicListModel> it = dataSource.uiDataArray.iterator();
            while (it.hasNext()) {
                checkedMap.put(it.next(), false);
            }

            displayOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.image_missed)
                    .showImageOnFail(R.drawable.image_missed)
                    .delayBeforeLoading(100)
                    .cacheInMemory(true)
                    .cacheOnDisk(false)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }

        /**
         * Only a real change does anything; entering resets every checkedMap value to false and
         * the count to 0, while leaving keeps the old values until the next entry.
         */
        public void setEditMode(boolean withEditMode) {
            if (editModeFlag != withEditMode) {
                editModeFlag = withEditMode;
                if (withEditMode == true) {
                    //everytime you enter editMode, clear the checked model.
                    Iterator<GTAreaPicListModel> it = checkedMap.keySet().iterator();
                    while (it.hasNext()) {
                        checkedMap.put(it.next(), false);
                    }
                    editMode = 0; //edit mode数量改为0
                }
            }
        }

        /**
         * Walks uiDataArray in order and returns the items whose checkedMap entry is true; an item
         * with no entry counts as unchecked.
         */
        public List<GTAreaPicListModel> getCheckedModels() {
            List<GTAreaPicListModel> models = new ArrayList<GTAreaPicListModel>();
            Iterator<GTAreaPicListModel> titer = dataSource.uiDataArray.iterator();
            while (titer.hasNext()) {
                GTAreaPicListModel item = titer.next();
                Boolean shouldDelete = checkedMap.get(item);
                if (shouldDelete != null && shouldDelete) {
                    models.add(item);
                }
            }
            return models;
        }

        @Override
        public int getCount() {
            // A null uiDataArray counts as an empty list.
            return dataSource.uiDataArray == null ? 0 : dataSource.uiDataArray.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions outside the list fall back to the last item.
            if (position >= 0 && position < dataSource.uiDataArray.size()) {
                return dataSource.uiDataArray.get(position);
            } else {
                return dataSource.uiDataArray.get(dataSource.uiDataArray.size()-1);
            }
        }

        @Override
        public long getItemId(int position) {
            // A row's id is its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // Rows are recycled through the ViewHolder kept in the view tag, so every view state
            // below is set again on each bind.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(viewContext, R.layout.item_gallery_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            final GTAreaPicListModel item = dataSource.uiDataArray.get(position);

            // Shared field reset on each bind; a row counts as invalid when its pic_id is in
            // dataSource.badpointSet.
            isShowInvalid = false;
            if (dataSource.badpointSet != null && dataSource.badpointSet.contains(item.pic_id)) {
                isShowInvalid = true;
            }
            // The extra-name marker is hidden first and shown again only for rows with more than
            // one name.
            holder.dengText.setVisibility(View.GONE);
            // Label cascade: invalid rows show the number in edit tasks and the invalid text
            // otherwise. Other rows show their first name, or with no names either not_edit when
            // editing is disabled, or a shop-name prompt in normal tasks and the number in edit
            // tasks. Each case sets both text and color, so a recycled row never keeps an old
            // label.
            if (isShowInvalid) {
                if (dataSource.isEditTask()) {
                    /**编辑任务显示编号*/
                    holder.nameText.setTextColor(viewContext.getResources().getColor(R.color.light_gray));
                    holder.nameText.setText(String.valueOf(item.number));
                } else {/**普通任务显示无效*/
                    holder.nameText.setTextColor(viewContext.getResources().getColor(R.color.gray_task));
                    holder.nameText.setText(R.string.invalid_pic);
                }
            } else if (item.name_list.size() > 0) {
                if (item.name_list.size() > 1) {
                    holder.nameText.setText(item.name_list.get(0));
                    holder.dengText.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setText(item.name_list.get(0));
                }
                holder.nameText.setTextColor(viewContext.getResources().getColor(R.color.light_gray));
            } else if ((item.edit_disable == 1) && (item.name_list.size() <= 0)) {
                holder.nameText.setText(R.string.not_edit);
                holder.nameText.setTextColor(viewContext.getResources().getColor(R.color.light_gray));
            } else if (!dataSource.isEditTask() && (item.street_gate != 1)) {
                holder.nameText.setText("请编辑商铺名");
                holder.nameText.setTextColor(viewContext.getResources().getColor(R.color.gray_task));
            } else if ((item.street_gate == 1) && (!dataSource.isEditTask())) {
                holder.nameText.setText("请编辑商铺名");
                holder.nameText.setTextColor(viewContext.getResources().getColor(R.color.gray_task));
            } else if (dataSource.isEditTask() && (item.edit_disable != 1)) {
                /**编辑任务显示项目编号*/
                holder.nameText.setText(String.valueOf(item.number));
                holder.nameText.setTextColor(viewContext.getResources().getColor(R.color.light_gray));
            }

            // The listener is removed before setChecked, so restoring a recycled checkbox does not
            // fire the previous row's listener and change the count or the pending lists.
            holder.checkBox.setOnCheckedChangeListener(null);
            // An item with no entry yet is stored as unchecked.
            if (editModeFlag) {
                Boolean selected = checkedMap.get(item);
                if (selected == null) {
                    selected = false;

                    checkedMap.put(item, selected);
                }
                holder.checkBox.setChecked(selected);
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            // Each change moves the count by one and adds or removes this row's items in both
            // pending lists by position, so sqlDataArray must line up index by index with
            // uiDataArray. Example: with 3 rows, checking rows 0, 1 and 2 brings the count to 3,
            // equal to getCount, so the select-all icon turns checked; unchecking one drops it to
            // 2 and turns it back.
            holder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        editMode ++;
                    } else {
                        editMode --;
                    }

                    GTAreaPicListModel imgModel = dataSource.uiDataArray.get(position);
                    Object sqlObj = dataSource.sqlDataArray.get(position);
                    if (isChecked) {
                        dataSource.deleteUIDataArray.add(imgModel);
                        dataSource.deleteSqlPoiDataArray.add(sqlObj);
                    } else {
                        dataSource.deleteUIDataArray.remove(imgModel);
                        dataSource.deleteSqlPoiDataArray.remove(sqlObj);
                    }
                    // The captured item and position refer to the same row as long as the list is
                    // unchanged.
                    checkedMap.put(item, isChecked);
                    notifyDataSetChanged();
                    if (((editMode == getCount()) && (editMode != 0))) {
                        updateSelectAllIcon(true);
                    } else {
                        updateSelectAllIcon(false);
                    }
                }
            });

            // All three badges are hidden first; leftEditImage is never shown again in this
            // method.
            holder.editImage.setVisibility(View.GONE);
            holder.leftEditImage.setVisibility(View.GONE);
            holder.invalidImage.setVisibility(View.GONE);

            // Valid rows with edit_disable 1 get the not-editable badge whatever street_gate is;
            // invalid rows get the invalid badge only in edit tasks.
            if (!isShowInvalid) {
                if(item.edit_disable == 1 && item.street_gate != 1) {
                    holder.editImage.setVisibility(View.VISIBLE);
                    holder.editImage.setBackgroundResource(R.drawable.not_edit_icon);
                } else if (item.edit_disable == 1 && item.street_gate == 1) {
                    holder.editImage.setVisibility(View.VISIBLE);
                    holder.editImage.setBackgroundResource(R.drawable.not_edit_icon);
                }
            } else {
                //编辑任务无效显示无效标
                if (dataSource.isEditTask()) {
                    holder.invalidImage.setVisibility(View.VISIBLE);
                    holder.invalidImage.setBackgroundResource(R.drawable.ic_area_img_list_invalid);
                }

            }

            // A tap on the picture logs an analytics event and calls handleSelectImage with the
            // row position and model, apart from the row tap.
            holder.imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_PHOTOLIST_PHOTOPREVIEW");
                    handleSelectImage(position, item);
                }
            });

            // The local pic_path is turned into a file URI for the image loader.
            String url = Uri.fromFile(new File(item.pic_path)).toString();
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, holder.imageView, displayOptions, new ImageLoadingListener() {//图片加载监听
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // 本地图片文件已不存在时清除内存缓存
                    if (imageUri != null && imageUri.startsWith("file://")) {
                        String imagePath = imageUri.replaceFirst("file://", "");
                        if (!TextUtils.isEmpty(imagePath)) {
                            File imageFile = new File(imagePath);
                            if (imageFile != null && !imageFile.exists()) {
                                // Drops the whole memory cache, not only this image's entry.
                                ImageLoader.getInstance().clearMemoryCache();
                            }
                        }
                    }
                }
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });

            return convertView;
        }

        /**
         * Sets every existing checkedMap value to selected and the count to match: the full
         * uiDataArray size, or 0.
         */
        public void selectAll(boolean selected) {
            Iterator<GTAreaPicListModel> it = checkedMap.keySet().iterator();
            while (it.hasNext()) {
                checkedMap.put(it.next(), selected);
            }
            if (selected) {
                editMode = dataSource.uiDataArray.size();
            } else {
                editMode = 0;
            }
        }

        @Override
        public void notifyDataSetChanged() {
            Iterator<GTAreaPicListModel> iter = dataSource.uiDataArray.iterator();
            while (iter.hasNext()) {
                GTAreaPicListModel item = iter.next();
                if (checkedMap.get(item) == null) {
                    checkedMap.put(item, false);
                }
            }
            super.notifyDataSetChanged();
        }

        /**
         * Caches a row's child views so getView does not look them up again on every bind.
         */
        public class ViewHolder {
            private ImageView imageView;
            private TextView nameText;
            private TextView dengText;
            private ImageView editImage;
            private ImageView leftEditImage;
            private ImageView invalidImage;
            private CheckBox checkBox;

            public ViewHolder(View view) {
                imageView = (ImageView)view.findViewById(R.id.mImageView);
                nameText = (TextView)view.findViewById(R.id.mTextView);
                dengText = (TextView)view.findViewById(R.id.mTextViewDeng);
                editImage = (ImageView)view.findViewById(R.id.mEditImage);
                leftEditImage = (ImageView)view.findViewById(R.id.mLeftEditImage);
                invalidImage = (ImageView)view.findViewById(R.id.mInvalidImage);
                checkBox = (CheckBox)view.findViewById(R.id.mCheckBox);
            }
        }
    }

    /**
     * Scratch flag written at the start of each getView call and read later within the same call.
     */
    private boolean isShowInvalid;
}
