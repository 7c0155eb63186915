/*
 * Shows a dialog that unlocks another user's wechat contact, either through a paid normal unlock
 * or through the VIP daily quota. newInstance stores the user and permission in the arguments, and
 * the lazy properties read them back. onViewCreated shows or hides sections based on the current
 * user's VIP state and remaining quota, then sends the buttons to requestUnlock. requestUnlock
 * calls getWechat, passes the result to listener and dismisses the dialog, so the host should set
 * listener before showing it.
 */
package com.garvinix.imsearch.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.UserProfileBinding4
import com.garvinix.imsearch.entity.Permission
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.RechargeDiamondActivity
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

class UnLockWechatDialog : DialogFragment() {

    private lateinit var binding: UserProfileBinding4
    /**
     * Read from arguments on first use; if newInstance did not store "user", the !! throws.
     */
    val user: UserEntity by lazy {
        requireArguments().getParcelable<UserEntity>("user")!!
    }

    /**
     * Supplies wx_total and wx_remain for the VIP quota line and for choosing which unlock button
     * stays visible.
     */
    val permission: Permission by lazy {
        requireArguments().getParcelable<Permission>("permission")!!
    }

    /**
     * Assigned by the host; when it is null, a retrieved value is dropped but the dialog still
     * dismisses.
     */
    var listener: UnlockCallback? = null

    interface UnlockCallback {
        fun onWechatRetrieved(wechat: String)
    }


    companion object UnLockWechatDialogFactory {

        /**
         * Keeping the data in the arguments bundle lets the lazy properties read it again after
         * the system recreates the fragment.
         */
        fun newInstance(user: UserEntity, permission: Permission): UnLockWechatDialog {
            val dialog = UnLockWechatDialog()
            val args = Bundle()
            args.putParcelable("user", user)
            args.putParcelable("permission", permission)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_unlock_wechat, container, true)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background leaves only the layout's own drawing visible.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For a VIP, the normal unlock and two other views are hidden, and the quota reads
        // used/total; for example, wx_total 3 and wx_remain 1 shows 2/3. Once wx_remain reaches 0,
        // the VIP button is swapped for the normal unlock.
        if (UserEntity.instance.isVip) {
            binding.followersView.visibility = View.GONE
            binding.unlockNormal.visibility = View.GONE
            binding.postsView.visibility = View.GONE
            binding.followingView.text = "今日vip特权已使用${(permission.wx_total - permission.wx_remain)}/${permission.wx_total}次"
            if (permission.wx_remain <= 0) {
                binding.unlockNormal.visibility = View.VISIBLE
                binding.unlockVip.visibility = View.GONE
            }
        } else {
            binding.genderIcon.visibility = View.GONE
            binding.followingView.visibility = View.GONE
        }

        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.user = user
        binding.unlockNormal.setDebouncedClickListener {
            requestUnlock(true)
        }
        binding.unlockVip.setDebouncedClickListener {
            // A user at vip_level 0 gets the VIP recommendation sheet instead of an unlock
            // request, and this dialog closes.
            if (UserEntity.instance.vip_level == 0) {
                VipRecommendDialog.newInstance(0)
                    .show(parentFragmentManager, "recharge-dialog")
                dismissAllowingStateLoss()
            } else {
                requestUnlock(false)
            }
        }
    }

    // true: normal unlock, false: VIP unlock
    private fun requestUnlock(isCharging: Boolean) {
        // isCharging sends "1" and the VIP path sends "0". The request runs with a loading
        // indicator and is disposed on the activity's ON_DESTROY, not this dialog's.
        val observable = RxUtils.withLoading(
            RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.getWechat(user.userId(), if (isCharging) "1" else "0")),
            requireContext()
        )
            .autoDispose(requireActivity(), Lifecycle.Event.ON_DESTROY)

        observable.subscribe {
            // For meta code 2, nothing else happens and the dialog stays open.
            if (it.meta.code == 2) {
                return@subscribe
            }
            if (it.isOk) {
                // data is treated as a map, and the "wx" entry reaches the listener through
                // toString.
                val map = it.data as Map<String, Any>
                if (map["wx"] != null) {
                    listener?.onWechatRetrieved((map["wx"]!!).toString())
                }
            } else {
                // If a paid unlock fails, the recharge screen opens; if a VIP unlock fails, the
                // server's error message is shown, or an empty toast when it has none.
                if (isCharging) {
                    requireActivity().startActivity(RechargeDiamondActivity::class.java)
                } else {
                    ToastUtils.showToast(it.meta.error_message ?: "")
                }
            }
            // Every response other than code 2 ends here, so the dialog closes after both success
            // and failure.
            dismissAllowingStateLoss()
        }
    }
}
