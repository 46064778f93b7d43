/*
 * Shows the check result of one POI record. start puts the record and a picture flag into the
 * intent, and onCreate then runs loadResultFromIntent, initTitleBar and populateDetails in that
 * order, because the last two both read poiResult. The title bar shows the POI name and, when
 * mPassFlag is 0, a help button. populateDetails appends one row for each property string that is
 * neither empty nor "{}", adds charge-pile, floor and oil rows parsed from JSON arrays, and ends
 * with an appeal block. The static picShowFlag is copied onto BaseProPertyListViewItem before any
 * row is built.
 */
package com.autonavi.gxdtaojin.function.mygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.BaseProPertyListViewItem;
import com.autonavi.gxdtaojin.base.view.CellDoorTypeLinearLayout;
import com.autonavi.gxdtaojin.base.view.ComplaintPoiUserInfoView;
import com.autonavi.gxdtaojin.base.view.GoldRecChargePileDetailLayout;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.autonavi.gxdtaojin.data.GoldRecordPoiResultInfo;
import com.autonavi.gxdtaojin.data.PoiPropertyCheckResultInfo;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdtaojin.application.Urls;
import unnamed.TitleBarHelper;

public class CPCheckResultDetailsActivity extends CPBaseActivity {

    /**
     * Holds this activity from onCreate until onDestroy sets it to null; the title bar, every row
     * and the help click (through contextOf) use it.
     */
    public Context context;
    /**
     * Static and set by start before launch, so the last caller wins. If the process is recreated,
     * this field is read back from the intent extra in loadResultFromIntent.
     */
    public static String picShowFlag;
    /**
     * The record read from the "result_info" extra; it stays null when that extra is absent, and
     * populateDetails then shows nothing.
     */
    public GoldRecordPoiResultInfo poiResult;

    /**
     * Writes the record and flag under "result_info" and "pic_show_flag", the same keys
     * loadResultFromIntent reads, so a key renamed here must also be renamed there; the static
     * field is set as well so it holds a value before the activity starts.
     */
    public static void start(Context context, GoldRecordPoiResultInfo result,String picShowFlag) {

        CPCheckResultDetailsActivity.picShowFlag = picShowFlag;
        Intent intent = new Intent(context, CPCheckResultDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("result_info", result);
        bundle.putString("pic_show_flag", picShowFlag);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the later steps, since initTitleBar looks up
        // R.id.title_layout and populateDetails looks up R.id.lly_invalid_result in it.
        setContentView(R.layout.mygold_result_preview_activity);
        // Set before initTitleBar and populateDetails, which both build views with context.
        context = this;
        // Must run before the next two calls, which read poiResult and picShowFlag.
        loadResultFromIntent();
        initTitleBar();
        populateDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the destroyed activity; contextOf returns null from then on.
        context = null;
    }

    public final void loadResultFromIntent() {

        poiResult = (GoldRecordPoiResultInfo) getIntent()
                .getSerializableExtra("result_info");
        // When the extra is missing, the static value set by start is kept; when it is present,
        // the intent's own value replaces whatever another caller stored.
        if (getIntent().hasExtra("pic_show_flag")) {
            picShowFlag = getIntent().getStringExtra("pic_show_flag");
        }
    }

    public final void initTitleBar() {

        FrameLayout layout_title = (FrameLayout) findViewById(R.id.title_layout);
        // Wraps the title frame already in the layout rather than inflating a new bar.
        TitleBarHelper titleBar = new TitleBarHelper(context, layout_title);
        // Requires poiResult to be non-null, because mPoiName is read here without a check.
        titleBar.getTitleView().setText(poiResult.mPoiName);

        titleBar.setBackListener(new TitleBarHelper.OnBackListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Only records with mPassFlag 0 get the right button; the same value 0 is also the first
        // condition for the appeal block in populateDetails.
        if (poiResult.mPassFlag == 0 ) {
            titleBar.setRightButtonVisible(true);
            titleBar.setRightIcon(21);
            titleBar.setRightClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Goes through contextOf, so the call gets this activity's context field
                    // rather than the listener object.
                    WebViewActivity.openUrlWithTitle(contextOf(CPCheckResultDetailsActivity.this), Urls.INVALID_HELP_URL, "");
                }
            });
        }
    }

    public final void populateDetails() {

        if (poiResult == null) {
            return;
        }
        // Assigned before any BaseProPertyListViewItem is created, so every row built below sees
        // this screen's flag.
        BaseProPertyListViewItem.picShowFlag = picShowFlag;
        // Every row is appended to this container in the order of the blocks below, so that order
        // is the order on screen.
        LinearLayout layout_invalid_result = (LinearLayout) findViewById(R.id.lly_invalid_result);
        // show pdoor properties if needed
        if (!TextUtils.isEmpty(poiResult.mJDoor) && !poiResult.mJDoor.equals("{}")) {
            // Like each block below, this one runs only when the string is neither null nor empty
            // and is not exactly "{}"; "{}" means there is nothing to show.
            BaseProPertyListViewItem view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJDoor);
            // For special types 20 and 21 the row name comes from GoldInfo2.parseNameFrom on the
            // POI name; for every other type it is the pdoor_pic string.
            if (poiResult.mSpecialType == 20 ||
                    poiResult.mSpecialType == 21) {
                result.mName = GoldInfo2.parseNameFrom(poiResult.mPoiName);
            } else {
                result.mName = context.getString(R.string.pdoor_pic);
            }
            view.setViewByData(result);
            layout_invalid_result.addView(view);
        }
        // show celldoor properties if needed
        if (!TextUtils.isEmpty(poiResult.mJCellDoor) && !poiResult.mJCellDoor.equals("{}")) {
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJCellDoor);
            result.mName = context.getString(R.string.celldoor);

            BaseProPertyListViewItem view = new BaseProPertyListViewItem(context);
            view.setViewByData(result);

            layout_invalid_result.addView(view);
            // The cell door block adds two views from the same parsed result: the plain row above,
            // then this CellDoorTypeLinearLayout.
            CellDoorTypeLinearLayout cellDoorViewAll = new CellDoorTypeLinearLayout(context);
            cellDoorViewAll.setViewByData(result);
            layout_invalid_result.addView(cellDoorViewAll);

        }
        // show pphone properties if needed
        if (!TextUtils.isEmpty(poiResult.mJPhone) && !poiResult.mJPhone.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJPhone);
            result.mName = context.getString(R.string.pphone);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show paddr properties if needed
        if (!TextUtils.isEmpty(poiResult.mJAddr) && !poiResult.mJAddr.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJAddr);
            result.mName = context.getString(R.string.paddr);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show brand properties if needed
        if (!TextUtils.isEmpty(poiResult.mJChargeBrand) && !poiResult.mJChargeBrand.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJChargeBrand);
            result.mName = context.getString(R.string.pbrand);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show ppay properties if needed
        if (!TextUtils.isEmpty(poiResult.mJChargePay) && !poiResult.mJChargePay.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJChargePay);
            result.mName = context.getString(R.string.ppay);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show pchargepile properties if needed
        if (!TextUtils.isEmpty(poiResult.mJChargePile) && !poiResult.mJChargePile.equals("{}")) {
            try {
                // Only the JSONArray constructor can throw here; if mJChargePile is not an array,
                // the catch logs it and no pile rows appear.
                JSONArray jsonArray = new JSONArray(poiResult.mJChargePile);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.optJSONObject(i);
                    GoldRecChargePileDetailLayout details_view = new GoldRecChargePileDetailLayout(context);
                    // Piles are numbered from 1: element 0 is titled pchargepile + "1", element 1
                    // is titled pchargepile + "2".
                    details_view.titleView.setText(context.getString(R.string.pchargepile) + (i + 1));
                    // An element that is not an object adds no view but still uses its number, so
                    // the pile titles skip that number.
                    if (data != null) {
                        JSONObject holeJson = data.optJSONObject("hole_json");
                        // An empty "hole_json" or "power_json" object prints as "{}" and gets no
                        // row; a missing key gives null and is skipped the same way.
                        if (holeJson != null && !holeJson.toString().equals("{}")) {
                            BaseProPertyListViewItem view = new BaseProPertyListViewItem(context);
                            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(holeJson.toString());
                            result.mName = context.getString(R.string.pchargepile) + (i + 1) + context.getString(R.string.pchargehole);
                            view.setViewByData(result);
                            details_view.addView(view);
                        }
                        JSONObject powerJson = data.optJSONObject("power_json");
                        if (powerJson != null && !powerJson.toString().equals("{}")) {
                            BaseProPertyListViewItem view = new BaseProPertyListViewItem(context);
                            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(powerJson.toString());
                            result.mName = context.getString(R.string.pchargepile) +
                                    (i + 1) + context.getString(R.string.pchargepower);
                            view.setViewByData(result);
                            details_view.addView(view);
                        }

                        // Added whenever the element is an object, even when it has neither a hole
                        // row nor a power row, in which case only the numbered title shows.
                        layout_invalid_result.addView(details_view);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // show nav properties if needed
        if (!TextUtils.isEmpty(poiResult.mJNav) && !poiResult.mJNav.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJNav);
            result.mName = context.getString(R.string.pnav);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show pfulladdr properties if needed
        if (!TextUtils.isEmpty(poiResult.mJBranchBank) && !poiResult.mJBranchBank.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJBranchBank);
            // Unlike the other rows, this name is a literal string and not a string resource.
            result.mName = "完整名称";
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show pbanktime properties if needed
        if (!TextUtils.isEmpty(poiResult.mJBankTime) && !poiResult.mJBankTime.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJBankTime);
            result.mName = context.getString(R.string.pbusinesshours);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show park_entrance properties if needed
        if (!TextUtils.isEmpty(poiResult.mJParkEntrance) && !poiResult.mJParkEntrance.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJParkEntrance);
            result.mName = context.getString(R.string.park_entrance);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show park_fee properties if needed
        if (!TextUtils.isEmpty(poiResult.mJParkFee) && !poiResult.mJParkFee.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJParkFee);
            result.mName = context.getString(R.string.park_fee);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show pdelete properties if needed
        if (!TextUtils.isEmpty(poiResult.mJDelete) && !poiResult.mJDelete.equals("{}")) {
            BaseProPertyListViewItem base_view = new BaseProPertyListViewItem(context);
            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(poiResult.mJDelete);
            result.mName = context.getString(R.string.pdelete);
            base_view.setViewByData(result);
            layout_invalid_result.addView(base_view);
        }
        // show pwatery properties if needed
        if (!TextUtils.isEmpty(poiResult.mJWatery) && !poiResult.mJWatery.equals("{}")) {
            try {
                // A string that is not a JSON array throws and is only logged, and the floor rows
                // are skipped.
                JSONArray jsonArray = new JSONArray(poiResult.mJWatery);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object != null) {
                        // Only entries that have a "floor_info" key get a row; when "floor" is
                        // missing, optString gives "", so the name becomes the pwatery text
                        // followed directly by "层".
                        if (object.has("floor_info")) {
                            String floor = object.optString("floor");
                            String info = object.optString("floor_info");
                            BaseProPertyListViewItem view = new BaseProPertyListViewItem(context);
                            // optString returns the JSON text of floor_info even when it is a
                            // nested object, and that text is what PoiPropertyCheckResultInfo
                            // parses.
                            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(info);
                            result.mName = context.getString(R.string.pwatery) + floor + "层";
                            view.setViewByData(result);
                            layout_invalid_result.addView(view);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // show poil properties if needed
        if (!TextUtils.isEmpty(poiResult.mJOil) && !poiResult.mJOil.equals("{}")) {
            try {
                JSONArray jsonArray = new JSONArray(poiResult.mJOil);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    if (object != null) {
                        // Same pattern as the floors: only entries with "oil_info" get a row,
                        // named poneoil + oil_num, or poneoil alone when oil_num is missing.
                        if (object.has("oil_info")) {
                            String number = object.optString("oil_num");
                            String info = object.optString("oil_info");
                            BaseProPertyListViewItem view = new BaseProPertyListViewItem(context);
                            PoiPropertyCheckResultInfo result = new PoiPropertyCheckResultInfo(info);
                            result.mName = context.getString(R.string.poneoil) + number;
                            view.setViewByData(result);
                            layout_invalid_result.addView(view);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 显示申诉信息
        if (poiResult.mPassFlag == 0 && !poiResult.mIsComplaintStatus && poiResult.mSpecialType != 20 &&
                poiResult.mSpecialType != 21 &&
                poiResult.mSpecialType != 22) {
            // Built only when mPassFlag is 0, mIsComplaintStatus is false and the special type is
            // not 20, 21 or 22. isComplaintable 1 shows the expiry time followed by " 前可申诉", 2
            // shows shensu_guoqi, and any other value shows shensu_cannot; mAvailableNum is passed
            // in all three cases.
            ComplaintPoiUserInfoView complaintPoiUserInfoView = new ComplaintPoiUserInfoView(context);
            if (poiResult.isComplaintable == 1) {
                complaintPoiUserInfoView.setUserInfo(
                        poiResult.mComplaintExpireTime + " 前可申诉", poiResult.mAvailableNum);
            } else if (poiResult.isComplaintable == 2) {
                complaintPoiUserInfoView.setUserInfo(context.getString(R.string.shensu_guoqi), poiResult.mAvailableNum);
            } else {
                complaintPoiUserInfoView.setUserInfo(context.getString(R.string.shensu_cannot), poiResult.mAvailableNum);
            }
            layout_invalid_result.addView(complaintPoiUserInfoView);

        }
    }

    public static Context contextOf(CPCheckResultDetailsActivity activity) {

        // Returns the instance field as it is, so the result is null once onDestroy has run.
        return activity.context;
    }

}
