/*
 * Shows the user's push notifications as a list, with a title bar and back button. The list comes
 * from PushManager's notifications on creation and again on every new intent delivered to the
 * running activity. NotifyAdapter, an inner class, reads the activity's notifies field and the
 * shared inflater directly. The adapter is attached only after both are set, which is why
 * loadNotifies assigns the inflater just before calling setAdapter. Each row shows title, content
 * and formatted time, plus a footer view only on the last row.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;

import java.util.List;

import unnamed.ArgumentKeys;
import unnamed.NotifyBackListener;
import unnamed.PushManager;
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil;
import unnamed.TitleBarHelper;

/**
 * @ClassName: CPMyProfileNotifyActivity
 * @Description: 用于显示用户的消息列表
 */
public class CPMyProfileNotifyActivity extends CPBaseActivity {
    /**
     * Key under which launch stores the fromProfile flag in the starting intent.
     */
    private final static String EXTRA_NOTIFY_FROM_PROFILE = "input_notify_from_profile";

    private Context context;
    private FrameLayout titleLayout;
    private LayoutInflater inflater;
    /**
     * Replaced on every load; the adapter reads this field live, so its row count always follows
     * the latest list.
     */
    List<ArgumentKeys> notifies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile_notify_listview);

        context = this;
        loadNotifies();
        initTitle();
    }

    /**
     * Runs on create and again from onNewIntent. An adapter is attached only when the list from
     * PushManager has at least one entry. On empty it shows a toast and leaves the list view as
     * it was; on null it shows a toast and detaches any adapter.
     */
    private void loadNotifies() {
        ArgumentKeys.record(0, this);

        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        ListView notifyList = (ListView) findViewById(R.id.myprofile_notify_listview);

        NotifyAdapter notifyAdapter = null;
        notifies = PushManager.getInstance().getNotifies();

        if (notifies != null) {
            if (notifies.size() > 0) {
                notifyAdapter = new NotifyAdapter();
                // Must be set before setAdapter, because getView inflates rows through it. It is
                // only assigned on this branch, which is also the only place this class attaches
                // an adapter.
                inflater = LayoutInflater.from(context);
                notifyList.setAdapter(notifyAdapter);
            } else {
                showToast(getResources().getString(R.string.mainactivity_no_push_activity));
            }
        } else {
            notifyList.setAdapter(null);
            showToast(getResources().getString(R.string.mainactivity_no_push_activity));
        }

    }

    private void initTitle() {
        TitleBarHelper titleBarHelper = new TitleBarHelper(context, titleLayout);
        titleBarHelper.getTitle().setText("我的消息");
        // The back button's handler gets this activity, so it can act on the screen it belongs to.
        titleBarHelper.setBackListener(new NotifyBackListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads so that a reused instance shows the notifications current at the time of the new
        // intent, not the ones from creation.
        loadNotifies();
    }

    /**
     * Starts this screen from any caller context and passes whether it was opened from the
     * profile.
     */
    public static void launch(Context callerContext, boolean fromProfile) {
        Intent intent = new Intent(callerContext, CPMyProfileNotifyActivity.class);
        intent.putExtra(EXTRA_NOTIFY_FROM_PROFILE, fromProfile);
        callerContext.startActivity(intent);
    }

    /**
     * Inner, non-static class, so it reads the enclosing activity's notifies and inflater rather
     * than holding its own copies.
     */
    public class NotifyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return notifies.size();
        }

        @Override
        public Object getItem(int position) {
            return notifies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NotifyViewHolder holder = null;

            // A fresh row is inflated when there is nothing to recycle, or when the recycled view
            // carries no holder tag. Either way the holder is stored as the tag for later reuse.
            if (null == convertView) {
                holder = new NotifyViewHolder();
                convertView = inflater.inflate(R.layout.myprofile_notify_item, null);
                holder.title = (TextView) convertView.findViewById(R.id.myprofile_notify_item_title);
                holder.content = (TextView) convertView.findViewById(R.id.myprofile_notify_item_content);
                holder.time = (TextView) convertView.findViewById(R.id.myprofile_notify_time_textview_time);
                holder.bottom = (TextView) convertView.findViewById(R.id.myprofile_notify_bottom);
                convertView.setTag(holder);
            } else {
                holder = (NotifyViewHolder) convertView.getTag();
                if (null == holder) {
                    holder = new NotifyViewHolder();
                    convertView = inflater.inflate(R.layout.myprofile_notify_item, null);
                    holder.title = (TextView) convertView.findViewById(R.id.myprofile_notify_item_title);
                    holder.content = (TextView) convertView.findViewById(R.id.myprofile_notify_item_content);
                    holder.time = (TextView) convertView.findViewById(R.id.myprofile_notify_time_textview_time);
                    holder.bottom = (TextView) convertView.findViewById(R.id.myprofile_notify_bottom);
                    convertView.setTag(holder);
                }
            }

            ArgumentKeys notify = notifies.get(position);

            holder.title.setText(notify.title);
            holder.content.setText(notify.content);
            // notify.time must be decimal text that Long.valueOf accepts; other text makes it
            // throw NumberFormatException while the row is drawn.
            holder.time.setText(TimeUtil.getPushTime(Long.valueOf(notify.time)));

            // Recycled rows may come back with the footer shown, so every row sets it explicitly.
            // With 4 entries, only position 3 (size − 1) shows it.
            holder.bottom.setVisibility(View.GONE);
            if (position == notifies.size() - 1) {
                holder.bottom.setVisibility(View.VISIBLE);
            } else {
                holder.bottom.setVisibility(View.GONE);
            }

            return convertView;
        }

    }

    /**
     * 定义可重用的ViewHolder
     */
    class NotifyViewHolder {
        TextView title;
        TextView content;
        TextView time;
        TextView bottom;

        /**
         * Private, but still callable from the enclosing activity and its adapter because the
         * class is nested.
         */
        private NotifyViewHolder() {}
    }

}
