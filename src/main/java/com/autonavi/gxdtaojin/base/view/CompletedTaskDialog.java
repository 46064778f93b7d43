/*
 * Shows a centered dialog listing finished tasks with their rewards, with a close button and a
 * get-reward button. The constructor counts the task list once and fixes the dialog type, and that
 * type drives both getLayoutRes and bindView: one layout for a single task, a list layout backed
 * by TaskListAdapter for several. Taps on get-reward go to the listener set through
 * setGetRewardClickListener, and close dismisses the dialog. A separate show listener, if set,
 * runs each time show is called, before the dialog is shown.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.bean.CPMyTaskItemInfo;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.utils.CPAttributedStringCreator;
import com.autonavi.gxdtaojin.widget.CenterDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CompletedTaskDialog extends CenterDialog {

    private Activity activity = null;
    /**
     * Holds the caller's list reference itself, so it is read at bind time and again when the
     * single-task close button is tapped.
     */
    private ArrayList<CPMyTaskItemInfo> taskInfos = null;

    private Button getRewardButton = null;

    private CompletedTaskDialogShowListener showListener = null;

    public enum COMPLETEDTASK_DIALOG_TYPE {
        no_task,
        one_task,
        many_task,
    };

    /**
     * Final and set only in the constructor, so changing the list afterwards never switches
     * between the single and list layouts.
     */
    private final COMPLETEDTASK_DIALOG_TYPE dialogType;

    private GetRewardClickListener getRewardListener = null;

    private Context dialogContext;

    /**
     * 适配多任务
     */
    public static class TaskListAdapter extends BaseAdapter {
        private Context context = null;
        /**
         * Filled by addAll in the constructor, so the adapter keeps its own list of the same items
         * and later adds or removes on the caller's list do not change getCount.
         */
        private ArrayList<CPMyTaskItemInfo> taskInfos = new ArrayList<>();
        public static class ViewHolder {
            private TextView taskNameView;
            private TextView rewardView;

            private ViewHolder() {}
        }

        public TaskListAdapter(Context context, ArrayList<CPMyTaskItemInfo> taskInfos) {
            this.context = context;
            // A null or empty input leaves the list empty, so getCount returns 0 and the ListView
            // shows no rows.
            if (null != taskInfos && taskInfos.size() > 0) {
                this.taskInfos.addAll(taskInfos);
            }
        }

        @Override
        public int getCount() {
            return taskInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return taskInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated and tagged with a ViewHolder only when
            // there is no old view, so reused rows skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_task_item, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.taskNameView = (TextView)convertView.findViewById(R.id.task_name);
                holder.rewardView = (TextView)convertView.findViewById(R.id.task_reward);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CPMyTaskItemInfo item = taskInfos.get(i);

            // Clearing the text in the else branch matters because a recycled row still shows the
            // reward of whatever task it held before.
            if (false == TextUtils.isEmpty(item.rewardDescription)) {
                final String strStyle = "<b>";
                holder.rewardView.setText(CPAttributedStringCreator.tranStringToAttributedString(item.taskDescription + "," + item.rewardDescription, Color.parseColor("#ff6845"), -1, strStyle));
            } else {
                holder.rewardView.setText("");
            }
            final String strStyle = "<b>";
            holder.taskNameView.setText(CPAttributedStringCreator.tranStringToAttributedString(item.taskName, Color.parseColor("#ff6845"), -1, strStyle));
            return convertView;
        }
    }

    /**
     * The type comes from the list size: null or empty gives no_task, one item gives one_task, and
     * two or more give many_task. For example, a list of 3 tasks yields many_task, which selects
     * the list layout.
     */
    public CompletedTaskDialog(Activity activity, ArrayList<CPMyTaskItemInfo> taskInfos) {
        this.activity = activity;
        this.taskInfos = taskInfos;
        this.dialogContext = activity;

        if (null != taskInfos) {
            int len = taskInfos.size();
            if (len == 1) {
                this.dialogType = COMPLETEDTASK_DIALOG_TYPE.one_task;
            } else if (len > 1) {
                this.dialogType = COMPLETEDTASK_DIALOG_TYPE.many_task;
            } else {
                this.dialogType = COMPLETEDTASK_DIALOG_TYPE.no_task;
            }
        } else {
            this.dialogType = COMPLETEDTASK_DIALOG_TYPE.no_task;
        }
    }

    public static interface GetRewardClickListener {
        public void onGetRewardClick(View view);
    }

    public void setGetRewardClickListener(GetRewardClickListener clickListener) {
        this.getRewardListener = clickListener;
    }

    public static interface CompletedTaskDialogShowListener {
        public void onShow();
    }

    @Override
    public int getLayoutRes() {
        // no_task falls into default, so it gets the single-task layout as well.
        switch (dialogType) {
            case many_task:
                return R.layout.pop_task_list;
            case one_task:
            default:
                return R.layout.pop_task_one;
        }
    }

    @Override
    public void show(FragmentManager manager) {
        // The callback runs before super.show, so it fires even though the dialog's views are not
        // bound yet.
        if (null != this.showListener) {
            this.showListener.onShow();
        }

        super.show(manager);
    }

    @Override
    public String getTAG() {
        return null;
    }

    public void setCompletedTaskDialogShowListener(CompletedTaskDialogShowListener dialogShowListener) {
        this.showListener = dialogShowListener;
    }



    @Override
    public void bindView(View rootView) {
        // one_task falls through to default without harm; no_task binds nothing, so its layout
        // keeps only what it had when inflated.
        switch (dialogType) {
            case many_task:
                bindMultiTaskView(rootView);
                break;
            case one_task:
                bindSingleTaskView(rootView);
            default:
                break;
        }

    }

    /**
     * Sets a fixed title, fills the ListView from the task list and wires both buttons; the close
     * button only dismisses and sends no analytics event.
     */
    private void bindMultiTaskView(View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.title_content);
        textView.setText("完成任务,获得丰厚奖励");


        ListView listView = (ListView) rootView.findViewById(R.id.listView);
        listView.setAdapter(new TaskListAdapter(activity, taskInfos));
        rootView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CompletedTaskDialog.this.dismiss();

            }
        });

        getRewardButton = (Button) rootView.findViewById(R.id.get_reward_btn);

        getRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the reward button does nothing and the dialog
                // stays open.
                if( getRewardListener != null) {
                    getRewardListener.onGetRewardClick(v);
                }
            }
        });
    }

    /**
     * Only reached for one_task, so the list had exactly one item when the dialog was built and
     * get(0) is present.
     */
    private void bindSingleTaskView(View rootView) {
        TextView textView = (TextView) rootView.findViewById(R.id.task_content);
        textView.setText("完成"+taskInfos.get(0).taskName);

        final String strStyle = "<b>";

        textView = (TextView) rootView.findViewById(R.id.task_reward);
        // Only the reward description is styled here, through the same creator, accent color and
        // bold tag that the list rows use.
        textView.setText(CPAttributedStringCreator.tranStringToAttributedString(taskInfos.get(0).rewardDescription, Color.parseColor("#ff6845"), -1, strStyle));

        getRewardButton = (Button) rootView.findViewById(R.id.get_reward_btn);

        rootView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点
                if (taskInfos.size() == 1) {
                    // The event label is "1" when the list holds exactly one item and "2"
                    // otherwise; because the list is shared with the caller, its size is checked
                    // at tap time.
                    MobclickAgent.onEvent(CompletedTaskDialog.this.dialogContext, "TJ43_MINING_REWARDGETDIALOG_CLOSE_CLICK", "1");
                } else {
                    MobclickAgent.onEvent(CompletedTaskDialog.this.dialogContext, "TJ43_MINING_REWARDGETDIALOG_CLOSE_CLICK", "2");
                }

                // taskInfos is kept, so the dialog can be shown again after a close.
                CompletedTaskDialog.this.dismiss();
            }
        });

        getRewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( getRewardListener != null) {
                    getRewardListener.onGetRewardClick(v);
                }
            }
        });
    }

}
