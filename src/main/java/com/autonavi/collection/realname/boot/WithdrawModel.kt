/*
 * Holds an account's withdrawal balances, each a Long amount in fen, plus the account name, and
 * moves them across process or component boundaries as a Parcel. writeToParcel writes the name
 * first and then seven Longs; the Parcel constructor, used by CREATOR.createFromParcel, reads them
 * back in that order. Only alipayNoneWithdrawFen is a var, so it is the one value that can change
 * after construction.
 */
package com.autonavi.collection.realname.boot

import android.os.Parcel
import android.os.Parcelable

data class WithdrawModel(

    //支付宝账户
    val alipayAccountName: String?,

    //总金额(分为单位)
    val totalMoneyFen: Long,

    //总可提现金额
    val gaodeWithdrawFen: Long,

    //提现中金额
    val gaodeCashOutingFen: Long,

    //不可提现金额
    val gaodeNoneWithdrawFen: Long,

    //支付宝金额
    val alipayWithdrawFen: Long,

    //支付宝提现中金额
    val alipayCashOutingFen: Long,

    //支付宝不可提现金额
    var alipayNoneWithdrawFen: Long

    ) : Parcelable {

    /**
     * Reads the string and then the seven Longs in writeToParcel's order, even though CREATOR sits
     * between the two in the source.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    companion object CREATOR : Parcelable.Creator<WithdrawModel> {
        override fun createFromParcel(parcel: Parcel): WithdrawModel {
            return WithdrawModel(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alipayAccountName)
        parcel.writeLong(totalMoneyFen)
        parcel.writeLong(gaodeWithdrawFen)
        parcel.writeLong(gaodeCashOutingFen)
        parcel.writeLong(gaodeNoneWithdrawFen)
        parcel.writeLong(alipayWithdrawFen)
        parcel.writeLong(alipayCashOutingFen)
        // Since this property is a var, the parcel carries whatever value it holds at the moment
        // of writing.
        parcel.writeLong(alipayNoneWithdrawFen)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
