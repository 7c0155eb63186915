/*
 * Shows an alert dialog that takes no arguments and has a single close control, tvClose. The
 * dialog is made non-cancelable, and its window background is cleared so only the layout's own
 * drawing shows.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.UnlockChatAlertDialogBinding
import com.garvinix.imsearch.util.setDebouncedClickListener

class UnlockChatAlertDialog : DialogFragment() {

    private lateinit var binding: UnlockChatAlertDialogBinding

    companion object UnlockChatAlertDialogFactory {

        /**
         * The bundle stays empty; it only gives the fragment an arguments object like the other
         * dialogs have.
         */
        fun newInstance(): UnlockChatAlertDialog {
            val dialog = UnlockChatAlertDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_unlock_chat_alert, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls go through the dialog after the view exists, and the !! throws if the
        // fragment has no dialog.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Because the Dialog is set non-cancelable, the debounced tvClose listener is what
        // dismisses it.
        dialog!!.setCancelable(false)
        binding.tvClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
    }
}
