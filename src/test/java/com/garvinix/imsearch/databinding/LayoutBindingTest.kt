/*
 * Checks that each layout handled by DataBinderMapperImpl inflates into the binding class the
 * mapper names for it. The cases are read by a regex from the mapper's source file, which is found
 * by a path relative to the working directory. Each layout id is looked up on R.layout by
 * reflection and compared with the mapper's own id. The layout is then inflated with a themed
 * context and bound once. Failures are collected, so one run lists every broken layout.
 */
package com.garvinix.imsearch.databinding

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.garvinix.imsearch.DataBinderMapperImpl
import com.garvinix.imsearch.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    /** Every layout the mapper handles and the class its case builds, read from the mapper itself. */
    private val cases = Regex("""if \("layout/(\w+)_0"\.equals\(tag\)\) \{\s*return new (\w+)\(""")
        .findAll(File("src/main/java/com/garvinix/imsearch/DataBinderMapperImpl.java").readText())
        .map { it.groupValues[1] to it.groupValues[2] }
        .toList()

    @Test
    fun everyMappedLayoutInflatesToTheBindingItsMapperNames() {
        // The count guards the regex: if the source's format changes and fewer cases match, this
        // fails instead of quietly checking less.
        assertEquals(141, cases.size)
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val mapper = DataBinderMapperImpl()
        val failures = mutableListOf<String>()
        for ((layout, bindingClass) in cases) {
            // This line is outside the try, so a layout name missing from R stops the test at once
            // instead of being collected.
            val id = R.layout::class.java.getField(layout).getInt(null)
            try {
                assertEquals(layout, id, mapper.getLayoutId("layout/${layout}_0"))
                // A parent with attachToRoot false lets the root's layout params be built without
                // attaching it.
                val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, id, FrameLayout(context), false)
                assertEquals(layout, bindingClass, binding.javaClass.simpleName)
                // Evaluates the binding expressions once, with no variables set.
                binding.executePendingBindings()
            } catch (e: Throwable) {
                // Catching Throwable also catches the AssertionErrors above, so they join the
                // list.
                failures += "$layout: $e"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
