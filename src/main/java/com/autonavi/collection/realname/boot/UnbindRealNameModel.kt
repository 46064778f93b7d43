/*
 * Packs the details used when unbinding real-name data into a Parcel and rebuilds them from one.
 * The four nullable strings are written by writeToParcel and read back in the same order by the
 * Parcel constructor that CREATOR calls, so adding or moving a property means editing both sides.
 */
package com.autonavi.collection.realname.boot

import android.os.Parcel
import android.os.Parcelable

data class UnbindRealNameModel(
    //支付宝绑定姓名
    val idCardName: String?,
    //身份证号
    val idcardNo: String?,
    //绑定支付宝账号
    val alipayAccountNum: String?,
    //手机号
    val phoneNum: String?,
) : Parcelable {
    /**
     * Order must mirror writeToParcel; a swap here silently assigns values to the wrong
     * properties, since all four are strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(idCardName)
        parcel.writeString(idcardNo)
        parcel.writeString(alipayAccountNum)
        parcel.writeString(phoneNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnbindRealNameModel> {
        override fun createFromParcel(parcel: Parcel): UnbindRealNameModel {
            return UnbindRealNameModel(parcel)
        }

        override fun newArray(size: Int): Array<UnbindRealNameModel?> {
            return arrayOfNulls(size)
        }
    }
}
