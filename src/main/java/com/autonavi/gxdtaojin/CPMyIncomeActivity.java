/*
 * Shows the user's income figures and prepares a share link. onCreate checks the network, then
 * initViews reads the figures from the IncomeManager singleton into float fields, and the title
 * bar is built. bindData writes those fields into the text views and sets up the cash button, so
 * initViews must run before bindData. Last, the share URL is assembled from cached user, sign and
 * device values and passed to ShareHelper together with a share text.
 */
package com.autonavi.gxdtaojin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.share.ShareHelper;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.IncomeManager;

import java.math.BigDecimal;
import java.security.SecureRandom;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;

public class CPMyIncomeActivity extends CPBaseActivity {

	Context context;
	Activity activity;

	TextView totalView, addView, verifyView, withdrawView, rewardView;
	float totalIncome, addIncome, withdrawable, rewardIncome, bonusIncome, baseIncome, verifyIncome;

	private FrameLayout titleLayout;
	private TitleBar titleBar;
	private Button cashButton;

	AlertDialog.Builder dialogBuilder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myprofile_income_activity);

		context = CPMyIncomeActivity.this;
		activity = CPMyIncomeActivity.this;
		ActivityHelper.getInstance(context).register();

		// finish() in checkNetwork only marks the activity to close, so onCreate still goes on and
		// runs every remaining setup step.
		checkNetwork();
		initViews();
		initTitleBar();
		bindData();

		String version = CPApplication.mClientVersion;
		// The verify value is built from the cached user id, a fresh SecureRandom int and the
		// device id hash, so it differs on every creation.
		String verify = GDNetworkUtil.getVerify(GlobalCacheKt.getUserInfo().mUserId, new SecureRandom().nextInt(), DeviceInfoUtils.getDeviceIdMd5());
		String temp = GlobalCacheKt.getSign();
		// the shared link carries the sign without its last five characters
		String sign = temp.substring(0, temp.length() - 5);
		String gxd_from = GlobalCacheKt.getFrom();
		String phone = android.os.Build.MANUFACTURER;
		// Math.random() is appended as n so that each built URL string differs from the last.
		String url = "http://share.example/static/app/share_money.html?version=" + version + "&verify=" + verify + "&sign=" + sign + "&phone=" + phone 
				+ "&gxd_from=" + gxd_from + "&n=" + Math.random();

				String content = "快来看看我在高小德淘金的收入吧，比比谁赚的更多！";
		ShareHelper.init(activity);
		ShareHelper.setShareContent(activity, url, content);
	}

	private void checkNetwork() {
		if (!NetworkUtils.isConnect(context)) {
			showToast("网络连接失败，请重新连接网络");
			finish();
		}
	}

	private void initViews() {

		titleLayout = (FrameLayout) findViewById(R.id.title_layout);

		cashButton = (Button) findViewById(R.id.income_getCash);
		totalView = (TextView) findViewById(R.id.income_total);
		addView = (TextView) findViewById(R.id.income_add);
		verifyView = (TextView) findViewById(R.id.income_verify);
		withdrawView = (TextView) findViewById(R.id.income_withdraw);

		rewardView = (TextView) findViewById(R.id.income_reward);

		// The withdrawn amount is used only to derive withdrawable and is not kept in a field.
		float totalWithdrawn = IncomeManager.getInstance().getWithdrawnIncome();
		totalIncome = IncomeManager.getInstance().getTotalIncome();
		addIncome = IncomeManager.getInstance().getAddIncome();
		rewardIncome = IncomeManager.getInstance().getRewardIncome();
		bonusIncome = IncomeManager.getInstance().getBonusIncome();
		baseIncome = IncomeManager.getInstance().getBaseIncome();
		// Going through Float.toString and BigDecimal subtracts the printed decimal values rather
		// than the binary floats: a total of 10.3 and a withdrawn amount of 0.1 give exactly 10.2
		// before floatValue, where plain float arithmetic can leave a stray trailing digit.
		BigDecimal b_total = new BigDecimal(Float.toString(totalIncome));
		BigDecimal b_drawn = new BigDecimal(Float.toString(totalWithdrawn));
		withdrawable = b_total.subtract(b_drawn).floatValue();
		BigDecimal b_bonus = new BigDecimal(Float.toString(bonusIncome));
		BigDecimal b_base = new BigDecimal(Float.toString(baseIncome));
		// Verified income is base plus bonus, added the same decimal way: a base of 3.5 and a
		// bonus of 1.2 give 4.7.
		verifyIncome = b_base.add(b_bonus).floatValue();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(context, titleLayout);
		titleBar.getTitleView().setText(
				getResources().getText(R.string.myprofile_myincome));
		titleBar.getBackView().setOnClickListener(
				new IncomeTitleBackListener(this));
		titleBar.setRightButtonVisible(true);
		titleBar.setRightButtonType(23);
		titleBar.setRightButtonListener(
				new IncomeTitleMenuListener(this));
	}

	private void bindData() {
		// String.valueOf on a float prints its shortest decimal form, for example 12.0 for twelve,
		// with no fixed two-digit formatting.
		totalView.setText(String.valueOf(totalIncome));
		addView.setText(String.valueOf(addIncome));
		withdrawView.setText(String.valueOf(withdrawable));
		rewardView.setText(String.valueOf(rewardIncome));
		verifyView.setText(String.valueOf(verifyIncome));
		// Withdrawal needs at least 5 in withdrawable: 4.99 greys out the button and attaches no
		// listener, while 5.0 attaches CashClickListener.
		if (withdrawable < 5) {
			cashButton.setBackgroundResource(R.drawable.login_btn_disabled);
			cashButton.setTextColor(getResources().getColor(R.color.gray));
			// The greyed button is made unclickable, and no click listener is ever set in this
			// branch.
			cashButton.setClickable(false);
		} else {
			cashButton.setOnClickListener(new CashClickListener(this));

		}
	}

	private void showUpgradeDialog() {
		// Each call builds a new dialog from the common layout, and both buttons get listeners
		// that hold this dialog.
		final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
		dialog.setContentView(R.layout.common_dialog_layout);
		TextView content = (TextView) dialog.findViewById(R.id.dialog_name);
		content.setText("请确认您的高德地图在7.0.0版本以上, 才可直接进入高德钱包提现");

		Button cancel = (Button) dialog.findViewById(R.id.dialog_cancel_btn);
		cancel.setOnClickListener(new UpgradeCancelListener(this, dialog));

		Button ok = (Button) dialog.findViewById(R.id.dialog_ok_btn);
		ok.setText("确认");
		ok.setOnClickListener(new UpgradeOkListener(this, dialog));

		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Launches this screen with a plain intent that carries no extras.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, CPMyIncomeActivity.class);
		context.startActivity(intent);
	}

}
