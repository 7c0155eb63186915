/*
 * A dialog that cannot be cancelled, which prompts the user to go on to
 * PerfectFeManStepOneActivity or close it. A stored preference, read once at creation, decides
 * whether an extra tip is shown. Like the diamond sheet, it sets XQuApplication.isDialogVisible in
 * onStart and clears it in onDestroy.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.DialogCharmGirlVerifyBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.ui.PerfectFeManStepOneActivity
import com.garvinix.imsearch.util.setDebouncedClickListener

class GirlVerifyDialog : DialogFragment() {

    private lateinit var binding: DialogCharmGirlVerifyBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_charm_girl_verify, null, false)

        // When hiddenFirePic is true the tip is removed from layout; when it is false the tip is
        // shown.
        if (PrefsManager.getInstance().hiddenFirePic) {
            binding.hiddenWxTip.visibility = View.GONE
        } else {
            binding.hiddenWxTip.visibility = View.VISIBLE
        }

        dialog.setContentView(binding.root)
        // Back presses and outside touches are ignored, so the two buttons are the only ways to
        // dismiss.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        binding.onNext.setDebouncedClickListener {
            // The activity starts before dismissal, and dismissAllowingStateLoss avoids an
            // exception if the host state is already saved.
            this.startActivity(Intent(requireContext(), PerfectFeManStepOneActivity::class.java))
            dismissAllowingStateLoss()
        }

        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.isDialogVisible = false
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        val window = dialog.window!!
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        XQuApplication.isDialogVisible = true
    }

    companion object {
        fun newInstance(): GirlVerifyDialog {
            // No arguments are read, but an empty bundle is still attached.
            val bundle = Bundle()
            val fragment = GirlVerifyDialog().apply {
                arguments = bundle
            }
            return fragment
        }
    }
}
