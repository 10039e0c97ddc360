// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/** A caption drawn right-aligned in the chart; at its bottom-right corner unless a position is given. */
public class Description extends ComponentBase {

    private String mText = "";

    public Description() {
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    /** The text's right end on its baseline, in pixels; null for the default corner. */
    public MPPointF getPosition() {
        return null;
    }
}
