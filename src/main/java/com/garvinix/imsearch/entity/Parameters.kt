package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The "parameters" block of a Notify popup (VIP coupon / expiry notices). expire_at is the
 * countdown in seconds.
 */
data class Parameters(
    val expire_at: Long? = null,
    val discount: String? = null,
    val second_title: String? = null,
    val coupon_name: String? = null
) : Parcelable {

    // expire_at goes through writeValue/readValue so a null stays null.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(expire_at)
        parcel.writeString(discount)
        parcel.writeString(second_title)
        parcel.writeString(coupon_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Parameters> {
        override fun createFromParcel(parcel: Parcel): Parameters {
            return Parameters(parcel)
        }

        override fun newArray(size: Int): Array<Parameters?> {
            return arrayOfNulls(size)
        }
    }
}
