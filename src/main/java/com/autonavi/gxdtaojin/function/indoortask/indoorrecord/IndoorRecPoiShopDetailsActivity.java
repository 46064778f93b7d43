/*
 * Shows the photos of one audited POI. show stores the item in an intent under "result_info", and
 * onCreate reads it back and titles the screen with the item's name entry value, or with its
 * original name when there is no name entry. It then adds two photo rows built from the same item,
 * door first and side second. onCreate sets context before initTitle and initView because both
 * pass it to the views they create.
 */
package com.autonavi.gxdtaojin.function.indoortask.indoorrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.BaseProPertyListViewItem;
import com.autonavi.gxdtaojin.data.PoiPropertyCheckResultInfo;
import com.autonavi.gxdtaojin.data.indoortask.IndoorRecPoiResultInfo;

public class IndoorRecPoiShopDetailsActivity extends CPBaseActivity {

    private IndoorRecPoiResultInfo resultInfo;
    private Context context;
    /**
     * Copied into BaseProPertyListViewItem.picShowFlag before any row is built; being static, it
     * is shared by every instance of this screen.
     */
    private static String picShowFlagValue;

    private void initTitle() {
        FrameLayout title = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout titleLayout = new BaseTitleLayout(context, title);

        // 标题内容
        TextView middleText = titleLayout.getTitleMiddle();
        if (resultInfo.mShootContentMap.containsKey("name")) {
            middleText.setText(resultInfo.mShootContentMap.get("name").mValue);
        } else {
            middleText.setText(resultInfo.mOrigName);
        }

        // 设置监听
        titleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                onBackPressed();
            }
        });
    }

    private void initData() {
        resultInfo = (IndoorRecPoiResultInfo) getIntent().getSerializableExtra("result_info");
    }

    private void initView() {
        if (resultInfo == null) {
            return;
        }

        // Assigned before the rows below are constructed, so both rows are built with this flag
        // value.
        BaseProPertyListViewItem.picShowFlag = picShowFlagValue;

        LinearLayout invalidResultPhotoList;
        invalidResultPhotoList = (LinearLayout) findViewById(R.id.lly_invalid_result);

        BaseProPertyListViewItem doorPhoto = new BaseProPertyListViewItem(context);
        // The boolean picks which photo the check result describes: false for the door row, true
        // for the side row. mName sets the row's label.
        PoiPropertyCheckResultInfo tmpCheckResult = new PoiPropertyCheckResultInfo(resultInfo, false);
        tmpCheckResult.mName = context.getString(R.string.photo_door);
        doorPhoto.setViewByData(tmpCheckResult);
        invalidResultPhotoList.addView(doorPhoto);

        BaseProPertyListViewItem sidePhoto = new BaseProPertyListViewItem(context);
        tmpCheckResult = new PoiPropertyCheckResultInfo(resultInfo, true);
        tmpCheckResult.mName = context.getString(R.string.indoor_record_side_pic);
        sidePhoto.setViewByData(tmpCheckResult);
        invalidResultPhotoList.addView(sidePhoto);
    }

    /**
     * Stores the item under the same key that initData reads back.
     */
    public static void show(Context context, IndoorRecPoiResultInfo resultInfo) {
        Intent intent = new Intent(context, IndoorRecPoiShopDetailsActivity.class);
        intent.putExtra("result_info", resultInfo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_rec_poi_shop_details);
        this.context = this;
        initData();
        initTitle();
        initView();
    }
}
