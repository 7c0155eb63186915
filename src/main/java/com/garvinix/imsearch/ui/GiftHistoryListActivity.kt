/*
 * Shows the gift record history: it makes the status bar transparent, wires the back button and
 * places a new GiftRecordsFragment into the history_content container.
 */
package com.garvinix.imsearch.ui

import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.TitleBarBinding
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.fragment.GiftRecordsFragment
import com.garvinix.imsearch.util.setDebouncedClickListener

class GiftHistoryListActivity : BindingActivity<TitleBarBinding>(R.layout.activity_gift_history) {

    override fun initView() {
        setTransparentStatusBar(this)
        binding.btnBack.setDebouncedClickListener { onBackPressed() }
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.history_content, GiftRecordsFragment())
        }.commit()
    }
}
