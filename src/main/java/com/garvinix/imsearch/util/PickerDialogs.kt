package com.garvinix.imsearch.util

import android.graphics.Typeface
import androidx.fragment.app.FragmentActivity
import com.contrarywind.view.WheelView
import e.b.a.g.a
import e.b.a.g.b
import e.b.a.i.e_2
import e.b.a.i.g_2
import java.util.Calendar
import java.util.Locale

object PickerDialogs {
    fun showBirthdayPicker(context: FragmentActivity, dateText: String?, listener: g_2) {
        // With no date, the wheel opens on endDate. The range runs from 1 February 1950 (Calendar
        // months start at 0) to today minus 18 years.
        val selectedDate = Calendar.getInstance(Locale.CHINA)
        val startDate = Calendar.getInstance(Locale.CHINA)
        val endDate = Calendar.getInstance()
        // Month index 1 is February, so the start date is 1 February 1950.
        startDate[1950, 1] = 1
        // The latest selectable date is exactly 18 years before now.
        endDate[Calendar.YEAR] = endDate[Calendar.YEAR] - 18
        if (dateText.isNullOrEmpty()) {
            selectedDate.time = endDate.time
        } else {
            selectedDate.time = DateFormatter.parseDate(dateText)
        }
        DensityUtils.applyDensity(context)
        val pvTime = b(context, listener).apply {
            h(context.findViewById(android.R.id.content))
            l(2.2f)
            m(-0x50000000)
            q(-0xdededf)
            r(-0xbbbbbc)
            f(22)
            b(true)
            k(6)
            j(WheelView.DividerType.WRAP)
            i(-0xf0f10)
            e("取消")
            p("确定")
            o(-0x1000000)
            d(-0x1000000)
            t(-0x111112)
            c(-0x111112)
            g(selectedDate)
            n(startDate, endDate)
            s(40, 0, -40, 0, 0, 0)
        }.a()
        pvTime.u()
    }

    fun showOptionPicker(
        context: FragmentActivity,
        data: List<String>,
        selected: Int,
        cancelText: String? = "取消",
        listener: e_2,
    ) {
        DensityUtils.applyDensity(context)
        val pvOptions = a(context, listener).apply {
            g(context.findViewById(android.R.id.content))
            k(2.2f)
            l(-0x50000000)
            o(-0xdededf)
            p(-0xbbbbbc)
            f(22)
            b(true)
            j(6)
            i(WheelView.DividerType.WRAP)
            h(-0xf0f10)
            e("取消")
            n("确定")
            m(-0x1000000)
            d(-0x1000000)
            q(-0x111112)
            c(-0x111112)
            r(Typeface.DEFAULT)
        }.a()
        // The items are set after the builder finishes. selected must be a valid index into data.
        pvOptions.z(data)
        pvOptions.B(selected)
        pvOptions.u()
    }
}
