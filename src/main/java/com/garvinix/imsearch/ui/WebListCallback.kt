package com.garvinix.imsearch.ui

import android.net.Uri
import android.webkit.ValueCallback
import e.f.a.k
import kotlin.jvm.internal.Ref

/**
 * html页面权限回调
 */
class WebListCallback(val activity: WebActivity,val onItemsConfirmed: Ref.ObjectRef<ValueCallback<Array<Uri>>>) :  k
{


    override fun a(list: MutableList<String>?, z: Boolean) {
        super.a(list, z)
    }

    override fun b(list: MutableList<String>, z: Boolean) {
        WebActivity.onImagePermissionResult(activity,onItemsConfirmed,list,z)
    }
}
