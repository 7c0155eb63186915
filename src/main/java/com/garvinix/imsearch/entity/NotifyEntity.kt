/*
 * Carries a pushed notification's id, title, content and url, and flattens them to a Parcel as
 * four strings.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NotifyEntity(
    var id: String? = null,//推送uuid
    val title: String? = null,//通知标题
    var content: String? = null,//多语言文案
    val url: String? = null//内部图片、图标地址
) : Parcelable {
    /**
     * Reads the strings in the same order writeToParcel writes them: id, title, content, url. A
     * null field comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotifyEntity> {
        override fun createFromParcel(parcel: Parcel): NotifyEntity {
            return NotifyEntity(parcel)
        }

        override fun newArray(size: Int): Array<NotifyEntity?> {
            return arrayOfNulls(size)
        }
    }

}
