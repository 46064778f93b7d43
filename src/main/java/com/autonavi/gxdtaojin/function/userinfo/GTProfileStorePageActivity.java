/*
 * Edits one profile field, the QQ number or the email address, picked by the title word in the
 * launching intent, then saves the whole profile to the server. initData snapshots the stored
 * profile into profileInfo and initViews sets up the edit box for that field. The title-bar save
 * button and the keyboard Done action both run onClick, which validates the text into profileInfo
 * and then posts it. A zero errno writes the returned user_info back to the prefs and finishes
 * with RESULT_SAVED; a back press sets RESULT_CANCELED.
 */
package com.autonavi.gxdtaojin.function.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;

import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.toolbox.utils.RegexUtil;
import unnamed.StringNumberUtils;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.function.profile.utils.TextWatcherListener;
import unnamed.UserProfilePrefs;
import com.autonavi.gxdtaojin.function.profile.utils.SingleLineTextWatcher;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.DeviceHelper;
import unnamed.TrackingEvents;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

public class GTProfileStorePageActivity extends CPBaseActivity implements View.OnClickListener, TextWatcherListener {
	/**
	 * The value under this key titles the page and, compared with QQ_LABEL or EMAIL_LABEL, picks
	 * the field being edited.
	 */
	public static final String EXTRA_TITLE_WORD = "title_word";
	/**
	 * These codes are handed to setResult, so callers must compare against these constants rather
	 * than Activity.RESULT_OK, which is -1.
	 */
	public static final int RESULT_SAVED = 0;
	public static final int RESULT_CANCELED = 1;
	
	public static final String QQ_LABEL = "QQ号码";
	public static final String EMAIL_LABEL = "电子邮箱";
	
	public EditText editView;
	public View titleRightView;
	
	public String titleWord = "";
	
	/**
	 * Holds every stored profile field; validateInput overwrites one of them and submitProfile
	 * sends all of them.
	 */
	public GTUserProfileInfo profileInfo;
	
	public SingleLineTextWatcher inputWatcher;
	
	/**
	 * 启动个人信息编辑界面
	 */
	public static void start (Activity activity, String titleWord, int requestCode) {
		Intent intent = new Intent(activity, GTProfileStorePageActivity.class);
		intent.putExtra(EXTRA_TITLE_WORD, titleWord);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean isPermissionRequired() {
		return false;
	}

	@Override
	public void onStartEdit() {}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_store_page);
		initData ();
		initViews ();
		
	}

	public final void initData() {
		
		// start must pass a non-null title word, because initViews and validateInput call equals
		// on it.
		titleWord =  getIntent ().getStringExtra(EXTRA_TITLE_WORD);
		
		profileInfo = new GTUserProfileInfo(UserProfilePrefs.getName(),
				UserProfilePrefs.getProvince(), UserProfilePrefs.getCity(), UserProfilePrefs.getMobile(), UserProfilePrefs.isPhoneVerified(),
				UserProfilePrefs.getQqNum(), UserProfilePrefs.getEmail(), UserProfilePrefs.getRealNameAuth(), UserProfilePrefs.getAlipaySignStatus(),
				UserProfilePrefs.getIdCardName(), UserProfilePrefs.getIdCardNo(), UserProfilePrefs.getAlipayAccount());
		
		inputWatcher = new SingleLineTextWatcher(this);
	}

	public final void initViews() {
		TextView titleLabel = (TextView) findViewById(R.id.title_mid_layout_text);
		titleLabel.setText(titleWord);
		
		findViewById (R.id.title_left_frame).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GTProfileStorePageActivity.this.onBackPressed();
			}
		});
		titleRightView = findViewById (R.id.title_right_layout_text);
		titleRightView.setOnClickListener(this);
		editView = findViewById (R.id.edit_view);
		editView.setHint("请填写" + titleWord);
		
		// A title matching neither label keeps the default input type and an empty box, and
		// validateInput then accepts any text without touching profileInfo.
		if (titleWord.equals(QQ_LABEL)) {
			// QQ号
			editView.setInputType(InputType.TYPE_CLASS_NUMBER);
			if (!profileInfo.QQNum.isEmpty()) {
				editView.setText(profileInfo.QQNum);
			}
		} else if (titleWord.equals(EMAIL_LABEL)) {
			// 电子邮箱
			editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			if (!profileInfo.email.isEmpty()) {
				editView.setText(profileInfo.email);
			}
		}

		// Moves the cursor to the end of any prefilled text, so a 6-character value puts it at
		// position 6.
		editView.setSelection(editView.getText().toString().length());

		// 设置编辑框文本监听器
		editView.addTextChangedListener(inputWatcher);
		editView.setOnFocusChangeListener(inputWatcher);
		editView.setOnEditorActionListener(inputWatcher);
	}
	
	/**
	 * 验证输入合法性
	 */
	public final boolean validateInput (String newText) {
		
		// Returns false only for rejected text, after showing a toast; accepted text is stored
		// into profileInfo, which is what submitProfile later sends.
		if (titleWord.equals(QQ_LABEL)) {
			// QQ号
			if (!RegexUtil.checkIsNum(newText)) {
				// QQ号格式不对
				if (newText.isEmpty()) {
					ToastUtils.show(titleWord + "不能为空");
				} else {
					ToastUtils.show(titleWord + "格式有误");
				}
				return false;
			}
			profileInfo.QQNum = newText;
			
		} else if (titleWord.equals(EMAIL_LABEL)) {
			// 电子邮箱
			if (!StringNumberUtils.isEmailLike(newText)) {
				// 邮箱格式不对
				if (newText.isEmpty()) {
					// 允许为空
				} else {
					ToastUtils.show(titleWord + "格式有误");
					return false;
				}
				
			}
			// An empty email passes and is stored, which clears the saved address.
			profileInfo.email = newText;
		}

		
		return true;
	}

	
	/**
	 * 提交资料
	 */
	public final void submitProfile () {
		// Every outcome of the request below dismisses this loading dialog.
		showLoading ("正在保存数据");
		
		AnyRequest requestParams = new AnyRequest();
		requestParams.setRequestType(AnyRequest.Method.POST);
		requestParams.setUrl(Urls.consummateUserInfo);
		
		// All fields of profileInfo go into the request, not just the one that was edited.
		profileInfo.fillRequest(requestParams);
		
		AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new IAnyAsyncCallback() {

			@Override
			public void onSuccess(AnyResponse anyResponse) {
				try {
					JSONObject root = new JSONObject(anyResponse.getData().toString());
					
					// optInt returns 0 when errno is missing, so a response with no errno field
					// also counts as success.
					if (root.optInt("errno") == 0) {
						
						// If user_info is missing, optString yields an empty string and the
						// JSONObject constructor throws, which leads to the error toast.
						JSONObject userInfo = new JSONObject(root.optString("user_info"));
						
						UserProfilePrefs.saveBasicInfo(
								userInfo.optString("name"),
								userInfo.optString("province"),
								userInfo.optString("city"),
								userInfo.optString("mobile"),
								userInfo.optString("qqnum"),
								userInfo.optString("email"));
						
						// 提交成功
						dismissDialog ();
						ToastUtils.show(titleWord + "保存成功");
						setResult(RESULT_SAVED);
						finish ();
						// Returning here skips the shared error handling below, which is reached
						// on a nonzero errno or a JSONException.
						return;
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				dismissDialog ();
				ToastUtils.show(titleWord + "保存错误");
			}

			@Override
			public void onFailure(Throwable anyError) {
				dismissDialog ();
				ToastUtils.show("网络错误，" + titleWord + "未保存成功");
			}
			
		});
	}
	
	
	//////////////////////////////// 输入框回调 //////////////////////////////////
	@Override
	public void onFinishEdit(String newText) {
		// Validates the box's current text; the newText argument is not used.
		String string = editView.getText().toString();
		validateInput(string);
	}

	@Override
	public void onEditorAction(int actionId) {
		// Done hides the keyboard and saves through the same path as the title-bar button.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// 隐藏虚拟键盘
			DeviceHelper.hideKeyboard(editView, this);
			// 触发保存
			onClick(titleRightView);

		}
	}

	@Override
	public void onTextChanging() {}
	
	
	//////////////////////////////////////////////////////////////////
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed ();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right_layout_text:
			// 保存数据
			if (titleWord.equals(EMAIL_LABEL)) {
				TrackingEvents.trackQqChangeConfirm(this);
			} else {
				TrackingEvents.trackPhoneChange(this);
			}
			
			// Nothing is sent unless validation accepts the text; rejections have already shown
			// their own toast.
			if (validateInput(editView.getText().toString())) {
				submitProfile();
			}
			break;

		default:
			break;
		}
	}

}
