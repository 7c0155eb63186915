/*
 * Lets the user pick a gender and saves it to the server before moving on. The radio-group
 * listener keeps the gender field, the bound layout and the checkbox in step. onNext posts that
 * value through Api and, on an ok result, copies it to UserEntity and PrefsManager, then opens the
 * profile screen or the home screen depending on avatarRequire.
 */
package com.garvinix.imsearch.ui

import android.content.Intent
import android.view.View
import android.widget.RadioGroup
import autodispose2.AutoDispose
import autodispose2.android.ViewScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.GenderBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UpdateUserEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity

/**
 * 选性别页面
 */
class SexSelectActivity : BindingActivity<GenderBinding>(R.layout.activity_sex_select) {

    /**
     * Starts at 0, meaning no choice yet. The listener sets 1 for the male button and 2 for any
     * other checked id.
     */
    var gender = 0


    override fun initView() {
        setTitle("")
        binding.gender = gender
        findViewById<RadioGroup>(R.id.radioGroup)!!.setOnCheckedChangeListener { _, checkedId ->
            gender = if (checkedId == R.id.male) {
                1
            } else {
                2
            }

            binding.gender = gender
            binding.checkBox.isChecked = true
        }
    }

    fun onNext(v: View) {
        binding.checkBox.isChecked = true
        // Runs the request on IO with a loading indicator and disposes it when view v detaches.
        Api.Companion.api.userUpdate(UpdateUserEntity(gender = gender))
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .to(AutoDispose.autoDisposable(ViewScopeProvider.from(v)))
            .subscribe({
                if (it.isOk) {
                    //保存到本地
                    UserEntity.instance.gender = gender

                    // Only a male choice sets isNewMan; a female choice leaves the stored value
                    // unchanged.
                    if (gender == 1) PrefsManager.getInstance().isNewMan = true

                    //判断下一步, 是否要上传头像
                    if (PrefsManager.getInstance().avatarRequire) {
                        startActivity(PerfectUserInfoActivity::class.java)
                    } else {
                        startActivity(Intent(this, HomeActivity::class.java).apply {
                            // CLEAR_TOP removes any screens above an existing HomeActivity in the
                            // back stack.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        })
                    }

                    // Reached only on an ok result. A failed result or an error, which is only
                    // printed, leaves the user on this page.
                    finish()
                }

            }, { it.printStackTrace() })
    }

}
