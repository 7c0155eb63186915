/*
 * Shows a list of input buttons and reports which one was tapped. initView builds the adapter with
 * a photo entry of type 1 and a camera entry of type 2, attaches it to the binding's RecyclerView
 * and registers this fragment as the click listener. onItemClick then passes the tapped entry's
 * type to itemClickCallback, which the host sets to act on it.
 */
package com.garvinix.imsearch.ui.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.FragmentInputPanelBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.ui.adapter.InputButtonAdapter

class InputPanelFragment : BindingFragment<FragmentInputPanelBinding>(R.layout.fragment_input_panel), OnItemClickListener {

    lateinit var adapter: InputButtonAdapter

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because initView fills the adapter only with InputButtonEntity items.
        val item = adapter.getItem(position) as InputButtonAdapter.InputButtonEntity
        itemClickCallback?.invoke(item.type)
    }

    /**
     * Set by the host; while it is null, taps are silently ignored.
     */
    var itemClickCallback: ((type: Int) -> Unit)? = null

    override fun initView() {
        adapter = InputButtonAdapter()

        val list = ArrayList<InputButtonAdapter.InputButtonEntity>()

        if (PrefsManager.getInstance().showImLocation) {
            list.add(InputButtonAdapter.InputButtonEntity(1, R.drawable.ic_pic, "照片"))
            list.add(InputButtonAdapter.InputButtonEntity(2, R.drawable.ic_add_photo, "拍照"))
        } else {
            list.add(InputButtonAdapter.InputButtonEntity(1, R.drawable.ic_pic, "照片"))
            list.add(InputButtonAdapter.InputButtonEntity(2, R.drawable.ic_add_photo, "拍照"))
        }

        adapter.setList(list)
        binding.recyclerView.adapter = adapter

        // Registered last, once the list and adapter are in place.
        adapter.setOnItemClickListener(this)
    }
}
