/*
 * Shows a menu of four task-record entries, where each entry opens its record screen and three of
 * them also log a statistics event whose name depends on the static mode. Visibility flags can be
 * set through setVisibilities before or after the view exists. They are kept in fields and applied
 * by refreshVisibility once the buttons have been found.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.recordlist.IndoorRecFragment;
import com.autonavi.gxdtaojin.function.mygold.CPMyTaskActivity;
import com.autonavi.gxdtaojin.function.poiroadrecord.CPPoiRoadRecFragment;
import com.autonavi.gxdtaojin.function.rewardrecord.CPRewardRecFragment;

import unnamed.TitleBarHelper;
import unnamed.StatTracker;

public class CPGoldRecordFragment extends PlugBaseFragment implements View.OnClickListener
{
	/**
	 * These values of mode choose which statistics event name is logged. Any other value of mode
	 * logs no event. Because mode is static, every instance shares it.
	 */
	public static final int MODE_MINING = 1;
	public static final int MODE_MINE = 2;
	/**
	 * poi任务记录按钮
	 */
	private View poiButton;
	/**
	 * 道路任务记录按钮
	 */
	private View roadButton;

	private View indoorButton;
	/**
	 * 区域任务记录按钮
	 */
	private View areaButton;

	/**
	 * All default to true, so every button shows unless setVisibilities hides it. Keeping them in
	 * fields lets flags set before onCreateView take effect later.
	 */
	private boolean showPoi = true;
	private boolean showRoad = true;
	private boolean showIndoor = true;
	private boolean showArea = true;

	private Context context;
	private View rootView;
	public static int mode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.activity_gold_record, null);
		context = getActivity();
		initViews();
		initTitleBar();
		// Retaining the instance keeps this fragment object, and so its flag fields, across
		// configuration changes.
		this.setRetainInstance(true);  
        return rootView;
	}


	/**
	 * Safe to call before the view is inflated. In that case refreshVisibility does nothing, and
	 * initViews applies the stored flags later.
	 */
	public void setVisibilities(boolean showPoi, boolean showRoad, boolean showIndoor, boolean showArea)
	{
		this.showPoi = showPoi;
		this.showRoad = showRoad;
		this.showIndoor = showIndoor;
		this.showArea = showArea;

		refreshVisibility();
	}

	private void refreshVisibility()
	{
		// A null poiButton means initViews has not run yet. Checking only this button is enough
		// because initViews assigns all four together.
		if (poiButton != null)
		{
			poiButton.setVisibility(showPoi ? View.VISIBLE : View.GONE);

			roadButton.setVisibility(showRoad ? View.VISIBLE : View.GONE);

			indoorButton.setVisibility(showIndoor ? View.VISIBLE : View.GONE);

			areaButton.setVisibility(showArea ? View.VISIBLE : View.GONE);
		}
	}

	private void initTitleBar()
	{
		FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.title_layout);

		TitleBarHelper titleBarHelper = new TitleBarHelper(context, layout);
		titleBarHelper.getTitleView().setText(R.string.my_gold_record);
		titleBarHelper.showRightButton(false);
		titleBarHelper.getBackButton().setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				goBack();
			}
		});
	}

	private void initViews()
	{
		poiButton = rootView.findViewById(R.id.shoot_poi);
		roadButton = rootView.findViewById(R.id.shoot_road);
		indoorButton = rootView.findViewById(R.id.shoot_indoor);
		areaButton = rootView.findViewById(R.id.shoot_area);

		poiButton.setOnClickListener(this);
		roadButton.setOnClickListener(this);
		indoorButton.setOnClickListener(this);
		areaButton.setOnClickListener(this);

		// Applies any flags stored by setVisibilities calls made before the view existed.
		refreshVisibility();
	}

	@Override
	public void onClick(View v)
	{

		// The POI entry launches an activity, while the road, indoor and area entries replace this
		// screen through showFragment. The event value "1", "2" or "3" records which kind was
		// opened. For example, tapping road in MODE_MINE logs TJ30_MINE_RECORDS with "2".
		switch (v.getId())
		{
			case R.id.shoot_poi:
				CPMyTaskActivity.launch(context);
				if (mode == MODE_MINING){
					StatTracker.onEventWithValue(context, "TJ30_MINING_RECORDS", "1");
				}
				else if (mode == MODE_MINE){
					StatTracker.onEventWithValue(context, "TJ30_MINE_RECORDS" ,"1");
				}
				
				break;
			case R.id.shoot_road:
				showFragment(new CPPoiRoadRecFragment());
				if (mode == MODE_MINING){
					StatTracker.onEventWithValue(context, "TJ30_MINING_RECORDS", "2");
				}
				else if (mode == MODE_MINE){
					StatTracker.onEventWithValue(context, "TJ30_MINE_RECORDS" ,"2");
				}
				break;
			case R.id.shoot_indoor:
				showFragment(new IndoorRecFragment());
				if (mode == MODE_MINING){
					StatTracker.onEventWithValue(context, "TJ30_MINING_RECORDS", "3");
				}
				else if (mode == MODE_MINE){
					StatTracker.onEventWithValue(context, "TJ30_MINE_RECORDS" ,"3");
				}
				break;
			// The area entry logs no statistics event in either mode.
			case R.id.shoot_area:
				showFragment(new CPRewardRecFragment());
				break;

			default:
				break;
		}
	}
}
