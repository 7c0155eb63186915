/*
 * Runs face verification as a single RxJava chain. It downloads the user's image as Base64 and
 * sends it to the backend for verification parameters, then initializes WbCloudFaceVerifySdk with
 * them and launches the SDK's face capture screen. Finally it asks the backend for the detection
 * result, using the order number and nonce captured along the way. Those two values live in local
 * variables that an earlier flatMap writes and the final request reads. The SDK singleton is
 * released when the ViewModel is cleared.
 */
package com.garvinix.imsearch.viewmodel

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.exception.ApiException
import com.garvinix.imsearch.exception.BusinessException
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.util.ImageSaver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class FaceVerifyViewModel : ViewModel(){

    /**
     * Releases the SDK singleton that startVerify initializes and starts, once the owner of this
     * ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        WbCloudFaceVerifySdk.getInstance().release()
    }

    /**
     * The returned Observable emits true only if both the SDK capture and the getDetectInfo
     * response succeed; every failure arrives as an error. The default verifyUrl is read from
     * PrefsManager at each call.
     */
    fun startVerify(activity: FragmentActivity, verifyUrl:String= PrefsManager.getInstance().avatarUrl) : Observable<Boolean> {
        // These start empty and get the detectAuth values inside the second flatMap; the closing
        // getDetectInfo request reads them, so it must run after that step.
        var orderNo = ""
        var nonce = ""
        Log.i("======", "startVerify: $verifyUrl")
        val result = ImageSaver.downloadAsBase64(activity, "$verifyUrl?imageView2/2/w/1000")
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                LoadingDialog.show(activity)
            }
            .flatMap {
                Api.Companion.api.detectAuth(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { res ->
                if(!res.isOk){
                    // A response that is not ok ends the chain before any SDK call is made.
                    throw ApiException("0", "获取认证信息失败")
                }
                val data = Bundle()
                val inputData = WbCloudFaceVerifySdk.InputData(
                    res.data.faceId,
                    res.data.orderNo,
                    res.data.webankAppId,
                    res.data.version,
                    res.data.nonce,
                    res.data.userId,
                    res.data.sign,
                    FaceVerifyStatus.Mode.GRADE,
                    res.data.licence
                )
                data.putSerializable("inputData", inputData)
                //设置颜色模式
                data.putString("colorMode", "black")
                //设置是否上传录像
                data.putBoolean("videoUpload", true)

                orderNo = res.data.orderNo
                nonce = res.data.nonce

                // Turns the SDK's login callback into a stream: success emits one true and
                // completes, and failure emits a BusinessException without the WbFaceError
                // details.
                Observable.create<Boolean> { emitter ->
                    WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, object :
                        WbCloudFaceVerifyLoginListener {
                        override fun onLoginSuccess() {
                            // sdk初始化成功，可以开启刷脸
                            emitter.onNext(true)
                            emitter.onComplete()
                        }
                        override fun onLoginFailed(error: WbFaceError?) {
                            // sdk初始化失败
                            emitter.onError(BusinessException(0, "初始化人脸认证失败"))
                        }
                    })
                }
            }.flatMap {
                Observable.create<Boolean> { emitter->
                    // 启动刷脸页面
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity) { result ->
                        // 处理刷脸完成后的返回结果
                        if (result != null && result.isSuccess) {
                            // Success emits true and then reaches onComplete below.
                            emitter.onNext(true)
                        } else {
                            val error = result?.error
                            if (error == null) {
                                emitter.onError(BusinessException(0, "人脸认证失败"))
                                // Returning here skips onComplete, because the error already ended
                                // the stream.
                                return@startWbFaceVerifySdk
                            }
                            Timber.e("人脸认证失败,reason:${error.reason},code:${error.code},desc:${error.desc}")
                            //41000为自己取消认证
                            if(error.code == "41000"){
                                emitter.onError(BusinessException(0, "取消认证"))
                            }else{
                                // Codes other than 41000 pass the SDK's reason text on to the
                                // subscriber.
                                emitter.onError(BusinessException(0, error.reason))
                            }
                        }
                        // After an onError, RxJava ignores this call, so only the success path
                        // completes here.
                        emitter.onComplete()
                    }
                }
            }

        // getDetectInfo runs only after the face capture emits true, and by then orderNo and nonce
        // hold the detectAuth values.
        return RxUtils.subscribeOnIoObserveOnMain(result).flatMap {
            Api.Companion.api.getDetectInfo(orderNo, nonce)
        }.map {
            if(!it.isOk){
                // If the server gives no error_message, an empty string is used as the message.
                throw ApiException("0", it.meta.error_message ?: "")
            }
            return@map true
        }
    }

}
