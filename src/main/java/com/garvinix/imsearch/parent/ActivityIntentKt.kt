package com.garvinix.imsearch.parent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * args becomes the Intent extras for the target. The member overload is called, not
 * this extension.
 */
inline fun Activity.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    val intent = Intent(this, target)
    intent.putExtras(args)
    this.startActivity(intent)
}

inline fun Fragment.startActivityFromFragment(target: Class<out Activity>, args: Bundle = Bundle()) {
    val intent = Intent(this.requireContext(), target)
    intent.putExtras(args)
    this.startActivity(intent)
}
