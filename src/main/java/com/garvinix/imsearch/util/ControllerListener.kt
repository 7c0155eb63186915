package com.garvinix.imsearch.util

/**
 * Callbacks of widget/ControllerView, one per control of a full-screen moment item.
 */
interface ControllerListener {
    /** The author's avatar was tapped. */
    fun onHeadClick()

    /** The follow badge under the avatar was tapped (only while the author is not followed yet). */
    fun onFollow()

    /** The like heart was tapped; the view flips its own like state right after this call. */
    fun onLikeClick()

    /** The comment button was tapped. */
    fun onCommentClick()

    /** The private-chat button was tapped. */
    fun onChatClick()

    /** The mute button was tapped; the app-wide mute flag is already flipped. */
    fun onMuteClick()
}
