/*
 * Carries one music track with its picker selection as a Parcelable, so the selection travels with
 * it; writeToParcel and the Parcel constructor use the same field order.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One background-music track; isSelected is UI state of the music picker.
 */
data class MusicEntity(
    val name: String = "",
    val url: String = "",
    var isSelected: Boolean = false
) : Parcelable {

    /**
     * A null string read back becomes an empty string, and isSelected comes back true for any
     * non-zero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicEntity> {
        override fun createFromParcel(parcel: Parcel): MusicEntity {
            return MusicEntity(parcel)
        }

        override fun newArray(size: Int): Array<MusicEntity?> {
            return arrayOfNulls(size)
        }
    }
}
