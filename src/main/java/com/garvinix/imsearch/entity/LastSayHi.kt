/*
 * Carries a title, subtitle, numeric time and formatted date across Android parcels, writing and
 * reading the four fields in one fixed order.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

class LastSayHi(val created_on_f: String?, val subTitle: String?, val time: Double, val title: String?) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; swapping any two would misassign
     * the strings or misread the double.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_on_f)
        parcel.writeString(subTitle)
        parcel.writeDouble(time)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays from parcels.
     */
    companion object CREATOR : Parcelable.Creator<LastSayHi> {
        override fun createFromParcel(parcel: Parcel): LastSayHi {
            return LastSayHi(parcel)
        }

        override fun newArray(size: Int): Array<LastSayHi?> {
            return arrayOfNulls(size)
        }
    }
}
