/*
 * Carries a person's real-name verification record between Android components by flattening it
 * into a Parcel. writeToParcel writes the five properties in a fixed order, and the Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * both lists must change together.
 */
package com.autonavi.collection.realname.boot

import android.os.Parcel
import android.os.Parcelable

data class RealNameModel(
    //真实姓名
    val realName: String?,
    //身份证号
    val dentifierNumber: String?,
    //支付宝绑定姓名
    val alipayAccount: String?,
    //实名认证结果
    val realnameStatus: Int,
    //手机号
    val phoneNum: String?,
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; a string written as null comes back null,
     * which the nullable properties allow.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(realName)
        parcel.writeString(dentifierNumber)
        parcel.writeString(alipayAccount)
        // The Int sits between strings, so moving this write would shift every later read.
        parcel.writeInt(realnameStatus)
        parcel.writeString(phoneNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RealNameModel> {
        override fun createFromParcel(parcel: Parcel): RealNameModel {
            return RealNameModel(parcel)
        }

        override fun newArray(size: Int): Array<RealNameModel?> {
            return arrayOfNulls(size)
        }
    }
}
