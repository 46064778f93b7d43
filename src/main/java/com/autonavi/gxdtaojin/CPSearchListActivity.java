/*
 * Shows a list of PhotoRecord passed in the "search_result_list" intent extra, using
 * SearchResultAdapter with item actions shown. onCreate builds the title bar, attaches listeners
 * and then loads the extra into the list.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.autonavi.gxdtaojin.Constants.ActionVisibility;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.TitleBar;
import com.autonavi.gxdtaojin.data.PhotoRecord;
import com.autonavi.gxdtaojin.utils.ActivityHelper;

import java.util.List;

public class CPSearchListActivity extends CPBaseActivity {
	public static final String TAG = "CPSearchListActivity";

	private FrameLayout titleLayout;
	private TitleBar titleBar;
	private Button addStreetButton;
	private ListView resultList;
	Context context;

	private List<PhotoRecord> searchResults = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_list_layout);

		context = this;

		ActivityHelper.getInstance(context).register();
		initViews();
		bindListeners();
		loadResults();
	}

	private void initViews() {
		titleLayout = (FrameLayout) findViewById(R.id.title_layout);
		titleBar = new TitleBar(context, titleLayout);
		titleBar.getTitleView().setText(R.string.gold_list);
		
		// Back only closes this screen; no result is set.
		titleBar.getBackView().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		titleBar.setRightVisible(false);
		
		addStreetButton = (Button) findViewById(R.id.add_steet_btn);
		
		resultList = (ListView) findViewById(R.id.search_result_list);
	}

	private void bindListeners() {
		addStreetButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void loadResults() {
		Intent intent = getIntent();
		// The extra is cast unchecked to List<PhotoRecord>, so a differently typed list in that
		// extra would only fail later, when the adapter reads its items.
		searchResults = (List<PhotoRecord>) intent.getSerializableExtra("search_result_list");
		
		// A missing or empty extra sets no adapter, so the list stays empty.
		if (searchResults != null && searchResults.size() > 0) {
			SearchResultAdapter adapter = new SearchResultAdapter(context,
					searchResults);
			adapter.setActionVisibility(ActionVisibility.SHOW);
			// The action is shown, but its callback does nothing.
			adapter.setOnItemAction(new ISearchListItem() {

				@Override
				public void onAction(ActionVisibility type, PhotoRecord poiItem,
						int position) {
				}
			});
			resultList.setAdapter(adapter);
		}
	}
}
