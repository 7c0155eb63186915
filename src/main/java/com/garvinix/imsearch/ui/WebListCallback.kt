/*
 * Forwards a permission request's result to WebActivity.onImagePermissionResult, passing the
 * activity, the shared hit-test holder and the granted list; a denial only runs the interface's
 * default onDenied.
 */
package com.garvinix.imsearch.ui

import android.webkit.WebView.HitTestResult
import com.hjq.permissions.OnPermissionCallback
import kotlin.jvm.internal.Ref

/**
 * html页面权限回调
 */
class WebListCallback(val activity: WebActivity,val hitTestResult: Ref.ObjectRef<HitTestResult>) :  OnPermissionCallback
{


    override fun onDenied(list: MutableList<String>?, doNotAskAgain: Boolean) {
        super.onDenied(list, doNotAskAgain)
    }

    override fun onGranted(list: MutableList<String>, allGranted: Boolean) {
        WebActivity.onImagePermissionResult(activity,hitTestResult,list,allGranted)
    }
}
