/*
 * Shows a VIP upsell dialog that pairs a paged feature banner with a list of purchasable products.
 * onCreateDialog inflates the binding, starts an async fetch of products and payment methods,
 * reorders and filters the banners, and wires the buttons. onStart and onStop then start and stop
 * the banner auto-scroll, so the binding must already exist when they run. The banner picked by
 * the caller through newInstance is moved to the front. Tapping the next button turns the selected
 * product and payment choice into an order request through PayViewModel and closes the dialog.
 */
package com.garvinix.imsearch.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.DialogVipRecommendBinding
import com.garvinix.imsearch.databinding.ItemRechargeBannerBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.ui.RechargeVipActivity
import com.garvinix.imsearch.ui.WebActivity
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.PayViewModel

/**
 * VIP推荐弹窗
 */
class VipRecommendDialog : DialogFragment() {
    private lateinit var binding: DialogVipRecommendBinding
    /**
     * Scoped to this fragment and created on first use, which is inside the next-button click
     * handler.
     */
    private val payViewModel: PayViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }
    /**
     * The list is mutated in onCreateDialog by reordering and filtering, and the pager shows it in
     * that final order.
     */
    private val banners: MutableList<BannerEntity> = mutableListOf(
        BannerEntity("解锁微信", "VIP用户可解锁，成为真正的朋友", R.mipmap.lun1),
        BannerEntity("随时畅聊", "VIP用户无障碍沟通", R.mipmap.lun2),
        BannerEntity("新人推荐", "随时查看每天同城新入女神", R.mipmap.lun3),
        BannerEntity("尊享身份", "VIP专属标识，异性更青睐跟您沟通", R.mipmap.lun4),
        BannerEntity("阅后即焚", "查看私密照片时间更长", R.mipmap.lun5),
        BannerEntity("查看资料", "VIP可查看更多女生资料", R.mipmap.lun6),
        BannerEntity("隐身模式", "不方便的时候，避免被打扰", R.mipmap.lun7),
        BannerEntity("谁看过我", "谁在偷偷看我？获取VIP马上知道～", R.mipmap.lun8),
        BannerEntity("屏蔽通讯录", "打开屏蔽通讯录，保护隐私安全", R.mipmap.lun9),
    )

    private val rechargeAdapter: RechargeVipActivity.RechargeAdapter =
        RechargeVipActivity.RechargeAdapter(1)

    /**
     * Read lazily from the arguments set by newInstance; requireArguments throws if there are
     * none, and a missing key gives 0.
     */
    private val position: Int by lazy {
        requireArguments().getInt("position")
    }

    @SuppressLint("AutoDispose")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Inflated without a parent because setContentView makes the dialog window its host.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()), R.layout.dialog_vip_recommend, null, false
        )
        dialog.setContentView(binding.root)

        // 充值信息
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.orderProducts())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY
                    )
                )
            ).subscribe({
                // pay_list decides which payment radios become visible, with 0 for the left and 1
                // for the right; type decides which one starts checked, and any type other than 1
                // checks the left one.
                if (it.isOk) {
                    it.data.run {
                        rechargeAdapter.setSelectedPosition(`default`)
                        rechargeAdapter.setList(products.toMutableList())
                        if (pay_list.contains(0)) {
                            binding.leftRadio.visibility = View.VISIBLE
                        }

                        if (pay_list.contains(1)) {
                            binding.rightRadio.visibility = View.VISIBLE
                        }

                        if (type == 1) {
                            binding.rightRadio.isChecked = true
                        } else {
                            binding.leftRadio.isChecked = true
                        }
                    }
                } else {
                    ToastUtils.showToast("获取充值信息失败")
                }
            }, {
                ToastUtils.showToast("获取充值信息失败")
            })

        // position must be within 0..8 or removeAt throws; for example, position 3 moves the
        // fourth entry to index 0 and shifts entries 0..2 down by one.
        banners.removeAt(position).also {
            banners.add(0, it)
        }

        // 处理阅后即焚和微信开关
        val it = banners.iterator()
        // Filtering runs after the move, so a hidden banner is dropped even if it was the one
        // brought to the front; removing through the iterator avoids a
        // ConcurrentModificationException.
        while (it.hasNext()) {
            val item = it.next()
            if (PrefsManager.getInstance().hiddenFirePic && item.title == "阅后即焚") {
                it.remove()
            }
            if (PrefsManager.getInstance().hiddenWx && item.title == "解锁微信") {
                it.remove()
            }
        }

        binding.bannerPager.adapter = BannerAdapter2(banners)
        binding.bannerPager.isEnabled = false
        binding.pageIndicator.setViewPager(binding.bannerPager)

        binding.list.adapter = rechargeAdapter
        binding.list.addItemDecoration(
            SpacingItemDecoration(
                edgeHorizontal = DensityUtils.dpToPx(
                    requireContext(), 8f
                )
            )
        )
        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvVipPrivacy.setDebouncedClickListener {
            WebActivity.start(requireContext(), url = URL, title = "缘遇圈VIP协议")
        }
        binding.onNext.setDebouncedClickListener {
            // The left radio maps to channel "4"; anything else, including neither radio checked,
            // maps to "1".
            val channel = if (binding.leftRadio.isChecked) "4" else "1"
            // With no selected product the block is skipped and the dialog stays open; otherwise
            // the dialog closes right after sending the order request, without waiting for its
            // result.
            rechargeAdapter.getSelectedEntity()?.run {
                payViewModel.createOrder(
                    requireActivity(), id.toString(), "0", channel
                ).subscribe { aBoolean: Boolean -> handlePayResult(aBoolean) }
                dismissAllowingStateLoss()
            }
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs after onCreateDialog, so both the dialog and the binding exist; the transparent
        // window background lets the layout's own background show.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        binding.bannerPager.startAutoScroll()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart so the pager does not auto-scroll while the dialog is stopped.
        binding.bannerPager.stopAutoScroll()
    }

    data class BannerEntity(
        val title: String, val subTitle: String, @DrawableRes val imageRes: Int
    )

    class BannerAdapter2(private var items: List<BannerEntity>) : PagerAdapter() {
        override fun getCount(): Int = items.size
        /**
         * instantiateItem returns the page view itself as its key, so a view matches only its own
         * object.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val binding =
                DataBindingUtil.bind<ItemRechargeBannerBinding>(
                    View.inflate(
                        container.context, R.layout.item_recharge_banner, null
                    )
                )!!
            val it = items[position]
            binding.bannerImage.setImageResource(it.imageRes)
            binding.handler = it
            // The page adds itself to the container, and destroyItem later removes that same view.
            container.addView(binding.root)
            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    private fun handlePayResult(b: Boolean) {}

    companion object {
        private const val URL = "https://app.example/vip-privacy.html"
        /**
         * Use this factory rather than the constructor, because position is read back from these
         * arguments.
         */
        fun newInstance(position: Int): VipRecommendDialog {
            val bundle = Bundle()
            bundle.putInt("position", position)
            val dialog = VipRecommendDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
