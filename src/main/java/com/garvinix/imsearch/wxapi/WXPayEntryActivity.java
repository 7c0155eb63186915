/*
 * Receives callbacks from the WeChat SDK. onCreate passes the launching intent to the shared
 * IWXAPI held by PayViewModel, which calls onReq or onResp on this activity. onResp turns a pay
 * result into local broadcasts: one action for success, or a close action plus a failure action
 * otherwise. It then finishes the activity.
 */
package com.garvinix.imsearch.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.garvinix.imsearch.util.ToastUtils;
import com.garvinix.imsearch.viewmodel.PayViewModel;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = PayViewModel.Companion.getWxApi();
        // With no API instance the intent is not handled, onResp never runs, and the activity is
        // not finished by this class.
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println("baseReq = " + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        //请在这里进行判断支付是否成功
        // type 5 is the response to a WeChat pay request
        if (resp.getType() == 5 && resp.errCode == 0) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.xq.app.wepay"));
        } else if (resp.errCode == -2) {
            // runOnUiThread runs the toast at once when already on the main thread, and otherwise
            // posts it there.
            runOnUiThread(
                    () -> ToastUtils.INSTANCE.showToast("", 0, true)
            );
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.garvinix.imsearch.CLOSE_PAY"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.xq.app.payFiled"));
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.garvinix.imsearch.CLOSE_PAY"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.xq.app.payFiled"));
        }
        // Every branch ends here, so the activity closes after handling one response.
        finish();
    }
}
