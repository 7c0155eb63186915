/*
 * Makes a new user pick at least one friendship purpose before continuing. start packs a Notify
 * JSON string into the "notify" extra. initView parses it with Gson, saves the three checkbox
 * choices to PrefsManager and clears isNewMan. It then passes the JSON on to
 * SplashNewManResultActivity with a shared-element transition.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import com.google.gson.Gson
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.SplashNewManBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.Notify
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

/**
 * 新人目的选择页
 */
class SplashNewManActivity : BindingActivity<SplashNewManBinding>(R.layout.activity_splash_new_man) {

    companion object {
        /**
         * Callers must pass a JSON string; initView asserts the extra with !!, so a missing value
         * throws.
         */
        fun start(
            context: Context,
            notify: String
        ) {
            val bundle = Bundle().apply {
                putString("notify", notify)
            }
            val intent = Intent(context, SplashNewManActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    /**
     * The empty override ignores back presses, so the user can only leave through the next button.
     */
    override fun onBackPressed() {
        //不允许返回
    }

    override fun initView() {
        val notifyStr = intent.getStringExtra("notify")!!
        val notify: Notify = Gson().fromJson<Notify>(notifyStr, Notify::class.java)
        binding.tvNext.setDebouncedClickListener {
            // With all three boxes unchecked, the user gets a toast and stays; any one checked box
            // lets the flow go on.
            if (!binding.cbLove.isChecked && !binding.cbFriend.isChecked && !binding.cbNearly.isChecked) {
                ToastUtils.showToast("请选择您的交友目的")
                return@setDebouncedClickListener
            }

            with(PrefsManager.getInstance()) {
                // Clears the flag that SexSelectActivity sets for male users.
                isNewMan = false
                setWantLove(binding.cbLove.isChecked)
                setWantFriend(binding.cbFriend.isChecked)
                setWantNearly(binding.cbNearly.isChecked)
            }

            //添加过渡
            Intent(this, SplashNewManResultActivity::class.java).also { intent ->
                intent.putExtras(Bundle().apply {
                    putString("notify", Gson().toJson(notify))
                })
                // Elements are matched by the names "btnNext" and "llBody", which must equal the
                // transition names used in the target layout.
                ContextCompat.startActivity(
                    this,
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        this,
                        Pair(binding.tvNext, "btnNext"),
                        Pair(binding.llBody, "llBody")
                    ).toBundle()
                )
                // Closes this page so back from the result screen does not return here.
                finish()
            }

        }


    }


}
