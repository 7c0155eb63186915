package com.bigkoo.pickerview.view;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served here): one wheel of items (their
 * toString()); submit reports the selected index as options1 (options2 and options3 are 0).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private List<T> options1Items;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, options);
        wheel1 = addWheel();
        wheel1.setWrapSelectorWheel(options.cyclic1);
    }

    public void setPicker(List<T> optionsItems) {
        options1Items = optionsItems;
        String[] labels = new String[Math.max(1, optionsItems.size())];
        labels[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            labels[i] = String.valueOf(optionsItems.get(i));
        }
        wheel1.setItems(labels);
        wheel1.setWrapSelectorWheel(mPickerOptions.cyclic1);
    }

    /** Selects the item at option1; an index out of the list is ignored. */
    public void setSelectOptions(int option1) {
        if (options1Items != null && option1 >= 0 && option1 < options1Items.size()) {
            wheel1.setValue(option1);
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null && options1Items != null && !options1Items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), 0, 0, null);
        }
    }
}
