/*
 * Shows a bottom sheet of actions about one user, identified by userId. From it the current user
 * can open that user's home screen, block them through the API, report them through the feedback
 * screen, or close the sheet. newInstance puts userId and showView into the arguments, and lazy
 * properties read them. The view button is made visible only when showView is true; otherwise it
 * keeps the layout's own visibility.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.UserMenuDialogBinding
import com.garvinix.imsearch.ui.FeedBackActivity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

class UserMenuDialog : BottomSheetDialogFragment() {

    /**
     * If the arguments lack "userId", the !! throws on first access.
     */
    private val userId: String by lazy {
        requireArguments().getString("userId")!!
    }
    /**
     * getBoolean returns false when the key is absent, which matches newInstance's default.
     */
    private val showView: Boolean by lazy {
        requireArguments().getBoolean("showView")
    }

    private lateinit var binding: UserMenuDialogBinding

    companion object UserMenuDialogFactory {

        fun newInstance(userId: String, showView: Boolean = false): UserMenuDialog {
            val dialog = UserMenuDialog()
            val args = Bundle()
            args.putString("userId", userId)
            args.putBoolean("showView", showView)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_user_menu, container, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The material sheet container with id design_bottom_sheet gets a transparent background
        // so the layout's shape shows. If that view is not found, the !! throws.
        dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)!!
            .setBackgroundResource(android.R.color.transparent)
        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnView.setDebouncedClickListener {
            // Opens the profile first and then dismisses, because requireContext() needs the
            // fragment to be attached.
            UserHomeActivity.start(requireContext(), userId)
            dismissAllowingStateLoss()
        }
        binding.btnBlack.setDebouncedClickListener {
            // The block request shows a loading indicator and is disposed on the activity's
            // ON_DESTROY rather than this sheet's.
            val observable = RxUtils.withLoading(
                RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.blockUser(userId)),
                requireActivity()
            )
                .autoDispose(requireActivity(), Lifecycle.Event.ON_DESTROY)

            // Success shows a toast and closes the sheet; failure shows a network-error toast and
            // leaves the sheet open so the user can retry.
            observable.subscribe({
                ToastUtils.showToast("已拉黑")
                dismissAllowingStateLoss()
            }, {
                ToastUtils.showToast("网络异常，请稍后重试")
            })
        }
        binding.btnReport.setDebouncedClickListener {
            // Passes userId together with the "report" type to the feedback screen.
            FeedBackActivity.start(requireContext(), userId, "report")
            dismissAllowingStateLoss()
        }
        if (showView) {
            binding.btnView.visibility = Button.VISIBLE
        }
    }
}
