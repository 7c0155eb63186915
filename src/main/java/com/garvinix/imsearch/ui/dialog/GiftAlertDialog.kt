/*
 * Shows a gift alert that cannot be cancelled, with a transparent window background, built from
 * the dialog_gift_alert layout. Tapping its message text is the only way to close it that is wired
 * here. That tap records in PrefsManager that the alert was shown and then dismisses it.
 * newInstance creates the fragment with an empty argument bundle.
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
import com.garvinix.imsearch.databinding.TextTripleBinding
import com.garvinix.imsearch.db.PrefsManager

class GiftAlertDialog : DialogFragment() {
    private lateinit var binding: TextTripleBinding
    private fun onCloseClicked(v: View) {
        val pref = PrefsManager.getInstance()
        // The flag is recorded in the click handler rather than on dismiss, so only a tap on the
        // message marks the alert as seen.
        pref.showedGiftAlert = true
        dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This blocks dismissal by the back button and by touching outside the dialog.
        isCancelable = false
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflater = LayoutInflater.from(requireContext())
        binding = DataBindingUtil.inflate<TextTripleBinding>(inflater, R.layout.dialog_gift_alert, null, false)
        dialog.setContentView(binding.root)
        binding.messageText.setOnClickListener { v -> onCloseClicked(v) }
        return dialog
    }

    companion object {
        fun newInstance(): GiftAlertDialog {
            val frag = GiftAlertDialog()
            val args = Bundle()
            frag.arguments = args
            return frag
        }
    }
}
