/*
 * Shows the service-terms screen: a sentence whose trailing terms title is a blue, clickable link,
 * a pre-checked agreement check box and a submit button. On creation it reads the "accept_agree"
 * flag from Preferences. If that flag is set, it finishes itself and opens CPSecurityTemsActivity,
 * but it still builds the views. Click and check handling is delegated to listener objects built
 * with this activity, which can reach its package-visible fields such as agreeCheckBox,
 * submitButton and preferences.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.utils.Preferences;

/**
 * 同意服务条款界面
 */
public class CPServiceTermsActivity extends CPBaseActivity {

	Context context;
	private TextView termsText;

	CheckBox agreeCheckBox;
	Button submitButton;

	Preferences preferences;

	public static void launch(Context context) {
		Intent intent = new Intent(context, CPServiceTermsActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.service_terms_activity);

		context = this;
		ActivityHelper.get(context).init();

		// Must be assigned before isAgreed runs, because isAgreed reads from this instance;
		// swapping the two would throw a NullPointerException.
		preferences = new Preferences(context);

		// 已同意则直接进入下一界面，但仍然初始化控件
		if (isAgreed()) {
			this.finish();
			CPSecurityTemsActivity.launch(context);
		}

		// Runs even on the path that has just called finish, so views and listeners are set up
		// either way.
		initViews();
	}

	private boolean isAgreed() {
		return preferences.getBoolean("accept_agree", false);
	}

	private void initViews() {
		termsText = (TextView) findViewById(R.id.service_text);
		submitButton = (Button) findViewById(R.id.service_btn);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);

		// 设置文字可点击
		termsText.setText(buildAgreementText());
		// LinkMovementMethod is what delivers taps on the text to the ClickableSpan; without it
		// the link part would not react to taps.
		termsText.setMovementMethod(LinkMovementMethod.getInstance());
		agreeCheckBox.setChecked(true);
		// 添加点击服务条款事件监听
		agreeCheckBox.setOnCheckedChangeListener(new ServiceTermsCheckListener(this));
		submitButton.setOnClickListener(new ServiceTermsSubmitListener(this));
	}

	/**
	 * A field initializer runs during construction, before onCreate, so this listener already
	 * exists when buildAgreementText wraps it in a LinkSpan.
	 */
	View.OnClickListener linkClickListener = new ServiceTermsLinkListener(this);

	/**
	 * 构建协议文字并添加点击监听
	 */
	private SpannableString buildAgreementText() {
		String prefix = "使用此应用即表示您同意";
		String suffix = "高小德淘金服务条款";
		String content = prefix + suffix;
		SpannableString agreementText = new SpannableString(content);

		// Only the suffix is styled: the prefix has 11 characters, so the link and the colour
		// cover index 11 up to the full length of 20 (11 + 9).
		int start = prefix.length();
		int end = agreementText.length();
		agreementText.setSpan(new LinkSpan(linkClickListener), start, end,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		agreementText.setSpan(
				new ForegroundColorSpan(Color.parseColor("#2087f0")), start,
				end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		return agreementText;
	}

	class LinkSpan extends ClickableSpan implements View.OnClickListener {

		private final View.OnClickListener link;

		public LinkSpan(View.OnClickListener link) {
			this.link = link;
		}

		/**
		 * Forwards the span click, with the tapped TextView, to the wrapped listener.
		 */
		@Override
		public void onClick(View widget) {
			this.link.onClick(widget);
		}
	}

}
