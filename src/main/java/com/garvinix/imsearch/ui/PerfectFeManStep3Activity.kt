/*
 * Third step of a profile form with seven text fields: figure, relationship, children, education,
 * income, smoking and drinking. Each field starts with a placeholder label and counts as unfilled
 * while it shows it. Tapping a field opens an option picker, writes the chosen text and reruns
 * validation silently, so the binding's selected flag turns true once all seven are filled. onNext
 * validates with toasts and opens the next step only when every field is set.
 */
package com.garvinix.imsearch.ui

import android.view.View
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.CheckableItemBinding
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.util.PickerDialogs
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel

class PerfectFeManStep3Activity : BindingActivity<CheckableItemBinding>(R.layout.activity_feman_verify_step3, "魅力女生认证") {
    /**
     * The instance is not kept, so any effect comes only from its constructor.
     */
    init {
        ProfileDefaultsViewModel()
    }

    /**
     * Clears selected first so that every early return leaves it false. It then checks the fields
     * in a fixed order and stops at the first still-placeholder one. recentSelected only decides
     * whether that field's toast is shown. Example: if only figure is chosen, the check stops at
     * feeling state and, when called with true, toasts "请选择您的感情状态".
     */
    private fun validateInputs(recentSelected: Boolean): Boolean {

        binding.setSelected(false)

        // A field is unfilled only while its text equals exactly this placeholder, so the layout's
        // initial text must match these literals.
        if ("选择身材" == binding.tvFigure.text) {
            ToastUtils.showToast("请选择您的身材", show = recentSelected)
            return false
        }

        if ("选择感情状态" == binding.tvFeelingState.text) {
            ToastUtils.showToast("请选择您的感情状态", show = recentSelected)
            return false
        }

        if ("选择有无孩子" == binding.tvHaveChildren.text) {
            ToastUtils.showToast("请选择您有无孩子", show = recentSelected)
            return false
        }

        if ("选择学历" == binding.tvEducation.text) {
            ToastUtils.showToast("请选择您的学历", show = recentSelected)
            return false
        }

        if ("选择年收入" == binding.tvIncome.text) {
            ToastUtils.showToast("请选择您的年收入", show = recentSelected)
            return false
        }

        if ("选择是否抽烟" == binding.tvSmoker.text) {
            ToastUtils.showToast("请选择您是否抽烟", show = recentSelected)
            return false
        }

        if ("选择是否饮酒" == binding.tvTippler.text) {
            ToastUtils.showToast("请选择您是否饮酒", show = recentSelected)
            return false
        }


        // Reached only when none of the seven fields shows its placeholder.
        binding.setSelected(true)
        return true
    }

    /**
     * Validates with toasts on, so the user sees which field is missing first. It navigates only
     * when all seven are set.
     */
    fun onNext(v: View) {
        if (validateInputs(true)) {
            startActivity(PerfectFeManStepThreeActivity::class.java)
        }
    }

    override fun initView() {
        // Starts unselected, since every field begins with its placeholder.
        binding.setSelected(false)

        binding.tvFigure.setDebouncedClickListener {
            val options = listOf("平胸", "一般", "很棒")
            // The picker always opens at index 0, whatever is currently shown. The returned index
            // maps into options, for example 2 gives "很棒", and the other three callback values are
            // ignored.
            PickerDialogs.showOptionPicker(this, options, selected = 0) { index, _, _, _ ->
                binding.tvFigure.text = options[index]
                // Silent revalidation after each pick, so selected flips to true right after the
                // last unfilled field is chosen.
                validateInputs(false)
            }
        }
        binding.tvFeelingState.setDebouncedClickListener {
            val options = listOf("未婚", "已婚", "离异")
            PickerDialogs.showOptionPicker(this, options, selected = 0) { index, _, _, _ ->
                binding.tvFeelingState.text = options[index]
                validateInputs(false)
            }
        }
        binding.tvHaveChildren.setDebouncedClickListener {
            val options = listOf("有", "无")
            PickerDialogs.showOptionPicker(this, options, selected = 0) { index, _, _, _ ->
                binding.tvHaveChildren.text = options[index]
                validateInputs(false)
            }
        }

        binding.tvEducation.setDebouncedClickListener {
            val options = listOf("中学", "大专", "本科", "硕士", "博士", "博士后")
            PickerDialogs.showOptionPicker(this, options, selected = 0) { index, _, _, _ ->
                binding.tvEducation.text = options[index]
                validateInputs(false)
            }
        }

        binding.tvIncome.setDebouncedClickListener {
            val options = listOf("10W以下", "10-20W", "20-50W", "50-100W", "100W以上")
            PickerDialogs.showOptionPicker(this, options, selected = 0) { index, _, _, _ ->
                binding.tvIncome.text = options[index]
                validateInputs(false)
            }
        }

        binding.tvSmoker.setDebouncedClickListener {
            // Smoking and drinking share the same yes/no options, and the chosen text is written
            // as shown.
            val options = listOf("是", "否")
            PickerDialogs.showOptionPicker(this, options, selected = 0) { index, _, _, _ ->
                binding.tvSmoker.text = options[index]
                validateInputs(false)
            }
        }

        binding.tvTippler.setDebouncedClickListener {
            val options = listOf("是", "否")
            PickerDialogs.showOptionPicker(this, options, selected = 0) { index, _, _, _ ->
                binding.tvTippler.text = options[index]
                validateInputs(false)
            }
        }


    }


}
