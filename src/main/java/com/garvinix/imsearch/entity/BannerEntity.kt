package com.garvinix.imsearch.entity

/**
 * One banner of Api.banners(): img is the picture, target the url opened on click, title the page
 * title.
 */
data class BannerEntity(
    val img: String = "",
    val target: String = "",
    val title: String = ""
)
