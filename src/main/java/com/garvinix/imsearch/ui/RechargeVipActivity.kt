/*
 * Runs a VIP purchase screen: a privilege grid built from local preferences, a product list loaded
 * from the server, and payment radio buttons whose visibility and default choice come from that
 * same response. initView registers a local broadcast receiver, sets up both adapters and starts
 * the product request, which handleProducts applies to the adapter and buttons. The buy button
 * calls startPay, which sends the selected product id and channel to PayViewModel.createOrder, and
 * onPayResult turns a false result on channel "1" into a local broadcast. A "com.xq.app.wepay"
 * broadcast finishes the screen, and onDestroy unregisters the receiver.
 */
package com.garvinix.imsearch.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.entity.RechargeEntity
import com.garvinix.imsearch.entity.RechargeListEntity
import com.garvinix.imsearch.databinding.ItemRechargeVipBinding
import com.garvinix.imsearch.databinding.RechargeBinding3
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.garvinix.imsearch.viewmodel.PayViewModel

class RechargeVipActivity : BindingActivity<RechargeBinding3>(R.layout.activity_recharge_vip, "缘遇圈VIP") {

    /**
     * Assigned in initView before the product request starts; handleProducts and startPay read it,
     * so both depend on initView having run.
     */
    lateinit var rechargeAdapter: RechargeAdapter;
    /**
     * Lazy, so the ViewModel is first fetched from this activity's store when startPay runs.
     */
    private val payViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }

    /**
     * Receives only the two actions added in initView; "com.xq.app.wepay" closes this screen.
     */
    private val payReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.xq.app.wepay") {
                finish()
            } else if (intent?.action == "com.xq.app.payFiled") {

            }
        }
    }

    /**
     * Builds (title, subtitle, icon resource) triples in display order. The WeChat-unlock and
     * burn-after-read entries are left out when their PrefsManager hidden flags are true, so the
     * grid shows 5, 6 or 7 items.
     */
    private fun buildPrivilegeList(): List<Triple<String, String, Int>> {
        val privileges = mutableListOf<Triple<String, String, Int>>()

        val wechatUnlock = Triple("解锁微信", "每天10个", R.mipmap.vip_chat)
        if (!PrefsManager.getInstance().hiddenWx) privileges.add(wechatUnlock)

        privileges.add(Triple("无限畅聊", "每天10个", R.mipmap.vip_chat2))

        val burnAfterRead = Triple("阅后即焚", "时间更长", R.mipmap.vip_hot)
        if (!PrefsManager.getInstance().hiddenFirePic) privileges.add(burnAfterRead)

        privileges.add(Triple("尊贵身份", "专属标识", R.mipmap.vip_crown))
        privileges.add(Triple("个人身份", "安全保密", R.mipmap.vip_lock))
        privileges.add(Triple("屏蔽通讯录", "保护隐私", R.mipmap.vip_block_contact))
        privileges.add(Triple("更多特权", "敬请期待", R.mipmap.vip_diamond_icon))

        return privileges
    }

    /**
     * Applies the orderProducts result. The buttons are only ever set VISIBLE here, so their
     * starting visibility comes from the layout.
     */
    private fun handleProducts(result: ApiResult<*>) {
        if (result.isOk) {
            // Has to come before setList: convert clicks the row whose adapter position equals
            // selectedPosition as each row is bound, so the server default is highlighted on first
            // display.
            rechargeAdapter.setSelectedPosition((result.data as RechargeListEntity).default)
            rechargeAdapter.setList((result.data as RechargeListEntity).products.toMutableList())

            // pay_list code 0 shows rbAlipay and code 1 shows rbWepay; for example, [1] reveals
            // only rbWepay.
            if ((result.data as RechargeListEntity).pay_list.contains(0)) {
                binding.rbAlipay.visibility = View.VISIBLE
            }

            if ((result.data as RechargeListEntity).pay_list.contains(1)) {
                binding.rbWepay.visibility = View.VISIBLE
            }

            // type 1 checks rbWepay; any other type checks rbAlipay.
            if ((result.data as RechargeListEntity).type == 1) {
                binding.rbWepay.isChecked = true
            } else {
                binding.rbAlipay.isChecked = true
            }
        } else {
            // On failure the list stays empty, so getSelectedEntity returns null and startPay
            // creates no order.
            ToastUtils.showToast("获取FF充值信息失败")
        }
    }

    /**
     * Maps the checked button to a channel: "4" for rbAlipay, "1" for rbWepay, and "" if neither
     * is checked. An order is only created when the adapter holds at least one product.
     */
    private fun startPay() {
        var payChannel = ""
        if (binding.rbAlipay.isChecked) {
            payChannel = "4"
        } else if (binding.rbWepay.isChecked) {
            payChannel = "1"
        }
        if (rechargeAdapter.getSelectedEntity() != null) {
            val rechargeEntity = rechargeAdapter.getSelectedEntity()
            // The subscription is disposed at ON_DESTROY, so onPayResult never runs after the
            // activity is destroyed.
            payViewModel.createOrder(
                this, rechargeEntity!!.id.toString(), "0", payChannel
            )
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    onPayResult(payChannel, it)
                }
        }
    }

    /**
     * A true result is only logged. A false result sends the "com.xq.app.payFiled" local broadcast
     * only on channel "1".
     */
    private fun onPayResult(payChannel: String, it: Boolean) {
        Log.i("pay-res", "startPay: $it")
        if (!it) {
            if (payChannel == "1") {
                LocalBroadcastManager.getInstance(this@RechargeVipActivity)
                    .sendBroadcast(Intent("com.xq.app.payFiled"))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration at the start of initView.
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(payReceiver)
    }

    override fun initView() {
        // Registered first, so the receiver is listening before any order can be placed.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(payReceiver, IntentFilter().apply {
                addAction("com.xq.app.wepay")
                addAction("com.xq.app.payFiled")
            })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getColor(int, Theme) needs API 23; on older devices the title keeps the color from
            // its layout.
            toolbar.findViewById<TextView>(R.id.customTitle)?.setTextColor(resources.getColor(R.color.colorTheme, theme))
        }
        binding.tvVipPrivacy.setDebouncedClickListener {
            WebActivity.start(
                this@RechargeVipActivity,
                "https://www.vendor.example/vip-privacy.html",
                "缘遇圈VIP协议"
            )
        }
        binding.privilegeList.adapter = PrivilegeAdapter(buildPrivilegeList())

        // Converts 12dp to pixels for the current screen density.
        binding.rechargeList.addItemDecoration(SpacingItemDecoration(DensityUtils.dpToPx(this, 12F)))
        rechargeAdapter = RechargeAdapter()
        binding.rechargeList.adapter = rechargeAdapter

        // Runs the request on the IO scheduler with a loading indicator and delivers the result on
        // the main thread; it is disposed at ON_DESTROY.
        RxUtils.withLoading(RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.orderProducts()), this)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                handleProducts(it)
            }
        binding.registerVip.setDebouncedClickListener {
            startPay()
        }
    }

    /**
     * Copies the triples into a mutable list for BaseQuickAdapter. Each row shows the third
     * element as an icon above the first element, with the second element as the description.
     */
    class PrivilegeAdapter(
        data: List<Triple<String, String, Int>>
    ) : BaseQuickAdapter<Triple<String, String, Int>, BaseViewHolder>(R.layout.item_vip_privilege, data.toMutableList()) {
        override fun convert(holder: BaseViewHolder, item: Triple<String, String, Int>) {
            holder.run {
                val tvName = getView<TextView>(R.id.name)
                tvName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    context.resources.getDrawable(item.third, context.theme),
                    null,
                    null
                )
                tvName.text = item.first
                setText(R.id.desc, item.second)
            }
        }
    }

    /**
     * rechargeType defaults to 2; only 1 switches each row to the alternate selector and colors.
     * The selection is held by selectedView (the highlighted row) and selectedPosition (the index
     * read by getSelectedEntity).
     */
    class RechargeAdapter(private val rechargeType: Int = 2) :
        BaseQuickAdapter<RechargeEntity, BaseViewHolder>(R.layout.item_recharge_vip),
        OnItemClickListener {

        private var selectedView: View? = null
        private var selectedPosition: Int = 0

        init {
            setOnItemClickListener(this)
        }

        /**
         * Clears the selected state on the previous row, then marks the tapped row. Tapping
         * position 3, for example, smooth-scrolls to position 4.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            selectedView?.setSelected(false)
            selectedView = view
            selectedView!!.setSelected(true)
            selectedPosition = position
            // 选中项为第三项或更后时, 向下滚动一项, 露出后续项
            if (position >= 2) {
                this@RechargeAdapter.recyclerView
                    .smoothScrollToPosition(position + 1)
            }
        }

        override fun convert(holder: BaseViewHolder, item: RechargeEntity) {
            // Binds the data-binding object to the recycled item view each time the row is bound.
            val binding = DataBindingUtil.bind<ItemRechargeVipBinding>(holder.itemView)!!
            binding.recharge = item
            // 触发点击, 使当前选中位置的项处于选中状态
            if (holder.absoluteAdapterPosition == selectedPosition) {
                holder.itemView.performClick()
            }

            if (rechargeType == 1) {
                binding.container.setBackgroundResource(R.drawable.bg_recharge_item_selector_2)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.card.setCardBackgroundColor(context.resources.getColorStateList(R.color.recharge_item_color_selector, context.theme))
                }
                binding.numberText.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        fun getSelectedEntity(): RechargeEntity? {
            // Returns null only when the list is empty; otherwise it returns the item at the
            // server default or the last tapped index.
            return if (itemCount == 0) {
                null
            } else {
                getItem(selectedPosition)
            }
        }

        /**
         * Only stores the index and does not redraw, so the row is highlighted only when it is
         * next bound.
         */
        fun setSelectedPosition(position: Int) {
            selectedPosition = position
        }

    }
}
