// Stand-in for the picker library's TextPickerView (me.simple.picker, not served): a wheel of texts,
// here on the platform's NumberPicker.
package me.simple.picker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class TextPickerView extends NumberPicker {
    private List<String> data = new ArrayList<>();

    public TextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<String> data) {
        this.data = new ArrayList<>(data);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(this.data.size() - 1);
        setDisplayedValues(this.data.toArray(new String[0]));
    }

    public String getSelectedItem() {
        return data.get(getValue());
    }

    /** Scrolls to the item equal to [item], if the list holds it. */
    public void selectedItem(String item) {
        int index = data.indexOf(item);
        if (index >= 0) setValue(index);
    }
}
