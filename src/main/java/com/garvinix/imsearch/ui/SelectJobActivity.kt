/*
 * Lets the user pick one job tag from a JSON string list stored in the local sysConfig table under
 * a gender-specific key. The pick is returned to the caller as the "job" extra with RESULT_OK.
 * selectedJob is shared between the tag click handler, which fills it, and the toolbar action,
 * which refuses to finish while it is empty.
 */
package com.garvinix.imsearch.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garvinix.imsearch.R
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.entity.SysConfig
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.TagAdapter
import com.garvinix.imsearch.widget.CornerTextView
import com.garvinix.imsearch.databinding.RecyclerBinding

class SelectJobActivity : BindingActivity<RecyclerBinding>(R.layout.activity_select_job, "选择职业") {
    var selectedJob: String = ""
    /**
     * Shows the toolbar action in red; its click returns the chosen job and closes the screen.
     */
    override fun hideActionButton(action: Button) {
        action.setTextColor(Color.RED)
        action.visibility = View.VISIBLE
        action.setDebouncedClickListener {
            if (selectedJob.isEmpty()) {
                ToastUtils.showToast("请选择您的职业")
                return@setDebouncedClickListener
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("job", selectedJob))
            finish()
        }
    }

    override fun initView() {
        // Gender 1 reads "MAN_JOBS" and any other value reads "WOMEN_JOBS"; if the row is missing,
        // no adapter is set and the list stays empty.
        val sysConfig: SysConfig? = if (UserEntity.instance.gender == 1) {
            MainDbManager.session.sysConfigDao.load("MAN_JOBS")
        } else {
            MainDbManager.session.sysConfigDao.load("WOMEN_JOBS")
        }
        sysConfig?.let { json ->
            binding.recyclerView.adapter = TagAdapter(
                Gson().fromJson(json.value, object : TypeToken<List<String>>() {}.type),
                R.layout.layout_select_job_tag
            ).apply {
                setOnItemClickListener { adapter, view, position ->
                    run {
                        // Resets every laid-out tag to the unselected colors; getViewByPosition
                        // gives null for rows not on screen, and those are skipped.
                        for (i in 0 until adapter.itemCount) {
                            val tv = (adapter as TagAdapter).getViewByPosition(i, R.id.tag) as? CornerTextView ?: continue
                            tv.setStrokeColor(Color.parseColor("#C0BEC7"))
                            tv.setNormalColor(Color.parseColor("#2B2932"))
                            tv.setTextColor(Color.parseColor("#C0BEC7"))
                        }
                        // Each tap replaces the previous value, so only the last tapped job is
                        // returned.
                        selectedJob = this.getItem(position) as String
                        val selectedTextView = (adapter as TagAdapter).getViewByPosition(position, R.id.tag) as CornerTextView
                        selectedTextView.setStrokeColor(Color.parseColor("#FFB340"))
                        selectedTextView.setNormalColor(Color.parseColor("#FFB340"))
                        selectedTextView.setTextColor(Color.BLACK)
                    }
                }
            }
        }
    }
}
