/*
 * Shows a daily sign-in dialog built from a parcelled SignInActivity: a four-column reward grid, a
 * coloured streak line, and a button whose text and tint depend on whether today is already
 * checked in. newInstance puts the info in the arguments, and onCreateDialog inflates and fills
 * the whole view there instead of in onCreateView. A caller registers an OnSignInListener through
 * setOnSignInListener. The button invokes it only while today is unchecked, then dismisses.
 * RewardAdapter styles each day by comparing its position with the streak, and
 * RewardSpanSizeLookup widens the seventh cell. On destroy the current date is saved as
 * todayDateSignin.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.DialogSignInBinding
import com.garvinix.imsearch.databinding.ItemSignInBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.SignInActivity
import com.garvinix.imsearch.entity.SignInItem
import com.garvinix.imsearch.util.DeviceUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

// 签到弹窗
class SignInDialog : DialogFragment() {
    companion object {
        fun newInstance(activity: SignInActivity?): SignInDialog {
            val args = Bundle()
            args.putParcelable("signInfo", activity)
            val dialog = SignInDialog()
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var binding: DialogSignInBinding
    /**
     * Kept only in this instance; if none is set, tapping the button just dismisses.
     */
    private var listener: OnSignInListener? = null

    fun setOnSignInListener(onSignInListener: OnSignInListener) {
        listener = onSignInListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(0))

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(this.requireContext()),
            R.layout.dialog_sign_in,
            null,
            false
        )
        dialog.setContentView(binding.root)

        val signInfo = arguments!!.getParcelable<SignInActivity>("signInfo")!!
        val todayIsCheckedIn = signInfo.today_is_checked_in
        val signInStreak = signInfo.sign_in_streak

        val adapter = RewardAdapter(todayIsCheckedIn, signInStreak)
        binding.rvReward.setAdapter(adapter)

        // Four columns; with the span lookup, seven rewards fill two rows: four single cells, then
        // two singles and a double-width seventh.
        val layoutManager = GridLayoutManager(this.requireContext(), 4)
        layoutManager.setSpanSizeLookup(RewardSpanSizeLookup())
        binding.rvReward.setLayoutManager(layoutManager)
        adapter.setList(signInfo.reward_table)

        // For a streak of 3 the text is "已连续打卡 3 天": the six-character prefix is grey, the number
        // orange, and the trailing " 天" keeps the view's default colour.
        val streakText = "已连续打卡 " + signInfo.sign_in_streak + " 天"
        val spanStr = SpannableString(streakText)
        spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#C2C2C2")), 0, "已连续打卡 ".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(ForegroundColorSpan(Color.parseColor("#E6AA51")), "已连续打卡 ".length,
            ("已连续打卡 " + signInfo.sign_in_streak).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvStreak.text = spanStr

        // A grey tint marks the already-signed state; the unsigned button keeps the layout's own
        // background.
        if (todayIsCheckedIn) {
            binding.tvSignIn.text = "今日已签到"
            ViewCompat.setBackgroundTintList(binding.tvSignIn, ColorStateList.valueOf(Color.parseColor("#C2C2C2")))
        } else {
            binding.tvSignIn.text = "立即签到"
        }
        binding.tvSignIn.setDebouncedClickListener {
            // The listener fires only when today is unsigned; in both branches the dialog then
            // closes.
            if (signInfo.today_is_checked_in) {
                dismissAllowingStateLoss()
            } else {
                listener?.onSignIn()
                dismissAllowingStateLoss()
            }
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.isDialogVisible = false
        // Records today's date each time the dialog is destroyed, whether the user signed in or
        // only closed it.
        PrefsManager.getInstance().todayDateSignin = DeviceUtils.currentDate()
    }

    override fun onStart() {
        super.onStart()
        XQuApplication.isDialogVisible = true
    }

    /**
     * Example with 7 rewards and a streak of 3: unsigned today gives positions 0-2 done, 3 current
     * and 4-6 future; signed today makes 3 future as well.
     */
    inner class RewardAdapter(private val todayCheckedIn: Boolean, private val signInStreak: Int) : BaseQuickAdapter<SignInItem, BaseViewHolder>(R.layout.item_sign_in) {
        override fun convert(holder: BaseViewHolder, item: SignInItem) {
            val itemBinding: ItemSignInBinding = DataBindingUtil.bind(holder.itemView)!!
            itemBinding.executePendingBindings()
            itemBinding.tvTitle.setText(item.title)
            itemBinding.tvDiamond.setText("" + item.diamond + "钻石")
            // Hides the VIP bonus label when the bonus is 0; its text is still set below.
            holder.setGone(R.id.tv_vip_bonus, item.vip_additional == 0)
            itemBinding.tvVipBonus.setText("会员+" + item.vip_additional)
            // Default greys are set first on every bind so that white text from a highlighted cell
            // does not stay on a recycled view.
            itemBinding.tvTitle.setTextColor(Color.parseColor("#D6D6D6"))
            itemBinding.tvDiamond.setTextColor(Color.parseColor("#A2A2A2"))
            // A streak at least as long as the list marks every cell done, e.g. a streak of 7 or
            // more with 7 rewards.
            if (signInStreak >= getItemCount()) {
                itemBinding.container.setBackgroundResource(R.drawable.bg_sign_in_done)
                itemBinding.ivDiamond.setImageResource(R.mipmap.ic_diamond_disable)
                if (!todayCheckedIn && holder.getAbsoluteAdapterPosition() == 6) {
                    // 已签满且今日未签到时，高亮第七天
                    itemBinding.container.setBackgroundResource(R.drawable.bg_sign_in_current)
                    itemBinding.tvTitle.setTextColor(Color.WHITE)
                    itemBinding.tvDiamond.setTextColor(Color.WHITE)
                    itemBinding.ivDiamond.setImageResource(R.mipmap.ic_diamond_enable)
                }
            } else {
                // Positions are zero-based, so a streak of n covers positions 0 to n-1.
                if (holder.getAbsoluteAdapterPosition() < signInStreak) {
                    // 已打卡的
                    itemBinding.container.setBackgroundResource(R.drawable.bg_sign_in_done)
                    itemBinding.ivDiamond.setImageResource(R.mipmap.ic_diamond_disable)
                } else if (holder.getAbsoluteAdapterPosition() == signInStreak && !todayCheckedIn) {
                    // 今日可打卡的
                    itemBinding.container.setBackgroundResource(R.drawable.bg_sign_in_current)
                    itemBinding.tvTitle.setTextColor(Color.WHITE)
                    itemBinding.tvDiamond.setTextColor(Color.WHITE)
                    itemBinding.ivDiamond.setImageResource(R.mipmap.ic_diamond_enable)
                } else {
                    // 未到打卡的天数，正常显示
                    itemBinding.container.setBackgroundResource(R.drawable.bg_sign_in_future)
                    itemBinding.ivDiamond.setImageResource(R.mipmap.ic_diamond_enable)
                }
            }
        }
    }

    class RewardSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Position 6 is the seventh item; returning 2 of the grid's 4 spans makes it double width.
         */
        override fun getSpanSize(position: Int): Int {
            // 第7项占两列
            return if (position == 6) 2 else 1
        }
    }

    /**
     * Callback for a tap on the button while today is still unsigned.
     */
    interface OnSignInListener {
        fun onSignIn()
    }
}
