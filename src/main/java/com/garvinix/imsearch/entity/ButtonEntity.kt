package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A button of a Notify popup. type "action" or "ok" (any case) is the primary button that opens
 * action_url; any other type only closes the popup.
 */
data class ButtonEntity(
    val action_url: String? = "",
    val open_in_browser: Boolean = false,
    val text: String? = "",
    val type: String? = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action_url)
        parcel.writeByte(if (open_in_browser) 1 else 0)
        parcel.writeString(text)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ButtonEntity> {
        override fun createFromParcel(parcel: Parcel): ButtonEntity {
            return ButtonEntity(parcel)
        }

        override fun newArray(size: Int): Array<ButtonEntity?> {
            return arrayOfNulls(size)
        }
    }
}
