package com.garvinix.imsearch.parent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * args becomes the launch options Bundle, not Intent extras. The member overload is called, not
 * this extension.
 */
inline fun Activity.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    val intent = Intent(this, target)
    this.startActivity(intent, args)
}

inline fun Fragment.startActivityFromFragment(target: Class<out Activity>, args: Bundle = Bundle()) {
    val intent = Intent(this.requireContext(), target)
    this.startActivity(intent, args)
}
