/*
 * LinearLayout that infers soft keyboard visibility from changes to its own height. A shrink
 * counts as the keyboard opening and any other size change counts as it closing. Each case is
 * logged and passed to an optional listener.
 */
package com.garvinix.imsearch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public final class KeyboardLinearLayout extends LinearLayout {
    private KeyboardChangeListener keyboardChangeListener;

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Nullable
    public final KeyboardChangeListener getKeyboardChangeListener() {
        return keyboardChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int height, int oldw, int oldh) {
        super.onSizeChanged(w, height, oldw, oldh);
        // Only the heights are compared. For example, oldh 1800 and height 1100 reports opened,
        // while a width-only change or the first layout (oldh 0) reports closed.
        if (oldh > height) {
            timber.log.Timber.d("键盘打开");
            if (keyboardChangeListener != null) {
                keyboardChangeListener.onKeyboardOpened();
            }
        } else {
            timber.log.Timber.d("键盘收起");
            if (keyboardChangeListener != null) {
                keyboardChangeListener.onKeyboardClosed();
            }
        }
    }

    /**
     * Does the same as setKeyboardChangeListener. Both setters write one field, so the last call
     * wins and null unregisters the listener.
     */
    public final void setKeyBoardChangeListener(@Nullable KeyboardChangeListener listener) {
        keyboardChangeListener = listener;
    }

    public final void setKeyboardChangeListener(@Nullable KeyboardChangeListener listener) {
        keyboardChangeListener = listener;
    }

    public interface KeyboardChangeListener {
        void onKeyboardOpened();

        void onKeyboardClosed();
    }
}
