/*
 * Base activity that turns on night mode, inflates a data-bound layout into the content frame of
 * the shared empty shell layout, and then either sets up the toolbar or removes it. After that it
 * calls the subclass's initView. Once initView returns, the activity registers itself with RxBus a
 * single time, and onDestroy undoes that registration. If initView throws, the exception is
 * printed and registration is skipped. Helper methods swap fragments into the same content frame
 * and adjust status-bar padding and transparency.
 */
package com.garvinix.imsearch.parent

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.garvinix.imsearch.R
import com.hwangjr.rxbus.RxBus

/**
 * A layoutId of 0 skips inflation, which leaves binding uninitialized. A null title removes the
 * toolbar from the shell.
 */
abstract class BindingActivity<T : ViewDataBinding>(
    @LayoutRes private val layoutId: Int = 0,
    private var title: String? = null
) : AppCompatActivity() {
    lateinit var toolbar: Toolbar

    /**
     * Assigned only when layoutId is non-zero; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /**
     * Guards RxBus so that register and unregister each run at most once per instance.
     */
    private var registered = false

    open fun hideActionButton(action: Button) {
        action.visibility = View.GONE
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The default night mode is process-wide; setting it before super.onCreate means this
        // activity is created already in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        if (layoutId != 0) {
            val content = findViewById<FrameLayout>(R.id.content)
            // attachToRoot is true, so the bound view is added straight into the content
            // FrameLayout.
            binding = DataBindingUtil.inflate(LayoutInflater.from(this), layoutId, content, true)
        }
        // Reads title once here, so only values set through the constructor or before onCreate are
        // shown.
        setupToolbar(title)

        try {
            initView()
            if (!registered) {
                RxBus.get().register(this)
                registered = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (registered) {
            RxBus.get().unregister(this)
            registered = false
        }
    }

    abstract fun initView()

    /**
     * Replaces any fragment already in the content frame, the same container the bound layout is
     * inflated into.
     */
    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, fragment)
            .commit()
    }

    fun setStatusBarInsets(v: View) {
        // getIdentifier returns 0 when the dimen is not found, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        v.setPadding(0, resources.getDimensionPixelSize(resourceId), 0, 0)
    }

    protected fun setupToolbar(title: String?) {
        // tool_bar comes from activity_empty, so it exists even when layoutId is 0.
        toolbar = findViewById(R.id.tool_bar)!!
        if (title != null) {
            setSupportActionBar(toolbar)
            val actionBar = supportActionBar
            actionBar?.setDisplayShowTitleEnabled(false)
            toolbar.findViewById<TextView>(R.id.customTitle)!!.text = title
            toolbar.setNavigationOnClickListener { onBackPressed() }
            val actionButton = toolbar.findViewById<Button>(R.id.btn_action)!!
            hideActionButton(actionButton)
        } else {
            (toolbar.parent as ViewGroup).removeView(toolbar)
        }
    }

    /**
     * Only updates the stored field; a call after onCreate does not change the toolbar already
     * shown.
     */
    fun setToolbarTitle(title: String?) {
        this.title = title
    }

    /**
     * Lets content extend under the status bar and makes the bar transparent on the given
     * activity's window, which need not be this one.
     */
    fun setTransparentStatusBar(activity: Activity) {
        val decorView = activity.window.decorView
        //内容延伸到状态栏下方
        val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = uiOptions
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT //这一步就是设置状态栏为透明
    }
}
