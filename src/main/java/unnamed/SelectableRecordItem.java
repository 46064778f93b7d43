package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordViewModelInterface;
import com.autonavi.gxdtaojin.function.record.arearecord.fragments.GTNewAreaRecordWaitSubmitFragment;

/**
 * One row of the new area record lists that can be picked for deletion. flags holds FLAG_SELECTED
 * and FLAG_EDITING; status is the task's state (6: given up on the phone only, so it is deleted
 * locally without asking the server).
 */
public abstract class SelectableRecordItem implements GTNewRecordViewModelInterface {

    public static final int FLAG_SELECTED = 1;
    public static final int FLAG_EDITING = 2;

    public String taskId;
    /** The server's id of the record: the road id of a road task, the area id of an area task. */
    public String recordId;
    public int status;
    public int flags;

    protected final Context context;

    protected SelectableRecordItem(Context context) {
        this.context = context;
    }

    public boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }

    public void select() {
        flags |= FLAG_SELECTED;
    }

    public void deselect() {
        flags &= ~FLAG_SELECTED;
    }

    public void enterEditMode() {
        flags |= FLAG_EDITING;
    }

    /** Leaving edit mode also drops the selection. */
    public void exitEditMode() {
        flags &= ~(FLAG_EDITING | FLAG_SELECTED);
    }

    /** Deletes this record on the server. */
    public abstract void deleteRecord(RecordDataCallbacks.DeleteCallback callback);

    protected abstract String getTitle();

    protected abstract CharSequence getSubTitle();

    protected abstract String getTime();

    protected abstract String getStatusText();

    /**
     * The state of a task on the phone: its submit request's state (0 waiting, 1 submitting, 2
     * paused, -1 none) comes first, then whether the task is void (task state 4 or 6), then why its
     * last submit failed (1 photos lost, 2 not passing the check).
     */
    protected String localStatusText(int requestState, int taskState, int submitFailedState) {
        if (requestState == 1) {
            return "提交中";
        } else if (requestState == 2) {
            return "暂停";
        } else if (requestState == 0) {
            return "等待";
        }
        if (taskState == 4 || taskState == 6) {
            return context.getString(R.string.reward_record_invalid_task);
        } else if (submitFailedState == 1) {
            return context.getString(R.string.task_submit_fail_lostpic);
        } else if (submitFailedState == 2) {
            return context.getString(R.string.task_submit_fail_unchecked);
        }
        return "";
    }

    @Override
    public View configItemForViewModel(LayoutInflater listInflater, int position, View convertView, ViewGroup parent, final GTNewRecordListViewFragment fragment) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = listInflater.inflate(R.layout.record_new_arearecord_listview_item, parent, false);
            holder = new ViewHolder();
            holder.checkIcon = convertView.findViewById(R.id.record_item_check_iv);
            holder.titleView = convertView.findViewById(R.id.record_item_title_tv);
            holder.subTitleView = convertView.findViewById(R.id.record_item_subtitle_tv);
            holder.timeView = convertView.findViewById(R.id.record_item_time_tv);
            holder.statusView = convertView.findViewById(R.id.record_item_status_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleView.setText(getTitle());
        holder.subTitleView.setText(getSubTitle());
        holder.timeView.setText(getTime());
        holder.statusView.setText(getStatusText());

        if (hasFlag(flags, FLAG_EDITING)) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkIcon.setImageResource(hasFlag(flags, FLAG_SELECTED)
                    ? R.drawable.ic_img_checkbox_checked : R.drawable.ic_img_checkbox_normal);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasFlag(flags, FLAG_SELECTED)) {
                        deselect();
                    } else {
                        select();
                    }
                    if (fragment instanceof GTNewAreaRecordWaitSubmitFragment) {
                        ((GTNewAreaRecordWaitSubmitFragment) fragment).updateSelectAllState();
                    }
                    fragment.reloadListView();
                }
            });
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView checkIcon;
        TextView titleView;
        TextView subTitleView;
        TextView timeView;
        TextView statusView;
    }
}
