/*
 * Lists push notifications loaded from Push_TaskDataManager. initViews reads the list once. A
 * non-empty list creates the adapter and the inflater and attaches them to the ListView, while a
 * null or empty list shows a no-message text instead. NotifyAdapter reads the outer notifyList and
 * inflater directly, so it relies on both being set before the ListView asks for rows. Each row
 * whose item has a link gets a NotifyItemClickListener.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.model.NotifyItem;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.database.Push_TaskDataManager;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

import java.util.List;

public class CPMyProfileNotifyActivity extends CPBaseActivity {

	/**
	 * Key under which start stores the boolean that tells whether the screen was opened from the
	 * profile layout.
	 */
	private static final String EXTRA_NOTIFY_FROM_PROFILE = "input_notify_from_profile";

	Context context;

	private NotifyAdapter adapter;
	private LayoutInflater inflater;
	List<NotifyItem> notifyList;
	private TitleBar titleBar;
	private FrameLayout titleLayout;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile_notify_listview);

		context = CPMyProfileNotifyActivity.this;
		ActivityHelper.getInstance(context).register();

		initViews();
		initTitleBar();

	}

	private void initViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		listView = (ListView) findViewById(R.id.myprofile_notify_listview);

		// The list is read once here, and no other method in this class reloads it.
		notifyList = Push_TaskDataManager.getInstance().getTaskDatas();
		if (notifyList != null) {
			if (notifyList.size() > 0) {
				adapter = new NotifyAdapter();
				// inflater is set only in this branch, so getView depends on this branch having
				// run.
				inflater = LayoutInflater.from(context);
				listView.setAdapter(adapter);
			} else {

				showMessage(getResources().getString(
						R.string.mainactivity_no_push_activity)
						);
			}
		} else {
			showMessage(getResources()
					.getString(R.string.mainactivity_no_push_activity));
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(context, titleLayout);
		titleBar.getTitleView().setText("我的消息");

		titleBar.getBackView().setOnClickListener(
				new NotifyTitleBackListener(this));
	}

	public class NotifyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count comes straight from notifyList, which is non-null and non-empty whenever
			// this adapter exists.
			return notifyList.size();
		}

		@Override
		public Object getItem(int position) {
			return notifyList.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The row id is just the position, so ids are not stable if the list order changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled view normally carries its holder as a tag; a view without one is replaced
			// by a fresh inflation, so the holder fields are never null.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.myprofile_notify_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.myprofile_notify_item_title);
				holder.contentView = (TextView) convertView
						.findViewById(R.id.myprofile_notify_item_content);
				holder.timeView = (TextView) convertView
						.findViewById(R.id.myprofile_notify_time_textview_time);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				if (holder == null) {
					holder = new ViewHolder();
					convertView = inflater.inflate(
							R.layout.myprofile_notify_item, null);
					holder.titleView = (TextView) convertView
							.findViewById(R.id.myprofile_notify_item_title);
					holder.contentView = (TextView) convertView
							.findViewById(R.id.myprofile_notify_item_content);
					holder.timeView = (TextView) convertView
							.findViewById(R.id.myprofile_notify_time_textview_time);
					convertView.setTag(holder);
				}
			}
			NotifyItem notifyItem = notifyList.get(position);
			holder.titleView.setText(notifyItem.title);

			holder.contentView.setText(notifyItem.content);

			holder.timeView.setText(notifyItem.time);

			// Recycled rows may still carry a listener from an earlier item, so the else branch
			// clears it. setClickable(false) comes after because setting any listener, even null,
			// marks the view clickable.
			if (!TextUtils.isEmpty(notifyItem.link))
				convertView
						.setOnClickListener(
								new NotifyItemClickListener(this, notifyItem));
			else {
				convertView.setOnClickListener(null);
				convertView.setClickable(false);
			}
			return convertView;
		}
	}

	public static void start(Context context, boolean inputFromProfileLayout) {
		Intent intent = new Intent(context, CPMyProfileNotifyActivity.class);
		intent.putExtra(EXTRA_NOTIFY_FROM_PROFILE, inputFromProfileLayout);
		context.startActivity(intent);
	}

	/**
	 * Caches the three text views of a row so getView skips findViewById when a row is reused.
	 */
	private class ViewHolder {
		TextView titleView;
		TextView contentView;
		TextView timeView;
	}
}
