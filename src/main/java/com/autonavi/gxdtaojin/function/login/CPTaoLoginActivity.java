/*
 * Runs the account-and-password login screen. The text watchers update usernameEmpty and
 * passwordEmpty, and updateLoginState enables the login button from those flags. login then checks
 * the agreement box and sends one of two requests: a token request with the plain credentials, or,
 * while the code panel is showing, a model login with the entered code and vcodeId. In
 * onRequestSuccess, a token reply that has both an access token and a uid starts the ticket login,
 * while a reply asking for a code opens or refreshes the code panel. A login reply that has a uid
 * and a userId is stored, submitted, and leads to the home screen. The activity joins the login
 * stack in onCreate and leaves it in onDestroy.
 */
package com.autonavi.gxdtaojin.function.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.fragment.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.toolbox.NetworkImageView;
import com.autonavi.gxdtaojin.toolbox.utils.BitmapLruCache;

import unnamed.AgreeCheckedListener;
import com.autonavi.gxdtaojin.application.ConstDefine;
import unnamed.HttpRequestQueue;
import unnamed.LoginClickListener;
import unnamed.MapLoginClickListener;
import unnamed.MapTermsClickListener;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import unnamed.NetworkImageLoader;
import unnamed.PasswordDelClickListener;
import unnamed.PasswordTouchListener;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.RequestQueueFactory;
import unnamed.ShowPasswordClickListener;
import unnamed.StatTracker;
import unnamed.TaoLoginBackListener;
import unnamed.TaoLoginInfo;
import unnamed.TaoLoginModel;
import unnamed.TaoLoginRequester;
import unnamed.TaoTokenErrorListener;
import unnamed.TaoTokenModel;
import unnamed.TaoTokenRequest;
import unnamed.TaoTokenResponseListener;
import unnamed.TaobaoTermsClickListener;
import unnamed.TitleBarHelper;
import unnamed.UserManager;
import unnamed.UsernameDelClickListener;
import unnamed.UsernameTouchListener;
import unnamed.VcodeDelClickListener;
import unnamed.VcodeOverClickListener;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;

/**
 * Model results arrive in onRequestSuccess. Type 8043 carries the token result and leads to a ticket
 * login. Type 8044 carries the login result, which is stored and submitted.
 */
public class CPTaoLoginActivity extends CPBaseActivity {

	private FrameLayout titleLayout;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private ImageView usernameDelIcon;
	private ImageView passwordDelIcon;
	private ImageView showPasswordIcon;
	private Button loginButton;
	private Button mapLoginButton;
	private View vcodeView;
	private NetworkImageView vcodeImage;
	private EditText vcodeEdit;
	private ImageView vcodeDelIcon;
	private TextView vcodeOverText;
	private CheckBox agreeCheckBox;

	/**
	 * Cleared by the username and password watchers; updateLoginState reads these flags to decide
	 * whether the button is enabled.
	 */
	private boolean usernameEmpty = true;
	private boolean passwordEmpty = true;
	private boolean vcodeFilled = true;
	private boolean passwordShown = false;

	private Context context;
	private HttpRequestQueue requestQueue;
	private CPSharedPreferences preferences;

	/**
	 * Field initializers run before onCreate, so both listeners exist by the time
	 * buildAgreementText wraps them in LinkSpans.
	 */
	OnClickListener mapTermsListener = new MapTermsClickListener(this);

	OnClickListener taobaoTermsListener = new TaobaoTermsClickListener(this);

	/**
	 * Empty until a token reply sets it; it is sent along with the entered code when login goes
	 * through requestTaobaoLogin.
	 */
	private String vcodeId = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taologin_activity);
		context = this;
		requestQueue = RequestQueueFactory.create(CPTaoLoginActivity.this);

		// 添加到堆栈
		ActivityStackUtils.pushLoginStack(this);

		preferences = new CPSharedPreferences(context);
		// 已经登录
		if (UserManager.getInstance().isLoggedIn()) {
			HomeRootFragmentActivity.launch(context);
			finish();
		} else{
			// Resets the stored "show_abandon_time" value to 0 whenever a logged-out user opens
			// this screen.
			preferences.putLongValue("show_abandon_time", 0L);
		}

		initViews();
		setupTitle();
		bindListeners();
	}
	@Override
	protected void onDestroy() {
		// 堆栈中移除
		ActivityStackUtils.popLoginStack(this);
		super.onDestroy();
	}


	public static void startLoginSelect(Context context) {
		Intent intent = new Intent(context, CPLoginSelectActivity.class);
		context.startActivity(intent);
	}

	private void bindListeners() {
		usernameDelIcon.setOnClickListener(new UsernameDelClickListener(this));
		passwordDelIcon.setOnClickListener(new PasswordDelClickListener(this));
		showPasswordIcon.setOnClickListener(new ShowPasswordClickListener(this));
		vcodeDelIcon.setOnClickListener(new VcodeDelClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		mapLoginButton.setOnClickListener(new MapLoginClickListener(this));
		vcodeOverText.setOnClickListener(new VcodeOverClickListener(this));
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));
	}

	/**
	 * Any view attached to this window supplies the same window token; passwordEdit is used only
	 * for that token.
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);
	}

	/**
	 * Does not look at the agreement box. Typing can therefore re-enable the button while the box
	 * is unchecked, which is why login() checks the box again.
	 */
	private void updateLoginState() {
		if (usernameEmpty || passwordEmpty || !vcodeFilled) {
			loginButton.setEnabled(false);
		} else {
			loginButton.setEnabled(true);
		}
	}

	private void initViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		usernameEdit = (EditText) findViewById(R.id.userName_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		usernameDelIcon = (ImageView) findViewById(R.id.username_del_icon);
		passwordDelIcon = (ImageView) findViewById(R.id.password_del_icon);
		showPasswordIcon = (ImageView) findViewById(R.id.iv_taobaologin_showpassword);
		vcodeDelIcon = (ImageView) findViewById(R.id.vcode_del_icon);
		TextView agreementText = (TextView) findViewById(R.id.auto_text);
		loginButton = (Button) findViewById(R.id.tao_login_btn);
		mapLoginButton = (Button) findViewById(R.id.btn_login_toamaplogin);
		vcodeView = findViewById(R.id.vcode_view);
		vcodeEdit = (EditText) findViewById(R.id.vcode_edit);
		vcodeImage = (NetworkImageView) findViewById(R.id.vcode_image);
		vcodeOverText = (TextView) findViewById(R.id.vcode_over_text);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);

		// Each watcher keeps its delete icon and, for username and password, the matching empty
		// flag in step with the field's text.
		usernameEdit.addTextChangedListener(new UsernameTextWatcher());
		passwordEdit.addTextChangedListener(new PasswordTextWatcher());
		vcodeEdit.addTextChangedListener(new VcodeTextWatcher());

		SpannableString ss = buildAgreementText();

		agreementText.setText(ss);
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());

		usernameEdit.setOnTouchListener(new UsernameTouchListener(this));

		passwordEdit.setOnTouchListener(new PasswordTouchListener(this));

		// The listener is attached later in bindListeners, so checking the box here does not
		// trigger onAgreeChanged. The button starts disabled until both fields contain text.
		agreeCheckBox.setChecked(true);
		loginButton.setEnabled(false);
	}

	/**
	 * The span offsets are fixed to this exact string. [2, 10) covers the 8 characters after the
	 * first two, index 10 is a single connecting character left plain, and [11, length) covers the
	 * rest, up to length 19. Editing the text means recounting these offsets.
	 */
	private SpannableString buildAgreementText() {
		String agreementString = "同意星云导航服务条款和淘宝用户授权协议";
		SpannableString ss = new SpannableString(agreementString);
		int length = ss.length();
		ss.setSpan(new LinkSpan(mapTermsListener), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fe8b07")), 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new LinkSpan(taobaoTermsListener), 11, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.parseColor("#fe8b07")), 11, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	private void setupTitle() {
		TitleBarHelper helper = new TitleBarHelper(context, titleLayout);
		TextView titleView = helper.getTitleView();
		helper.setBackListener(new TaoLoginBackListener(this));
		// INVISIBLE rather than GONE, so the right view still takes up its space in the title bar.
		helper.getRightView().setVisibility(View.INVISIBLE);
		titleView.setText("淘宝账号登录");
	}

	@Override
	protected boolean onRequestSuccess(int what, Object msg) {
		// msg must be a ModelManagerBase.ReqInfoTaskBase; its model type selects the branch, and
		// the result itself is fetched from the RequestDataEngine singleton.
		switch (((ModelManagerBase.ReqInfoTaskBase) msg).getModelManagerType()) {
			case TaoLoginModel.MODEL_TYPE:
				TaoLoginModel model = (TaoLoginModel) RequestDataEngine.getInstance().findByInfo(TaoLoginModel.MODEL_TYPE);
				TaoLoginInfo loginInfo = model.getResult();
				// The login counts as a success only when a result exists and carries a non-empty
				// taoUid.
				if (loginInfo != null && !TextUtils.isEmpty(loginInfo.taoUid)) {
					loginInfo.loginType = ConstDefine.LoginMode.Login_Taobao.value;
					if (usernameEdit.getText() != null) {
						loginInfo.account =  usernameEdit.getText().toString().trim();
					}

					// 验证淘宝登录信息的合法性
					if (TextUtils.isEmpty(loginInfo.userId)) {
						dismissLoading();
						showToast( "用户登录异常，请联系客服");
						return false;
					}

					// The login info is stored before it is submitted and the config is requested,
					// so the user counts as logged in by the time the home screen opens. "term" is
					// then set to 1 after the login stack is cleared.
					UserManager.getInstance().setLoginInfo(loginInfo);
					submitLoginInfo(loginInfo);
					CPApplication.getInstance().getConfigDataManager().requestConfig(null);
					HomeRootFragmentActivity.launch(context);

					ActivityStackUtils.clearLoginStack();
					preferences.putIntValue("term", 1);
				} else {
					// Clearing the fields fires the watchers, which sets the empty flags and
					// disables the button again. Hiding the panel makes the next login go through
					// the token request.
					usernameEdit.setText("");
					passwordEdit.setText("");
					usernameEdit.setText("");
					vcodeView.setVisibility(View.GONE);
					showToast( getResources().getString(R.string.login_user_failed));
				}
				// Ends the loading state in both branches; the early return above has already
				// ended it on its own path.
				dismissLoading();
				break;
			case TaoTokenModel.MODEL_TYPE:
				TaoLoginInfo result = ((TaoTokenModel) RequestDataEngine.getInstance().findByInfo(TaoTokenModel.MODEL_TYPE))
						.getResult();
				String taoUID = result.taoUid;
				// The ticket login needs both an access token and a uid. On that path the loading
				// state stays up, because the ticket login's own reply or failure ends it.
				if (!TextUtils.isEmpty(result.accessToken)
						&& !TextUtils.isEmpty(taoUID)) {
					String nick = result.nick;
					UserManager.getInstance().setTaoUid(taoUID);
					requestTaobaoTicketLogin(nick);
					StatTracker.onEvent(context,
							"ID_CP_LOGIN_TB");
				} else {
					dismissLoading();
					String code = result.code;
					String msgVal = result.message;
					String token = result.vcodeUrl;
					// Saved even on failure, so that a later login from the code panel sends the
					// id of the most recently shown image.
					vcodeId = result.vcodeId;

					// CODE_VCODE_REQUIRED opens the panel and loads the image. CODE_VCODE_ERROR
					// keeps the panel, clears the wrong code and loads a new image. Each load
					// creates a new loader with a new cache of size 4096. Only these two branches
					// re-enable the refresh text.
					if (code.equals(LoginConstants.CODE_VCODE_REQUIRED)) {
						vcodeView.setVisibility(View.VISIBLE);
						vcodeOverText.setEnabled(true);
						vcodeImage.setImageUrl(token, new NetworkImageLoader(requestQueue, new BitmapLruCache(4096)));
					} else if (code.equals(LoginConstants.CODE_VCODE_ERROR)) {
						vcodeEdit.setText("");
						vcodeImage.setImageUrl(token, new NetworkImageLoader(requestQueue, new BitmapLruCache(4096)));
						vcodeOverText.setEnabled(true);
						showToast( msgVal);
					} else {
						// Any other code shows the server message.
						showToast( msgVal);
					}
				}
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * 密码登录
	 *
	 * @param username
	 * @param password
	 */
	public void loginWithPassword(final String username, final String password) {
		// Any earlier code is cleared, because a fresh token request can bring a new image. The
		// first argument, 1, marks the request as a POST.
		vcodeEdit.setText("");
		// 1: POST
		TaoTokenRequest tbLoginRequest = new TaoTokenRequest(this, 1, "https://passport.alipay.com/oauth2/token",
				new TaoTokenResponseListener(this), new TaoTokenErrorListener(this), username, password);
		requestQueue.add(tbLoginRequest);
	}

	@Override
	protected void onRequestFailed(int what, Object msg) {
		super.onRequestFailed(what, msg);
		dismissLoading();
		showToast( getResources().getString(R.string.poi_network_failure));
	}

	/**
	 * 发起淘宝的登录请求
	 */
	public void requestTaobaoLogin(String account, String passwd, String vcode,
								   String vid) {
		int ret = TaoLoginRequester.getInstance().requestLogin(account, passwd, vcode, vid,
				modelHandler,
				getRequestOwner());
		// A return of -1 or one of the three engine failure constants means no request went out,
		// so the loading state ends here and the error shows the number. For any other value, the
		// result arrives later in onRequestSuccess or onRequestFailed.
		if (ret == -1 || ret == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE || ret == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| ret == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissLoading();
			showError( "淘宝登录数据请求失败: " + ret);
		}
	}

	/**
	 * 发起淘宝票据登录请求
	 */
	public void requestTaobaoTicketLogin(String nick) {
		int ret = TaoLoginRequester.getInstance().requestTicketLogin(nick,
				modelHandler, getRequestOwner());
		if (ret == -1 || ret == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE || ret == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| ret == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissLoading();
			showError( "淘宝登录数据请求失败: " + ret);
		}
	}

	/**
	 * 向服务器提交淘宝登录信息
	 */
	public void submitLoginInfo(TaoLoginInfo loginInfo) {
		int ret = TaoLoginRequester.getInstance().submitLoginInfo(loginInfo,
				modelHandler, getRequestOwner());
		if (ret == -1 || ret == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE || ret == RequestDataEngine.ENGINE_HAVE_THE_REQUEST
				|| ret == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
			dismissLoading();
			showError( "淘宝登录数据请求失败: " + ret);
		}
	}

	/**
	 * A model reply that does not parse is a failure too.
	 */
	@Override
	protected void onRequestError(int what, Object msg) {
		// Takes the same path as a network failure: the loading state ends and the network toast
		// is shown.
		onRequestFailed(what, msg);
	}

	public void clearUsername() {
		usernameEdit.setText("");
	}

	public void clearPassword() {
		passwordEdit.setText("");
	}

	public void clearVcode() {
		vcodeEdit.setText("");
	}

	/**
	 * Shows the password as text, or hides it again; the cursor stays at its end.
	 */
	public void togglePasswordShown() {
		passwordShown = !passwordShown;
		// Setting a transformation method moves the cursor to the start of the text, which is why
		// setSelection runs afterwards; the icon's selected state follows passwordShown.
		passwordEdit.setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		passwordEdit.setSelection(passwordEdit.getText().length());
		showPasswordIcon.setSelected(passwordShown);
	}

	/**
	 * The login button: with the agreement checked, the password login goes out; while the code
	 * panel shows, it goes with the code and its id.
	 */
	public void login() {
		hideKeyboard();
		if (!agreeCheckBox.isChecked()) {
			showToast("请先同意服务条款和淘宝用户授权协议");
			return;
		}
		// Both values are trimmed, so surrounding spaces are never sent.
		String username = usernameEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString().trim();
		showLoading("正在登录...");
		// The panel's visibility is the only record that a code is required. It is shown on
		// CODE_VCODE_REQUIRED and hidden after a failed login reply.
		if (vcodeView.getVisibility() == View.VISIBLE) {
			requestTaobaoLogin(username, password, vcodeEdit.getText().toString().trim(), vcodeId);
		} else {
			loginWithPassword(username, password);
		}
	}

	/**
	 * Asks for a new code image: the password login is sent again, and its answer brings the new
	 * image. The text is off until then.
	 */
	public void refreshVcode() {
		// The text stays disabled until a reply carrying a code shows a new image; any other reply
		// leaves it disabled.
		vcodeOverText.setEnabled(false);
		loginWithPassword(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
	}

	/**
	 * Login is possible only while the agreement is checked.
	 */
	public void onAgreeChanged(boolean checked) {
		// Checking the box applies the normal field rule, while unchecking it always disables the
		// button.
		if (checked) {
			updateLoginState();
		} else {
			loginButton.setEnabled(false);
		}
	}

	/**
	 * The touched field shows its delete icon when it has text; the other field's icon hides.
	 */
	public void onFieldTouched(boolean username) {
		EditText touched = username ? usernameEdit : passwordEdit;
		ImageView touchedIcon = username ? usernameDelIcon : passwordDelIcon;
		ImageView otherIcon = username ? passwordDelIcon : usernameDelIcon;
		// The icon shows only when the touched field has text.
		touchedIcon.setVisibility(TextUtils.isEmpty(touched.getText().toString()) ? View.GONE : View.VISIBLE);
		otherIcon.setVisibility(View.GONE);
	}

	/**
	 * In this class, only CODE_VCODE_REQUIRED and CODE_VCODE_ERROR are used, and they are compared
	 * with the reply code in onRequestSuccess.
	 */
	public interface LoginConstants {
		final public static int FLAG_ON = 1;
		final public static int FLAG_OFF = 0;
		final public static String STATE_ONE = "1";
		final public static String STATE_TWO = "2";
		final public static int KIND_ON = 1;
		final public static int KIND_OFF = 0;
		final public static String STATE_ZERO = "0";
		final public static String CODE_VCODE_REQUIRED = "20014";
		final public static String CODE_VCODE_ERROR = "40010";
		final public static String KEY_VCODE_NUM = "vcode_num";
		final public static String KEY_MOBILE_NUM = "mobile_num";
		final public static String KEY_REGISTER_OR_FORGOT = "register_or_forgot";
		final public static String KEY_GET_VCODE = "get_vcode";
	}

	class UsernameTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Reads the field itself rather than s; the two hold the same text at this point.
			if (TextUtils.isEmpty(usernameEdit.getText().toString())) {
				usernameDelIcon.setVisibility(View.GONE);
				usernameEmpty = true;
			} else {
				usernameDelIcon.setVisibility(View.VISIBLE);
				usernameEmpty = false;
			}
			updateLoginState();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

	class PasswordTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
				passwordDelIcon.setVisibility(View.GONE);
				passwordEmpty = true;
			} else {
				passwordDelIcon.setVisibility(View.VISIBLE);
				passwordEmpty = false;
			}
			updateLoginState();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

	/**
	 * Only toggles the delete icon; it does not set vcodeFilled or call updateLoginState, so the
	 * code field never changes whether the button is enabled.
	 */
	class VcodeTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (TextUtils.isEmpty(vcodeEdit.getText().toString())) {
				vcodeDelIcon.setVisibility(View.GONE);
			} else {
				vcodeDelIcon.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	/**
	 * Lets a plain View.OnClickListener act as a clickable text span; the agreement text needs
	 * LinkMovementMethod for the clicks to reach it.
	 */
	class LinkSpan extends ClickableSpan implements View.OnClickListener {

		private final OnClickListener listener;

		public LinkSpan(OnClickListener listener) {
			this.listener = listener;
		}

		@Override
		public void onClick(View widget) {
			listener.onClick(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Keeps the default link drawing and turns off only the underline; the orange comes
			// from the ForegroundColorSpan over the same range.
			super.updateDrawState(ds);
			ds.setUnderlineText(false);
		}
	}

}
