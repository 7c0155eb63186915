/*
 * Builds and shows AlertDialogs with a custom view or an HTML message, and gates a limited unlock
 * prompt. Each show method configures a builder, routes button taps through the dispatch helpers
 * to the caller's nullable listeners, creates the dialog, shows it inside a try/catch and returns
 * it even if showing threw. The HTML variants turn the message into spans with Html.fromHtml, pass
 * the result through LinkTextHelper.parseUrlSpan, and then make the message TextView tappable.
 * showUnlockChatDialogIfNeeded keeps its state in PrefsManager: the last shown date and the number
 * of times shown.
 */
package com.garvinix.imsearch.util

import android.content.Context
import android.content.DialogInterface
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.ui.dialog.UnlockChatAlertDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DialogHelper {

    /**
     * A new formatter is built on each call, so no formatter instance is shared between callers.
     * The result is compared only by string equality, so any two calls on the same calendar day in
     * the default locale give equal values.
     */
    private fun getCurrentDate(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /**
     * A null listener makes the tap do nothing beyond AlertDialog's default dismiss on button
     * click.
     */
    private fun dispatchPositiveClick(listener: DialogInterface.OnClickListener?, dialog: DialogInterface, which: Int) {
        listener?.onClick(dialog, which)
    }

    /**
     * Same forwarding as the positive helper; a null listener leaves only the default dismiss.
     */
    private fun dispatchNegativeClick(listener: DialogInterface.OnClickListener?, dialog: DialogInterface, which: Int) {
        listener?.onClick(dialog, which)
    }

    /**
     * 显示自定义View的Dialog
     * @param context 上下文
     * @param title 标题
     * @param view 自定义视图
     * @param btnNegative 取消按钮文字
     * @param positiveText 确定按钮文字
     * @param cancelable 是否可取消
     * @param onNegativeClickListener 取消点击监听
     * @param onPositiveClickListener 确定点击监听
     */
    fun showViewDialog(
        context: Context,
        title: CharSequence?,
        view: View?,
        btnNegative: String?,
        positiveText: String,
        cancelable: Boolean,
        onNegativeClickListener: DialogInterface.OnClickListener?,
        onPositiveClickListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        // Uses the androidx builder with the context's default dialog theme, unlike
        // showHtmlDialog, which applies its own style.
        val builder = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setTitle(title)
            .setView(view)
            .setNegativeButton(btnNegative) { dialog, which -> dispatchNegativeClick(onNegativeClickListener, dialog, which) }
            .setPositiveButton(positiveText) { dialog, which -> dispatchPositiveClick(onPositiveClickListener, dialog, which) }
        val dialog = builder.create()
        // If show throws, the exception is only printed, and the caller still receives the created
        // but unshown dialog.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dialog
    }

    /**
     * 显示HTML内容的Dialog
     * @param context 上下文
     * @param title 标题
     * @param message HTML内容
     * @param btnNegative 取消按钮文字
     * @param positiveText 确定按钮文字
     * @param cancelable 是否可取消
     * @param onNegativeClickListener 取消点击监听
     * @param onPositiveClickListener 确定点击监听
     */
    fun showHtmlDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        btnNegative: String?,
        positiveText: String,
        cancelable: Boolean = false,
        onNegativeClickListener: DialogInterface.OnClickListener? = null,
        onPositiveClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        // Themed with R.style.UpDialogTheme. The message is treated as HTML text: its tags become
        // spans first, and the spanned result is then handed to LinkTextHelper.parseUrlSpan.
        val builder = MaterialAlertDialogBuilder(context, R.style.UpDialogTheme)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(LinkTextHelper.parseUrlSpan(Html.fromHtml(message.toString())))
            .setNegativeButton(btnNegative) { dialog, which -> dispatchNegativeClick(onNegativeClickListener, dialog, which) }
            .setPositiveButton(positiveText) { dialog, which -> dispatchPositiveClick(onPositiveClickListener, dialog, which) }
        val dialog = builder.create()
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The lookup returns null when no view has that id, and ?.apply then skips the block.
        // LinkMovementMethod is what lets ClickableSpans such as WebLinkSpan receive taps. Without
        // it they render but ignore touches. textSize is in sp.
        dialog.findViewById<TextView>(android.R.id.message)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            textSize = 14f
        }
        return dialog
    }

    /**
     * 如果需要，显示解锁聊天对话框
     * 每天最多显示一次，总共最多显示3次
     */
    fun showUnlockChatDialogIfNeeded(supportFragmentManager: FragmentManager) {
        // Shows only when the stored date differs from today and fewer than 3 have been shown.
        // Example: count 2 and last shown yesterday, so it shows, stores today and sets the count
        // to 3; every later call then fails the count check. A second call on the same day fails
        // the date check.
        val currentDate = getCurrentDate()
        val preference = PrefsManager.getInstance()
        val localDate = preference.lastPopupDateKey
        val localPopCount = preference.popupCountKey
        if (currentDate != localDate && localPopCount < 3) {
            UnlockChatAlertDialog.newInstance().show(supportFragmentManager, "first_unlock")
            // The date and count are stored as soon as the show is requested, whether or not the
            // user sees or dismisses the dialog.
            preference.lastPopupDateKey = currentDate
            preference.popupCountKey = localPopCount + 1
        }
    }

    /**
     * 显示带HTML内容和单按钮的Dialog
     * @param context 上下文
     * @param title 标题
     * @param message HTML内容
     * @param positiveText 按钮文字
     * @param cancelable 是否可取消
     * @param onPositiveClickListener 点击监听
     */
    fun showHtmlPositiveDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        positiveText: String,
        cancelable: Boolean,
        onPositiveClickListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        // Single-button form of showHtmlDialog with the default theme. There is no negative
        // button, so only the positive button or cancelling closes it.
        val builder = AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setTitle(title)
            .setMessage(LinkTextHelper.parseUrlSpan(Html.fromHtml(message.toString())))
            .setPositiveButton(positiveText) { dialog, which -> dispatchPositiveClick(onPositiveClickListener, dialog, which) }
        val dialog = builder.create()
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Enables link taps and a 14sp message, as in showHtmlDialog.
        dialog.findViewById<TextView>(android.R.id.message)?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            textSize = 14f
        }
        return dialog
    }
}
