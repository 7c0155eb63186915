/*
 * Wraps a list of MusicEntity tracks as a Parcelable, writing each element through MusicEntity's
 * own writeToParcel and rebuilding it with MusicEntity.CREATOR.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Response of Api.backgroundMusic(); passed to MusicDialog as a Parcelable argument.
 */
data class MusicListEntity(
    val list: List<MusicEntity> = emptyList()
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(MusicEntity.CREATOR) ?: emptyList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicListEntity> {
        override fun createFromParcel(parcel: Parcel): MusicListEntity {
            return MusicListEntity(parcel)
        }

        override fun newArray(size: Int): Array<MusicListEntity?> {
            return arrayOfNulls(size)
        }
    }
}
