/*
 * Binds each blocked-user row. Gender, birthday text and city are joined with " · " into one info
 * line. An unblock button calls the API and removes the row on success, and an avatar tap opens
 * that user's home page. Load-more support comes from LoadMoreModule.
 */
package com.garvinix.imsearch.ui.adapter

import android.annotation.SuppressLint
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.ItemBlackBinding
import com.garvinix.imsearch.entity.SimpleUserItemEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.setDebouncedClickListener

class BlackListAdapter :
    BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>(R.layout.item_black),LoadMoreModule {

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: SimpleUserItemEntity) {
        //获取view绑定
        var binding = DataBindingUtil.bind<ItemBlackBinding>(helper.itemView)!!
        binding.executePendingBindings()
        // A row whose user is null skips all further binding and gets no click handlers.
        var user :UserEntity = item.user?:return
        binding.setUser(user)
        val gender = user.gender
        // Example: gender 2, birthday_f "1995" and an empty city give "女 · 1995". A gender other
        // than 1 or 2 leaves the text starting with " · ".
        var sexTxt = ""
        if (gender == 1) {
            sexTxt = "男"
        } else if (user.gender == 2) {
            sexTxt = "女"
        }

        sexTxt = "$sexTxt · ${user.birthday_f}"

        if (user.city_name.isNullOrEmpty().not()) {
            sexTxt = "$sexTxt · ${user.city_name}"
        }
        binding.tvInfo.text = sexTxt
        // 取消黑名单
        binding.btnDelete.setDebouncedClickListener {
           RxUtils.withLoading(RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.unBlockUser(user.userId())),
               context).subscribe{
               if (it.isOk){
                 // The position is read from the holder at click time, and the empty layout is set
                 // only once the last row has been removed.
                 removeAt(helper.absoluteAdapterPosition)
                   if (itemCount==0){
                       //显示空页面
                       setEmptyView(R.layout.layout_list_empty)
                   }
               }
           }
        }
        binding.avatar.setDebouncedClickListener{
            UserHomeActivity.start(context,user.userId())
        }
    }
}
