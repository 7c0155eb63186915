/*
 * Bottom sheet menu for one phrase, created by newInstance with the phrase id and status stored in
 * its arguments. Send repeats the list's status gate: only status 3 calls the listener's onSend
 * and dismisses, while 0 to 2 show a toast. Delete always calls onDelete and dismisses, whatever
 * the status, leaving the server request to the listener. Without a listener from setListener,
 * both buttons just close the menu or show toasts.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.WordMenuDialogBinding
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.ToastUtils

class WordMenuDialog : BottomSheetDialogFragment() {
    private lateinit var binding: WordMenuDialogBinding
    private var listener: OnMenuActionListener? = null

    private val wordId by lazy {
        // Read lazily from the arguments; the assertion throws if the menu was not built by
        // newInstance.
        requireArguments().getString("wordId")!!
    }

    private val wordStatus by lazy {
        requireArguments().getInt("wordStatus")
    }

    interface OnMenuActionListener {
        fun onSend(wordId: String)
        fun onDelete(wordId: String)
    }

    companion object {
        fun newInstance(
            wordId: String,
            wordStatus: Int,
        ): WordMenuDialog {
            return WordMenuDialog().apply {
                arguments = Bundle().apply {
                    putString("wordId", wordId)
                    putInt("wordStatus", wordStatus)
                }
            }
        }
    }

    fun setListener(listener: OnMenuActionListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_word_menu, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Makes the Material sheet container transparent here, once the dialog window exists.
        dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)!!.setBackgroundResource(android.R.color.transparent)
        binding.btnClose.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.btnSend.setDebouncedClickListener {
            when (wordStatus) {
                0 -> ToastUtils.showToast("正在审核中")
                1 -> ToastUtils.showToast("已删除不可发送")
                2 -> ToastUtils.showToast("审核失败不可发送")
                3 -> {
                    listener?.onSend(wordId)
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.btnDelete.setDebouncedClickListener {
            // Deletion is not gated by status, so even pending or rejected phrases can be removed.
            listener?.onDelete(wordId)
            dismissAllowingStateLoss()
        }
    }
}
