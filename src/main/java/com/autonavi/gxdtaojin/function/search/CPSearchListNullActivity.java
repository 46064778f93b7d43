/*
 * The empty-result version of the search list: it shows only a title bar and the add button. It
 * launches the camera with the same extras as CPSearchListActivity. onCreate reads the first
 * non-empty price text from the search_result_list_price extra, before any click can happen.
 * onActivityResult finishes with result code 21 after a matching verify return or camera return.
 */
package com.autonavi.gxdtaojin.function.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;

import java.util.List;

import unnamed.CheckConfig;
import unnamed.PathManager;
import unnamed.PoiItem;
import unnamed.SearchState;
import unnamed.StatisticsUtils;
import unnamed.TitleBarHelper;

public class CPSearchListNullActivity extends CPBaseActivity {

	/**
	 * Used both as the camera request code and as the result code set before finishing.
	 */
	private static final int REQUEST_CAMERA = 21;
	private Button addStreetButton;
	private CheckConfig shootConfig;
	private Context context;
	public static final String TAG = "CPSearchListActivity";
    public static final String EXTRA_SHOOTED_DISTANCE = "shootedDistance";
    public static final String EXTRA_IS_NEED_LOCATION = "isNeedLocation";
    public static final String EXTRA_IS_SEARCH_MAP_CALL = "isSearchMapCall";
	private String searchPrice = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_list_null_layout);
		this.context = this;
		SearchState.isActive = false;
		shootConfig = new CheckConfig();
		initTitleBar();
		bindAddButton();
		// Runs last in onCreate but still before any click, so openCamera always sees the final
		// searchPrice.
		loadSearchPrice();
	}
	
	private void loadSearchPrice(){
        @SuppressWarnings("unchecked")
        List<PoiItem> resultListPrice = (List<PoiItem>) this.getIntent().getSerializableExtra("search_result_list_price");
		// A missing or empty extra leaves searchPrice null. Otherwise the first non-empty
		// priceText is kept and the loop stops.
		if ( resultListPrice != null && resultListPrice.size() >0 ) {
			for (PoiItem poiItem : resultListPrice) {
				if (!TextUtils.isEmpty(poiItem.priceText)) {
					searchPrice = poiItem.priceText;
					break;
				}
			}
		}
	}
	
	private void initTitleBar() {
	    TitleBarHelper titleBarHelper = new TitleBarHelper(context, (FrameLayout) findViewById(R.id.title_layout));
	    titleBarHelper.getTitleView().setText(R.string.gold_list);
	    titleBarHelper.setLeftClickListener(new TitleBarHelper.LeftClickListener() {
	        @Override
	        public void onLeftClickListener() {
	            finish();
	        }
	    });
	    titleBarHelper.setRightVisible(false);
	    
	    addStreetButton = (Button) findViewById(R.id.add_steet_btn);
	}
	
    /**添加街景*/
    private void bindAddButton() {
        addStreetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the list screen, the click itself logs no event; only a launched camera
				// is logged, inside openCamera.
				openCamera();
			}
		});
	}
	
    /**打开摄像头*/
	private void openCamera() {
		// A true result from the base-class location check ends the click without a launch.
		if(isOPenLocation(context)){
			return;
		}
		
        if (isOPenGPS(context)) {
        	Intent intent = new Intent();
        	intent.setClass(this, CameraActivity.class);
            intent.putExtra("extra_need_wifi", true);
            PictureWifiManager.getInstance().setCurrUUID(UUIDUtil.getUUID(), true);
        	intent.putExtra("search_text", this.getIntent().getStringExtra("search_text"));
        	intent.putExtra("search_result_list_price", searchPrice);
        	// Requires accuracy to parse as an int, or parseInt throws NumberFormatException.
        	intent.putExtra("shootedAccuracy", Integer.parseInt(shootConfig.config.accuracy)); //拍照精度
        	intent.putExtra("compress_value", shootConfig.config.compressValue);
            intent.putExtra(EXTRA_SHOOTED_DISTANCE, -1);//未拍照
            intent.putExtra(EXTRA_IS_NEED_LOCATION, true);
            intent.putExtra(EXTRA_IS_SEARCH_MAP_CALL, "isSearchMapCall");
            intent.putExtra("takePicPath", PathManager.getInstance().getPicturePath());
            startActivityForResult(intent, REQUEST_CAMERA);
            //统计添加街景按钮点击
            StatisticsUtils.logEvent(context, "TJ20_MINING_XZ_CLICK");
        }
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // Result code 21 from a verify screen closes this screen and passes 21 on; any other code
	    // leaves it open.
	    if (requestCode == RequestCodes.REQUEST_VERIFY) {
	        if (resultCode == REQUEST_CAMERA) {
	            this.setResult(REQUEST_CAMERA);
	            finish();
	        } 
	    } else if(requestCode == REQUEST_CAMERA) {
			// onCreate set this flag to false, so a camera return finishes this screen only if the
			// flag was set to true in the meantime.
			if (SearchState.isActive) {
	            this.setResult(REQUEST_CAMERA);
	            finish();
			}
		}
	}

	/**
	 * Also read by CPSearchListActivity. Its value 20 differs from the camera code 21, which keeps
	 * the two branches of onActivityResult apart.
	 */
	public interface RequestCodes {
	    /** 审核 */
	    int REQUEST_VERIFY = 20;
	}
	
}
