/*
 * Wraps the PictureSelector gallery and camera screens in RxJava Observables that each hand back
 * one picked or captured file. Both pickers install a permission hook: if the check fails, a tip
 * dialog is shown first, and only its callback starts an XXPermissions request, whose grant flag
 * is passed back to PictureSelector through notifyPermissionResult. Images go through Luban, so
 * the emitted file is the compressed copy when the media is flagged compressed and the real path
 * otherwise; videos always use the real path. The main-thread handler and the progress dialog
 * field are used only by compressVideo.
 */
package com.garvinix.imsearch.helper

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.language.LanguageConfig
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.ui.dialog.TipOpenPermissionsDialog
import io.reactivex.rxjava3.core.Observable
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

object MediaHelper {
    /**
     * Bound to the main looper, so the dialog work posted from compressVideo runs on the UI thread
     * whichever thread calls it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Because MediaHelper is a singleton, this is shared by every caller, and each compressVideo
     * call replaces the previous reference.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Posts a horizontal progress dialog onto the main thread, makes sure a "video" folder exists
     * under the external cache dir, and builds a millisecond-stamped .mp4 path in it. The
     * Observable it returns is passed through RxUtils.subscribeOnIoObserveOnMain.
     */
    private fun compressVideo(activity: FragmentActivity, file: File): Observable<String> {
        handler.post {
            progressDialog = ProgressDialog(activity)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog!!.setMessage("正在处理中...")
            progressDialog!!.show()
        }

        // mkdir creates only this single folder level, and its return value is not checked.
        val file2 = File(activity.externalCacheDir, "video")
        if (!file2.exists()) {
            file2.mkdir()
        }
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // produce the same path.
        val file3 = File(file2, System.currentTimeMillis().toString() + ".mp4")

        // No compression is performed; the observable never emits
        return RxUtils.subscribeOnIoObserveOnMain(Observable.create<String> { })
    }

    /**
     * Opens the gallery for the given mode with at most one item, and limits recorded and
     * selectable videos to 30 seconds. pStr is the rationale text shown in the tip dialog before
     * the system permission prompt.
     */
    fun pickMedia(
        activity: FragmentActivity, mode: Int, pStr: String = "缘遇圈需要开启存储权限，以便保存你在缘遇圈中的头像、相册、视频等内容"
    ): Observable<File> {
        // Observable.create is cold, so the gallery opens again for each subscription and each
        // subscriber gets its own picker session.
        return Observable.create { emitter ->
            PictureSelector.create(activity)
                    .openGallery(mode)
                    .setMaxSelectNum(1)
                    .setRecordVideoMaxSecond(30)
                    .setSelectMaxDurationSecond(30)
                    .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                        // Checks exactly the array PictureSelector asks for, so this check and the
                        // request below test the same permissions.
                        override fun hasPermissions(
                            fragment: Fragment, permissionArray: Array<out String>
                        ) =
                            PermissionChecker.isCheckSelfPermission(
                                fragment.requireContext(), permissionArray
                            )


                        // Answers at once when the permissions are already granted. Otherwise it
                        // shows the tip dialog, and the system request starts only from that
                        // dialog's callback, so the user sees the rationale before the OS prompt.
                        override fun requestPermission(
                            fragment: Fragment,
                            permissionArray: Array<out String>,
                            call: OnRequestPermissionListener?
                        ) {
                            // The early true answer skips the tip dialog entirely.
                            if (PermissionChecker.isCheckSelfPermission(fragment.requireContext(),
                                    permissionArray)) {
                                call?.onCall(permissionArray, true)
                                return
                            }

                            // The rationale text travels into the dialog through newInstance.
                            val tipDialog = TipOpenPermissionsDialog.newInstance(pStr)
                            tipDialog.setCallback {
                                try {
                                    XXPermissions
                                        .with(fragment)
                                        .permission(permissionArray)
                                        .interceptor(object :
                                            IPermissionInterceptor {
                                            // This hook replaces the library's denial handling. A
                                            // denied request goes to goIntentSetting with request
                                            // code REQUEST_GO_SETTING rather than back to this listener.
                                            override fun deniedPermissionRequest(
                                                activity: Activity,
                                                allPermissions: MutableList<String>,
                                                deniedPermissions: MutableList<String>,
                                                doNotAskAgain: Boolean,
                                                callback: OnPermissionCallback?
                                            ) {
                                                PermissionUtil.goIntentSetting(
                                                    fragment, PictureConfig.REQUEST_GO_SETTING
                                                )
                                            }
                                        })
                                        .request { permissions, allGranted ->
                                            notifyPermissionResult(
                                                call,
                                                permissionArray,
                                                permissions,
                                                allGranted
                                            )
                                        }
                                } catch (e: Exception) {
                                    // Runs when the first request throws. It asks for
                                    // READ_MEDIA_IMAGES alone, uses the same settings-page denial
                                    // hook, and reports the result against the original
                                    // permissionArray, so PictureSelector gets an answer for the
                                    // array it asked about.
                                    XXPermissions
                                        .with(fragment)
                                        .permission(
                                            arrayOf(
                                                Manifest.permission.READ_MEDIA_IMAGES
                                            )
                                        )
                                        .interceptor(object :
                                            IPermissionInterceptor {
                                            override fun deniedPermissionRequest(
                                                activity: Activity,
                                                allPermissions: MutableList<String>,
                                                deniedPermissions: MutableList<String>,
                                                doNotAskAgain: Boolean,
                                                callback: OnPermissionCallback?
                                            ) {
                                                PermissionUtil.goIntentSetting(
                                                    fragment, PictureConfig.REQUEST_GO_SETTING
                                                )
                                            }
                                        })
                                        .request { permissions, allGranted ->
                                            notifyPermissionResultAgain(
                                                call,
                                                permissionArray,
                                                permissions,
                                                allGranted
                                            )
                                        }
                                }
                            }
                            // Attached to the fragment's parentFragmentManager under a fixed tag.
                            // Nothing else happens until the dialog fires its callback.
                            tipDialog.show(fragment.parentFragmentManager, "TipOpenPermissionsDialog")
                        }
                    })
                    .setCompressEngine(CompressFileEngine { context, source, call ->
                        Luban.with(context)
                            .load(source)
                            .ignoreBy(100) // 压缩阈值100kb，大于则压缩，小于则直接输出路径
                            .setCompressListener(object : OnNewCompressListener {
                                // No UI is shown while Luban runs.
                                override fun onStart() {
                                }

                                // Hands PictureSelector the compressed path. A null compressFile
                                // yields a null path.
                                override fun onSuccess(source: String?, compressFile: File?) {
                                    call?.onCallback(source, compressFile?.absolutePath)
                                }

                                // Falls back to the source path, so the pick still finishes with
                                // the uncompressed file. The error message is only logged.
                                override fun onError(source: String?, e: Throwable?) {
                                    Log.i("====compress error", "onError: ${e?.message}")
                                    call?.onCallback(source, source)
                                }
                            })
                            .launch()
                    })
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine { context, srcPath, mineType, call ->
                        if (call != null) {
                            // Copies the chosen file into the app sandbox with
                            // SandboxTransformUtils and reports the copy's path against the
                            // source. When call is null, nothing is copied.
                            call.onCallback(
                                srcPath, SandboxTransformUtils.copyPathToSandbox(
                                    context, srcPath, mineType
                                )
                            )
                        }
                    }
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        // Only the first item is read. With setMaxSelectNum(1), it is also the
                        // only one.
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            // A null or empty result completes the stream with no item.
                            if (result.isNullOrEmpty()) {
                                emitter.onComplete()
                                return
                            }

                            val media = result.first()
                            // getMimeType maps the MIME string to a SelectMimeType category. For
                            // example, "video/mp4" becomes TYPE_VIDEO and emits File(realPath),
                            // while "image/jpeg" with isCompressed true emits File(compressPath).
                            when (PictureMimeType.getMimeType(media.mimeType)) {
                                SelectMimeType.TYPE_VIDEO -> {
                                    emitter.onNext(File(media.realPath))
                                }
                                else -> if (media.isCompressed) {
                                    emitter.onNext(File(media.compressPath))
                                } else {
                                    emitter.onNext(File(media.realPath))
                                }
                            }
                        }

                        override fun onCancel() {
                        }
                    })

        }
    }

    /**
     * Opens the camera for the given mime type with a 30-second recording limit and the Chinese UI
     * language. It uses the same Luban engine as pickMedia, but with a camera-only permission
     * check. Building the selector is wrapped in try, so a failure ends the stream instead of
     * throwing out of create.
     */
    fun takePhoto(
        activity: FragmentActivity, mimeType : Int, pStr: String = "缘遇圈需要开启相机权限，以便保存你在缘遇圈中的头像、相册、视频等内容"
    ): Observable<File> {
        // This is cold like pickMedia: each subscription launches the camera again.
        return Observable.create { emitter ->
            try {
                PictureSelector.create(activity)
                    .openCamera(mimeType)
                    .setRecordVideoMaxSecond(30)
                    .setSelectMaxDurationSecond(30)
                    .setCompressEngine(CompressFileEngine { context, source, call ->
                        Luban.with(context)
                            .load(source)
                            .ignoreBy(100) // 压缩阈值100kb，大于则压缩，小于则直接输出路径
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {
                                }

                                override fun onSuccess(source: String?, compressFile: File?) {
                                    call?.onCallback(source, compressFile?.absolutePath)
                                }

                                override fun onError(source: String?, e: Throwable?) {
                                    // Unlike pickMedia, a compression error reports null instead
                                    // of the source path.
                                    call?.onCallback(source, null)
                                }
                            })
                            .launch()
                    })
                    .setLanguage(LanguageConfig.CHINESE)
                    .setPermissionsInterceptListener(object : OnPermissionsInterceptListener {
                        // Only the camera grant is tested, and permissionArray is ignored. The
                        // answer therefore depends on the camera alone, even if the array holds
                        // more permissions.
                        override fun hasPermissions(
                            fragment: Fragment, permissionArray: Array<out String>
                        ) =
                            PermissionChecker.isCheckCamera(
                                fragment.requireContext()
                            )

                        override fun requestPermission(
                            fragment: Fragment,
                            permissionArray: Array<out String>,
                            call: OnRequestPermissionListener?
                        ) {
                            // A granted camera is reported as true for the whole permissionArray,
                            // whatever else it lists.
                            if (PermissionChecker.isCheckCamera(fragment.requireContext())) {
                                call?.onCall(permissionArray, true)
                                return
                            }

                            // This path has no try/catch fallback, unlike pickMedia. An exception
                            // thrown by XXPermissions inside this callback is not caught here.
                            val tipDialog = TipOpenPermissionsDialog.newInstance(pStr)
                            tipDialog.setCallback {
                                XXPermissions
                                    .with(fragment)
                                    .permission(permissionArray)
                                    .interceptor(object :
                                        IPermissionInterceptor {
                                        override fun deniedPermissionRequest(
                                            activity: Activity,
                                            allPermissions: MutableList<String>,
                                            deniedPermissions: MutableList<String>,
                                            doNotAskAgain: Boolean,
                                            callback: OnPermissionCallback?
                                        ) {
                                            // A denial sends the user to the app's settings page
                                            // with REQUEST_GO_SETTING, the same as in pickMedia.
                                            PermissionUtil.goIntentSetting(fragment, PictureConfig.REQUEST_GO_SETTING)
                                        }
                                    })
                                    .request { permissions, allGranted ->
                                        notifyPermissionResult(
                                            call, permissionArray, permissions, allGranted
                                        )
                                    }
                            }
                            // This uses the same fixed tag as the gallery's tip dialog.
                            tipDialog.show(fragment.parentFragmentManager, "TipOpenPermissionsDialog")
                        }
                    })
                    .forResult(
                        object : OnResultCallbackListener<LocalMedia> {
                            // The result handling matches pickMedia: the first item only, with an
                            // empty result completing the stream.
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                if (result.isNullOrEmpty()) {
                                    emitter.onComplete()
                                    return
                                }

                                val media = result.first()
                                // Videos always use realPath. Other types use compressPath only
                                // when isCompressed is set.
                                when (PictureMimeType.getMimeType(media.mimeType)) {
                                    SelectMimeType.TYPE_VIDEO -> {
                                        emitter.onNext(File(media.realPath))
                                    }
                                    else -> if (media.isCompressed) {
                                        emitter.onNext(File(media.compressPath))
                                    } else {
                                        emitter.onNext(File(media.realPath))
                                    }
                                }
                            }

                            override fun onCancel() {
                            }
                        }
                    )
            } catch (e: Exception) {
                // Errors while building the selector are printed and end the stream without an
                // item, as the callers take no error.
                e.printStackTrace()
                emitter.onComplete()
            }
        }
    }

    /**
     * Turns the XXPermissions outcome into one boolean for the whole permissionArray. The granted
     * list in info is not consulted. For example, asking for two permissions and getting only one
     * gives allGranted false, so onCall(array, false) is sent.
     */
    private fun notifyPermissionResult(
        call: OnRequestPermissionListener?,
        permissionArray: Array<out String>,
        info: List<String>,
        allGranted: Boolean
    ) {
        if (allGranted) {
            call?.onCall(permissionArray, true)
        } else {
            call?.onCall(permissionArray, false)
        }
    }
    /**
     * Used by the fallback request. It maps allGranted the same way, but the flag comes from
     * asking for READ_MEDIA_IMAGES alone, while the answer is reported for the original
     * permissionArray.
     */
    private fun notifyPermissionResultAgain(
        call: OnRequestPermissionListener?,
        permissionArray: Array<out String>,
        info: List<String>,
        allGranted: Boolean
    ) {
        if (allGranted) {
            call?.onCall(permissionArray, true)
        } else {
            call?.onCall(permissionArray, false)
        }
    }
}
