/*
 * A dialog that lets the user rate another user on four fixed criteria and submit the scores, or
 * open the feedback screen to report that user. The target user arrives as a Parcelable argument
 * from newInstance. The adapter holds the four criteria with scores starting at 0, and the
 * estimate button reads them back by index. After a successful submit, the optional callback runs
 * and the dialog closes.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.ReportBinding
import com.garvinix.imsearch.entity.EstimateItemEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.FeedBackActivity
import com.garvinix.imsearch.ui.adapter.EstimateAdapter
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

class EstimateUserDialog : DialogFragment() {

    /**
     * Read lazily; the !! throws if the dialog was created without the "model" argument that
     * newInstance supplies.
     */
    private val model: UserEntity by lazy { requireArguments().getParcelable<UserEntity>("model")!! }

    private lateinit var binding: ReportBinding

    /**
     * The order of these entries fixes which score fills which estimate argument, indices 0 to 3,
     * so reordering them changes what is sent.
     */
    private val adapter = EstimateAdapter(
        mutableListOf(
            EstimateItemEntity("身材", 0f),
            EstimateItemEntity("颜值", 0f),
            EstimateItemEntity("耐心", 0f),
            EstimateItemEntity("有趣", 0f)
        ), false
    )

    /**
     * This is kept only in a plain field, not in the arguments, so an instance the framework
     * recreates has no callback and the ?.invoke call skips it.
     */
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_user_estimate, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.recyclerView.adapter = adapter
        binding.btnEstimate.setDebouncedClickListener {
            // A score of exactly 0 counts as unrated, so every criterion must be rated before
            // anything is sent.
            if (adapter.data.count { it.score == 0.0f } > 0) {
                ToastUtils.showToast("还有没有评价的选项哦")
                return@setDebouncedClickListener
            }
            // This check guards the requireContext call below, which throws when the fragment is
            // not attached.
            if (!isAdded) return@setDebouncedClickListener
            // The request runs on IO and is observed on main, and its reply is dropped after
            // ON_DESTROY. toInt truncates, so a score of 4.5 is sent as 4.
            RxUtils
                .withLoading(
                    RxUtils.subscribeOnIoObserveOnMain(
                        Api
                            .Companion.api
                            .estimate(
                                model.userId(),
                                adapter.data[0].score.toInt(),
                                adapter.data[1].score.toInt(),
                                adapter.data[2].score.toInt(),
                                adapter.data[3].score.toInt()
                            )
                    ),
                    requireContext()
                )
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // A failed reply is ignored here: the dialog stays open and the callback does
                    // not run.
                    if (it.isOk) {
                        ToastUtils.showToast("评价成功")
                        callback?.invoke()
                        dismissAllowingStateLoss()
                    }
                }
        }
        binding.btnReport.setDebouncedClickListener {
            // Reporting opens the feedback screen and leaves this dialog open.
            FeedBackActivity.start(requireContext(), model.userId(), "report")
        }
    }

    companion object {
        fun newInstance(entity: UserEntity): EstimateUserDialog {
            val bundle = Bundle().apply {
                putParcelable("model", entity)
            }
            val fragment = EstimateUserDialog().apply {
                arguments = bundle
            }
            return fragment
        }
    }
}
