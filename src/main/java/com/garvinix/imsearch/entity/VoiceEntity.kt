/*
 * Describes a voice recording with optional review fields and passes it between components as a
 * Parcelable. The accessor methods prefer the review duration and URL, falling back to the plain
 * ones.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

data class VoiceEntity(
    val created_on: Long,
    val duration: Int?,
    val review_duration: Int?,
    val review_msg: String,
    val review_url: String?,
    val status: Int,
    val url: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()?:"",
        parcel.readString()?:"",
        parcel.readInt(),
        parcel.readString()?:"") {
    }

    /**
     * Null durations are written as 0, so they come back as 0 rather than null, and null URLs come
     * back as empty strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(created_on)
        parcel.writeInt(duration?:0)
        parcel.writeInt(review_duration?:0)
        parcel.writeString(review_msg)
        parcel.writeString(review_url)
        parcel.writeInt(status)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoiceEntity> {
        override fun createFromParcel(parcel: Parcel): VoiceEntity {
            return VoiceEntity(parcel)
        }

        override fun newArray(size: Int): Array<VoiceEntity?> {
            return arrayOfNulls(size)
        }
    }

    fun getNonNullDuration(): Int {
        // Zero counts as absent: review_duration 0 with duration 15 returns 15, and both null or 0
        // returns 0.
        if (!(review_duration == 0 || null == review_duration)) {
            return review_duration
        } else if (!(duration == 0 || null == duration)) {
            return duration
        } else {
            return 0
        }
    }

    /**
     * 返回非空url
     */
    fun getNonNullUrl(): String {
        // An empty review_url falls back to url, and the result is never null.
        return if (review_url.isNullOrEmpty()) {
            if (url.isNullOrEmpty()) "" else url
        } else review_url
    }

}
