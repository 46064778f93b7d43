/*
 * Profile screen that shows account and user data as a vertical list of section headers and rows.
 * onCreate builds the list, the city picker and the presenter, then asks the presenter for data.
 * The presenter reports back through onDataChanged, onDataError, onSubmitProfileResult and
 * onCheckReturnError. Data is requested again on every onResume and after any canceled activity
 * result. Back navigation either returns a close result to the caller or asks presenter.canReturn
 * before leaving.
 */
package com.autonavi.gxdtaojin.function.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.LinkedList;
import java.util.List;

import com.autonavi.gxdtaojin.function.profile.utils.GTCitySelectHolder;
import unnamed.EventBus;
import unnamed.GTProfileViewModelFactory;
import com.autonavi.gxdtaojin.function.profile.present.GTProfilePresentAdapter;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileViewModel;
import com.autonavi.gxdtaojin.function.profile.present.GTProfileActivityPresent;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileSctionViewModel;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileModel;
import unnamed.UserProfilePrefs;

public class GTProfileInfoActivity extends CPBaseActivity implements GTProfilePresentAdapter.ProfileDataCallback, GTProfilePresentAdapter.SubmitProfileCallback, GTProfilePresentAdapter.CheckReturnCallback
{
	/**
	 * The caller gets its result under RealNameNoticeActivity.REQUEST_CODE_NOTICE. With isClose
	 * true, onBackPressed also uses that constant as the result code.
	 */
	public static void startForResult(@NonNull Activity activity, boolean isClose)
	{
		Intent intent = new Intent(activity, GTProfileInfoActivity.class);
		intent.putExtra("isClose", isClose);
		activity.startActivityForResult(intent, RealNameNoticeActivity.REQUEST_CODE_NOTICE);
	}

	public static void start(Context context)
	{
		// A null context is ignored silently. A non-activity context needs FLAG_ACTIVITY_NEW_TASK,
		// because Android requires a new task when startActivity is called outside an activity.
		if (null == context)
		{
			return;
		}

		Intent i = new Intent(context, GTProfileInfoActivity.class);
		if (!(context instanceof Activity))
		{
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(i);
	}

	public RecyclerView recyclerView;
	public GTProfileRecyclerAdapter adapter;
	public LinearLayoutManager layoutManager;
	public GTCitySelectHolder cityPickHolder;
	public GTProfilePresentAdapter presenter;
	/**
	 * Stays null until the first onDataChanged. While it is null, onBackPressed skips the
	 * canReturn check.
	 */
	public GTProfileModel profileInfo = null;
	/**
	 * Read from the launch intent, with false as the default. It picks which of the two back
	 * behaviours onBackPressed uses.
	 */
	public boolean isClose;
	/**
	 * Both dialogs are created on first use and reused after that, so repeated triggers never
	 * stack copies.
	 */
	public CPCommonDialog infoIncompleteDialog = null, phoneUnverifiedDialog = null;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_info);

		View btnLeft = findViewById(R.id.title_left_frame);
		btnLeft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		recyclerView = findViewById(R.id.recycler_view);
		layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);

		cityPickHolder = new GTCitySelectHolder(findViewById(R.id.user_info_city_pick_layout), this);
		adapter = new GTProfileRecyclerAdapter(this, null);
		recyclerView.setAdapter(adapter);

		Intent intent = getIntent();
		isClose = intent.getBooleanExtra("isClose", false);

		// The adapter and cityPickHolder must exist before the presenter loads, since onDataChanged uses
		// both. The loading dialog stays up until onDataChanged or onDataError dismisses it.
		presenter = new GTProfileActivityPresent(this, this, this, false);
		showLoading(getResources().getString(R.string.poi_get_nearby_task));
		presenter.getProfileData();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Removes this activity from the EventBus instance so it gets no events after destruction.
		EventBus.getInstance().unregister(this);
	}

	@Override
	public void onResume()
	{
		// The presenter is cast to GTProfileActivityPresent below, so onCreate must always create one.
		super.onResume();

		((GTProfileActivityPresent) presenter).getProfileData();
	}

	@Override
	public boolean isPermissionRequired()
	{
		return false;
	}

	@Override
	public void onDataError(String message)
	{
		// Also dismisses the loading dialog opened in onCreate, so a failed load does not leave it
		// on screen.
		ToastUtils.show(message);
		dismissDialog();
	}

	/**
	 * Runs the two static CPCommonDialog calls. This happens before the screen closes through
	 * either confirm dialog or the normal back path.
	 */
	public final void clearDialogs() {
		CPCommonDialog.showNextDelayed();
		CPCommonDialog.resumeQueue();
	}

	public final void showInfoIncompleteDialog()
	{
		// setCanceledOnTouchOutside(false) means the user must pick a button. onLeftClick only
		// dismisses and keeps the user here. onRightClick dismisses, runs clearDialogs and
		// finishes the activity.
		if (null == infoIncompleteDialog)
		{
			infoIncompleteDialog = new CPCommonDialog(this);
			infoIncompleteDialog.setCanceledOnTouchOutside(false);
			infoIncompleteDialog.showTwoButtonDialog(null, "必要信息没有完成填写，确定退出吗？", getResources().getString(R.string.submitscreen_ok),
					"取消", new CPCommonDialog.ConfirmCallback()
					{
						@Override
						public void onLeftClick()
						{
							infoIncompleteDialog.dismiss();
						}

						@Override
						public void onRightClick()
						{
							infoIncompleteDialog.dismiss();
							clearDialogs();
							GTProfileInfoActivity.this.finish();
						}
					}).show();
		}
		else if (!infoIncompleteDialog.isShowing())
		{
			infoIncompleteDialog.show();
		}
	}

	public final void showPhoneUnverifiedDialog()
	{
		// Same pattern as showInfoIncompleteDialog, but with the phone-verification prompt.
		// onRightClick finishes the activity; onLeftClick only dismisses.
		if (null == phoneUnverifiedDialog)
		{
			phoneUnverifiedDialog = new CPCommonDialog(this);
			phoneUnverifiedDialog.setCanceledOnTouchOutside(false);
			phoneUnverifiedDialog.showTwoButtonDialog(null, "手机号没有完成校验，确定退回吗？", getResources().getString(R.string.submitscreen_ok),
					"取消", new CPCommonDialog.ConfirmCallback()
					{
						@Override
						public void onLeftClick()
						{
							phoneUnverifiedDialog.dismiss();
						}

						@Override
						public void onRightClick()
						{
							phoneUnverifiedDialog.dismiss();
							clearDialogs();
							GTProfileInfoActivity.this.finish();
						}
					}).show();
		}
		else if (!phoneUnverifiedDialog.isShowing())
		{
			phoneUnverifiedDialog.show();
		}
	}
	@Override
	public void onCheckReturnError(int checkResult)
	{
		// Code 1 shows the incomplete-information dialog and code 2 shows the phone-unverified
		// dialog. Code 0 and any other value do nothing.
		switch (checkResult)
		{
			case 0:
				break;
			case 1:
				showInfoIncompleteDialog();
				break;
			case 2:
				showPhoneUnverifiedDialog();
				break;
			default:
				break;
		}
	}

	@Override
	public void onSubmitProfileResult(int errCode, String msg)
	{
		// Only negative codes are shown to the user. Zero and positive codes pass silently.
		if (errCode < 0)
		{
			ToastUtils.show(msg);
		}
	}

	@Override
	public void onDataChanged(GTProfileModel info)
	{
		// Dismisses the loading dialog first, then rebuilds the whole list. The order is: a
		// header, the basic items, a second header, then the contact items, which get
		// cityPickHolder.
		dismissDialog();
		profileInfo = info;

		List<GTProfileViewModel> items = new LinkedList<>();
		items.add(new GTProfileSctionViewModel(-1, true, "账户信息"));
		items.addAll(GTProfileViewModelFactory.createBasicItems(this, info));
		items.add(new GTProfileSctionViewModel(-1, true, "用户资料"));
		items.addAll(GTProfileViewModelFactory.createContactItems(this, info, cityPickHolder));
		adapter.setItems(items);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A result with no Intent skips the switch, but it still reaches the canceled-result
		// reload below.
		if (null != data)
		{
			switch (requestCode)
			{
				case 1003:
				{
					// For request 1003, the returned "mobile" extra is saved only when the result
					// is RESULT_CANCELED.
					if (resultCode == Activity.RESULT_CANCELED)
					{
						String mobile = data.getStringExtra("mobile");
						UserProfilePrefs.setMobile(mobile);
					}
				}
				break;
			}
		}

		// Any canceled result reloads the profile, whatever the request code and whether or not
		// data came back.
		if (Activity.RESULT_CANCELED == resultCode)
		{
			presenter.getProfileData();
		}
	}

	@Override
	public void onBackPressed()
	{
		// The close path sets the result and finishes without calling canReturn or clearDialogs.
		if (isClose) {
			Intent intent = new Intent();
			intent.putExtra("isClose",true);
			setResult(RealNameNoticeActivity.REQUEST_CODE_NOTICE,intent);
			finish();
		} else {
			if (null != presenter && null != profileInfo)
			{
				// When canReturn is false the screen stays open. If the profile has not loaded
				// yet, this check is skipped and back proceeds.
				if (!presenter.canReturn(profileInfo.getUserInfo()))
				{
					return;
				}
			}
			clearDialogs();
			super.onBackPressed();
		}
	}
}
