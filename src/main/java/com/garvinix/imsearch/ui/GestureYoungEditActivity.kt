/*
 * Sets the youth-mode gesture password in two passes, following the same flow as the ordinary
 * gesture setup but saving to gesturePwdYoung. The first valid drawing becomes the candidate and
 * is shown on the indicator. The second drawing must match it; the pattern is then stored,
 * YoungPageActivity is opened and this screen closes. Two mismatches on the confirming pass send
 * the user back to pick a new candidate.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.Toast
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ActivityGestureEditYoungBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.widget.gesture.GestureContentView
import com.garvinix.imsearch.widget.gesture.GestureDrawLine

class GestureYoungEditActivity :
    BindingActivity<ActivityGestureEditYoungBinding>(R.layout.activity_gesture_edit_young, "设置青少年模式"),
    GestureDrawLine.GestureListener {
    private var step: Int = 0//设置手势密码步骤,0:初次设置，1：再次设置
    private var pattern: String = ""//获得的手势密码
    private lateinit var gestureView: GestureContentView//手势密码的view
    /**
     * Counts mismatches while confirming the current candidate, and is zeroed whenever a new
     * candidate is accepted.
     */
    private var errorCount: Int = 0

    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, GestureYoungEditActivity::class.java))
        }
    }

    override fun initView() {
        //头像
        ImageLoader.loadImage(
            context = this,
            url = UserEntity.instance.avatar_url,
            imageView = binding.ivUserHeader,
            placeholderResId = R.drawable.def_avatar_round_8,
            errorResId = R.drawable.ic_def_image_error,
            isCircleCrop = true
        )
        // Setup mode: no stored pattern is given, and every drawing comes back to
        // onGestureFinished.
        gestureView = GestureContentView(this, false, "", this)
        gestureView.setParentView(binding.gestureContainer)
    }

    //是否有效手势
    private fun isValidGesture(gesture: String?): Boolean {
        // The length counts characters of the gesture string, so "0123" passes while "012", empty
        // and null fail.
        if (!TextUtils.isEmpty(gesture)) {
            if (gesture!!.length >= 4) {
                return true
            }
        }
        return false
    }

    //获取设置的手势密码
    override fun onGestureFinished(gesture: String?) {
        //是否有效手势，这里只要不少于四个点
        if (!isValidGesture(gesture)) {
            binding.tvTip.text = "手势密码至少需要设置四个点"
            val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
            binding.tvTip.startAnimation(animation)
            gestureView.clearDrawLine(1000)
            return
        }
        if (step == 0) {
            gesture?.let {
                pattern = it
                binding.lockIndicator.setPath(it)
                gestureView.clearDrawLine(0)
                binding.tvTip.text = "再次绘制"
                step++
                errorCount = 0
            }
        } else if (step == 1) {
            //判断设置的手势密码是否一致
            if (pattern == gesture) {
                binding.lockIndicator.setPath(pattern)
                // The pattern is stored before YoungPageActivity.start, so the new youth password
                // is already saved when that page opens.
                PrefsManager.getInstance().gesturePwdYoung = pattern
                //配置成功直接打开青少年模式
                YoungPageActivity.start(this)
                Toast.makeText(this, "青少年模式设置成功", Toast.LENGTH_SHORT).show()
                this.finish()
            } else {
                // The first mismatch makes errorCount 1 and only clears the drawing, keeping step
                // at 1. The second makes it 2, which shows the retry tip, empties the indicator
                // and sets step back to 0, so the next drawing is taken as a fresh candidate.
                errorCount++
                if (errorCount > 1) {
                    binding.tvTip.text = "输入错误，请重新绘制手势解锁图"
                    val animation = AnimationUtils.loadAnimation(this, R.anim.shake)
                    binding.tvTip.startAnimation(animation)
                    binding.lockIndicator.setPath("")
                    gestureView.clearDrawLine(1000)
                    step = 0
                } else {
                    gestureView.clearDrawLine(1000)
                }
            }
        } else {
            gestureView.clearDrawLine(0)
            step = 0
        }
    }

    /**
     * Left empty, because setup outcomes are handled entirely in onGestureFinished.
     */
    override fun onGestureError() {
    }

    override fun onGesturePassed() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
