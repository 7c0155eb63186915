/*
 * Shows a gift combo counter. Each showGift call adds one to the count, shows the gift icon and "X
 * n", pulses the label and restarts a three-second countdown drawn on a progress bar. When the
 * countdown ends with no further call, an EventSendGift with the total count and the latest gift
 * goes out on RxBus, the count resets and the view hides. The view starts hidden.
 */
package com.garvinix.imsearch.ui.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.ComboGiftViewBinding
import com.garvinix.imsearch.entity.GiftItemEntity
import com.garvinix.imsearch.entity.event.EventSendGift
import com.garvinix.imsearch.util.ImageFlyAnimator
import com.hwangjr.rxbus.RxBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ComboGiftView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
	//设定总倒计时3秒（3000毫秒）
	private val countdownMillis = 3000L
	private var comboCount = 0  // 记录连击次数
	private var countdownJob: Job? = null
	private val binding = ComboGiftViewBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * The last gift passed in is the one sent, paired with the whole count even if earlier calls
	 * passed other gifts.
	 */
	private var giftEntity: GiftItemEntity? = null

	init {
		visibility = View.GONE
	}

	fun getComboCount(): Int {
		return comboCount
	}

	fun showGift(giftEntity: GiftItemEntity) {
		comboCount++
		this.giftEntity = giftEntity
		visibility = View.VISIBLE
		Glide.with(this).load(giftEntity.small_image_url).into(binding.ivGiftIcon)
		// 更新 UI 显示当前连击数
		binding.tvCombo.text = "X $comboCount"
		// 重置或启动倒计时
		startCountdown()
		// 播放弹性动画
		pulseText(binding.tvCombo)
	}

	private fun pulseText(view: TextView) {
		view.clearAnimation()
		// 定义放大动画
		val scaleUpX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.5f)
		val scaleUpY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.5f)
		// 定义缩回动画
		val scaleDownX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.5f, 1f)
		val scaleDownY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.5f, 1f)
		// 组合动画：同时执行 X,Y 的放大，完成后执行缩回
		val set = AnimatorSet()
		// Both axes grow together, then both shrink after the growth ends. The 300ms duration
		// applies to each step, about 600ms in all.
		set.play(scaleUpX).with(scaleUpY)
		set.play(scaleDownX).with(scaleDownY).after(scaleUpX)
		set.duration = 300
		set.interpolator = OvershootInterpolator()  // 弹性回弹效果
		set.start()
	}

	private fun startCountdown() {
		// Cancelling the previous job keeps only one countdown running, so every tap restarts the
		// full three seconds.
		countdownJob?.cancel()
		binding.progressBar.progress = 1000
		// The fly animation plays only from the second tap on. It needs
		// XQuApplication.currentActivity set and its activity still referenced.
		if (comboCount > 1) {
			val activity = XQuApplication.currentActivity!!.get()!!;
			ImageFlyAnimator.startFlyAnimation(activity, binding.ivGiftIcon)
		}

		// Progress comes from wall-clock time rather than counting ticks, so late ticks do not
		// stretch the countdown; at 1500ms elapsed it is (1 - 0.5) * 1000 = 500.
		countdownJob = CoroutineScope(Dispatchers.Main).launch {
			val startTime = System.currentTimeMillis()
			while (isActive) {
				val elapsed = System.currentTimeMillis() - startTime//逝去的时间
				// 计算剩余百分比进度
				val progress = (1 - elapsed.toFloat() / countdownMillis) * 1000
				// 更新进度条
				binding.progressBar.progress = progress.toInt().coerceAtLeast(0)
				// The check follows the update, so the bar reaches 0 before the event is sent.
				if (elapsed >= countdownMillis) {
					// 当时间到时发送赠送事件并重置计数
					sendAndReset()
					break
				}
				// 每 16ms 循环一次
				delay(16)
			}
		}
	}

	/**
	 * giftEntity is always set by showGift before any countdown starts. The zeroed count makes the
	 * next combo start at 1, with no fly animation.
	 */
	private fun sendAndReset() {
		// 发送最终结果
		RxBus.get().post(EventSendGift(comboCount, giftEntity!!))
		// 重置状态
		comboCount = 0
		visibility = View.GONE
	}
}
