/*
 * Shows a bottom sheet menu for one moment, identified by the ID that newInstance stores in the
 * arguments. The close button only dismisses the sheet. The report button sends a feedback request
 * built from that ID; when it succeeds, a confirmation toast appears and the sheet dismisses. The
 * request subscription is tied to this fragment's ON_DESTROY event, so the callback does not run
 * once the fragment is destroyed.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.DialogMomentMenuBinding
import com.garvinix.imsearch.entity.RequestFeedBack
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.ToastUtils

class MomentMenuDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogMomentMenuBinding

    /**
     * This is read lazily on the first report tap. The !! throws if the fragment was created
     * without a "momentId" argument, which newInstance always sets.
     */
    private val momentId by lazy {
        requireArguments().getString("momentId")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.dialog_moment_menu, container, true)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // By onViewCreated the dialog already exists, so the Material sheet container can be
        // looked up here. Making it transparent lets the inflated layout's own background show
        // through.
        val bottomSheet: View = dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.setBackgroundResource(android.R.color.transparent)

        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        binding.btnReport.setDebouncedClickListener {
            // The request goes through the RxUtils helpers and is bound to the lifecycle scope.
            // subscribe gets only a success lambda, so the toast and dismissal happen only when
            // the request emits a value.
            RxUtils.withLoading(
                RxUtils.subscribeOnIoObserveOnMain(
                    Api.Companion.api.feedback(
                        RequestFeedBack(
                        report_type = "2",
                        obj_id = momentId,
                        desc = "动态违规",
                    ))
                ), requireContext()
            ).to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
                )
            ).subscribe {
                ToastUtils.showToast("已收到您的举报，我们将尽快处理。")
                dismissAllowingStateLoss()
            }
        }
    }

    companion object Factory {
        fun newInstance(momentId: String): MomentMenuDialog {
            val args = Bundle()
            args.putString("momentId", momentId)
            val fragment = MomentMenuDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
