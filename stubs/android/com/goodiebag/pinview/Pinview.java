/*
 * Stand-in for com.goodiebag:pinview (not served by any registry here): a row of one-digit boxes.
 */
package com.goodiebag.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Pinview extends LinearLayout {

    /**
     * Always four boxes here. The library reads the box count from layout attributes, which this
     * stub only passes to LinearLayout.
     */
    private static final int PIN_LENGTH = 4;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PIN_LENGTH; i++) {
            EditText editText = new EditText(context);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setValue(String value) {
        for (int i = 0; i < getChildCount(); i++) {
            ((EditText) getChildAt(i)).setText(value != null && i < value.length() ? value.substring(i, i + 1) : "");
        }
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            value.append(((EditText) getChildAt(i)).getText());
        }
        return value.toString();
    }
}
