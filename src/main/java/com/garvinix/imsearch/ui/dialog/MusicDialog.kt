/*
 * Lets the user pick a track from a list passed in as a parcelable, previews the chosen track
 * through the shared AudioPlayer, and reports the choice to a listener. Tapping a row clears every
 * item's selected flag, marks the tapped one and rebinds the changed rows. Binding a selected row
 * is what stops any current playback and starts that row's URL. The next button reports each
 * selected item and dismisses, and onDestroy stops anything still playing. The listener is kept in
 * a field, not in the arguments, so it must be set after newInstance.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemMusicBinding
import com.garvinix.imsearch.databinding.ListButtonBinding
import com.garvinix.imsearch.entity.MusicEntity
import com.garvinix.imsearch.entity.MusicListEntity
import com.garvinix.imsearch.util.setDebouncedClickListener

class MusicDialog : BottomSheetDialogFragment() {

    private lateinit var binding: ListButtonBinding

    private val music by lazy {
        requireArguments().getParcelable<MusicListEntity>("music")
    }

    val adapter = MusicAdapter()

    private var listener: OnMusicSelectedListener?  = null

    class MusicAdapter : BaseQuickAdapter<MusicEntity,BaseViewHolder>(R.layout.item_music){

        override fun convert(holder: BaseViewHolder, item: MusicEntity) {
            // Both branches set the text color, so a recycled view never keeps the highlight from
            // an earlier item.
            val binding = DataBindingUtil.bind<ItemMusicBinding>(holder.itemView)!!
            binding.executePendingBindings()
            binding.tvName.text = item.name
            binding.cbSelected.isChecked = item.isSelected
            if (item.isSelected == true) {
                binding.tvName.setTextColor(Color.parseColor("#B47D2B"))
                if (AudioPlayer.getInstance().isPlaying) {
                    AudioPlayer.getInstance().stopPlay()
                }
                // Playback starts from inside bind, so any later rebind of the selected row
                // restarts that track from the beginning, for example when it scrolls back into
                // view or another row is tapped.
                AudioPlayer.getInstance().startPlay(item.url, object : AudioPlayer.Callback {
                    override fun onCompletion(isSuccess: Boolean) {
                    }
                })
            } else {
                binding.tvName.setTextColor(Color.WHITE)
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.dialog_select_music, null, false)
        dialog.setContentView(binding.root)
        // If the argument or its list is null, no adapter is attached, and the next button then
        // has no items to report.
        music?.list?.let {
            binding.recyclerView.adapter = adapter
            adapter.setList(it.toMutableList())
            adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
                for (j in adapter.data.indices) {
                    adapter.data[j].isSelected = false
                    adapter.notifyItemChanged(j)
                }
                adapter.getItem(i).isSelected = true
                adapter.notifyItemChanged(i)
            }
        }
        binding.onNext.setDebouncedClickListener {
            // Every item flagged as selected is reported. If the list arrived with several items
            // already selected and nothing was tapped, the listener fires once for each of them.
            adapter.data.forEach {
                if (it.isSelected) {
                    listener?.onSelected(it.url,it.name)
                }
            }
            dismissAllowingStateLoss()
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stopPlay()
        }
    }

    override fun onStart() {
        // This runs after super.onStart has shown the dialog, so the Material sheet container
        // exists and can be made transparent here.
        super.onStart()
        val bottomSheet: View = dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)!!
        bottomSheet.setBackgroundResource(R.color.transparent)
    }

    fun getListener(): OnMusicSelectedListener? = listener

    fun setListener(listener: OnMusicSelectedListener) {
        this.listener = listener
    }

    interface OnMusicSelectedListener {
        fun onSelected(url:String,name:String)
    }

    companion object Factory {
        fun newInstance(list: MusicListEntity): MusicDialog {
            val args = Bundle()
            args.putParcelable("music", list)
            val fragment = MusicDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
