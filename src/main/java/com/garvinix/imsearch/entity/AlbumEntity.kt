package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One photo or video of a user album or a moment.
 *
 * url_type: 0 photo, 2 burn-after-reading photo, 3 video, 5 burn-after-reading video.
 * id: 0 marks the add-button placeholder of the upload grid, -1 a newly picked local file.
 * state (upload grid only): 0 unchanged, 1 to upload, 2 to delete, -1 dropped before upload.
 * left_tip: text shown in the corner of a grid cell (e.g. a video duration).
 * The positional order matches AlbumEntity(path, -1, null, path, 0, 1) in PhotoUploadAdapter.
 */
data class AlbumEntity(
    var url: String = "",
    var id: Long = 0,
    var left_tip: String? = null,
    var cover_img: String = "",
    var url_type: Int = 0,
    var state: Int = 0,
    var avatar_url: String? = null
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Null url / cover_img come back as "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    val isImage: Boolean
        get() = url_type == 0 || url_type == 2

    val isVideo: Boolean
        get() = url_type == 3 || url_type == 5

    /** 阅后即焚 (burn after reading) photo or video. */
    val isPrivate: Boolean
        get() = url_type == 2 || url_type == 5

    // Function forms of the two properties above, for callers that write isVideo() / isPrivate().
    // The JVM names differ from the property getters (isVideo() / isPrivate()) to avoid a clash.
    @JvmName("checkIsVideo")
    fun isVideo(): Boolean = isVideo

    @JvmName("checkIsPrivate")
    fun isPrivate(): Boolean = isPrivate

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(id)
        parcel.writeString(left_tip)
        parcel.writeString(cover_img)
        parcel.writeInt(url_type)
        parcel.writeInt(state)
        parcel.writeString(avatar_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumEntity> {
        override fun createFromParcel(parcel: Parcel): AlbumEntity {
            return AlbumEntity(parcel)
        }

        override fun newArray(size: Int): Array<AlbumEntity?> {
            return arrayOfNulls(size)
        }
    }
}
