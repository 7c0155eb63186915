/*
 * Lists diamond recharge products, lets the user pick a payment method and start an order, and
 * keeps the wallet display up to date. initView wires everything together: it requests the product
 * list, shows only the payment options the server returns, preselects one, and binds the cached
 * user. Tapping a product reads the checked radio button and sends the product id and channel code
 * to PayViewModel.createOrder. A local broadcast receiver, registered in initView and unregistered
 * in onDestroy, and the refresh icon both re-fetch the user info, which replaces the shared
 * UserEntity.instance.
 */
package com.garvinix.imsearch.ui

import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.androidx.lifecycle.autoDispose
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.ActivityRechargeDiamondBinding
import com.garvinix.imsearch.databinding.ItemRechargeDiamondBinding
import com.garvinix.imsearch.entity.RechargeEntity
import com.garvinix.imsearch.entity.RechargeListEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.garvinix.imsearch.util.ColorUtil
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.PayViewModel
import io.reactivex.rxjava3.functions.Consumer

class RechargeDiamondActivity : BindingActivity<ActivityRechargeDiamondBinding>(R.layout.activity_recharge_diamond, null) {


    class RechargeAdapter : BaseQuickAdapter<RechargeEntity, BaseViewHolder>(R.layout.item_recharge_diamond), OnItemClickListener {
        /**
         * View of the row currently highlighted; it is null until the first click, and only this
         * one view is marked selected at a time.
         */
        private var mSelectItem: View? = null

        init {
            setOnItemClickListener(this)
        }

        fun setDefaultPayType(type: Int) {
        }

        // Highlights the clicked item and clears the previous selection
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (null != mSelectItem) {
                mSelectItem!!.isSelected = false
            }
            mSelectItem = view
            mSelectItem!!.isSelected = true
        }

        override fun convert(holder: BaseViewHolder, item: RechargeEntity) {
            // Binds the row's data-binding object to the recycled item view each time a row is
            // shown; the non-null assertion relies on the item layout being a data-binding layout.
            val binding = DataBindingUtil.bind<ItemRechargeDiamondBinding>(holder.itemView)
            binding!!.setRecharge(item)
        }
    }


    /**
     * Assigned in initView before any click or response can reach it.
     */
    lateinit var rechargeAdapter: RechargeAdapter
    /**
     * Created lazily, on the first payment attempt.
     */
    private val payViewModel by lazy { ViewModelProvider(this).get(PayViewModel::class.java) }
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A successful payment broadcast triggers a wallet re-fetch, so the balance shows the
            // new diamonds.
            if (intent != null && intent.action == "com.xq.app.wepay") {
                refreshWallet()
            } else if (intent != null && intent.action == "com.xq.app.payFiled") {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver)
    }

    override fun initView() {
        setTransparentStatusBar(this)
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, IntentFilter("com.xq.app.wepay"))

        binding!!.tvGiftHistory.setDebouncedClickListener {
            startActivity(GiftHistoryListActivity::class.java)
        }
        binding!!.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // Fade the title bar in over the first 150px of scrolling
            var alpha = (scrollY / 150f)
            if (alpha > 1) {
                alpha = 1f
            }
            // Both colours share the same RGB and differ only in alpha; for example, scrollY 75
            // gives alpha 0.5, a half-opaque bar, and anything past 150 is clamped to fully
            // opaque.
            val color1 = "#00292831"
            val color2 = "#FF292831"
            binding!!.titleBar.setBackgroundColor(Color.parseColor(ColorUtil.interpolateColor(color1, color2, alpha)))
        })
        binding!!.recyclerView.addItemDecoration(SpacingItemDecoration(DensityUtils.dpToPx(this@RechargeDiamondActivity, 12f)))
        rechargeAdapter = RechargeAdapter()
        binding!!.recyclerView.setAdapter(rechargeAdapter)
        // Both payment options stay hidden until the product response says which ones are offered.
        binding!!.payLayout.visibility = View.VISIBLE
        binding!!.rbWechat.visibility = View.GONE
        binding!!.rbAlipay.visibility = View.GONE
        // The request runs on IO with a loading indicator; autoDispose drops it on ON_DESTROY so
        // the callback never touches the binding after the activity is destroyed.
        RxUtils.withLoading(RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.diamondProducts()), this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(Consumer {
                if (it.isOk) {
                    val entity = it.data as RechargeListEntity
                    rechargeAdapter.setDefaultPayType(entity.default)
                    rechargeAdapter.setList(entity.products.toMutableList())
                    // In pay_list, 0 stands for WeChat and 1 for Alipay, matching the radio
                    // buttons they reveal.
                    if (entity.pay_list.contains(0)) {
                        binding!!.rbWechat.visibility = View.VISIBLE
                    }
                    if (entity.pay_list.contains(1)) {
                        binding!!.rbAlipay.visibility = View.VISIBLE
                    }
                    // A type of 1 preselects Alipay and any other value WeChat, falling back to
                    // whichever option pay_list offers.
                    if (it.data.type == 1 && entity.pay_list.contains(1) || entity.pay_list.contains(1) && !entity.pay_list.contains(0)) {
                        binding!!.rbAlipay.isChecked = true
                    } else if (entity.pay_list.contains(0)) {
                        binding!!.rbWechat.isChecked = true
                    }

                } else {
                    ToastUtils.showToast("获取商品信息失败")
                }
            })

        binding!!.btnBack.setDebouncedClickListener {
            onBackPressed()
        }

        // A tap on a product starts payment for that row's position.
        rechargeAdapter.setOnItemClickListener { _, _, position ->
            submitPayment(position)
        }

        binding!!.ivRefreshWallet.setDebouncedClickListener {
            // A single 360-degree spin over 2000 ms gives feedback; the refresh runs in parallel
            // and is not tied to the animation ending.
            val animator = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
            animator.duration = 2000
            animator.start()
            refreshWallet()
        }
        // Shows the cached user first; refreshWallet replaces it once fresh data arrives.
        binding!!.setUser(UserEntity.instance)
    }


    private fun refreshWallet() {
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.myInfo())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe(Consumer {
                if (it.isOk) {
                    // Updates the shared user instance as well as this screen, so other readers of
                    // UserEntity.instance see the new balance.
                    UserEntity.instance = it.data.me
                    binding!!.setUser(it.data.me)
                }

            })
    }

    private fun submitPayment(position: Int) {
        var lan = ""
        // Maps the checked radio button to a channel code, "1" for WeChat and "4" for Alipay; an
        // empty code means neither is checked, and the user is asked to pick one.
        if (binding!!.rbWechat.isChecked) {
            lan = "1"
        } else if (binding!!.rbAlipay.isChecked) {
            lan = "4"
        }

        if (lan.isEmpty()) {
            ToastUtils.showToast("请选择支付方式")
        } else {


            // With no products loaded there is no item to read, so the payment request is skipped.
            if (rechargeAdapter.itemCount == 0) {
                return
            }
            val product = rechargeAdapter.getItem(position)
            val productId = product.id
            val money = product.number
            // The order is created from the product id as a string, the fixed value "1" and the
            // channel code.
            payViewModel.createOrder(
                this@RechargeDiamondActivity, productId.toString(), "1", lan
            ).autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe(Consumer {
            })
        }
    }
}
