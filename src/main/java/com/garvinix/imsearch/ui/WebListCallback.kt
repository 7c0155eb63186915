package com.garvinix.imsearch.ui

import android.webkit.WebView.HitTestResult
import com.hjq.permissions.OnPermissionCallback
import kotlin.jvm.internal.Ref

/**
 * html页面权限回调
 */
class WebListCallback(val activity: WebActivity,val onItemsConfirmed: Ref.ObjectRef<HitTestResult>) :  OnPermissionCallback
{


    override fun onDenied(list: MutableList<String>?, z: Boolean) {
        super.onDenied(list, z)
    }

    override fun onGranted(list: MutableList<String>, z: Boolean) {
        WebActivity.onImagePermissionResult(activity,onItemsConfirmed,list,z)
    }
}
