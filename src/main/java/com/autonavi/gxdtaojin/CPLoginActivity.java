package com.autonavi.gxdtaojin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsMessage;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.callback.ClientConfigCallback;
import unnamed.QQLoginManager;
import unnamed.HttpRequestQueue;
import com.autonavi.gxdtaojin.log.Logger;
import unnamed.RequestQueueFactory;
import com.autonavi.gxdtaojin.utils.ActivityHelper;
import com.autonavi.gxdtaojin.view.CategoryPopupList;

import org.json.JSONObject;

public class CPLoginActivity extends CPBaseActivity {

	private Button vcodeButton;
	private Button registerAutonaviButton;
	EditText registerEditText;
	private EditText vcodeEditText;
	private Button loginAutonaviButton;
	private Button loginAutonavi;
	private Button logoutQqButton;

	private SmsReceiver smsReceiver = new SmsReceiver();

	class SmsReceiver extends BroadcastReceiver{

		private final String smsAction = "android.provider.Telephony.SMS_RECEIVED";

		StringBuilder bodyBuilder = new StringBuilder();
		StringBuilder senderBuilder = new StringBuilder();
		String code;


		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(smsAction)) {
				Bundle bundle = intent.getExtras();
				if (bundle == null){
					return;
				}
				Object[] objs = (Object[])bundle.get("pdus");
				SmsMessage[] subMessages = new SmsMessage[objs.length];

				for (int i = 0; i < objs.length; i++) {
					subMessages[i] = SmsMessage.createFromPdu((byte[]) objs[i]);
				}

				// 每条短信重新拼接，避免与上一条短信内容混在一起
				bodyBuilder.setLength(0);
				senderBuilder.setLength(0);
				for (SmsMessage subMessage : subMessages) {
					bodyBuilder.append(subMessage.getDisplayMessageBody());
					if (senderBuilder.length() == 0) {
						senderBuilder.append(subMessage.getDisplayOriginatingAddress());
					}
				}


				boolean flag = false;
				String body = bodyBuilder.toString();
				String sender = senderBuilder.toString();
				if (sender.contains("+86")){
					sender = sender.substring(3);
				}

				Logger.d("drb", "手机号：" + sender);

				if (sender.equals("106900000000000")) {
					char[] temps = body.toCharArray();
					code = "";
					for (int i = 0; i < temps.length; i++) {
						if (Character.isDigit(temps[i])) {
							code += temps[i];
						}
					}
					flag = true;
				}

				if (flag){
					abortBroadcast();
					Message msg = new Message();
					msg.obj = code;
					msg.what = 0;
					uiHandler.sendMessage(msg);
				}
			}
		}
	}

	CategoryPopupList choiceDialogA;
	CategoryPopupList choiceDialogB;
	Button qqLoginButton;
	Button taoLoginButton;
	String smsCode;

	private HttpRequestQueue requestQueue;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ActivityHelper.getInstance(CPLoginActivity.this).attach();

		requestQueue = RequestQueueFactory.create(CPLoginActivity.this);

		choiceDialogA = new CategoryPopupList(this);
		choiceDialogA.setItems(new String[] {"11","22"});
		choiceDialogB = new CategoryPopupList(this);
		choiceDialogB.setItems(new String[] {"33","44"});

		loginAutonavi = (Button) findViewById(R.id.login_qq);
		logoutQqButton = (Button) findViewById(R.id.logout_qq);
		loginAutonaviButton = (Button) findViewById(R.id.login_autonavi);
		registerAutonaviButton = (Button) findViewById(R.id.register_autonavi);
		qqLoginButton = (Button) findViewById(R.id.qqlogin_autonavi);
		taoLoginButton = (Button) findViewById(R.id.taologin_autonavi);
		vcodeButton = (Button) findViewById(R.id.vcode_autonavi);
		registerEditText = (EditText) findViewById(R.id.register_editText);
		vcodeEditText = (EditText) findViewById(R.id.vcode_editText);

		registerSmsReceiver();

		requestClientConfig(null);


		taoLoginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		choiceDialogA.setOnChoiceListener(new CategoryPopupList.onChoiceListener() {

			@Override
			public void onChoice(int index) {

			}

		});

		choiceDialogB.setOnChoiceListener(new CategoryPopupList.onChoiceListener() {

			@Override
			public void onChoice(int index) {
			}
		});



		//腾讯QQ登录
		qqLoginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		vcodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				requestVerifyCode("13800000000", "REGISTER");

			}
		});

		registerAutonaviButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		loginAutonaviButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loginWithPassword("demo_user", "PASSWORD_PLACEHOLDER");
			}
		});
		
		loginAutonavi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				QQLoginManager qqManager = QQLoginManager.getInstance();
				qqManager.login(CPLoginActivity.this);
				
			}
		});
		
		logoutQqButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				QQLoginManager qqManager = QQLoginManager.getInstance();
				qqManager.logout(CPLoginActivity.this);
			}
		});


	}

	public void loginWithPassword(String username, String password){
		PasswordLoginRequest loginAccount = new PasswordLoginRequest(CPLoginActivity.this, 1, 
				"https://sns.service.example/ws/auth/user-login", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "loginResult:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		}, username, password);
		requestQueue.add(loginAccount);
	}
	
	public void registerAccount(String username, String password, String telephone, String verifyCode){
		RegisterRequest newAccount = new RegisterRequest(CPLoginActivity.this, 1, 
				"https://sns.service.example/ws/auth/user-register", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "registerResult:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		}, username, password, telephone);
		requestQueue.add(newAccount);
	}
	
	public void requestVerifyCode(String telePhone, String verifyFlg){
		VerifyCodeRequest verifyRequest = new VerifyCodeRequest(CPLoginActivity.this, 0, 
				"https://sns.service.example/ws/auth/request-verifycode", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "verifyResult:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		}, telePhone);
		requestQueue.add(verifyRequest);
	}
	
	public void loginWithQq(String qqOpenId){
		QqLoginRequest qqLoginAccount = new QqLoginRequest(CPLoginActivity.this, 1, 
				"https://sns.service.example/ws/auth/qq-login", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "qqResult:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		}, qqOpenId);
		requestQueue.add(qqLoginAccount);
	}
	
	public void loginWithTaobao(String tbNumber){
		TaobaoLoginRequest tbLoginAccount = new TaobaoLoginRequest(CPLoginActivity.this, 1, 
				"https://sns.service.example/ws/auth/taobao-login", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "taobaoResult:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		}, tbNumber);
		requestQueue.add(tbLoginAccount);
	}
	
	public void requestClientConfig(ClientConfigCallback callback){
		ClientConfigRequest clientConfig = new ClientConfigRequest(CPLoginActivity.this, 1, 
				 "http://app.service.example/get_client_config", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "clientConfig:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		}, callback);
		requestQueue.add(clientConfig);
	}
	
	public void requestDefaultConfig(){
		DefaultConfigRequest defaultConfig = new DefaultConfigRequest(CPLoginActivity.this, 1, 
				"http://app.service.example/get_client_config", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "defaultConfig:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		});
		requestQueue.add(defaultConfig);
	}
	
	public void requestConfigVersion(){
		ConfigVersionRequest configVersion = new ConfigVersionRequest(CPLoginActivity.this, 1, 
				"http://app.service.example/get_client_config", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "versionConfig:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		});
		requestQueue.add(configVersion);
	}
	
	public void requestConfigForUser(String uuid){
		UserConfigRequest configForUser = new UserConfigRequest(CPLoginActivity.this, 1, 
				"http://app.service.example/get_client_config", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "configForUser:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		}, uuid);
		requestQueue.add(configForUser);
	}
	
	public void requestConfigSimple(){
		SimpleConfigRequest configSimple = new SimpleConfigRequest(CPLoginActivity.this, 1, 
				"http://app.service.example/get_client_config", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "simpleConfigVersion:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}
		});
		requestQueue.add(configSimple);
	}
	
	public void requestConfigLegacy(){
		LegacyConfigRequest configLegacy = new LegacyConfigRequest(CPLoginActivity.this, 1, 
				"http://app.service.example/get_client_config", new com.android.volley.Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Logger.d("drb", "====================> ok");
				Logger.d("drb", "legacyConfigVersion:" + response);
			}
		}, new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Logger.d("drb", "======================> error");
			}});
		requestQueue.add(configLegacy);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		QQLoginManager qqManager = QQLoginManager.getInstance();
		qqManager.getClient().onActivityResult(requestCode, resultCode, data);
	}

	private void registerSmsReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.setPriority(Integer.MAX_VALUE);
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, intentFilter);
		Logger.d("drb", "receiver registered");
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(smsReceiver);
		Logger.d("drb", "receiver unregistered");
		super.onDestroy();
	}

}
