/*
 * Shows a prompt that cannot be dismissed except through its buttons, with body text taken from
 * the fragment arguments. The action button runs a callback supplied by the caller and then
 * dismisses the dialog. Create the dialog through newInstance so the argument exists, and call
 * setCallback before the user can tap the action button.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.NotificationBinding
import com.garvinix.imsearch.util.setDebouncedClickListener

class TipOpenPermissionsDialog : DialogFragment() {
    /**
     * Read on first use in onCreateDialog; it throws if the fragment was built without
     * newInstance, because the arguments or the key would be missing.
     */
    private val permissionContent by lazy { requireArguments().getString("permissionContent")!! }
    /**
     * Held only in this field and not in the arguments, so a recreated fragment has no callback
     * and the action button then only dismisses.
     */
    private var callback: (() -> Unit)? = null

    private lateinit var binding: NotificationBinding
    private var cancelable = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(R.layout.dialog_open_permission)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
            // Returns true for every key while cancelable is false, so back presses never close
            // this dialog.
            setOnKeyListener { _, _, _ -> !cancelable }
            binding = DataBindingUtil.inflate(LayoutInflater.from(this@TipOpenPermissionsDialog.context), R.layout.dialog_open_permission, null, false)
            setContentView(binding.root)
            binding.contentText.text = permissionContent

            try {
                binding.btnClose.setDebouncedClickListener {
                    dismissAllowingStateLoss()
                }
                binding.openNotification.setDebouncedClickListener {
                    callback?.invoke()
                    dismissAllowingStateLoss()
                }
            } catch (e:Exception) {}
        }
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        fun newInstance(permissionContent: String): TipOpenPermissionsDialog {
            val args = Bundle()
            val fragment = TipOpenPermissionsDialog()
            args.putString("permissionContent", permissionContent)
            fragment.arguments = args
            return fragment
        }
    }
}
