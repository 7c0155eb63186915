/*
 * A user profile record that the app builds from JSON, with the id read through its own adapter,
 * passes between Android components as a Parcelable, and shows in a list with more than one item
 * type. The companion is also the Parcelable creator and holds the current user. Assigning
 * instance saves it through PrefsManager, self() builds a user from the stored preference fields,
 * and logout resets both. The member getters turn nullable, empty or zero fields into display
 * strings or into defaults based on gender. The Parcel constructor passes its values by position,
 * so it must read fields in exactly the order writeToParcel writes them.
 */
package com.garvinix.imsearch.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.JsonAdapter
import com.garvinix.imsearch.db.PrefsManager

/**
 * Every parameter has a default, so UserEntity() gives an empty user, which instance and logout
 * rely on. The order of the parameters is also the order the Parcel constructor fills them in.
 */
data class UserEntity(
    @JsonAdapter(UserIdJsonAdapter::class) val id: String = "",
    var avatar_url: String = "",
    var username: String = "",
    var ip_location: String? = "",
    var register_time_desc: String? = "",
    var gender: Int = GENDER_MALE,
    var gender_f: String = "",
    var birthday: String? = "",
    var birthday_f: String? = "",
    val last_seen_on: String? = "",
    val last_seen_on_f: String? = "",
    val height_f: String? = "",
    val weight_f: String? = "",
    val last_timestamp: Long = 0,
    val age: Int = 0,
    var height: Int = 0,
    var weight: Int = 0,
    var job: String? = "教师",
    val city_name: String? = "",
    val city_f: String? = "",
    val city: String? = "",
    val province: String = "",
    val like_number: Int = 0,
    val received_like_number: Int = 0,
    val diamond: Int = 0,
    val dst: Double = 1.0,
    val dstF: String? = "",
    val distance_tag: String? = "",
    val cert_level: Int = 0,
    var vip_level: Int = 0,
    val tags: List<String> = arrayListOf(),
    val phone_number: String = "",
    var desc: String? = "",
    val images: List<String> = emptyList(),
    val videos: List<String> = emptyList(),
    var album: List<AlbumEntity> = emptyList(),
    var my_album: List<AlbumEntity> = emptyList(),
    val hidden_wx: String? = "",
    var wx: String? = "",
    val received_estimate: EstimateEntity? = EstimateEntity(),
    val relationship: Int = 0,
    val status: Int = 0,
    var is_favorite: Boolean = false,
    val vip_expire_time: String? = "",
    val is_hidden: Boolean = false,
    val is_protect: Boolean = false,
    val is_contact_block: Boolean = false,
    val is_invisible: Boolean = false,
    val is_sms_notify: Boolean = false,
    val estimate_status: Int = 0,
    val has_video_album: Int = 0,
    val album_number: Int = 0,
    var notify: Notify? = null,
    var voice_intro: VoiceEntity? = null
) :
    Parcelable, MultiItemEntity {

    // Naming the companion CREATOR gives the class the static CREATOR field that Parcel
    // unmarshalling looks up, and the companion also holds the current-user state.
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        /**
         * Any other gender value makes both isMale and isFemale false, and the height and weight
         * defaults then use the male values.
         */
        const val GENDER_MALE = 1
        const val GENDER_FEMALE = 2

        @JvmStatic
        fun isLogin(): Boolean {
            // The login state comes only from whether a session key is stored, not from instance.
            return PrefsManager.getInstance().sessionKey.isNotEmpty()
        }

        @JvmStatic
        fun self(): UserEntity {
            // Fields that PrefsManager does not supply, such as desc, album, wx and voice_intro,
            // keep their constructor defaults. The first three arguments are positional and fill
            // id, avatar_url and username.
            return with(PrefsManager.getInstance()) {
                UserEntity(
                    id,
                    avatarUrl,
                    username,
                    gender = gender,
                    birthday = birthday,
                    last_seen_on = lastSeenOn,
                    height = height,
                    weight = weight,
                    job = job,
                    city = city,
                    city_name = cityName,
                    province = province,
                    like_number = likeNumber,
                    received_like_number = receivedLikeNumber,
                    cert_level = certLevel,
                    vip_level = vipLevel,
                    tags = tags.toList(),
                    diamond = diamond,
                    phone_number = phoneNumber,
                    is_hidden = isHidden,
                    is_protect = isProtect,
                    is_contact_block = isContactBlock,
                    is_invisible = isInvisible,
                    is_sms_notify = isSmsNotify
                )
            }
        }

        /**
         * The initializer sets the backing field directly, so the starting empty user is not
         * saved. Every later assignment is saved through saveUser.
         */
        var instance = UserEntity()
            set(value) {
                field = value
                PrefsManager.getInstance().saveUser(value)
            }

        /**
         * Assigning the empty user first runs the setter, which saves it, and clearAll then clears
         * the stored preferences.
         */
        fun logout() {
            instance = UserEntity()
            PrefsManager.getInstance().clearAll()
        }

        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }

    // The values are passed by position and must match writeToParcel field for field. Any shift
    // puts values in the wrong fields or breaks reads that follow. A null string read back becomes
    // an empty string, so a user that had a null ip_location gets one that holds an empty string.
    // The lists use !!, which relies on writeToParcel writing a list for each of them.
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArrayList()!!.toList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList()!!.toList(),
        parcel.createStringArrayList()!!.toList(),
        parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toList(),
        parcel.createTypedArrayList(AlbumEntity.CREATOR)!!.toList(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(EstimateEntity::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(Notify::class.java.classLoader),
        parcel.readParcelable(VoiceEntity::class.java.classLoader)
    )

    val hidden: Boolean
        get() = is_hidden

    // Returns only the date part of birthday. For example "1995-03-02 10:00:00" becomes
    // "1995-03-02T10:00:00", and splitting on T gives "1995-03-02". A null birthday turns into
    // "T", which splits to two empty strings, so the result is "".
    fun standardBirthday(): String {
        return (birthday ?: "T")
            .replace(" ", "T")
            .split("T").let {
                it[0]
            }
    }

    val isSelf: Boolean
        get() {
            // Compares against the id stored in preferences, not against instance.id.
            return id == PrefsManager.getInstance().id
        }

    val isCert: Boolean
        get() {
            // Only cert_level 2 counts as certified, and any other level gives false.
            return cert_level == 2
        }

    val isVip: Boolean
        get() {
            // Any positive vip_level counts as VIP, and 0 or a negative value does not.
            return vip_level > 0
        }

    fun userId(): String {
        return id
    }

    val nonNullCity: String
        get() {
            // Reads city_f, not city or city_name.
            return city_f ?: ""
        }

    val nonNullDesc: String
        get() {
            return desc ?: ""
        }

    val nonNullJob: String
        get() {
            return job ?: ""
        }

    fun defaultJob(): String {
        // Returns the placeholder label when job is null or empty, so the !! in the else branch
        // cannot see null.
        return if (job.isNullOrEmpty()) {
            "选择职业"
        } else {
            job!!
        }
    }

    val nonNullHeight: String
        get() {
            // A height of 0 is treated as not set and shown as empty text.
            return if (height == 0) "" else height.toString()
        }

    fun defaultHeight(): Int {
        // For example, a height of 0 gives 160 for a female user and 170 for any other gender
        // value. A height that is set is returned as it is.
        return if (height == 0) {
            if (isFemale) 160 else 170
        } else {
            height
        }
    }

    val nonNullWeight: String
        get() {
            // A weight of 0 is treated as not set and shown as empty text, in the same way as
            // height.
            return if (weight == 0) "" else weight.toString()
        }

    fun defaultWeight(): Int {
        // For example, a weight of 0 gives 45 for a female user and 60 otherwise.
        return if (weight == 0) {
            if (isFemale) 45 else 60
        } else {
            weight
        }
    }

    val distance: String?
        get() {
            // Prefers distance_tag when it is non-empty, otherwise uses dstF, and falls back to
            // "". Even though the type is nullable, this getter never returns null.
            return if (distance_tag.isNullOrEmpty()) dstF ?: "" else distance_tag
        }

    val isMale: Boolean
        get() = gender == GENDER_MALE

    val isFemale: Boolean
        get() = gender == GENDER_FEMALE

    // This write order is the layout the Parcel constructor reads back. hidden_wx and wx are
    // written as "" when null, while the other nullable strings are written as null and come back
    // as "". Booleans are written as 1 or 0 bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(avatar_url)
        parcel.writeString(username)
        parcel.writeString(ip_location)
        parcel.writeString(register_time_desc)
        parcel.writeInt(gender)
        parcel.writeString(gender_f)
        parcel.writeString(birthday)
        parcel.writeString(birthday_f)
        parcel.writeString(last_seen_on)
        parcel.writeString(last_seen_on_f)
        parcel.writeString(height_f)
        parcel.writeString(weight_f)
        parcel.writeLong(last_timestamp)
        parcel.writeInt(age)
        parcel.writeInt(height)
        parcel.writeInt(weight)
        parcel.writeString(job)
        parcel.writeString(city_name)
        parcel.writeString(city_f)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(like_number)
        parcel.writeInt(received_like_number)
        parcel.writeInt(diamond)
        parcel.writeDouble(dst)
        parcel.writeString(dstF)
        parcel.writeString(distance_tag)
        parcel.writeInt(cert_level)
        parcel.writeInt(vip_level)
        parcel.writeStringList(tags)
        parcel.writeString(phone_number)
        parcel.writeString(desc)
        parcel.writeStringList(images)
        parcel.writeStringList(videos)
        parcel.writeTypedList(album)
        parcel.writeTypedList(my_album)
        parcel.writeString(hidden_wx ?: "")
        parcel.writeString(wx ?: "")
        // The nested parcelables are written with flags 0. The reader gets null back for a null
        // received_estimate, notify or voice_intro.
        parcel.writeParcelable(received_estimate, 0)
        parcel.writeInt(relationship)
        parcel.writeInt(status)
        parcel.writeByte(if (is_favorite) 1 else 0)
        parcel.writeString(vip_expire_time)
        parcel.writeByte(if (is_hidden) 1 else 0)
        parcel.writeByte(if (is_protect) 1 else 0)
        parcel.writeByte(if (is_contact_block) 1 else 0)
        parcel.writeByte(if (is_invisible) 1 else 0)
        parcel.writeByte(if (is_sms_notify) 1 else 0)
        parcel.writeInt(estimate_status)
        parcel.writeInt(has_video_album)
        parcel.writeInt(album_number)
        parcel.writeParcelable(notify, 0)
        parcel.writeParcelable(voice_intro, 0)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The item type follows the gender of the current user, not of this entry
    override val itemType: Int
        get() = instance.gender
}
