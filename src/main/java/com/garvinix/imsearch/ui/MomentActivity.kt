/*
 * Shows a moments list for either the current user or another user, chosen by the optional userId
 * extra that startMomentActivity puts into the Intent. The extra is read lazily into _userId, and
 * initView uses it to pick the toolbar title and the mode number handed to MomentListFragment. The
 * toolbar action button becomes a publish button: it opens PostMomentActivity and, when that
 * result stream emits, sends a local broadcast asking the list to refresh.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.helper.RxActivity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.fragment.MomentListFragment
import com.garvinix.imsearch.util.setDebouncedClickListener

/**
 * 动态列表页（我的动态或 Ta 的动态），内容由 MomentListFragment 展示。
 */
class MomentActivity : BindingActivity<ViewDataBinding>(title = "") {

    /**
     * Null or empty means the current user's own moments; both initView checks key off this.
     */
    private val _userId: String? by lazy {
        intent.getStringExtra(EXTRA_USER_ID)
    }

    /**
     * Overrides the base action-button hook to show the button rather than hide it. It sets the
     * label, a 20 margin at the end and the primary background.
     */
    override fun hideActionButton(action: Button) {
        action.visibility = View.VISIBLE
        action.text = "发布"
        val params = action.layoutParams as androidx.appcompat.widget.Toolbar.LayoutParams
        params.marginEnd = 20
        action.layoutParams = params
        action.setBackgroundResource(R.drawable.bg_btn_primary)

        // Each tap starts PostMomentActivity through RxActivity. The subscription is disposed at
        // ON_DESTROY, so the refresh callback cannot run after this activity is gone.
        action.setDebouncedClickListener {
            RxActivity.with(this@MomentActivity)
                .startActivity(PostMomentActivity::class.java)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@MomentActivity, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // Only receivers registered with LocalBroadcastManager for exactly this action
                    // string get the refresh.
                    LocalBroadcastManager.getInstance(this@MomentActivity)
                        .sendBroadcast(Intent("com.garvinix.imsearch.MOMENT_LIST_REFRESH"))
                }
        }
    }

    companion object {
        private const val EXTRA_USER_ID = "userId"

        fun startMomentActivity(context: Context, userId: String?) {
            val intent = Intent(context, MomentActivity::class.java)
            intent.putExtra(EXTRA_USER_ID, userId)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        val title = if (_userId.isNullOrEmpty()) "我的动态" else "Ta的动态"
        setupToolbar(title)

        // Passes 2 when no user id was given and 3 otherwise, together with the id itself. An
        // empty id counts the same as null here and in the title choice.
        val currentUser = if (_userId.isNullOrEmpty()) 2 else 3
        addFragment(MomentListFragment.newInstance(currentUser, _userId))
    }
}
