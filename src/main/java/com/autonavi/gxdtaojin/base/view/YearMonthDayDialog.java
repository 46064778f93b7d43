/*
 * Bottom-anchored date picker dialog with year, month and day wheels. onCreate fills the lists
 * (only this year and next, months 1 to 12, and days for the current month), binds them to the
 * wheels through UnitTextAdapter, and attaches listeners that rebuild the day list when the month
 * or year changes. The confirm button refuses dates earlier than today; otherwise it dismisses and
 * reports the chosen date through OnSelectListener. setSelectDate moves the wheels to a given date
 * and needs onCreate to have run, since the wheels are only looked up there.
 */
package com.autonavi.gxdtaojin.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.wheel.OnWheelChangedListener;
import com.autonavi.gxdtaojin.base.wheel.StringWheelAdapter;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearMonthDayDialog extends Dialog {

	/**
	 * Today's date, captured in onCreate, with a 1-based month. It is the lower bound on confirm
	 * and the year offset in setSelectDate.
	 */
	private int currentYear;
	private int currentMonth;
	private int currentDay;
	private OnSelectListener selectListener;

	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;

	/**
	 * Wheel contents as decimal strings; each wheel's current item is used as an index into these
	 * lists.
	 */
	private List<String> years = new ArrayList<String>();
	private List<String> months = new ArrayList<String>();
	private List<String> days = new ArrayList<String>();

	/**
	 * A year change can only alter February's length, so the days are rebuilt only then. The day
	 * wheel is reset to the 1st only when the count actually changed, e.g. when moving between a
	 * leap year and a common year.
	 */
	private OnWheelChangedListener yearChangedListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			int year = Integer.parseInt(years.get(yearWheel.getCurrentItem()));
			int month = Integer.parseInt(months.get(monthWheel.getCurrentItem()));
			if (month == 2) {
				int dayCount = days.size();
				updateDayList(year, month);
				if (days.size() != dayCount) {
					dayWheel.setViewAdapter(new UnitTextAdapter(getContext(), R.layout.city_select_pick_text_item, 
							R.id.city_select_number_pick_tv, days, "日"));
					dayWheel.setCurrentItem(0);
				}
			} 
		}
	};
	/**
	 * Any month change rebuilds the day list and sends the day wheel back to the 1st, since the
	 * old position may not exist in the new month.
	 */
	private OnWheelChangedListener monthChangedListener = new OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			int year = Integer.parseInt(years.get(yearWheel.getCurrentItem()));
			int month = Integer.parseInt(months.get(monthWheel.getCurrentItem()));

			updateDayList(year, month);
			dayWheel.setViewAdapter(new UnitTextAdapter(getContext(), R.layout.city_select_pick_text_item, 
					R.id.city_select_number_pick_tv, days, "日"));
			dayWheel.setCurrentItem(0);
		}
	};

	public YearMonthDayDialog(Context context, OnSelectListener selectListener) {
		super(context, R.style.WheelDialog);
		this.selectListener = selectListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_year_month_day);

		getWindow().setGravity(Gravity.BOTTOM);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window sized to its
		// content.
		getWindow().setLayout(-1, -2);
		getWindow().setWindowAnimations(R.style.bottomDialogAnim);
		setCanceledOnTouchOutside(false);

		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, hence the +1.
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DATE);
		//WheelView的年初始化
		years.add(String.valueOf(currentYear));
		years.add(String.valueOf(currentYear + 1));
        //WheelView的月初始化
		for (int i = 1; i <= 12; i++) {
			months.add(String.valueOf(i));
		}
        //WheelView的天初始化
		updateDayList(currentYear, currentMonth);

		//其他的初始化。。。
		yearWheel = (WheelView) findViewById(R.id.yearWheel);
		monthWheel = (WheelView) findViewById(R.id.monthWheel);
		dayWheel = (WheelView) findViewById(R.id.dayWheel);
		yearWheel.setVisibleItems(5);
		yearWheel.setShadowColor(0xFFFFFFFF, 0xBBFFFFFF, 0x00FFFFFF);
		monthWheel.setVisibleItems(5);
		monthWheel.setShadowColor(0xFFFFFFFF, 0xBBFFFFFF, 0x00FFFFFF);
		dayWheel.setVisibleItems(5);
		dayWheel.setShadowColor(0xFFFFFFFF, 0xBBFFFFFF, 0x00FFFFFF);
		yearWheel.addChangingListener(yearChangedListener);
		monthWheel.addChangingListener(monthChangedListener);
		yearWheel.setViewAdapter(new UnitTextAdapter(getContext(), R.layout.city_select_pick_text_item, 
				R.id.city_select_number_pick_tv, years, "年"));
		monthWheel.setViewAdapter(new UnitTextAdapter(getContext(), R.layout.city_select_pick_text_item, 
				R.id.city_select_number_pick_tv, months, "月"));
		dayWheel.setViewAdapter(new UnitTextAdapter(getContext(), R.layout.city_select_pick_text_item, 
				R.id.city_select_number_pick_tv, days, "日"));
		monthWheel.setCurrentItem(currentMonth - 1);
		// The day is positioned after the month because the already attached month listener sends
		// the day wheel to its first item whenever it runs.
		dayWheel.setCurrentItem(currentDay - 1);
        //取消事件
		findViewById(R.id.wheel_view_left_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
        //确认事件
		findViewById(R.id.wheel_view_right_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int selYear = Integer.parseInt(years.get(yearWheel.getCurrentItem()));
				int selMonth = Integer.parseInt(months.get(monthWheel.getCurrentItem()));
				int selDay = Integer.parseInt(days.get(dayWheel.getCurrentItem()));
				// Only dates before today within the current year are refused. Example: on 15
				// March, 10 March shows a toast and 15 March is accepted; any date next year is
				// accepted.
				if (selYear == currentYear
						&& (selMonth < currentMonth || (selMonth == currentMonth && selDay < currentDay))) {
					Toast.makeText(YearMonthDayDialog.this.getContext(), "请选择合适的时间", 
							Toast.LENGTH_SHORT).show();
				} else {
					dismiss();
					if (null != selectListener) {
						selectListener.onSelect(selYear, selMonth, selDay);
					}
				}
			}
		});
		TextView titleTxt = (TextView) findViewById(R.id.wheel_view_title_txt);
		titleTxt.setText("选择日期");
	}

	/**
	 * Expects year, month and day separated by hyphens, with months and days like "03" read as 3.
	 * If parsing fails partway, fields parsed before the failure keep their new values and the
	 * rest stay at today.
	 */
	public void setSelectDate(String selData) {
		int year = currentYear;
		int month = currentMonth;
		int day = currentDay;

		if (!TextUtils.isEmpty(selData)) {
			try {
				String[] dateAry = selData.split("-");
				year = Integer.parseInt(dateAry[0]);
				month = parseMonthOrDay(dateAry[1]);
				day = parseMonthOrDay(dateAry[2]);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		// The listeners are detached so moving the wheels does not trigger the day reset. The day
		// list is built for the target month first so the day index fits, and the listeners are
		// reattached at the end.
		yearWheel.removeChangingListener(yearChangedListener);
		monthWheel.removeChangingListener(monthChangedListener);
		updateDayList(year, month);
		dayWheel.setViewAdapter(new UnitTextAdapter(getContext(), R.layout.city_select_pick_text_item, 
				R.id.city_select_number_pick_tv, days, "日"));
		dayWheel.setCurrentItem(day-1);
		// Offset from the current year: this year maps to item 0 and next year to item 1.
		yearWheel.setCurrentItem(year - currentYear);
		monthWheel.setCurrentItem(month -1);
		yearWheel.addChangingListener(yearChangedListener);
		monthWheel.addChangingListener(monthChangedListener);
	}

	/**
	 * Strips one leading zero, so "09" gives 9 and "10" stays 10.
	 */
	private int parseMonthOrDay(String m) {
		if (m.startsWith("0")) {
			m = m.substring(1);
		}
		return Integer.parseInt(m);
	}

	/**
	 * Rebuilds days in place as "1" up to the month's length; a month outside 1 to 12 keeps the
	 * default 31. Callers set a new day adapter after calling it.
	 */
	private void updateDayList(int year, int month) {
		int maxDays = 31;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			maxDays = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			maxDays = 30;
			break;
		case 2:
			maxDays = isLeapYear(year) ? 29 : 28;
			break;
		default:
			break;
		}

		days.clear();
		for (int i = 1; i <= maxDays; i++) {
			days.add(String.valueOf(i));
		}
	}

	/**
	 * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
	 */
	private boolean isLeapYear(int year) {
		return (year % 4 == 0) && (year % 100 != 0 || year % 400 == 0);
	}

	public interface OnSelectListener {
		public void onSelect(int year, int month, int day);
	}

	/**
	 * Appends a unit suffix to each item, so "5" with unit 日 shows as 5日.
	 */
	public static class UnitTextAdapter extends StringWheelAdapter{

		private String unit;

		public UnitTextAdapter(Context context, int itemResource, 
				int itemTextResource, List<String> items, String unit) {

			super(context, itemResource, itemTextResource, items);
			this.unit = unit;
		}

		@Override
		public CharSequence getItemText(int index) {
			return super.getItemText(index) + unit;
		}
	}
}
