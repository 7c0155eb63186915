/*
 * Shows the gifts a viewer can send to another user, charges each gift against a locally stored
 * diamond balance, and refreshes the balance after a payment broadcast. Everything is set up in
 * initView: the balance is shown in titleView, the broadcast receiver is registered (and
 * unregistered in onDestroy), and the gift list is fetched from the API into the adapter. A gift
 * click either deducts its price and posts an EventBeginGift on RxBus, or opens the recharge
 * dialog when the balance is too low.
 */
package com.garvinix.imsearch.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.ListBinding2
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.GiftItemEntity
import com.garvinix.imsearch.entity.GiftListEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.event.EventBeginGift
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.ui.FeedBackActivity
import com.garvinix.imsearch.ui.adapter.GiftAdapter
import com.garvinix.imsearch.ui.dialog.DiamondRecommendDialog
import com.garvinix.imsearch.ui.dialog.GiftAlertDialog
import com.garvinix.imsearch.util.ImageFlyAnimator
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.hwangjr.rxbus.RxBus

class GiftFragment : BindingFragment<ListBinding2>(R.layout.fragment_gift) {

    companion object {

        /**
         * The userId goes into the arguments bundle because the userId property reads it back from
         * there.
         */
        fun newInstance(userId: String) : GiftFragment {
            val args = Bundle()
            args.putString("userId", userId)
            val fragment = GiftFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is lazy, so it is read only when the report button is clicked. If the "userId" argument
     * is missing, requireArguments or the !! will throw at that point.
     */
    private val userId by lazy {
        requireArguments().getString("userId")!!
    }

    override fun initView() {
        // The alert appears only while the stored flag is false. This code reads the flag but
        // never sets it.
        if(!PrefsManager.getInstance().showedGiftAlert){
            GiftAlertDialog.newInstance().show(childFragmentManager,"gift-alert")
        }
        binding.titleView.text = PrefsManager.getInstance().diamond.toString()
        // The receiver is registered against the activity here and must be unregistered in
        // onDestroy with the same activity's manager.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(purchaseReceiver, IntentFilter("com.xq.app.wepay"))
        binding.tvReport.setDebouncedClickListener {
            FeedBackActivity.start(requireContext(),userId,"report")
        }
        binding.tvRechargeDiamond.setDebouncedClickListener {
            //跳转充值
            DiamondRecommendDialog.newInstance(PrefsManager.getInstance().diamond).show(childFragmentManager,"recharge-diamond-dialog")
        }
        val giftAdapter = GiftAdapter()
        binding.listView.adapter = giftAdapter
        giftAdapter.setOnItemClickListener { _, view, position ->
            val diamond = PrefsManager.getInstance().diamond
            val cost = (giftAdapter.getItem(position)as GiftItemEntity).price
            // For example, with a balance of 100 and a price of 30, the stored balance becomes 70
            // and is shown at once. With a price of 120, the recharge dialog opens and the balance
            // is left unchanged.
            if (diamond >= cost) {
                PrefsManager.getInstance().diamond = diamond - cost.toInt()
                binding.titleView.text = PrefsManager.getInstance().diamond.toString()
                // The !! requires every gift item layout to contain iv_gift_icon.
                ImageFlyAnimator.startFlyAnimation(requireActivity(), view.findViewById<ImageView>(R.id.iv_gift_icon)!!)
                RxBus.get().post(EventBeginGift(1,giftAdapter.getItem(position)as GiftItemEntity))
            }else{
                DiamondRecommendDialog.newInstance(PrefsManager.getInstance().diamond).show(childFragmentManager,"recharge-diamond-dialog")
            }
        }
        // The list is requested on IO and delivered on the main thread, and it is disposed at
        // ON_DESTROY. A response that is not ok leaves the adapter empty.
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.giftList())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe{
                if(it.isOk){
                    val data = it.data as GiftListEntity
                    giftAdapter.setList(data.gifts)
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(purchaseReceiver)
    }

    /**
     * The receiver is created when the fragment is constructed, so it already exists when initView
     * registers it.
     */
    private val purchaseReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.getAction() == "com.xq.app.wepay") {
                ToastUtils.showToast("支付成功")
                Log.i("======", "personalSuccess: ")
                // The user's info is fetched again, stored in UserEntity.instance, and that
                // diamond value replaces the text in titleView.
                RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.myInfo())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@GiftFragment, Lifecycle.Event.ON_DESTROY)))
                    .subscribe{
                        UserEntity.instance = it.data.me
                        binding.titleView.text = UserEntity.instance.diamond.toString()
                    }
            }
        }
    }
}
