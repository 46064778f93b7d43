/*
 * Holds one edit-task row's data and binds it into a recycled list-item view, reusing a ViewHolder
 * kept in the view's tag. configItemForViewModel sets the title, a progress line from
 * buildProgressText, a time label styled by status, and either a receive button or a
 * download-state label. Taps are forwarded to the hosting GTNewEditRecordUnfinishFragment. All
 * fields are public and are read at bind time, so changes show on the next bind.
 */
package com.autonavi.gxdtaojin.function.record.editrecord.models;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordListViewFragment;
import com.autonavi.gxdtaojin.function.record.architecture.GTNewRecordViewModelInterface;
import com.autonavi.gxdtaojin.function.record.editrecord.fragments.GTNewEditRecordUnfinishFragment;

public class GTNewEditRecordListViewItemViewModel implements GTNewRecordViewModelInterface {

    public final String DOWNLOADING = "下载中...";
    public final String WAITDOWNLOAD = "待下载...";
    /**
     * Starts true in the constructor and is passed unchanged to clickListItem when a status-1 row
     * is tapped.
     */
    public boolean isConforming;

    //0 待领取 1 当前领取
    public int status;
    public String edit_task_id;
    public String edit_task_name;
    public int total_pic_num = 0;
    public int total_group_num = 0;
    public int submit_group_num = 0;
    public long expiredTime = 0;
    public long finishTime = 0;
    public String time;
    /**
     * Shown in the download label for any status other than 0; setStatusText colors it by whether
     * it equals one of the two in-progress strings above.
     */
    public String downloadText = "未下载";
    public int submit_pic_num = 0;

    public GTNewEditRecordListViewItemViewModel() {
        isConforming = true;
    }

    @Override
    public View configItemForViewModel(LayoutInflater inflater, int position, View convertView,
                                       ViewGroup parentView, final GTNewRecordListViewFragment fragment) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in the tag; a reused row skips the lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.record_new_editrecord_listview_item, parentView, false);
            viewHolder.listItemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.editRecordListViewItem);
            viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.titleView);
            viewHolder.subTitleTextView = (TextView) convertView.findViewById(R.id.subTitleView);
            viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.timeTextView);
            viewHolder.downloadTextView = (TextView) convertView.findViewById(R.id.downloadTextView);
            viewHolder.submitTextView = (TextView) convertView.findViewById(R.id.submitTextView);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so both branches must reset the listener: setOnClickListener makes
        // the view clickable, and clearing it with null does not undo that, hence the explicit
        // setClickable(false).
        if (status == 1) {
            viewHolder.listItemLayout.setOnClickListener((v) -> onItemClick(fragment, v));
        } else {
            viewHolder.listItemLayout.setOnClickListener(null);
            viewHolder.listItemLayout.setClickable(false);
        }

        viewHolder.titleTextView.setText(edit_task_name);
        Spanned html = buildProgressText(total_pic_num, total_group_num, submit_group_num);
        viewHolder.subTitleTextView.setText(html);

        // Statuses 3 and 4 get red text and the error icon; every other status, including 0 and 1,
        // gets gray text and the normal icon. Both branches set both, so a recycled row never
        // keeps the previous row's style.
        if (status == 3 || status == 4) {
            viewHolder.timeTextView.setTextColor(viewHolder.timeTextView.getResources().getColor(R.color.red));
            Drawable drawable = viewHolder.timeTextView.getResources().getDrawable(R.drawable.task_check_timeerror);
            viewHolder.timeTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            viewHolder.timeTextView.setTextColor(viewHolder.timeTextView.getResources().getColor(R.color.gray_task));
            Drawable drawable = viewHolder.timeTextView.getResources().getDrawable(R.drawable.task_check_timeicon);
            viewHolder.timeTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        viewHolder.timeTextView.setText(time);
        // Status 0 shows only the submit button, which hands this model to receiveTask; any other
        // status hides it and shows downloadText instead.
        if (status == 0) {
            viewHolder.submitTextView.setVisibility(View.VISIBLE);
            viewHolder.downloadTextView.setVisibility(View.GONE);

            viewHolder.submitTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((GTNewEditRecordUnfinishFragment) fragment).receiveTask(GTNewEditRecordListViewItemViewModel.this);
                }
            });
        } else {
            viewHolder.submitTextView.setVisibility(View.GONE);
            viewHolder.downloadTextView.setVisibility(View.VISIBLE);
            setStatusText(viewHolder.downloadTextView, downloadText);
        }


        return convertView;
    }

    /**
     * Returns without touching the view when either argument is null, so a null downloadText
     * leaves the recycled label's previous text and color.
     */
    private void setStatusText(TextView textview, String state) {
        if (textview == null || state == null) {
            return;
        }
        if (state.equals("下载中...") || state.equals("待下载...")) {
            textview.setTextColor(textview.getResources().getColor(R.color.plot_tip));
        } else {
            textview.setTextColor(textview.getResources().getColor(R.color.plot_address));
        }
        textview.setText(state);
    }

    /**
     * Builds colored HTML. With progressGroupNum of 0 or less, e.g. 12 pictures and 3 groups, it
     * shows the total pictures and then the total groups. With a positive count, e.g. 2, the group
     * part becomes 2/3, with the submitted count in its own color.
     */
    private Spanned buildProgressText(int totalPicNum, int totalGroupNum, int progressGroupNum) {
        if (progressGroupNum <= 0) {
            return Html.fromHtml("<font color='#666666'>共</font>" + "<font color='#0091ff'>" + totalPicNum + "</font><font color='#666666'>张照片&nbsp&nbsp</font>" +
                    "<font color='#0091ff'>" + totalGroupNum + "</font><font color='#666666'>组</font>");
        }else {
            return Html.fromHtml("<font color='#666666'>共</font>" + "<font color='#0091ff'>" + totalPicNum + "</font><font color='#666666'>张照片&nbsp&nbsp</font>" +
                    "<font color='#fe8b07'>" + progressGroupNum + "/</font>" + totalGroupNum + "组</font>");
        }
    }

    /**
     * Ignores the clicked view. The fragment must be a GTNewEditRecordUnfinishFragment, or the
     * cast throws.
     */
    private void onItemClick(GTNewRecordListViewFragment fragment, View v) {
        ((GTNewEditRecordUnfinishFragment) fragment).clickListItem(this, isConforming);
    }

    /**
     * Cache of the row's child views, stored in the row's tag. Its private constructor is still
     * reachable from the enclosing class.
     */
    public class ViewHolder {
        public RelativeLayout listItemLayout;
        public TextView titleTextView;
        public TextView subTitleTextView;
        public TextView timeTextView;
        public TextView downloadTextView;
        public TextView submitTextView;

        private ViewHolder() {}
    }

}
