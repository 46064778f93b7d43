/*
 * Shows a dialog describing task items, choosing between a single-task layout and a list layout by
 * how many items it is given. The constructor builds an UpgradeTaskPresent over the list. onCreate
 * then inflates one layout and wires its close area, image, title and OK button, handing OK and
 * back presses to that presenter. The presenter also supplies the list layout's image and rows,
 * which the nested TaskListAdapter shows with one view holder per row. Callers set the OK and back
 * listeners, which go straight to the presenter, so they take effect only when a non-empty list
 * was given.
 */
package com.autonavi.gxdtaojin.function.taskdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPAttributedStringCreator;
import com.autonavi.gxdtaojin.function.taskdialogs.present.UpgradeTaskPresent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskDialog extends Dialog implements TaskDialogContract.IView {


    /**
     * 显示一个任务的dialog
     */
    public static final int ONE_TASK = 0;
    /**
     * 显示多个任务的dialog
     */
    public static final int MANY_TASK = 1;
    /**
     * 显示新手任务的dialog
     */
    public static final int NEW_FIRST_TASK_DIALOG = 0;

    /**
     * 显示升级的dialog
     */
    public static final int UPGRADE_TASK_DIALOG = 1;

    /**
     * Used to inflate rows and to log analytics events, and contextOf exposes it to the click
     * listeners.
     */
    private Context mContext = null;

    /**
     * Holds NEW_FIRST_TASK_DIALOG (0) or UPGRADE_TASK_DIALOG (1). It stays 0 when no tasks are
     * given, which selects the single-task layout.
     */
    private int dialogType;

    public enum TASK_DIALOG_TYPE {
        one_task, // 领取一种新增任务
        many_task // 领取多种任务
    }

    // 任务
    public ArrayList<CPMyTaskItemInfo> mTaskInfos;

    /**
     * This is null when the task list was null or empty, and every use of it is guarded.
     */
    private TaskDialogContract.IPresent mPresent = null;


    /**
     * A null or empty list leaves mTaskInfos and mPresent null, so view setup returns early and
     * the inflated layout shows without listeners.
     */
    public TaskDialog(Context context, ArrayList<CPMyTaskItemInfo> taskItemInfos) {
        super(context, R.style.CompletedTaskDialog);
        this.mContext = context;
        if (taskItemInfos != null && taskItemInfos.size() > 0) {
            mTaskInfos = taskItemInfos;
            initPresent(taskItemInfos);
        }
    }

    private void initPresent(List<CPMyTaskItemInfo> infos) {
        if (infos != null) {
            int taskCount = infos.size();
            // One task selects NEW_FIRST_TASK_DIALOG, and two or more select UPGRADE_TASK_DIALOG;
            // for example, three tasks give 1 and the list layout.
            if (taskCount == 1) {
                dialogType = NEW_FIRST_TASK_DIALOG;
            } else if (taskCount > 1) {
                dialogType = UPGRADE_TASK_DIALOG;
            }
            // The same presenter type serves both counts, and only the layout differs.
            mPresent = new UpgradeTaskPresent(this, mContext, infos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check is against 0, which equals NEW_FIRST_TASK_DIALOG and inflates
        // pop_new_one_task. Any other value inflates pop_new_first_task with the list.
        if (dialogType == 0) {
            setContentView(R.layout.pop_new_one_task);
            initOneTaskView();
        } else {
            setContentView(R.layout.pop_new_first_task);
            initManyTaskView();
        }
        // Touches outside do not close the dialog. Only the close area, the list layout's OK
        // button or the back key dismiss it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Forwards the listener to the presenter. When no tasks were given there is no presenter, and
     * the listener is silently dropped.
     */
    public void setOKBtnClickListener(TaskDialogContract.OKBtnClickListener okBtnClickListener) {
        if (mPresent != null) {
            mPresent.setOkClickListener(okBtnClickListener);
        }
    }

    public void setOnBackPressListener(TaskDialogContract.OnBackPressListener backPressListener) {
        if (mPresent != null) {
            mPresent.setOnBackPressListener(backPressListener);
        }
    }

    private void initManyTaskView() {
        if (mPresent == null) {
            return;
        }

        // The close area only dismisses the dialog, and the presenter is not told.
        findViewById(R.id.user_info_year_close_linearlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
            }
        });

        ImageView imageView = findViewById(R.id.new_task_img);
        imageView.setImageResource(mPresent.imageId());

        TextView titleView = findViewById(R.id.title);
        // Tasks of differing taskType get the generic list title. A list whose tasks share one
        // type shows that type's name, taken from the first item.
        if (isManyTask()) {
            titleView.setText("任务列表");
        } else {
            titleView.setText(mTaskInfos.get(0).taskTypeName);
        }

        ListView listView = findViewById(R.id.listView);
        // The adapter copies the presenter's list here, so items added or removed later do not
        // reach the rows.
        listView.setAdapter(new TaskListAdapter(mContext, mPresent.data()));

        Button button = findViewById(R.id.ok_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then lets the presenter handle the OK press.
                dismiss();
                if (presentOf(TaskDialog.this) != null) {
                    presentOf(TaskDialog.this).clickOk();
                }
            }
        });
    }

    /**
     * 初始化单个任务的View
     */
    private void initOneTaskView() {
        if (mPresent == null || mTaskInfos == null) {
            return;
        }

        findViewById(R.id.user_info_year_close_linearlayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the close click with label 1 for a single task and 2 otherwise.
                if (mTaskInfos.size() == 1) {
                    MobclickAgent.onEvent(contextOf(TaskDialog.this), "TJ43_MINING_TASKGETDIALOG_CLOSE_CLICK", "1");
                } else {
                    MobclickAgent.onEvent(contextOf(TaskDialog.this), "TJ43_MINING_TASKGETDIALOG_CLOSE_CLICK", "2");
                }
                // Once the list is cleared, isManyTask returns false from then on.
                mTaskInfos = null;
                disappear();
            }
        });

        ImageView imageView = findViewById(R.id.new_task_img);
        // This is the default image, replaced below only when the task name equals 学习任务.
        imageView.setImageResource(R.drawable.upgrade_dialog_image);

        TextView titleView = findViewById(R.id.title);
        if (mTaskInfos.get(0).taskName != null) {
            if (mTaskInfos.get(0).taskName.equals("学习任务")) {
                imageView.setImageResource(R.drawable.newtask_icon);
            }
            // The name, description and reward texts all go through the same converter with the
            // same two colours and the <b> tag.
            titleView.setText(CPAttributedStringCreator.tranStringToAttributedString(mTaskInfos.get(0).taskName, Color.parseColor("#ff6845"), Color.WHITE, "<b>"));
        } else {
            titleView.setText(mTaskInfos.get(0).taskName);
        }

        TextView taskContent = findViewById(R.id.task_des_txt);
        if (mTaskInfos.get(0).taskDescription != null) {
            taskContent.setText(CPAttributedStringCreator.tranStringToAttributedString(mTaskInfos.get(0).taskDescription, Color.parseColor("#ff6845"), Color.WHITE, "<b>"));
        } else {
            taskContent.setText(mTaskInfos.get(0).taskDescription);
        }

        TextView content = findViewById(R.id.reward_description);
        // With no reward description, the layout's own text is kept.
        if (mTaskInfos.get(0).rewardDescription != null) {
            content.setText(CPAttributedStringCreator.tranStringToAttributedString(mTaskInfos.get(0).rewardDescription, Color.parseColor("#ff6845"), Color.WHITE, "<b>"));
        }

        TextView button = findViewById(R.id.ok_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the list layout's OK button, this one does not dismiss, so the dialog
                // stays open until disappear or dismiss is called.
                if (presentOf(TaskDialog.this) != null) {
                    presentOf(TaskDialog.this).clickOk();
                }
            }
        });
    }

    /**
     * These static accessors give the anonymous listeners the outer dialog's presenter and
     * context.
     */
    public static TaskDialogContract.IPresent presentOf(TaskDialog thisz) {
        return thisz.mPresent;
    }

    public static Context contextOf(TaskDialog thisz) {
        return thisz.mContext;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Meets the IView hide request by dismissing the dialog.
     */
    @Override
    public void disappear() {
        dismiss();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and then the presenter is told, so its callback
        // runs after the dialog has been asked to close.
        super.onBackPressed();
        if (mPresent != null) {
            mPresent.clickBackPressed();
        }
    }

    public boolean isManyTask() {
        if (mTaskInfos == null || mTaskInfos.size() <= 0) {
            return false;
        }

        // Collects distinct taskType values; for example, types A, A, A give one entry and false,
        // while A, B give two and true. A null type counts as a value of its own.
        Set<Object> taskStyleTypes = new HashSet<>();
        for (int i = 0; i < mTaskInfos.size(); i++) {
            CPMyTaskItemInfo tiom = mTaskInfos.get(i);
            taskStyleTypes.add(tiom.taskType);
        }

        return taskStyleTypes.size() != 1;
    }

    public static class TaskListAdapter extends BaseAdapter {

        private Context context = null;
        /**
         * The adapter keeps its own copy of the rows, and a null or empty input leaves it empty so
         * getCount returns 0.
         */
        private ArrayList<CPMyTaskItemInfo> taskInfos = new ArrayList<CPMyTaskItemInfo>();

        public TaskListAdapter(Context context, List<CPMyTaskItemInfo> taskInfos) {
            this.context = context;
            if (taskInfos != null && taskInfos.size() > 0) {
                this.taskInfos.addAll(taskInfos);
            }
        }

        @Override
        public int getCount() {
            return taskInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return taskInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ID, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ItemViewHolder holder;

            // A new row is inflated only when no recycled view is offered. The holder is stored as
            // the tag so that recycled rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_new_first_task_item, null);
                holder = new ItemViewHolder();
                convertView.setTag(holder);
                holder.setTitleView((TextView) convertView.findViewById(R.id.task_name));
                holder.setContentView(((TextView) convertView.findViewById(R.id.task_content)));
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            CPMyTaskItemInfo taskInfo;
            taskInfo = taskInfos.get(position);
            if (taskInfo.taskName != null) {
                holder.getTitleView().setText(CPAttributedStringCreator.tranStringToAttributedString(taskInfo.taskName, Color.parseColor("#ff6845"), Color.WHITE, "<b>"));
            }
            // When rewardDescription is null the content is cleared, so a recycled row does not
            // keep its earlier text.
            if (taskInfo.rewardDescription != null) {
                // The description and reward are joined with a comma into one string before
                // conversion.
                holder.getContentView().setText(CPAttributedStringCreator.tranStringToAttributedString(taskInfo.taskDescription + "," + taskInfo.rewardDescription, Color.parseColor("#ff6845"), Color.WHITE, "<b>"));
            } else {
                holder.getContentView().setText(null);
            }

            return convertView;
        }

        /**
         * Caches a row's two text views, and each setter returns the view it was given.
         */
        public final class ItemViewHolder {
            private TextView titleView;
            private TextView contentView;

            public TextView getTitleView() {
                return titleView;
            }

            public TextView setTitleView(TextView titleView) {
                this.titleView = titleView;
                return titleView;
            }

            public TextView getContentView() {
                return contentView;
            }

            public TextView setContentView(TextView contentView) {
                this.contentView = contentView;
                return contentView;
            }
        }
    }

}
