/*
 * Shows the user's income summary and lets them start a withdrawal or real-name check. Each time
 * the screen comes to the front, it sends an income request through RequestDataEngine. A
 * successful reply runs init, which looks up the views and turns the amounts held by
 * IncomeInfoHelper into display strings, then bindData, which writes those strings into the views,
 * then closes the loading dialog. A failed reply only closes the dialog and shows a toast. The
 * withdraw button opens WithdrawActivity with a WithdrawModel built at tap time.
 */
package com.autonavi.gxdtaojin.function.myprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.collection.realname.boot.RealNameNoticeActivity;
import com.autonavi.collection.realname.boot.WithdrawActivity;
import com.autonavi.collection.realname.boot.WithdrawModel;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import unnamed.Logger6;
import unnamed.SignatureHelper;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.NetworkUtil2;
import unnamed.StringNumberUtils;
import com.autonavi.gxdtaojin.model.CPGetIncomeModelManager;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.toolbox.utils.IncomeInfoHelper;
import unnamed.UserInfoManager;
import unnamed.UserProfilePrefs;

/**
 * 我的收入界面
 */
public class CPMyIncomeActivity extends CPBaseActivity {

    public FrameLayout titleLayout;
    public Context context;
    public Activity activity;

    public TextView drawButton;

    public TextView totalView;

    public TextView canDrawView;
    public TextView drawingView;
    public TextView drawnView;

    public TextView normalTaskView;
    public TextView chargeStationTaskView;
    public TextView roadTaskView;
    public TextView areaTaskView;
    public TextView indoorTaskView;
    public TextView indoorFineTaskView;

    public TextView awardActiveView;
    public TextView yardPkgActiveView;
    public TextView regionActiveView;
    public TextView newRegionActiveView;
    public TextView landlordActiveView;
    public TextView notSettledActiveView;
    public TextView othersActiveView;
    public TextView timeLimitActiveView;
    public TextView treasureTaskActiveView;

    public LinearLayout timeLimitLayout;
    public View timeLimitDivider;
    public RelativeLayout realNameAuthLayout;
    public LinearLayout helpMoneyLayout;
    public View realNameAuthDivider;
    public TextView realNameAuthTitle;
    public Button gotoAuthButton;


    public String totalAmount;
    public String drawnAmount;
    public String drawingAmount;
    public String canDrawAmount;

    public String normalTaskAmount;
    public String chargeStationAmount;
    public String roadTaskAmount;
    public String areaTaskAmount;
    public String indoorTaskAmount;
    public String indoorFineAmount;

    public String awardAmount;
    public String yardPkgAmount;
    public String regionAmount;
    public String newRegionAmount;
    public String landlordAmount;
    public String notSettledAmount;
    public String othersAmount;
    public String treasureAmount;

    /**
     * Starts the screen with a plain intent and no extras, because all figures are fetched after
     * the screen is shown.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CPMyIncomeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_income_layout);

        // Both fields point at this instance. initTitleBar and the click handlers read context, so
        // these assignments must come before initTitleBar runs.
        context = this;
        activity = this;

        // If checkNetwork calls finish(), the rest of onCreate still runs, because finish only
        // marks the activity to close. Android then goes straight to onDestroy without onResume,
        // so no income request is sent.
        checkNetwork();
        initTitleBar();
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }

    /**
     * Every successful response rebuilds the screen the same way, whatever callbackType or ext
     * hold; the amounts come from IncomeInfoHelper, not from ext. init() must run before
     * bindData(), which reads the views and strings that init() fills in.
     */
    @Override
    public boolean handleCustomMessage(int callbackType, Object ext) {
        init();
        bindData();
        dismissDialog();
        return true;
    }

    @Override
    public void onBusinessError(int callbackType, Object ext) {
        // Every error callback, whatever its type, is handled the same way. The views keep the
        // values from the last successful bind, or stay as the layout left them on a first load.
        dismissDialog();
        ToastUtils.show(getResources().getString(R.string.poi_no_server));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate reloads the figures each time the screen returns
        // to the front, for example after WithdrawActivity or the real-name notice closes.
        loadNearbyTasks();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are not read here. Updated figures come from the request that onResume sends
        // when this screen comes back.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void initTitleBar() {
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);

        //标题栏
        TitleBarHelper titleBar = new TitleBarHelper(context, titleLayout);
        titleBar.getTitleView().setText(getResources().getText(R.string.myprofile_myincome));
        titleBar.setOnBackListener(new TitleBarHelper.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });

    }

    /**
     * Runs on every successful reply, so the view lookups and listeners are set again each time.
     * Each setOnClickListener call replaces the earlier listener, so repeated calls leave one
     * handler per view.
     */
    public final void init() {
        drawButton = findViewById(R.id.income_draw_btn);
        totalView = findViewById(R.id.income_total);
        canDrawView = findViewById(R.id.income_could_draw_money);
        drawingView = findViewById(R.id.income_drawing);
        drawnView = findViewById(R.id.income_drawn);

        normalTaskView = findViewById(R.id.income_normal_task);
        chargeStationTaskView = findViewById(R.id.charge_station_task);
        roadTaskView = findViewById(R.id.income_road_task);
        areaTaskView = findViewById(R.id.income_area_task);
        indoorTaskView = findViewById(R.id.income_indoor_task);
        indoorFineTaskView = findViewById(R.id.income_indoor_fine_task);

        awardActiveView = findViewById(R.id.income_award_active);
        yardPkgActiveView = findViewById(R.id.income_yard_pkg_active);
        regionActiveView = findViewById(R.id.income_region_active);
        newRegionActiveView = findViewById(R.id.income_new_region_active);
        landlordActiveView = findViewById(R.id.income_landlord_active);
        notSettledActiveView = findViewById(R.id.income_not_settled_active);
        othersActiveView = findViewById(R.id.income_others_active);
        timeLimitActiveView = findViewById(R.id.income_time_limit_active);
        treasureTaskActiveView = findViewById(R.id.treasure_task_active);
        timeLimitLayout = findViewById(R.id.income_time_limit_ll);
        timeLimitDivider = findViewById(R.id.income_time_limit_divider);
        realNameAuthLayout = findViewById(R.id.real_name_auth_rl);
        realNameAuthDivider = findViewById(R.id.real_name_auth_v);
        realNameAuthTitle = findViewById(R.id.real_name_auth_title);
        helpMoneyLayout = findViewById(R.id.ll_help_money);

        // The tip resource is parsed as HTML so that any markup in it is shown as formatting
        // rather than as raw tags.
        realNameAuthTitle.setText(Html.fromHtml(getString(R.string.real_name_auth_tip)));

        helpMoneyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed help page in WebViewActivity, with the service-help string as its
                // title.
                WebViewActivity.openUrlWithTitle(CPMyIncomeActivity.this.context, "https://docs.example/income/help"
                        , CPMyIncomeActivity.this.getResources().getString(R.string.gd_service_help));
            }
        });

        gotoAuthButton = findViewById(R.id.goto_auth_btn);
        gotoAuthButton.setOnClickListener(v -> onAuthClick(v));

        // Each amount is read from IncomeInfoHelper and turned into a display string here; bindData
        // only shows these strings.
        totalAmount = formatMoney(IncomeInfoHelper.getIncomeTotal(), true);
        drawnAmount = formatMoney(IncomeInfoHelper.getIncomeWithdrawTotal(), true);
        drawingAmount = formatMoney(IncomeInfoHelper.getIncomeWithdrawingTotal(), true);
        // This amount is kept without the unit because bindData parses it as a number and shrinks
        // its last two characters. A trailing unit would break that parse.
        canDrawAmount = formatMoney(IncomeInfoHelper.getIncomeNoneWithdrawTotal(), false);

        normalTaskAmount = formatMoney(IncomeInfoHelper.getIncomeSandianMoney(), true);
        chargeStationAmount = formatMoney(IncomeInfoHelper.getIncomeChargeStationMoney(), true);
        roadTaskAmount = formatMoney(IncomeInfoHelper.getIncomeRoadMoney(), true);
        areaTaskAmount = formatMoney(IncomeInfoHelper.getIncomeAreaMoney(), true);
        indoorTaskAmount = formatMoney(IncomeInfoHelper.getIncomeIndoorMoney(), true);
        indoorFineAmount = formatMoney(IncomeInfoHelper.getIncomeIndoorFineMoney(), true);

        awardAmount = formatMoney(IncomeInfoHelper.getIncomeRewardMoney(), true);
        yardPkgAmount = formatMoney(IncomeInfoHelper.getIncomeYardPkgMoney(), true);
        regionAmount = formatMoney(IncomeInfoHelper.getRegionMoney(), true);
        newRegionAmount = formatMoney(IncomeInfoHelper.getRegionMoney(), true);
        landlordAmount = formatMoney(IncomeInfoHelper.getLandlordMoney(), true);
        notSettledAmount = formatMoney(IncomeInfoHelper.getNotSettledMoney(), true);
        othersAmount = formatMoney(IncomeInfoHelper.getOthersMoney(), true);
        treasureAmount = formatMoney(IncomeInfoHelper.getOthersMoney(), true);

        // A real-name status of 1 hides the auth block and its divider. Any other value leaves the
        // layout's visibility in place, and no code here sets them visible again once hidden.
        if (IncomeInfoHelper.getIncomeAlipayRealnameStatus() == 1) {
            realNameAuthLayout.setVisibility(View.GONE);
            realNameAuthDivider.setVisibility(View.GONE);
        }
    }

    public final void bindData() {
        totalView.setText(totalAmount);
        drawingView.setText(drawingAmount);
        drawnView.setText(drawnAmount);
        SpannableString spannableString = new SpannableString(canDrawAmount);
        // Draws the last two characters at half size. For "12.50" (length 5) the span covers
        // indices 3 to 5, so "50" is smaller. A one-character string such as the default "0" is
        // shrunk whole.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), canDrawAmount.length() >= 2 ? canDrawAmount.length() - 2 : 0, canDrawAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        canDrawView.setText(spannableString);

        normalTaskView.setText(normalTaskAmount);
        chargeStationTaskView.setText(chargeStationAmount);
        roadTaskView.setText(roadTaskAmount);
        areaTaskView.setText(areaTaskAmount);
        indoorTaskView.setText(indoorTaskAmount);
        indoorFineTaskView.setText(indoorFineAmount);

        awardActiveView.setText(awardAmount);
        yardPkgActiveView.setText(yardPkgAmount);
        regionActiveView.setText(regionAmount);
        newRegionActiveView.setText(newRegionAmount);
        treasureTaskActiveView.setText(treasureAmount);
        landlordActiveView.setText(landlordAmount);
        notSettledActiveView.setText(notSettledAmount);
        othersActiveView.setText(othersAmount);

        // The time-limit row and its divider are shown only when the amount parses to a value
        // above zero. This amount is formatted here at bind time rather than cached in init.
        if (StringNumberUtils.parseDoubleSafe(IncomeInfoHelper.getIncomeTimeLimit()) > 0) {
            timeLimitLayout.setVisibility(View.VISIBLE);
            timeLimitDivider.setVisibility(View.VISIBLE);
            timeLimitActiveView.setText(formatMoney(IncomeInfoHelper.getIncomeTimeLimit(), true));
        } else {
            timeLimitLayout.setVisibility(View.GONE);
            timeLimitDivider.setVisibility(View.GONE);
        }

        // Enabling the button needs all of these: a withdrawable amount of at least 5 ("4.99"
        // fails, "5.00" passes), a real-name status other than 0 and 2, and a sign status other
        // than 0 and 2. Status 1 or any other value passes.
        if (!TextUtils.isEmpty(canDrawAmount) && Float.valueOf(canDrawAmount) >= 5
                && IncomeInfoHelper.getIncomeAlipayRealnameStatus() != 0 && IncomeInfoHelper.getIncomeAlipayRealnameStatus() != 2
                && IncomeInfoHelper.getIncomeAlipaySignStatus() != 0 && IncomeInfoHelper.getIncomeAlipaySignStatus() != 2) {
            // 可以提现状态
            drawButton.setBackgroundResource(R.drawable.btn_orange_p);
            drawButton.setClickable(true);
            drawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is built at click time from current IncomeInfoHelper values, not
                    // from the strings cached in init(). Each yuan string goes through
                    // yuanStringToFenString and is then parsed as a long.
                    WithdrawModel model = new WithdrawModel(UserProfilePrefs.getAlipayAccount(), StringNumberUtils.parseLongSafe(StringNumberUtils.yuanStringToFenString(IncomeInfoHelper.getIncomeTotal())),
                            StringNumberUtils.parseLongSafe(StringNumberUtils.yuanStringToFenString(IncomeInfoHelper.getIncomeWithdraw())),
                            StringNumberUtils.parseLongSafe(StringNumberUtils.yuanStringToFenString(IncomeInfoHelper.getIncomeWithdrawing())),
                            StringNumberUtils.parseLongSafe(StringNumberUtils.yuanStringToFenString(IncomeInfoHelper.getIncomeNoneWithdraw())),
                            StringNumberUtils.parseLongSafe(StringNumberUtils.yuanStringToFenString(IncomeInfoHelper.getIncomeAlipayWithdraw())),
                            StringNumberUtils.parseLongSafe(StringNumberUtils.yuanStringToFenString(IncomeInfoHelper.getIncomeAlipayCashouting())),
                            StringNumberUtils.parseLongSafe(StringNumberUtils.yuanStringToFenString(IncomeInfoHelper.getIncomeAlipayNoneWithdraw())));
                    // The model carries the account followed by seven amounts in this order:
                    // total, withdrawn, withdrawing, not withdrawn, then the three account-side
                    // figures.
                    WithdrawActivity.start(CPMyIncomeActivity.this, model);
                }
            });
        } else {
            // 不可提现状态
            drawButton.setBackgroundResource(R.drawable.btn_gray_p);
            // Setting clickable to false stops taps from reaching the view. A listener left from
            // an earlier enabled bind stays attached, but taps do not trigger it while the view is
            // not clickable.
            drawButton.setClickable(false);
        }
    }

    public final void checkNetwork() {
        // Connectivity is checked only once, from onCreate. The requests sent later from onResume
        // do not repeat this check.
        if (!NetworkUtil2.isConnected(context)) {
            Logger6.error("push", "network is disconnect!!!");
            ToastUtils.show("网络连接失败，请重新连接网络");
            finish();
        }
    }

    // 发起数据请求，请求未能发出时关闭加载框
    public final void loadNearbyTasks() {
        // The dialog is shown before the request is sent. handleCustomMessage and onBusinessError
        // both dismiss it when the reply arrives.
        showLoading(getResources().getString(R.string.poi_get_nearby_task));
        CPGetIncomeModelManager.IncomeInfoReqInfoTask task = new CPGetIncomeModelManager.IncomeInfoReqInfoTask(
                CPModelTypeDefine.AUTONAVI_GET_INCOME_MODEL, 1, 20L, -1, messageHandler, nextRequestCode());

        int reqCode = RequestDataEngine.getInstance().RequestData(task);
        // ENGINE_HAVE_THE_REQUEST is grouped with the failures here, so asking again while an
        // identical request is still pending also closes the dialog.
        if (reqCode == -1 || reqCode == RequestDataEngine.ENGINE_HAVE_THE_REQUEST ||
                reqCode == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE || reqCode == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissDialog();
        }
    }

    /**
     * Only an empty string is replaced by "0". Any other text passes through unchanged. With the
     * unit, "" gives "0元"; without it, "12.5" stays "12.5". A null record throws on isEmpty.
     */
    public final String formatMoney(String record, boolean needUnit) {
        if (record.isEmpty())
            record = "0";

        return record + (needUnit ? "元" : "");
    }

    private void onAuthClick(View v) {
        // Stores a URL-encoded third-party scheme value on the shared SignatureHelper instance
        // before the real-name notice screen starts.
        SignatureHelper.getInstance().setParam("thirdPartSchema=gdtj%3A%2F%2Fcpmyincome");

        RealNameNoticeActivity.startNotice(this);
    }

}
