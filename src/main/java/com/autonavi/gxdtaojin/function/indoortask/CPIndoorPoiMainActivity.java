/*
 * Lets the worker say whether the shop for an indoor task still exists, and then passes the task
 * on to the save screen. onCreate reads the serialized task from the intent, builds the title bar
 * and body, and starts in the "exists" state. Tapping either row sets the two paired checkboxes
 * and the tip text, and logs an analytics event. Next writes shoot type 3 (exists) or 2 (not
 * exists) into the task and starts the save screen with REQUEST_CODE_SAVE. Any result from that
 * screen other than cancel makes this activity report OK and close.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.umeng.analytics.MobclickAgent;

public class CPIndoorPoiMainActivity extends CPBaseActivity {

    /**
     * Request code for the save screen; onActivityResult matches on it to decide whether to close.
     */
    private final static int REQUEST_CODE_SAVE = 2;

    private CheckBox rightCheckBox;
    private CheckBox wrongCheckBox;
    private TextView tipTextView;

    private RelativeLayout rightView;
    private RelativeLayout wrongView;

    /**
     * Read once in onCreate; Next changes its shoot info and forwards the same object.
     */
    private IndoorTaskDataInfo taskDataInfo;
    private Context context;

    private Activity activity;


    /**
     * One listener serves both rows and the Next button, dispatching on the clicked view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.indoor_main_poi_right_view:
                    MobclickAgent.onEvent(CPIndoorPoiMainActivity.this.context, "TJ30_MINING_INDOOR_TASK_SHOP_EXIST"); //矿工端，室内任务提交点，店铺存在时点击提交次数

                    showRightState();
                    break;
                case R.id.indoor_main_poi_wrong_view:
                    MobclickAgent.onEvent(CPIndoorPoiMainActivity.this.context, "TJ30_MINING_INDOOR_TASK_SHOP_NOTEXIST"); //矿工端，室内任务提交点，店铺不存在时点击提交次数

                    showWrongState();
                    break;
                case R.id.indoor_main_poi_next_btn:
                    // Exactly one box is checked at this point: each state method sets one true
                    // and the other false, onCreate starts in the exists state, and the boxes are
                    // disabled, so one of the two branches applies.
                    if (rightCheckBox.isChecked()) {
                        taskDataInfo.mPoiShootInfo.setmShootType(3);
                    } else if (wrongCheckBox.isChecked()) {
                        taskDataInfo.mPoiShootInfo.setmShootType(2);
                    }

                    // Uses the stored activity because `this` here is the anonymous listener; the
                    // result comes back through onActivityResult.
                    CPIndoorPoiDataSaveActivity.show(activity, taskDataInfo, REQUEST_CODE_SAVE);
                    break;
                default:
                    break;
            }
        }
    };

    private void initView() {
        TextView poiNameTextView = (TextView) findViewById(R.id.indoor_main_poi_name);
        poiNameTextView.setText(taskDataInfo.getmMarkerName());
        TextView poiPriceTextView = (TextView) findViewById(R.id.indoor_main_poi_price);
        // The price extra is placed unformatted between the currency sign and the unit.
        poiPriceTextView.setText("￥" + getIntent().getStringExtra("indoor_task_price") + "元");

        TextView addrTextView = (TextView) findViewById(R.id.indoor_main_poi_addr);
        String poiAddr = taskDataInfo.mPoiCommonInfo.getmAddr();
        // A null or empty address hides the line instead of showing a blank row.
        if (TextUtils.isEmpty(poiAddr)) {
            addrTextView.setVisibility(View.GONE);
        } else {
            addrTextView.setText(poiAddr);
        }

        rightView = (RelativeLayout) findViewById(R.id.indoor_main_poi_right_view);
        wrongView = (RelativeLayout) findViewById(R.id.indoor_main_poi_wrong_view);

        rightCheckBox = (CheckBox) findViewById(R.id.indoor_main_right_poi_chk);
        wrongCheckBox = (CheckBox) findViewById(R.id.indoor_main_poi_wrong_chk);
        tipTextView = (TextView) findViewById(R.id.indoor_main_poi_tip_textview);

        Button nextButton = (Button) findViewById(R.id.indoor_main_poi_next_btn);

        // Disabled boxes ignore direct taps, so the state changes only through the row clicks,
        // which keep the two boxes mutually exclusive.
        rightCheckBox.setEnabled(false);
        wrongCheckBox.setEnabled(false);

        rightView.setOnClickListener(clickListener);
        wrongView.setOnClickListener(clickListener);

        nextButton.setOnClickListener(clickListener);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(this.context, frameLayout);

        TextView titleMiddle = baseTitleLayout.getTitleMiddle();

        // The back arrow closes the screen without setting a result.
        baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                CPIndoorPoiMainActivity.this.finish();
            }
        });

        // The title comes from its own intent extra, not from the task's marker name shown in the
        // body.
        String markerName = getIntent().getStringExtra("indoor_task_name");
        titleMiddle.setText(markerName);
    }

    private void showRightState() {
        rightCheckBox.setChecked(true);
        wrongCheckBox.setChecked(false);
        tipTextView.setText(getResources().getString(R.string.indoor_poi_right_tip));
    }

    private void showWrongState() {
        rightCheckBox.setChecked(false);
        wrongCheckBox.setChecked(true);
        tipTextView.setText(getResources().getString(R.string.indoor_poi_worry_tip));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel from the save screen keeps this screen open for another try; any other result
        // code counts as saved.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SAVE: {
                // Passes success to the caller and closes, so the flow returns past this screen as
                // well.
                setResult(RESULT_OK);
                finish();
            }
            break;
            default: {
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_poi_main);
        // Both fields hold this activity so the anonymous listeners can reach it.
        this.context = this;
        this.activity = this;

        Intent intent = getIntent();
        taskDataInfo = (IndoorTaskDataInfo) intent.getSerializableExtra("indoor_date_info");
        // Finishing and returning here keeps initTitleBar and initView from reading a null task.
        if (taskDataInfo == null) {
            showCustomToast(getResources().getString(R.string.poi_request_failed));
            finish();
            return;
        }

        initTitleBar();
        initView();
        // Starts with "shop exists" selected, which sets the initial tip text.
        showRightState();
    }
}
