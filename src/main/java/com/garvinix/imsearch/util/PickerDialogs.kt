/*
 * Shows styled bigkoo wheel pickers inside the activity's content view: a birthday date picker and
 * a single-column string picker. Both call DensityUtils.applyDensity before building and share the
 * same colors, text size, spacing and submit label. Results reach the caller only through the
 * passed listener.
 */
package com.garvinix.imsearch.util

import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import com.contrarywind.view.WheelView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import java.util.Calendar
import java.util.Locale

object PickerDialogs {
    fun showBirthdayPicker(context: FragmentActivity, dateText: String?, listener: OnTimeSelectListener) {
        val selectedDate = Calendar.getInstance(Locale.CHINA)
        val startDate = Calendar.getInstance(Locale.CHINA)
        val endDate = Calendar.getInstance()
        // Calendar months count from 0, so month index 1 is February. The range therefore begins
        // in February, not January.
        startDate[1950, 1] = 1
        // The latest selectable day is today minus 18 years, so only a birthday at least 18 years
        // back can be chosen.
        endDate[Calendar.YEAR] = endDate[Calendar.YEAR] - 18
        // Null or empty text preselects that latest allowed day. Otherwise DateFormatter parses
        // the text.
        if (dateText.isNullOrEmpty()) {
            selectedDate.time = endDate.time
        } else {
            selectedDate.time = DateFormatter.parseDate(dateText)
        }
        DensityUtils.applyDensity(context)
        val pvTime = TimePickerBuilder(context, listener).apply {
            // The picker is attached to this activity's content view.
            setDecorView(context.findViewById(android.R.id.content))
            setLineSpacingMultiplier(2.2f)
            setOutSideColor(-0x50000000)
            setTextColorCenter(-0xdededf)
            setTextColorOut(-0xbbbbbc)
            setContentTextSize(22)
            isAlphaGradient(true)
            setItemVisibleCount(6)
            setDividerType(WheelView.DividerType.WRAP)
            setDividerColor(-0xf0f10)
            setCancelText("取消")
            setSubmitText("确定")
            setSubmitColor(-0x1000000)
            setCancelColor(-0x1000000)
            setTitleBgColor(-0x111112)
            setBgColor(-0x111112)
            setDate(selectedDate)
            setRangDate(startDate, endDate)
            // Sets offsets per column in the order year, month, day, hour, minute, second. Here
            // year shifts right by 40 and day shifts left by 40.
            setTextXOffset(40, 0, -40, 0, 0, 0)
        }.build()
        pvTime.show()
    }

    fun showOptionPicker(
        context: FragmentActivity,
        data: List<String>,
        selected: Int,
        cancelText: String? = "取消",
        listener: OnOptionsSelectListener,
    ) {
        DensityUtils.applyDensity(context)
        val pvOptions = OptionsPickerBuilder(context, listener).apply {
            setDecorView(context.findViewById(android.R.id.content))
            setLineSpacingMultiplier(2.2f)
            setOutSideColor(-0x50000000)
            setTextColorCenter(-0xdededf)
            setTextColorOut(-0xbbbbbc)
            setContentTextSize(22)
            isAlphaGradient(true)
            setItemVisibleCount(6)
            setDividerType(WheelView.DividerType.WRAP)
            setDividerColor(-0xf0f10)
            setCancelText(cancelText)
            setSubmitText("确定")
            setSubmitColor(-0x1000000)
            setCancelColor(-0x1000000)
            setTitleBgColor(-0x111112)
            setBgColor(-0x111112)
            setTypeface(Typeface.DEFAULT)
        }.build<String>()
        // Items and selection are set on the built picker. selected is an index into data for the
        // single column.
        pvOptions.setPicker(data)
        pvOptions.setSelectOptions(selected)
        pvOptions.show()
    }
}
