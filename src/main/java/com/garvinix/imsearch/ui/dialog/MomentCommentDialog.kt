/*
 * Shows a full-height bottom sheet that lists the comments for one target id, with an input row
 * that opens a comment-entry popup. onCreateDialog inflates the layout, wires up the adapter and
 * starts loading the first ten comments. onStart then expands the sheet and sets the
 * application-wide isDialogVisible flag, which onDestroy clears. Replies load page by page on
 * demand: each parent comment keeps its own cursor in childNextPage, and its last child is a
 * TreeNode footer whose state records whether more pages remain.
 */
package com.garvinix.imsearch.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hwangjr.rxbus.thread.EventThread
import com.lxj.xpopup.core.BasePopupView
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.RecyclerPanelBinding
import com.garvinix.imsearch.entity.CommentEntity
import com.garvinix.imsearch.entity.event.EventCommentMoment
import com.garvinix.imsearch.ui.adapter.comment.CommentAdapter
import com.garvinix.imsearch.ui.adapter.comment.TreeNode
import com.garvinix.imsearch.util.setDebouncedClickListener

class MomentCommentDialog : BottomSheetDialogFragment() {
    private lateinit var binding: RecyclerPanelBinding
    /**
     * Read lazily from the arguments; getLong yields 0 when the key is missing, so an instance
     * built without newInstance queries target 0.
     */
    private val targetId by lazy {
        requireArguments().getLong("target_id")
    }
    val mAdapter by lazy {
        CommentAdapter()
    }

    companion object {
        fun newInstance(targetId: Long): MomentCommentDialog {
            return MomentCommentDialog().apply {
                arguments = Bundle().apply {
                    putLong("target_id", targetId)
                }
            }
        }
    }

    /**
     * Builds the content in onCreateDialog and not in onCreateView, inflating with no parent,
     * which is why the InflateParams lint is suppressed.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext())
            , R.layout.dialog_moment_comment, null, false)
        dialog.setContentView(binding.getRoot())
        binding.inputEdit.setDebouncedClickListener {
            // The popup receives the target id and two nulls; the builder's soft-input and
            // destroy-on-dismiss settings are attached through asCustom before show.
            val popupView: BasePopupView = CommentEditTextBottomPopup(requireContext(), targetId, null, null)
            val builder = com.lxj.xpopup.XPopup.Builder(requireContext())
            builder.autoOpenSoftInput(true)
            builder.isDestroyOnDismiss(true)
            builder.asCustom(popupView)
            popupView.show()
        }
        binding.listView.adapter = mAdapter
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, binding.listView, false)
        mAdapter.setEmptyView(emptyView)
        // Only clicks on these two footer views reach the listener below.
        mAdapter.addChildClickViewIds(R.id.more_layoutOpen, R.id.more_layoutClose)
        // The tapped footer sits inside a child row, so findParentNode maps its position to the
        // owning comment's index in mAdapter.data.
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val pos = (adapter as BaseNodeAdapter).findParentNode(position)
            if (view.id == R.id.more_layoutOpen) {
                val comment = mAdapter.data[pos] as CommentEntity
                var nextPage = comment.childNextPage
                // Asks for 10 replies from the comment's cursor, the last page's next_url (null at first).
                val observable = Api.Companion.api.momentReplies(comment.id!!, 10, nextPage)
                val subscribeOnIoObserveOnMain = RxUtils.subscribeOnIoObserveOnMain(observable)
                val subscribeProxy = subscribeOnIoObserveOnMain.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                subscribeProxy.subscribe {
                    if (it.isOk) {
                        Log.i("=======", "onItemChildClick: ")
                        // Inserts the fetched replies at index size-1 of the comment's children,
                        // just ahead of the footer, which stays last. Example: with two replies
                        // and the footer loaded (size 3), the new replies go in at index 2.
                        mAdapter.nodeAddData(mAdapter.data[pos], mAdapter.data[pos].childNode!!.size - 1, it.data.replies)
                        // Stores the cursor for the next tap; a null or empty next_url means no
                        // further page exists.
                        comment.childNextPage = it.meta.next_url
                        (mAdapter.data[pos].childNode!![mAdapter.data[pos].childNode!!.size - 1] as TreeNode).setState(if (it.meta.next_url.isNullOrEmpty()) 2 else 1)
                        // Sets the footer again at its own index so the adapter redraws it with
                        // the new state: 2 when no page remains, otherwise 1.
                        mAdapter.nodeSetData(mAdapter.data[pos], mAdapter.data[pos].childNode!!.size - 1, mAdapter.data[pos].childNode!![mAdapter.data[pos].childNode!!.size - 1])
                    }
                }
            } else if (view.id == R.id.more_layoutClose) {
                // Collapsing drops every loaded reply and resets the cursor, so the next expand
                // starts again from the first page; the footer that is left gets state 2.
                val comment = mAdapter.data[pos] as CommentEntity
                comment.childNextPage = null
                val nodes = ArrayList<BaseNode>()
                nodes.add(TreeNode(2))
                mAdapter.nodeReplaceChildData(comment, nodes)
            }
        }
        // Loads the first ten top-level comments with no cursor. On success the header shows
        // real_count followed by the comment suffix, and the list is replaced. A response that is
        // not ok leaves the empty view in place.
        val observable = Api.Companion.api.momentCommentList(targetId, 10, null)
        val subscribeOnIoObserveOnMain = RxUtils.subscribeOnIoObserveOnMain(observable)
        val subscribeProxy = subscribeOnIoObserveOnMain.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        subscribeProxy.subscribe {
            if (it.isOk) {
                binding.emptyText.text = (it.meta.real_count.toString() + "条评论")
                mAdapter.setList(it.data.comments.toMutableList())
            }
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.isDialogVisible = false
    }

    /**
     * Runs on every start, so the transparent background, the full-screen peek height, the
     * expanded state and the visibility flag are applied again each time the sheet comes back.
     */
    override fun onStart() {
        super.onStart()
        (dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet))!!.setBackgroundResource(android.R.color.transparent)
        XQuApplication.isDialogVisible = true
        val dialog = dialog
        if (dialog != null) {
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    @com.hwangjr.rxbus.annotation.Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventCommentAdd(event: EventCommentMoment) {

    }
}
