package com.garvinix.imsearch.helper

import byc.imagewatcher.ImageWatcherHelper

/**
 * The full-screen image viewer of the screen in front, if it has one. Screens ask it to close on
 * back (handleBackPressed) and clear it when they are destroyed.
 */
object ImageWatcherUtils {
    @JvmStatic
    var imageWatcher: ImageWatcherHelper? = null
}
