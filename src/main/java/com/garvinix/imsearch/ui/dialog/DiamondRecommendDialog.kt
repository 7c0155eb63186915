/*
 * A bottom sheet that shows the diamond balance passed to newInstance, loads recharge products
 * from the API, and creates an order for the product and payment option the user picks.
 * onCreateDialog starts the product request. Its reply fills the adapter and reveals the payment
 * radios, and the next button later reads the adapter selection and the checked radio. onStart
 * sets the shared XQuApplication.isDialogVisible flag and onDestroy clears it.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.RadioOptionsBaseBinding
import com.garvinix.imsearch.ui.adapter.RechargeDiamondAdapter
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.PayViewModel

class DiamondRecommendDialog : BottomSheetDialogFragment() {

	private lateinit var binding: RadioOptionsBaseBinding
	private val payViewModel: PayViewModel by lazy { ViewModelProvider(this).get(PayViewModel::class.java) }
	/**
	 * Read lazily from the arguments set by newInstance; getInt yields 0 when the key is absent.
	 */
	private val diamond: Int by lazy { requireArguments().getInt("diamond") }
	private val adapter = RechargeDiamondAdapter()

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_diamond_recommend, null, false)
		dialog.setContentView(binding.root)
		binding.hintText.text = "钻石余额：$diamond"
		// Both requests are bound to ON_DESTROY, so a reply that arrives after destruction is
		// dropped and never touches the binding.
		RxUtils
			.subscribeOnIoObserveOnMain(Api.Companion.api.diamondProducts())
			.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
			.subscribe {
				if (it.isOk) {
					// The server's default index becomes the preselected product.
					adapter.selectedPosition = it.data.default
					adapter.setList(it.data.products.toMutableList())
					// pay_list code 0 reveals optionOne and code 1 reveals optionTwo; a list with
					// neither code leaves both at their layout visibility.
					if (it.data.pay_list.contains(0)) {
						binding.optionOne.visibility = View.VISIBLE
					}
					if (it.data.pay_list.contains(1)) {
						binding.optionTwo.visibility = View.VISIBLE
					}
					// Type 1 preselects optionTwo; any other type keeps the checked state from the
					// layout.
					if (it.data.type == 1) {
						binding.optionTwo.isChecked = true
					}
				} else {
					ToastUtils.showToast("获取充值信息失败")
				}
			}
		binding.optionList.adapter = adapter
		binding.onNext.setDebouncedClickListener {
			// A checked optionOne sends pay code "4"; anything else, including no checked radio,
			// sends "1".
			val pay = if (binding.optionOne.isChecked) "4" else "1"
			// With no selected product the click does nothing.
			adapter.selectedItem?.let { entity ->
				payViewModel
					.createOrder(requireActivity(), entity.id.toString(), "1", pay)
					.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
					.subscribe { }
				// The sheet closes 1.5 s after the order request starts, whether or not it has
				// finished; the order result is not read here.
				it.postDelayed({
					dismissAllowingStateLoss()
				}, 1500)
			}
		}
		return dialog
	}

	override fun onDestroy() {
		super.onDestroy()
		XQuApplication.isDialogVisible = false
	}

	override fun onStart() {
		super.onStart()
		// These assertions rely on onStart running after onCreateDialog has built the dialog and
		// its window.
		val dialog = dialog!!
		val window = dialog.window!!
		val bottomSheet = window.findViewById<View>(R.id.design_bottom_sheet)
		// Clearing the sheet container's background lets the inflated layout's own background show
		// through.
		bottomSheet?.setBackgroundResource(android.R.color.transparent)
		XQuApplication.isDialogVisible = true
	}

	companion object {
		fun newInstance(diamond: Int): DiamondRecommendDialog {
			val bundle = Bundle().apply {
				putInt("diamond", diamond)
			}
			val fragment = DiamondRecommendDialog().apply {
				arguments = bundle
			}
			return fragment
		}
	}
}
