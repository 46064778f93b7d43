/*
 * Carries one point of interest's task data (product, coordinates, distance, name, address, id,
 * price, count, source and a collect task id) between Android components as a Parcelable.
 * writeToParcel flattens the fields, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same sequence.
 */
package com.autonavi.gxdtaojin.function.discovernew.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.List;

public class NewPoiBundle implements Parcelable {

	public List<CPPolyline> cpPolylineList;

	public String product;
	public double lng;
	public double lat;
	public double distance;
	public String name;
	public String addr;
	public String poiId;
	public double price;
	public int count;
	public String source;
	public String collectTaskId;

	public NewPoiBundle() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here is the wire format. The Parcel constructor must read in exactly this order,
	 * including collectTaskId before source, or values land in the wrong fields.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.product);
		dest.writeDouble(this.lng);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.distance);
		dest.writeString(this.name);
		dest.writeString(this.addr);
		dest.writeString(this.poiId);
		dest.writeDouble(this.price);
		dest.writeInt(this.count);
		dest.writeString(this.collectTaskId);
		dest.writeString(this.source);
	}

	public NewPoiBundle(Parcel in) {
		this.product = in.readString();
		this.lng = in.readDouble();
		this.lat = in.readDouble();
		this.distance = in.readDouble();
		this.name = in.readString();
		this.addr = in.readString();
		this.poiId = in.readString();
		this.price = in.readDouble();
		this.count = in.readInt();
		this.collectTaskId = in.readString();
		this.source = in.readString();
	}

	/**
	 * Required by the Parcelable contract; the system uses it to rebuild single instances and
	 * typed arrays from a Parcel.
	 */
	public static final Creator<NewPoiBundle> CREATOR = new Creator<NewPoiBundle>() {
		@Override public NewPoiBundle createFromParcel(Parcel source) {
			return new NewPoiBundle(source);
		}

		@Override public NewPoiBundle[] newArray(int size) {
			return new NewPoiBundle[size];
		}
	};
}
