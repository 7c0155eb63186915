/*
 * Shows a fixed alert that only its close text can dismiss. onViewCreated makes the window
 * background transparent and marks the dialog as non-cancelable, so back presses and outside taps
 * do not close it. newInstance attaches an empty argument bundle, because the dialog needs no
 * input.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.CornerTagBinding2
import com.garvinix.imsearch.util.setDebouncedClickListener

class NotCertAlertDialog : DialogFragment() {

    private lateinit var binding: CornerTagBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.dialog_not_cert_alert, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setCancelable(false)
        // Because the dialog is non-cancelable, this listener is the only path in the shown code
        // that closes it.
        binding.tvClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object  Factory {
        fun newInstance(): NotCertAlertDialog {
            val args = Bundle()
            val fragment = NotCertAlertDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
