package com.bigkoo.pickerview.configure;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Part of the Android-PickerView stand-in (not served here): what a builder sets on a picker, with
 * the library's defaults. The NumberPicker wheels show three rows and draw no line spacing, text
 * offsets, gradient or divider colour; those values are kept, not drawn.
 */
public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int type;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    /** year, month, day, hours, minutes, seconds */
    public boolean[] timeTypes = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int[] textXOffset = new int[6];

    public ViewGroup decorView;
    public boolean isDialog;
    public boolean cancelable = true;
    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int bgColorWheel = Color.WHITE;
    public int bgColorTitle = 0xFFF5F5F5;
    public int outSideColor = -1;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 9;
    public boolean isAlphaGradient;
    public boolean cyclic1;
    public Typeface font = Typeface.MONOSPACE;

    public PickerOptions(int type) {
        this.type = type;
    }
}
