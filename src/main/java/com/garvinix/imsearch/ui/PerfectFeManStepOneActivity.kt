/*
 * Collects height, weight, an introduction and a job for the first verification step, submits them
 * with Api userUpdate and then opens PerfectFeManStepTwoActivity. The height and weight pickers
 * write integers into the view model, and the job arrives from SelectJobActivity through
 * JobSelectContract. Each choice calls validateForm to recompute binding.selected, and onNext
 * repeats the same four checks with a toast for the first missing field.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.SettingsFormBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UpdateUserEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.util.PickerDialogs
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.ProfileDefaultsViewModel

//填写 身高/体重/简介/职业
class PerfectFeManStepOneActivity :
    BindingActivity<SettingsFormBinding>(R.layout.activity_feman_verify_step_one, "魅力女生认证") {

    /**
     * Built directly rather than through ViewModelProvider, so each activity instance gets its
     * own.
     */
    val viewModel = ProfileDefaultsViewModel()
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val jobLauncher = registerForActivityResult(JobSelectContract()) {
        // The contract returns the prompt text when no Intent comes back, so a cancelled pick
        // leaves the job unchanged.
        if (it != "选择职业") {
            viewModel.job.set(it)
            binding.valueView.text = it
            validateForm()
        }
    }

    /**
     * Sets selected only when no height, weight or job view still shows its prompt text and the
     * trimmed introduction is non-empty; it is cleared first so any gap leaves it false.
     */
    private fun validateForm() {
        binding.selected = false
        if("选择身高" == binding.labelView.text){
            return
        }
        if("选择体重" == binding.countView.text){
            return
        }
        if (binding.editText.text.toString().trim().isEmpty()) {
            return
        }
        if("选择职业" == binding.valueView.text){
            return
        }
        binding.selected = true
    }

    /**
     * Checks fields in the order height, weight, introduction, job, and stops at the first gap
     * with that field's toast.
     */
    fun onNext(v: View) {
        binding.selected = false
        if("选择身高" == binding.labelView.text){
            ToastUtils.showToast("请选择您的身高")
            return
        }
        if("选择体重" == binding.countView.text){
            ToastUtils.showToast("请选择您的体重")
            return
        }
        if (binding.editText.text.toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入您的简介")
            return
        }
        if("选择职业" == binding.valueView.text){
            ToastUtils.showToast("请选择您的职业")
            return
        }

        binding.selected = true
        // Height and weight are sent as strings of the picked integers, and desc3 carries the
        // introduction.
        val data = UpdateUserEntity(
            height = viewModel.height.get().toString(),
            weight = viewModel.weight.get().toString(),
            job = viewModel.job.get(),
            desc3 = viewModel.desc.get()
        )

        // Runs on the IO scheduler with a loading indicator and is disposed at ON_DESTROY, so the
        // callbacks do not reach a destroyed activity.
        Api.Companion.api.userUpdate(data)
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                startActivity(PerfectFeManStepTwoActivity::class.java)
                // Finishing drops this step from the back stack once step two is open.
                finish()
            }, {
                ToastUtils.showToast(it.message ?: "提交失败")
            })
    }

    override fun initView() {
        binding.viewModel = viewModel
        binding.selected = false

        if (PrefsManager.getInstance().hiddenWx) {
            binding.tagView.visibility = View.GONE
            binding.imageView.visibility = View.GONE
        } else {
            binding.tagView.visibility = View.VISIBLE
            binding.imageView.visibility = View.VISIBLE
        }

        //选择职业
        binding.valueView.setDebouncedClickListener {
            jobLauncher.launch(true)
        }

        //选择身高
        binding.labelView.setDebouncedClickListener {
            // An unset height (0) defaults to 160 when gender is 2 and 170 otherwise; this only
            // preselects the picker.
            var value = viewModel.height.get()
            if(value == 0){
                value = if(UserEntity.CREATOR.instance.gender == 2) 160 else 170
            }
            // Yields 190 entries from 50cm to 239cm, and index is value minus 50, so 170
            // preselects entry 120; a value outside the range leaves the first entry selected.
            val range = 50 until 240
            var index = 0
            val list = mutableListOf<String>();
            for (i in range){
                if(value == i){
                    index = i -range.first;
                }
                list.add(i.toString()+"cm")
            }
            // The chosen label is stripped of its "cm" suffix and parsed back to an integer inside
            // the range.
            PickerDialogs.showOptionPicker(this,list.toList(),index){ pos, option ,second ,third ->
                viewModel.height.set(list[pos].replace("cm","").toInt())
                validateForm()
            }
        }

        //选择体重
        binding.countView.setDebouncedClickListener {
            // An unset weight defaults to 50 for gender 2 and 60 otherwise.
            var value = viewModel.weight.get()
            if(value == 0){
                value = if(UserEntity.CREATOR.instance.gender == 2) 50 else 60
            }
            // Gives 270 entries from 30kg to 299kg, so 60 preselects index 30.
            val range = 30 until 300
            var index = 0
            val list = mutableListOf<String>();
            for (i in range){
                if(value == i){
                    index = i -range.first;
                }
                list.add(i.toString()+"kg")
            }
            PickerDialogs.showOptionPicker(this,list
                .toList(),index){ pos, option ,second ,third ->
                viewModel.weight.set(list[pos].replace("kg","").toInt())
                validateForm()
            }
        }
    }

    /**
     * The Boolean input is ignored, and the launched Intent carries no extras.
     */
    inner class JobSelectContract : ActivityResultContract<Boolean, String?>() {
        override fun createIntent(context: Context, input: Boolean): Intent {
            return Intent(context, SelectJobActivity::class.java)
        }

        /**
         * resultCode is not checked: only a missing Intent maps to the prompt text, and otherwise
         * the "job" extra is returned.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            if (intent == null) {
                return "选择职业"
            }
            return intent.getStringExtra("job")
        }
    }

}
