/*
 * Shows a cancelable unlock tip. Tapping the text button sets PrefsManager's showUnlock flag and
 * then dismisses the dialog. Tapping the image dismisses without touching preferences.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ImageTextBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.util.setDebouncedClickListener

class TipUnlockDialog : DialogFragment() {
    private lateinit var binding: ImageTextBinding
    /**
     * True, so the back key cancels the dialog; touches outside it are disabled separately below.
     */
    private val cancelable = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(R.layout.dialog_tip_unlock)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(false)
            // Returns false, so key events pass through and the default back handling cancels the
            // dialog.
            setOnKeyListener { _, _, _ -> !cancelable }
            binding = DataBindingUtil.inflate(LayoutInflater.from(this@TipUnlockDialog.context), R.layout.dialog_tip_unlock, null, false)
            setContentView(binding.root)

            try {
                binding.image.setDebouncedClickListener { dismissAllowingStateLoss() }
                binding.tvBtn.setDebouncedClickListener {
                    PrefsManager.getInstance().showUnlock = true
                    dismissAllowingStateLoss()
                }
            } catch (e:Exception) {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        // Makes the window background transparent, so only the inflated layout draws its own
        // background.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        fun newInstance(): TipUnlockDialog {
            // No argument Bundle is attached, so requireArguments would throw in this fragment.
            return TipUnlockDialog()
        }
    }
}
