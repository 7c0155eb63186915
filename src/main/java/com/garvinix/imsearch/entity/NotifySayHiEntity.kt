/*
 * Bundles the last visit, a Notify, a type code and an interaction unread count, and flattens them
 * to a Parcel as two parcelables followed by two ints.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NotifySayHiEntity(
    val lastVisit: VisitEntity?,
    val notify: Notify?,
    var type: Int,
    var interactionUnreadCount: Int?,
) : Parcelable {
    /**
     * interactionUnreadCount is read back as a plain int, so a count written as null returns as 0,
     * not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VisitEntity::class.java.classLoader),
        parcel.readParcelable(Notify::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(lastVisit, flags)
        parcel.writeParcelable(notify, flags)
        parcel.writeInt(type)
        // writeInt needs a value, so a null count becomes 0. For example, null is written as 0 and
        // read back as 0.
        parcel.writeInt(interactionUnreadCount ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotifySayHiEntity> {
        override fun createFromParcel(parcel: Parcel): NotifySayHiEntity {
            return NotifySayHiEntity(parcel)
        }

        override fun newArray(size: Int): Array<NotifySayHiEntity?> {
            return arrayOfNulls(size)
        }
    }
}
