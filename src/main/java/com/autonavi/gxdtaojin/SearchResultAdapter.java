/*
 * Binds a list of PhotoRecord rows to recycled list views. Each row shows the name, address,
 * distance, price and a text naming the photo kinds still missing. The display mode set through
 * setActionVisibility shows or hides each row's shooting block. A tap on that block is passed,
 * with the row's record and position, to the callback set through setOnItemAction. The adapter
 * keeps the caller's list itself, so changes to that list show once the list view is refreshed.
 */
package com.autonavi.gxdtaojin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.autonavi.gxdtaojin.data.PhotoRecord;

import java.util.List;

import unnamed.PoiConstants;

/**
 * The rows of the older search lists (layout search_list_item_detail), one PhotoRecord each: name,
 * address, distance, price and which photos are still missing. In DisplayMode.SHOW the shooting
 * block is shown and a tap on it goes to the ISearchListItem; in HIDE only the POI is shown.
 */
public class SearchResultAdapter extends BaseAdapter {

	private final Context context;
	private final List<PhotoRecord> records;
	/**
	 * Starts as SHOW. A change only reaches views as they are next bound, so callers refresh the
	 * list after setting it.
	 */
	private PoiConstants.DisplayMode actionVisibility = PoiConstants.DisplayMode.SHOW;
	/**
	 * May stay null; taps on a shooting block are then ignored.
	 */
	private ISearchListItem onItemAction;

	public SearchResultAdapter(Context context, List<PhotoRecord> records) {
		this.context = context;
		this.records = records;
	}

	public void setActionVisibility(PoiConstants.DisplayMode visibility) {
		this.actionVisibility = visibility;
	}

	public void setOnItemAction(ISearchListItem onItemAction) {
		this.onItemAction = onItemAction;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public PhotoRecord getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a record when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a fresh row is inflated. A recycled row keeps its old texts and listeners until
		// every field below is set again.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_list_item_detail, parent, false);
		}
		// A null name falls back to the POI id, and a null address shows as empty text. The
		// distance gets an m suffix and the price a yuan suffix.
		final PhotoRecord record = records.get(position);
		((TextView) convertView.findViewById(R.id.poi_name)).setText(record.name == null ? record.poiId : record.name);
		((TextView) convertView.findViewById(R.id.poi_address)).setText(record.address == null ? "" : record.address);
		((TextView) convertView.findViewById(R.id.poi_dis)).setText(record.distance + "m");
		((TextView) convertView.findViewById(R.id.poi_price)).setText(record.price + "元");
		((TextView) convertView.findViewById(R.id.shoot_desc)).setText(missingPhotos(record));

		View shootLayout = convertView.findViewById(R.id.layoutShoot);
		TextView shootType = (TextView) convertView.findViewById(R.id.shoot_type);
		// Visibility is set on every bind because a recycled row may carry the previous mode.
		int visibility = actionVisibility == PoiConstants.DisplayMode.SHOW ? View.VISIBLE : View.GONE;
		shootLayout.setVisibility(visibility);
		shootType.setVisibility(visibility);
		// A new listener is made on each bind and captures this row's record and position. It
		// reads the mode and the callback fields at tap time, so later setter calls also affect
		// taps on rows already shown.
		View.OnClickListener action = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemAction != null) {
					onItemAction.onAction(actionVisibility, record, position);
				}
			}
		};
		shootLayout.setOnClickListener(action);
		shootType.setOnClickListener(action);
		return convertView;
	}

	/** The kinds of photo still missing, as the category screen counts them ("门脸 电话未拍"). */
	static String missingPhotos(PhotoRecord record) {
		StringBuilder missing = new StringBuilder();
		// A kind counts as missing when nothing was shot and its flag is null or "0"; any other
		// flag value leaves it out.
		if (record.doorCount == 0 && (record.doorFlag == null || record.doorFlag.equals("0"))) {
			missing.append("门脸 ");
		}
		if (record.phoneCount == 0 && (record.phoneFlag == null || record.phoneFlag.equals("0"))) {
			missing.append("电话 ");
		}
		if (record.addressCount == 0 && (record.addressFlag == null || record.addressFlag.equals("0"))) {
			missing.append("地址 ");
		}
		// The plate uses a score instead of a count. With a null or "0" flag, a score of 49 adds
		// the plate and 50 does not.
		if (record.plateScore < 50 && (record.plateFlag == null || record.plateFlag.equals("0"))) {
			missing.append("水牌 ");
		}
		if (record.naviCount == 0 && (record.naviFlag == null || record.naviFlag.equals("0"))) {
			missing.append("导航图 ");
		}
		// Each part ends in a space, so trim drops the last one. Say the door count is 0 with a
		// null flag, the phone count is 0 with flag "0", and the rest are shot: that gives "门脸 电话"
		// and then "门脸 电话未拍". When nothing is missing, the result is empty text.
		return missing.length() == 0 ? "" : missing.toString().trim() + "未拍";
	}
}
