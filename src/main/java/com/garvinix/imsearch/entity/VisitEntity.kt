/*
 * Carries a visit record between Android components through a Parcel. The secondary constructor
 * and writeToParcel read and write the seven fields in the same order, and CREATOR rebuilds
 * instances from that stream.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

data class VisitEntity(
    val avatar: String? = "",
    val lastSeenOn: String? = "",
    val last_seen_on_f: String? = "",
    var unReadCnt: Int = 0,
    val userTip: String? = "",
    val username: String? = "",
    val last_say_hi: LastSayHi?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so swapping any two reads assigns values to
     * the wrong fields; null strings stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LastSayHi::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(avatar)
            writeString(lastSeenOn)
            writeString(last_seen_on_f)
            writeInt(unReadCnt)
            writeString(userTip)
            writeString(username)
            // The nested LastSayHi is written as a Parcelable and read back with its own class
            // loader.
            writeParcelable(last_say_hi, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitEntity> {
        override fun createFromParcel(parcel: Parcel): VisitEntity {
            return VisitEntity(parcel)
        }

        override fun newArray(size: Int): Array<VisitEntity?> {
            return arrayOfNulls(size)
        }
    }


}
