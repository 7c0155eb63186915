/*
 * Shows a dialog listing the users carried in a parcelled Notify, with title, subtitle and button
 * text taken from it, and sends a say-hi request for all of those user ids. newInstance stores the
 * Notify in the fragment arguments, and the lazy model property reads it back. onViewCreated
 * copies the users' ids into userIds, which both buttons send. Close posts the request with the
 * flag false and dismisses only after it succeeds, while say-hi posts it with true and dismisses
 * at once. onStart and onDestroy keep XQuApplication.isDialogVisible in step with the dialog.
 */
package com.garvinix.imsearch.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.DialogSayHiBinding
import com.garvinix.imsearch.databinding.ItemSayHiListBinding
import com.garvinix.imsearch.entity.Notify
import com.garvinix.imsearch.entity.NotifyReq
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

// 打招呼弹窗
class SayHiDialog : DialogFragment() {
    companion object {
        /**
         * Stores the Notify under "notify" so that model can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(notify: Notify): SayHiDialog {
            val args = Bundle()
            args.putParcelable("notify", notify)
            val dialog = SayHiDialog()
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var binding: DialogSayHiBinding
    /**
     * Arguments built by newInstance have no "cancelable" entry, so this reads the default false,
     * which governs Back, cancel and touch-outside.
     */
    private val cancelable by lazy { requireArguments().getBoolean("cancelable", false) }
    private val model by lazy { requireArguments().getParcelable<Notify>("notify")!! }
    private val userIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_say_hi, container, true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with onStart: the flag is set true on every start and stays true until the
        // fragment is destroyed, not merely stopped.
        XQuApplication.isDialogVisible = false
    }

    override fun onStart() {
        super.onStart()
        XQuApplication.isDialogVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setCancelable(cancelable)
        dialog!!.setCanceledOnTouchOutside(cancelable)
        // Key events go to onBackKey, whose result decides whether the dialog's default Back
        // handling still runs.
        dialog!!.setOnKeyListener { dialog, keyCode, event -> onBackKey(dialog, keyCode, event) }
        // A null users list adds nothing, and both buttons then send an empty id list.
        model.users?.forEach { userIds.add(it.id) }
        val adapter = SayHiAdapter()
        binding.recyclerView.setAdapter(adapter)
        binding.tvTitle.text = model.title
        binding.tvSubTitle.text = model.subTitle
        binding.tvSayHi.text = model.button
        adapter.setList(model.users)
        binding.btnClose.setDebouncedClickListener {
            // Close sends the same request as say-hi, but with the flag false.
            val observable = RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.sayHi(NotifyReq(false, userIds)))
            val owner = requireActivity()
            // The request is bound to the host activity's ON_DESTROY, not this dialog, and
            // outlives the dismissal.
            val proxy = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
            // Dismisses only on success; the error consumer is empty, so a failed request leaves
            // the dialog open.
            proxy.subscribe({ this@SayHiDialog.dismissAllowingStateLoss() }, { })
        }
        binding.tvSayHi.setDebouncedClickListener {
            val observable = RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.sayHi(NotifyReq(true, userIds)))
            val owner = requireActivity()
            val proxy = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)))
            proxy.subscribe({ }, { })
            // Unlike close, this dismisses right after subscribing without waiting, and the result
            // is ignored either way.
            this@SayHiDialog.dismissAllowingStateLoss()
        }
    }

    inner class SayHiAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_say_hi_list) {
        override fun convert(holder: BaseViewHolder, item: UserEntity) {
            val itemBinding: ItemSayHiListBinding = DataBindingUtil.bind(holder.itemView)!!
            itemBinding.executePendingBindings()

            // Centre-crops the avatar and rounds its corners by 10dp converted to pixels; the
            // placeholder shows while loading and the error drawable if loading fails.
            Glide.with(context).load(item.avatar_url)
                .placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dpToPx(context, 10f))
                )
                .into(itemBinding.ivAvatar)

            itemBinding.ivVip.setVisibility(if (item.isVip) View.VISIBLE else View.GONE)
            itemBinding.tvUsername.setText(item.username)

            // Example: birthday_f "1995" and city_f "Beijing" give "1995·Beijing"; only a city
            // gives "·Beijing"; neither gives an empty line.
            var meta = ""
            if (!TextUtils.isEmpty(item.birthday_f)) {
                meta += item.birthday_f
            }
            if (!TextUtils.isEmpty(item.city_f)) {
                meta += "·" + item.city_f
            }
            itemBinding.tvInfo.setText(meta)

            // Tapping a row opens the home page of that row's user id.
            holder.itemView.setDebouncedClickListener { UserHomeActivity.start(context, item.id) }
        }
    }

    // 不可取消时拦截所有按键
    private fun onBackKey(dialog: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        // True marks the key as handled, so while cancelable is false every key, Back included, is
        // swallowed.
        return !cancelable
    }
}
