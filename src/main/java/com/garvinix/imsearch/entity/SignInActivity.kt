package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The sign-in campaign state (not an Android Activity): whether today is checked in, the current
 * streak in days and the reward of each day.
 */
data class SignInActivity(
    val today_is_checked_in: Boolean = false,
    val sign_in_streak: Int = 0,
    val reward_table: MutableList<SignInItem> = mutableListOf()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.createTypedArrayList(SignInItem.CREATOR) ?: mutableListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (today_is_checked_in) 1 else 0)
        parcel.writeInt(sign_in_streak)
        parcel.writeTypedList(reward_table)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInActivity> {
        override fun createFromParcel(parcel: Parcel): SignInActivity {
            return SignInActivity(parcel)
        }

        override fun newArray(size: Int): Array<SignInActivity?> {
            return arrayOfNulls(size)
        }
    }
}
