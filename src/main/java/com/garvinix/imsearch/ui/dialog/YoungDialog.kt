/*
 * Presents a prompt that cannot be cancelled and offers to open GestureYoungEditActivity. The
 * subtitle text launches that activity; the title text and the back button only close the prompt.
 * Each onStart sets XQuApplication.isDialogPending to true, and onDestroy sets it back to false.
 * Any dismissal goes through onDismiss, which marks showedYoung in PrefsManager. The prompt is
 * therefore recorded as seen whether or not the user opens the editor.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.IconTextBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.ui.GestureYoungEditActivity
import com.garvinix.imsearch.util.setDebouncedClickListener

class YoungDialog : DialogFragment() {
    private lateinit var binding: IconTextBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<IconTextBinding>(inflater, R.layout.dialog_young, null, false)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        binding.subtitleText.setDebouncedClickListener {
            val activity = requireContext()
            // The activity is launched before the dismiss, while requireContext still has an
            // attached fragment to draw from.
            GestureYoungEditActivity.Launcher.launch(activity)

            dismissAllowingStateLoss()
        }
        binding.titleText.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.backButton.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.isDialogPending = false

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val pref = PrefsManager.getInstance()
        // The flag is written on every dismissal, so closing by title or back button counts the
        // same as opening the editor.
        pref.showedYoung = true
    }

    companion object {
        fun newInstance(): YoungDialog {
            val frag = YoungDialog()
            val args = Bundle()
            frag.arguments = args
            return frag
        }
    }

    override fun onStart() {
        super.onStart()
        // By onStart, the dialog from onCreateDialog exists and has a window, so both forced
        // unwraps hold.
        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // The flag is set again on each start, for example after returning from the background.
        // onDestroy is the only place here that clears it.
        XQuApplication.isDialogPending = true
    }
}
