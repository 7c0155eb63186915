/*
 * Shows an agreement dialog whose confirm action runs only while a checkbox is ticked.
 * onCreateDialog inflates the layout, turns the agreement text into clickable links and wires the
 * close button. onStart makes the window background transparent and wires the confirm button. The
 * caller passes its callback through setOnConfirm, and nothing runs on confirm unless that has
 * been called before the user taps.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.DialogRealVerifyBinding
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.LinkTextHelper
import com.garvinix.imsearch.util.ToastUtils

class RealVerifyDialog: DialogFragment() {


    private lateinit var binding: DialogRealVerifyBinding

    /**
     * Stays unset until setOnConfirm is called; the confirm handler checks for this and does
     * nothing when it is missing, so the dialog stays open.
     */
    lateinit var listener: () -> Unit

    fun setOnConfirm(listener:(()->Unit)){
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_real_verify, null, false)
        dialog.setContentView(binding.root)

        // The movement method is what lets taps on the link spans produced below reach their click
        // handlers; without it the links show but do not respond.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        val originText = binding.tvAgreement.text
        val linkedContent: CharSequence = LinkTextHelper.linkify(originText)
        binding.tvAgreement.text = linkedContent


        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        // The confirm button is found through the dialog rather than the binding, and this runs on
        // every onStart, not once at creation.
        dialog!!.findViewById<Button>(R.id.onNext)!!.setDebouncedClickListener {
            // An unticked box only shows a toast and keeps the dialog open; a ticked box with a
            // set listener runs it first, then closes the dialog.
            if (binding.cbAgree.isChecked) {
                if (::listener.isInitialized) {
                    listener()
                    dismissAllowingStateLoss()
                }
            } else {
                ToastUtils.showToast("请先同意协议后操作")
            }
        }

    }

    companion object {

        fun newInstance(): RealVerifyDialog {
            val args = Bundle()
            val fragment = RealVerifyDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
