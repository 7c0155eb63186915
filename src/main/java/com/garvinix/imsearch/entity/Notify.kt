/*
 * Holds a notification's text fields, its user and button lists and optional Parameters, and moves
 * them between Android components through a Parcel. The Parcel constructor reads values in exactly
 * the order writeToParcel writes them: eight strings, two lists, then Parameters. CREATOR hands
 * that constructor to the Parcelable machinery.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

class Notify(
    //通知类型
    var notification_type: String? = null,
    var image_url: String? = null,
    var id: String? = null,
    var content: String? = null,
    val url: String? = null,
    var title: String? = "",
    var button: String? = "",//按钮文字
    var subTitle: String? = "",//副标题
    val users: MutableList<UserEntity> = ArrayList(),
    val buttons: MutableList<ButtonEntity> = ArrayList(),
    val parameters: Parameters?,
) : Parcelable {

    /**
     * The read order must match writeToParcel field for field. If a field is added in one place
     * but not the other, every later value shifts into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readArrayList(UserEntity::class.java.classLoader) as MutableList<UserEntity>,
        parcel.readArrayList(ButtonEntity::class.java.classLoader) as MutableList<ButtonEntity>,
        parcel.readParcelable(Parameters::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(notification_type)
        parcel.writeString(image_url)
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(button)
        parcel.writeString(subTitle)
        // Each list element is written with writeValue, so UserEntity and ButtonEntity must be
        // types a Parcel can write. The class loaders passed in the constructor let those elements
        // be rebuilt.
        parcel.writeList(users)
        parcel.writeList(buttons)
        // A null parameters is written as a null marker, and readParcelable then returns null.
        parcel.writeParcelable(parameters, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notify> {
        override fun createFromParcel(parcel: Parcel): Notify {
            return Notify(parcel)
        }

        override fun newArray(size: Int): Array<Notify?> {
            return arrayOfNulls(size)
        }
    }

}
