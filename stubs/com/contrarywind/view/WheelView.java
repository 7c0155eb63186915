package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.NumberPicker;

/**
 * Stand-in for the wheel of Android-PickerView (com.contrarywind:wheelview, not served here): a
 * scrolling wheel of items, here a NumberPicker showing the items' text. Used by the pickers in
 * com.bigkoo.pickerview.
 */
public class WheelView extends NumberPicker {

    /** How the lines around the selected item are drawn. */
    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows items (at least one), keeping the current index where it still exists. */
    public void setItems(String[] items) {
        int current = Math.min(getValue(), items.length - 1);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(Math.max(0, current));
    }

    /** The selected item's text in textColorCenter (the wheel draws one colour on older systems). */
    public void setTextStyle(int textColorCenter, float textSizePx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(textColorCenter == 0 ? Color.BLACK : textColorCenter);
            if (textSizePx > 0) {
                setTextSize(textSizePx);
            }
        }
    }
}
