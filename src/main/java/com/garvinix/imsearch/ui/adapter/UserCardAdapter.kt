/*
 * Binds user cards that have tag chips, a status-coloured ageText and three click actions, and
 * supports load-more paging through LoadMoreModule. Tags are rebuilt on each bind, and the gender
 * tags only choose the icon for the age tag. jobText and a successful like both send a local
 * HOME_SCROLL broadcast carrying the row's adapter position. heightText asks the server whether a
 * chat is allowed, shows a verification or unlock dialog as needed, and opens ConversationActivity
 * only when talking is allowed.
 */
package com.garvinix.imsearch.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.ItemPaiziBinding
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.ConversationActivity
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.UnLockChatDialog
import com.garvinix.imsearch.viewmodel.DefaultViewModel

/**
 * compact is bound to the layout's followed variable on every row.
 */
class UserCardAdapter(viewModel: DefaultViewModel, private var compact: Boolean) :
    BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_paizi, null), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        with(DataBindingUtil.bind<ItemPaiziBinding>(holder.itemView)!!) {
            //填充标签
            tagLayout.removeAllViews()
            val male = "男"
            val female = "女"
            val age = "岁"
            // gender stays 0 until a male (1) or female (2) tag is read, so tag order matters.
            // With tags [female, age], the age chip gets the female icon. With [age, female] and
            // item.gender 1, it gets the male icon, because gender is still 0 when the age tag is
            // drawn.
            var gender = 0
            for (tag in item.tags) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_tag_radius, tagLayout, false)
                val tagView = view as TextView
                tagView.text = tag
                if (tag == male) {
                    gender = 1
                } else if (tag == female) {
                    gender = 2
                }
                if (tag.contains(age)) {
                    // Either item.gender 2 or an earlier female tag chooses the female drawable.
                    // Any other case gets the male one.
                    if (item.gender == 2 || gender == 2) {
                        tagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_female, 0, 0, 0)
                    } else {
                        tagView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gender_male, 0, 0, 0)
                    }
                } else {
                    tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                // The gender tags are used only as hints and are never shown as chips.
                if (tag != male && tag != female) {
                    tagLayout.addView(view)
                }
            }

            user = item
            followed = compact
            // The binding is applied now so the layout shows this user before the colour and
            // listeners below are set.
            executePendingBindings()

            // The fixed status string gives ageText one colour, and any other value gets the other
            // colour.
            if (item.last_seen_on_f == "在线") {
                ageText.setTextColor(Color.parseColor("#0A6821"))
            } else {
                ageText.setTextColor(Color.parseColor("#999999"))
            }

            // Listeners are replaced on every bind. absoluteAdapterPosition is read when the click
            // happens, not at bind time.
            jobText.setOnClickListener {
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(
                        Intent("com.garvinix.imsearch.HOME_SCROLL").putExtra("position", holder.absoluteAdapterPosition)
                    )
            }

            carrierText.isSelected = item.is_favorite
            carrierText.setOnClickListener {
                // The selected state flips locally, and the broadcast is sent only when the result
                // is ok. Failures leave the view unchanged.
                RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.like(item.userId()))
                    .subscribe { result ->
                        if (result.isOk) {
                            carrierText.isSelected = carrierText.isSelected.not()
                            LocalBroadcastManager.getInstance(context)
                                .sendBroadcast(
                                    Intent("com.garvinix.imsearch.HOME_SCROLL")
                                        .putExtra("position", holder.absoluteAdapterPosition)
                                )
                        }
                    }
            }

            heightText.setOnClickListener {
                // doOnNext shows dialogs as side effects, and filter passes only ok results where
                // canTalk is true. The subscriber below therefore opens a chat only in that case.
                val check = Api.Companion.api.canTalk(item.userId())
                    .doOnNext { result ->
                        if (result.isOk) {
                            // A current user with gender 2 who is not certified gets the
                            // verification dialog first, so they never see the unlock dialog. The
                            // filter checks only the result.
                            if (UserEntity.instance.gender == 2 && !UserEntity.instance.isCert) {
                                GirlVerifyDialog.newInstance().show(
                                    (XQuApplication.currentActivity?.get() as AppCompatActivity)
                                        .supportFragmentManager, "cert-dialog"
                                )
                            } else if (result.data.canTalk.not()) {
                                // The permission from the server response is passed to the unlock
                                // dialog with the card's user.
                                UnLockChatDialog.newInstance(item, permission = result.data.permission)
                                    .show(
                                        (XQuApplication.currentActivity?.get() as AppCompatActivity)
                                            .supportFragmentManager, "unlock"
                                    )
                            }
                        }
                    }
                    .filter { result -> result.isOk && result.data.canTalk }

                // Nothing is requested until this subscribe. The request runs on IO, and its
                // results arrive on the main thread.
                RxUtils.withLoading(RxUtils.subscribeOnIoObserveOnMain(check), context)
                    .subscribe {
                        ConversationActivity.start(context, item.userId(), item.username)
                    }
            }
        }
    }
}
