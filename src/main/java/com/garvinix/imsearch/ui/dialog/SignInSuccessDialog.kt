/*
 * Shows a sign-in reward popup. newInstance stores a SignInSuccessActivity under the
 * "signInDiamond" key. onCreateDialog reads that entry back and shows its reward_amount after a
 * plus sign. Tapping the second text closes the popup. Cancelability is left at the DialogFragment
 * default.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.TextPairBinding
import com.garvinix.imsearch.entity.SignInSuccessActivity

/**
 * 签到成功
 */
class SignInSuccessDialog : DialogFragment() {
    private lateinit var binding: TextPairBinding
    private fun onCloseClicked(v: View) {
        // dismissAllowingStateLoss does not throw when the tap arrives after the state has been
        // saved.
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflater = LayoutInflater.from(requireContext())
        binding = DataBindingUtil.inflate<TextPairBinding>(inflater, R.layout.dialog_sign_in_success, null, false)
        dialog.setContentView(binding.root)

        // The bundle must exist, and newInstance always sets it. A null entry still passes
        // through, and the text then reads "+ null".
        val activity = arguments!!.getParcelable<SignInSuccessActivity>("signInDiamond")
        binding.firstText.text = "+ " + activity?.reward_amount

        binding.secondText.setOnClickListener { v -> onCloseClicked(v) }
        return dialog
    }

    companion object {

        fun newInstance(signInCoin: SignInSuccessActivity?): SignInSuccessDialog {
            val frag = SignInSuccessDialog()
            val args = Bundle()
            args.putParcelable("signInDiamond", signInCoin)
            frag.arguments = args
            return frag
        }
    }

}
