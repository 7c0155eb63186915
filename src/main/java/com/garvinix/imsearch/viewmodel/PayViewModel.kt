/*
 * Creates a payment order on the server and hands its pay_info to either the Alipay SDK or the
 * WeChat open SDK, depending on the pay channel string. createOrder drives the flow: the order
 * request runs with a loading dialog, payDispatcher picks the channel, and onPayResult broadcasts
 * success locally. The companion object holds one WeChat API handle and one app id, shared by all
 * instances. init builds the handle, while payWeChat overwrites the app id and persists it under
 * WX_APP_ID. Failures and requests to close the pay UI are signalled through LocalBroadcastManager
 * intents.
 */
package com.garvinix.imsearch.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.entity.OrderEntity
import com.garvinix.imsearch.entity.OrderResponseEntity
import com.garvinix.imsearch.entity.SysConfig
import com.garvinix.imsearch.entity.WePayReq
import com.garvinix.imsearch.exception.BusinessException
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.util.ToastUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class PayViewModel() : ViewModel() {
    //region static fields
    companion object {
        /**
         * Stays null until init runs with a non-empty app id.
         */
        var wxApi: IWXAPI? = null
        var appId = "YOUR_WECHAT_APP_ID"

        fun init(context: Context) {
            // The database lookup runs only when appId is empty, and then picks up a value saved
            // earlier by payWeChat.
            if (appId.isEmpty()) {
                //load app id from db
                MainDbManager.session.sysConfigDao.load("WX_APP_ID")?.value?.also { appId = it }
            }
            if (appId.isNotEmpty()) {
                wxApi = WXAPIFactory.createWXAPI(context, appId)
                wxApi!!.registerApp(appId)
            }
        }
    }
    //endregion

    //region init action

    init {
        // Every new instance re-runs the companion init, which creates and registers the WeChat
        // API again with the current appId.
        Companion.init(XQuApplication.application)
    }
    //endregion


    //region callback
    private val payAlipay: (Activity, OrderEntity) -> Observable<Boolean> = { activity, entity ->
        Observable.just(1)
            .map { _ ->
                PayTask(activity).payV2(entity.pay_info, true)
            }.map { map ->
                if (map.containsKey("resultStatus") && map["resultStatus"] == "9000") {
                    //success pay
                    true
                } else if (map.containsKey("memo")) {
                    // A memo in the result is treated as a failure. Two local broadcasts tell
                    // listeners that payment failed and that the pay UI should close, and then the
                    // exception ends the stream with the memo text.
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(Intent("com.xq.app.payFiled"))
                    LocalBroadcastManager.getInstance(activity)
                        .sendBroadcast(Intent("com.garvinix.imsearch.CLOSE_PAY"))
                    throw BusinessException(0, map["memo"].toString())
                } else {
                    // With no 9000 status and no memo the result is false, which onPayResult
                    // reports as a failure toast for channel 4.
                    false
                }
            }
    }

    //endregion

    /**
     @param payChannel 支付渠道，1：微信支付，4：支付宝支付
     */
    private val payDispatcher: (String, PayViewModel, Context, ApiResult<*>) -> Observable<Boolean> =
        { payChannel, pay, context, data ->
            println("start pay==>>>>" + Thread.currentThread().name)
            if (payChannel == "4") {
                // subscribeOn(io) keeps the blocking payV2 call off the calling thread, so the
                // result is emitted from an io thread.
                val wAlipay =
                    pay.payAlipay(context as Activity, (data.data as OrderResponseEntity).order)
                        .subscribeOn(Schedulers.io())
                wAlipay
            } else {
                if (payChannel == "1") {
                    pay.payWeChat(context as Activity, (data.data as OrderResponseEntity).order)
                }
                // For WeChat the request is only launched here and the stream emits false at once.
                // So onPayResult shows no toast and sends no success broadcast for channel 1.
                // Unknown channels also just emit false.
                Observable.just(false)
            }
        }

    private fun dismissLoading () {
        LoadingDialog.dismissCurrent()
    }

    //支付结果回调
    private fun onPayResult(context: Context, payChannel: String, b: Boolean) {
        // Only a true result sends the success broadcast. A false result shows a toast, and only
        // for the Alipay channel.
        if (b) {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("com.xq.app.wepay"))
        } else {
            if (payChannel == "4") {
                ToastUtils.showToast("支付失败")
            }
        }
    }

    //region lib methods
    private val payWeChat: (Activity, OrderEntity) -> Unit = payWeChat@{ activity, entity ->
        val wePayReq = Gson().fromJson(entity.pay_info, WePayReq::class.java)
        // The app id from the server's pay_info replaces the shared companion value and is saved
        // to the database under WX_APP_ID.
        appId = wePayReq.appid
        MainDbManager.session.sysConfigDao.insertOrReplace(SysConfig("WX_APP_ID", appId))
        // Comparing to false means a null wxApi skips this branch.
        if (wxApi?.isWXAppInstalled == false) {
            activity.runOnUiThread { showInstallWeChatToast() }
            LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.garvinix.imsearch.CLOSE_PAY"))
            LoadingDialog.dismissCurrent()
            return@payWeChat
        }
        // Every PayReq field is copied from the parsed WePayReq; pack maps to packageValue.
        val request = PayReq()
        request.appId = wePayReq.appid
        request.partnerId = wePayReq.partnerid
        request.prepayId = wePayReq.prepayid
        request.packageValue = wePayReq.pack
        request.nonceStr = wePayReq.noncestr
        request.timeStamp = wePayReq.timestamp
        request.sign = wePayReq.sign
        wxApi!!.sendReq(request)
    }

    private fun showInstallWeChatToast() {
        ToastUtils.showToast("安装了微信App才能使用微信支付")
    }
    //endregion

    //region access method
    fun createOrder(
        context: Context,
        productId: String,
        productType: String,
        payChannel: String
    ): Observable<Boolean> {
        // withLoading is given the context so the loading dialog goes with the order request.
        // doFinally dismisses it however the stream ends, and doOnNext reports each emitted pay
        // result.
        return RxUtils.withLoading(
            RxUtils.subscribeOnIoObserveOnMain(
                Api.Companion.api.orderCreate(
                    productId,
                    productType,
                    payChannel
                )
            ), context
        )
            .flatMap {
                // it is the order response, whose data payDispatcher casts to OrderResponseEntity.
                payDispatcher(payChannel, this, context, it)
            }
            .doFinally(this::dismissLoading)
            .doOnNext { onPayResult(context, payChannel, it) }
    }
    //endregion

}
