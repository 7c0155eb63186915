/*
 * Bottom sheet that lists the user's custom phrases from Api, lets them add one through an XPopup
 * input popup, and hands an approved phrase to the registered OnSendListener before closing.
 * onCreateDialog inflates the layout, wires the buttons and starts loadWords, whose result goes to
 * bindWords to build the list. Adding a phrase reloads the whole list, while deleting, started
 * from WordMenuDialog on long press, removes only that row from the current adapter. Each request
 * is tied by AutoDispose to this fragment's ON_DESTROY. Status codes gate sending: 0 pending, 1
 * deleted, 2 rejected, and only 3 may be sent.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.DialogWordListBinding
import com.garvinix.imsearch.databinding.ItemWordListBinding
import com.garvinix.imsearch.entity.ItemWord
import com.garvinix.imsearch.entity.WordsBean
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener

class WordListDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateDialog; bindWords and deleteWord write to it, so they must not run
     * before that.
     */
    private lateinit var binding: DialogWordListBinding
    /**
     * If never set, choosing an approved phrase only closes the sheet.
     */
    private var onSendListener: OnSendListener? = null

    companion object {
        /**
         * No arguments are read, so the Bundle stays empty.
         */
        fun newInstance(): WordListDialog {
            val args = Bundle()
            val dialog = WordListDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Inflated with no parent and not attached because the view is handed straight to the
        // dialog rather than returned from onCreateView.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.dialog_word_list,
            null,
            false
        )
        dialog.setContentView(binding.root)
        binding.tvAdd.setDebouncedClickListener { showAddWordDialog() }
        // Runs after binding is assigned, since the asynchronous result writes into binding.
        loadWords()
        binding.btnClose.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.tvAddWord.setDebouncedClickListener { showAddWordDialog() }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Clears the Material bottom sheet container's background so the layout's own background
        // shows; each non-null assertion throws if the dialog, window or container view is
        // missing.
        dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)!!.setBackgroundResource(android.R.color.transparent)
    }

    fun setOnSendListener(onSendListener: OnSendListener) {
        this.onSendListener = onSendListener
    }

    private fun showAddWordDialog() {
        val builder = XPopup.Builder(requireContext())
        // Lifts the input popup 100 above its default vertical position.
        builder.offsetY(-100)
        builder.asInputConfirm(
            "添加缘遇专用语",
            null,
            null,
            "请输入要自定义的专用语",
            object : OnInputConfirmListener {
                override fun onConfirm(text: String?) {
                    // Null or empty input is rejected with a toast, but whitespace-only text
                    // passes and is sent to the server.
                    if (text.isNullOrEmpty()) {
                        ToastUtils.showToast("自定义内容不能为空")
                        return
                    }
                    addWord(text)
                }
            },
            CancelListener(),
            R.layout.custom_input
        ).show()
    }

    private fun addWord(word: String) {
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.wordsAdd(word))
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // Reloads regardless of the response content, so the new phrase appears with
                // whatever status the server returns.
                loadWords()
            }
    }

    private fun loadWords() {
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.wordsList())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { result ->
                bindWords(result)
            }
    }

    private fun bindWords(result: ApiResult<WordsBean>) {
        // Null or empty words shows the empty view instead of the list.
        if (result.data.words.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            // A fresh adapter and listeners are created on every load, replacing the previous
            // ones.
            binding.recyclerView.adapter = WordAdapter().apply {
                val wordData: List<ItemWord>? = result.data.words
                setList(wordData)
                setOnItemClickListener { adapter, view, position ->
                    when (getItem(position).status) {
                        0 -> ToastUtils.showToast("正在审核中")
                        1 -> ToastUtils.showToast("已删除不可发送")
                        2 -> ToastUtils.showToast("审核失败不可发送")
                        3 -> {
                            // Sends the phrase text, not its id, then closes the sheet.
                            onSendListener?.onSend(getItem(position).content)
                            dismissAllowingStateLoss()
                        }
                    }
                }
                setOnItemLongClickListener { adapter, view, position ->
                    val dialog = WordMenuDialog.newInstance(
                        getItem(position).id.toString(),
                        getItem(position).status
                    )
                    dialog.setListener(object : WordMenuDialog.OnMenuActionListener {
                        override fun onSend(wordId: String) {
                            // Sends the content of the row captured at long press; the wordId
                            // argument is not used.
                            onSendListener?.onSend(getItem(position).content)
                            dismissAllowingStateLoss()
                        }

                        override fun onDelete(wordId: String) {
                            // The adapter and position captured at long press tell deleteWord
                            // which row to remove.
                            deleteWord(this@apply, position, wordId)
                        }
                    })
                    dialog.show(childFragmentManager, "word_menu")
                    // Returning true consumes the long press so the item click listener does not
                    // also fire.
                    true
                }
            }
        }
    }

    /**
     * On isOk the row is removed locally without reloading; e.g. deleting the only row leaves
     * itemCount 0 and switches to the empty view. A response that is not ok leaves the list
     * unchanged.
     */
    private fun deleteWord(adapter: WordAdapter, position: Int, id: String) {
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.wordsDelete(id))
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { result ->
                if (result.isOk) {
                    adapter.removeAt(position)
                    if (adapter.itemCount == 0) {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
    }

    interface OnSendListener {
        fun onSend(message: String)
    }

    inner class WordAdapter : BaseQuickAdapter<ItemWord, BaseViewHolder>(R.layout.item_word_list) {
        override fun convert(holder: BaseViewHolder, item: ItemWord) {
            val binding = DataBindingUtil.bind<ItemWordListBinding>(holder.itemView)!!
            binding.executePendingBindings()
            binding.tvContent.setText(item.content)
            // Reset on every bind because holders are recycled; only status 3 hides the label
            // again.
            binding.tvStatus.visibility = View.VISIBLE
            // 0 pending review, 1 deleted, 2 rejected, 3 approved
            when (item.status) {
                0 -> binding.tvStatus.setText("待审核")
                1 -> binding.tvStatus.setText("已删除")
                2 -> binding.tvStatus.setText("审核不通过")
                3 -> {
                    binding.tvStatus.setText("审核通过")
                    binding.tvStatus.visibility = View.GONE
                }
            }
        }
    }
}
