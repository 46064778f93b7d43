/*
 * Shows the search results passed in through the launching Intent. The user can open a result for
 * verification or launch the camera to add street imagery. onCreate first builds the title bar and
 * finds the views, then binds the add button, then reads two list extras. The first list fills the
 * ListView. From the second list, the first non-empty price text is kept in searchPrice and later
 * passed to the camera. A matching camera or verify return finishes this screen and reports result
 * code 21 to its caller.
 */
package com.autonavi.gxdtaojin.function.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.fragment.HomeRootFragmentActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyCellActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyMainPoiActivity;
import com.autonavi.gxdtaojin.function.verifypoi.CPVerifyRightPoiActivity;
import com.autonavi.gxdtaojin.function.verifypoi.unitedcollection.UCTLaneMarkerFragment;
import com.autonavi.gxdtaojin.toolbox.camera.CameraActivity;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;

import java.util.List;

import unnamed.CheckConfig;
import unnamed.PathManager;
import unnamed.PoiConstants;
import unnamed.PoiItem;
import unnamed.SearchResultAdapter;
import unnamed.SearchState;
import unnamed.StatisticsUtils;
import unnamed.TitleBarHelper;

public class CPSearchListActivity extends CPBaseActivity {

	/**
	 * Serves as the camera request code and as the result code this screen sets before finishing.
	 * onActivityResult also compares incoming result codes against it.
	 */
	private static final int REQUEST_CAMERA = 21;
	private Button addStreetButton;
	/** 查看金币list */
	private ListView goldListView;
	private CheckConfig shootConfig;
	private Context context;
	public static final String TAG = "CPSearchListActivity";
    public static final String EXTRA_SHOOTED_DISTANCE = "shootedDistance";
    public static final String EXTRA_IS_NEED_LOCATION = "isNeedLocation";
    public static final String EXTRA_IS_SEARCH_MAP_CALL = "isSearchMapCall";
	/**
	 * Holds the first non-empty priceText from the search_result_list_price extra, or null when
	 * there is none. It is filled during onCreate, so it is set before the add button can be
	 * clicked.
	 */
	private String searchPrice = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_list_layout);
		// onCreate resets this flag each time, so a camera return finishes this screen only if the
		// flag is set back to true while the camera runs.
		SearchState.isActive = false;
		this.context = this;
		shootConfig = new CheckConfig();
		initTitleBar();
		// Must follow initTitleBar, which looks up addStreetButton; before that the field is still
		// null.
		bindAddButton();
		loadSearchResults();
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
	    goldListView = (ListView) findViewById(R.id.lv_gold_list_search);
	}
	
	/**添加街景*/
    private void bindAddButton() {
        addStreetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCamera();
				// This event is logged on every click, even when openCamera returns without
				// launching. The event inside openCamera is logged only after a real launch.
				StatisticsUtils.logEvent(context, "GXD_ID_CP_LIST_XZ_CLICK");
			}
		});
	}
	
    /**打开摄像头*/
	private void openCamera() {
		// When the base-class location check returns true, the click ends here with no launch and
		// no second event.
		if(isOPenLocation(context)){
			return;
		}
		
        if (isOPenGPS(context)) {
        	Intent intent = new Intent();
        	intent.setClass(this, CameraActivity.class);
            intent.putExtra("extra_need_wifi", true);
            // Registers a fresh UUID with PictureWifiManager before each launch, alongside the
            // extra_need_wifi flag set above.
            PictureWifiManager.getInstance().setCurrUUID(UUIDUtil.getUUID(), true);
        	intent.putExtra("search_text", this.getIntent().getStringExtra("search_text"));
        	intent.putExtra("search_result_list_price", searchPrice);
        	// accuracy must hold a decimal integer string; otherwise Integer.parseInt throws
        	// NumberFormatException before startActivityForResult runs.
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
	
	/**
	 * If the results extra is missing or empty, the ListView gets no adapter. The price list is
	 * read either way.
	 */
	private void loadSearchResults() {
        @SuppressWarnings("unchecked")
        final List<PoiItem> result = 
            (List<PoiItem>) this.getIntent().getSerializableExtra("search_result_list");
        if (result != null && result.size() > 0) {
        	SearchResultAdapter adapter = new SearchResultAdapter(context, result);
            adapter.setDisplayMode(PoiConstants.DisplayMode.SHOW);
            adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
                
                @Override
                public void onItemClick(PoiItem poi) {
                    // Routes on poiType. Values 20 and 22 open CPVerifyRightPoiActivity, and 21
                    // goes straight to lane marking. Every other value takes the default path; for
                    // example, poiType 5 with a non-empty cellId opens CPVerifyCellActivity.
                    switch (poi.poiType) {
                        case 20:
                        case 22:
                        {
                            Intent intent = new Intent(context,CPVerifyRightPoiActivity.class);
                            intent.putExtra("verify_poi_object", poi);
                            startActivity(intent);
                            break;
                        }

                        case 21: {
                            // 不验证，直接进车道线标注
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", poi);
                            // Passes the poi under the key data to the lane marker fragment,
                            // hosted by HomeRootFragmentActivity.
                            HomeRootFragmentActivity.routeAF(CPSearchListActivity.this, UCTLaneMarkerFragment.class.getName(),
                                new Bundle[]{bundle});
                        }
                        break;

                        default:{
                            int x = 1;
                            // Sets verifyState to 1 before the poi is handed on, so the next
                            // screen receives the item already marked.
                            poi.verifyState = x;
                            if (!TextUtils.isEmpty(poi.cellId)) {
                                CPVerifyCellActivity.show(CPSearchListActivity.this, poi);
                            } else {
                                Intent intent = new Intent(CPSearchListActivity.this,CPVerifyMainPoiActivity.class);
                                intent.putExtra("verify_poi_object", poi);
                                startActivity(intent);
                            }

                            /** 搜索结果-poi点击 */
                            StatisticsUtils.logEvent(context, "TJ20_SEARCH_RESULT_POI_CLICK", "2");
                        }
                        break;
                    }
                }
            });
        	goldListView.setAdapter(adapter);
        }
        
        @SuppressWarnings("unchecked")
        final List<PoiItem> resultListPrice = (List<PoiItem>) this.getIntent().getSerializableExtra("search_result_list_price");
		if (resultListPrice != null && resultListPrice.size() > 0) {
			// Stops at the first item with a non-empty priceText; if no item has one, searchPrice
			// stays null.
			for (PoiItem poiItem : resultListPrice) {
				if (!TextUtils.isEmpty(poiItem.priceText)) {
					searchPrice = poiItem.priceText;
					break;
				}
			}
		}
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // A verify screen returning result code 21 closes this list and forwards 21 to the caller;
	    // any other result code leaves it open.
	    if (requestCode == CPSearchListNullActivity.RequestCodes.REQUEST_VERIFY) {
	        if (resultCode == REQUEST_CAMERA) {
	            this.setResult(REQUEST_CAMERA);
	            finish();
	        } 
	    } else if(requestCode == REQUEST_CAMERA) {
			// After a camera return, the result code is ignored; only SearchState.isActive decides
			// whether this list closes.
			if (SearchState.isActive) {
	            this.setResult(REQUEST_CAMERA);
	            finish();
			}
		}
	}
}
