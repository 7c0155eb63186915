package com.garvinix.imsearch.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One moment (feed post). itemType: 1 video, 2 images, 3 text only, taken from the album.
 */
data class MomentEntity(
    val id: Long = 0,
    val user_id: String = "",
    val user: UserEntity? = null,
    val text: String? = "",
    val album: List<AlbumEntity> = emptyList(),
    val bgm_url: String? = null,
    val loc_desc: String? = "",
    var city_name: String? = "",
    val dstF: String? = "",
    val created_on_f: String? = "",
    var comment_count: Int = 0,
    var received_like_number: Int = 0,
    var is_favorite: Boolean = false,
    val last_ten_like_users: List<UserEntity> = emptyList()
) : MultiItemEntity {

    // Function form of is_favorite for callers that write is_favorite(); the JVM name differs from
    // the property getter, which is also named is_favorite().
    @JvmName("checkIsFavorite")
    fun is_favorite(): Boolean = is_favorite

    val nonNullLocDesc: String
        get() = loc_desc ?: ""

    val nonNullDst: String
        get() = dstF ?: ""

    override val itemType: Int
        get() = when {
            album.isEmpty() -> 3
            album[0].isVideo -> 1
            else -> 2
        }
}
