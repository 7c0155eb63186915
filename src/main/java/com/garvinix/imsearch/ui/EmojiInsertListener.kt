/*
 * Edits the activity's input field from emoji panel clicks: inserts a face key at the cursor and
 * hands the text to FaceManager for rendering, or deletes backwards one character or one whole
 * bracketed face key. Custom face clicks are ignored.
 */
package com.garvinix.imsearch.ui

import android.text.Editable
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment
import com.tencent.qcloud.tuikit.tuichat.component.face.CustomFace
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager

class EmojiInsertListener(private val activity: ConversationActivity) : FaceFragment.OnEmojiClickListener {
    override fun onEmojiClick(emoji: Emoji?) {
        val index: Int = activity.binding.inputEdit.selectionStart
        val editable: Editable = activity.binding.inputEdit.text!!
        editable.insert(index, emoji!!.faceKey)
        FaceManager.handlerEmojiText(activity.binding.inputEdit, editable, true)
    }

    override fun onCustomFaceClick(groupIndex: Int, emoji: CustomFace) {}

    override fun onEmojiDelete() {
        val index: Int = activity.binding.inputEdit.selectionStart
        val editable: Editable = activity.binding.inputEdit.text!!
        // A cursor at the very start has nothing before it to delete.
        if (index <= 0) {
            return
        }
        // A trailing "]" may close a face key such as "[name]"; remove it as a whole.
        if (editable[index - 1] == ']') {
            for (i in index - 2 downTo 0) {
                if (editable[i] == '[') {
                    val c: String = editable.subSequence(i, index).toString()
                    if (FaceManager.isFaceChar(c)) {
                        editable.delete(i, index)
                        return
                    }
                    // Only the nearest '[' is tried: if that span is not a known face, the loop
                    // ends and just the single ']' is removed below.
                    break
                }
            }
        }
        editable.delete(index - 1, index)
    }

}
