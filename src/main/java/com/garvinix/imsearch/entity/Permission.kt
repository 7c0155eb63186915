/*
 * Carries five quota counters as a Parcelable, writing and reading them as ints in one fixed
 * order.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Today's unlock quota of the current user towards one profile: chats (talk_*), WeChat ids
 * (wx_*) and profile views (view_remain).
 */
data class Permission(
    val talk_remain: Int = 0,
    val talk_total: Int = 0,
    val wx_remain: Int = 0,
    val wx_total: Int = 0,
    val view_remain: Int = 0
) : Parcelable {

    /**
     * All five fields are Int, so reading in any order other than writeToParcel's would swap
     * quotas with no error; for example reading wx_remain before talk_total would put the WeChat
     * count into the chat total.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(talk_remain)
        parcel.writeInt(talk_total)
        parcel.writeInt(wx_remain)
        parcel.writeInt(wx_total)
        parcel.writeInt(view_remain)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(parcel)
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
