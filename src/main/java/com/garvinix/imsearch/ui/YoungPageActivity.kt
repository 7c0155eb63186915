/*
 * Shows a teen-mode screen that Back cannot leave. Its close button opens
 * GestureYoungLoginActivity, and a local broadcast with action YOUNG_VERIFY_SUCCESS closes the
 * page. initView registers the receiver and onDestroy unregisters it, so the page reacts to the
 * broadcast only while it is alive.
 */
package com.garvinix.imsearch.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ActivityYoungPageBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.ToastUtils

/**
 * 青少年模式页面
 *
 * 监听青少年模式验证成功的广播以关闭页面。
 */
class YoungPageActivity :
    BindingActivity<ActivityYoungPageBinding>(R.layout.activity_young_page) {

    // 监听青少年模式验证成功的广播
    private val verifyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // When a gesture password is stored (non-empty), the gesture login screen is launched
            // before this page finishes, so that screen comes next.
            if (intent != null && intent.action == "com.garvinix.imsearch.YOUNG_VERIFY_SUCCESS") {

                // 已设置手势密码时进入手势登录页
                if (PrefsManager.getInstance().gesturePwd.length > 0) {
                    GestureLoginActivity.launch(this@YoungPageActivity)
                }

                // 提示青少年模式已关闭
                ToastUtils.showToast("青少年模式已关闭")

                // 销毁
                finish()
            }
        }
    }

    override fun initView() {
        // 注册广播
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(
            verifyReceiver,
            IntentFilter("com.garvinix.imsearch.YOUNG_VERIFY_SUCCESS")
        )


        // 监听关闭按钮点击，跳转至手势校验页
        binding.tvCloseYoung.setDebouncedClickListener {
            GestureYoungLoginActivity.start(this@YoungPageActivity)
        }
    }

    /**
     * super is not called, so Back presses are swallowed.
     */
    override fun onBackPressed() {
        // 青少年模式页面禁用返回
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initView; otherwise LocalBroadcastManager would keep
        // a reference to the destroyed activity's receiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(verifyReceiver)
    }

    companion object Launcher {
        /**
         * 启动入口函数
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, YoungPageActivity::class.java))
        }
    }
}
