// Stand-in for Android-PickerView OptionsPickerBuilder: collects the options picker's settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public final Context context;
    public final OnOptionsSelectListener listener;
    public String title = "";
    public int selectOption;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.BLACK;
    public int cancelColor = Color.BLUE;
    public int submitColor = Color.BLUE;
    public int contentTextSize = 18;
    public int itemVisibleCount = 7; // kept for the API; a NumberPicker always shows three rows

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        title = text;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        selectOption = option1;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        dividerColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        textColorCenter = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sizeSp) {
        contentTextSize = sizeSp;
        return this;
    }

    public OptionsPickerBuilder setItemVisibleCount(int count) {
        itemVisibleCount = count;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
