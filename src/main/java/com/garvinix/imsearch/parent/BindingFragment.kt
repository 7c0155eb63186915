/*
 * Base fragment that binds the view the Fragment constructor inflated from layoutRes, registers
 * itself with RxBus once, and then calls initView. onDestroy unregisters it.
 */
package com.garvinix.imsearch.parent

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.hwangjr.rxbus.RxBus

abstract class BindingFragment<VB : ViewDataBinding>(layoutRes: Int) :
    Fragment(layoutRes)
{
    lateinit var binding: VB

    private var registered = false

    /**
     * Unregisters in onDestroy rather than onDestroyView, and the registered flag stops a
     * recreated view from registering twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (registered) {
            RxBus.get().unregister(this)
            registered = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // bind returns null for a view that is not a data-binding layout. The !! then throws,
            // the catch swallows the exception, binding stays uninitialized and registration is
            // skipped, yet initView still runs.
            binding = DataBindingUtil.bind<VB>(view)!!
            if (!registered) {
                RxBus.get().register(this)
                registered = true
            }
        } catch (e: Exception) {
        }
        initView()
    }

    abstract fun initView()

}
